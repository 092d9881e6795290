/*
 * Shows a withdrawal screen where each of four payout rows opens a dialog with a fixed amount
 * string. The dialog asks for a phone number, checks it with Android's Patterns.PHONE, then passes
 * number, amount and method "1" to AddShow.handleCall under the TAG_MAKE_REQUEST tag. The outcome
 * comes back through an ErrorListner. Success shows the returned InfoItem message with an extra
 * Rate Us button, and failure shows the raw result text. Dismissing either result dialog pops this
 * fragment off the back stack, as the back arrow does.
 */
package com.news.earnmoney.app.fragment;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.ErrorListner;
import add.Native.com.admodule.models.InfoItem;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.news.earnmoney.app.R;
import com.news.earnmoney.app.util.Constants;
import com.news.earnmoney.app.util.Util;

import java.util.HashMap;
import java.util.Map;

/**
 * One onClick serves the back arrow and all four payout rows, told apart by view id.
 */
public class WithdrawFragment extends Fragment implements View.OnClickListener {
    /**
     * Set from getActivity in onCreateView and later used as the context for the invalid-number
     * toast.
     */
    private Context context;
    private ImageView iv_back;
    private LinearLayout payout_paypal_06, payout_paypal_10, payout_paypal_20, payout_paypal_25, payout_paytm_10, payout_paytm_20, payout_paytm_30;
    private static final int INPUT_TYPE_BITCOIN = 0;
    private static final int INPUT_TYPE_PAYPAL = 1;
    private static final int INPUT_TYPE_LITECOIN = 2;
    private static final int INPUT_TYPE_PAYTM = 3;
    SharedPreferences sharedpreferences;
    long total_coin;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so layout_ attributes on the root element are not resolved
        // against the container.
        View mRootView = inflater.inflate(R.layout.withdraw_fragment_layout, null);
        context = getActivity();
        initView(mRootView);
        return mRootView;
    }

    /**
     * Each looked-up view is dereferenced right away, so any id missing from the layout throws a
     * NullPointerException here.
     */
    private void initView(View mRootView) {
        iv_back = mRootView.findViewById(R.id.iv_back);

        payout_paypal_06 = mRootView.findViewById(R.id.payout_paypal_06);
        payout_paypal_10 = mRootView.findViewById(R.id.payout_paypal_10);
        payout_paypal_20 = mRootView.findViewById(R.id.payout_paypal_20);
        payout_paypal_25 = mRootView.findViewById(R.id.payout_paypal_25);


        AdView mAdView = mRootView.findViewById(R.id.adview_banner);
        // A default request with no extra targeting; loadAd returns at once and the banner fills
        // in asynchronously.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        iv_back.setOnClickListener(this);
        payout_paypal_06.setOnClickListener(this);
        payout_paypal_10.setOnClickListener(this);
        payout_paypal_20.setOnClickListener(this);
        payout_paypal_25.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().getSupportFragmentManager().popBackStack();
                break;
            // Every row passes transactionType 1 and only the amount differs; for example, tapping
            // payout_paypal_06 calls getPaymentData(1, "600").
            case R.id.payout_paypal_06:
                getPaymentData(1, "600");
                break;
            case R.id.payout_paypal_10:
                getPaymentData(1, "1000");
                break;
            case R.id.payout_paypal_20:
                getPaymentData(1, "2000");
                break;
            case R.id.payout_paypal_25:
                getPaymentData(1, "2500");
                break;
            default:
                break;

        }

    }

    /**
     * Both branches below set the same title, label, hint and phone input type, so the dialog
     * looks the same for any transactionType.
     */
    private void getPaymentData(final int transactionType, final String amount) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.payment_dialog);
        // Called after setContentView so the window stretches to full screen width while its
        // height wraps the content.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);


        TextView paymentType = dialog.findViewById(R.id.txt_payment_type);
        final TextView txt_method = dialog.findViewById(R.id.txt_method);
        final EditText edt_input_data = dialog.findViewById(R.id.edt_input_data);


        if (transactionType == 1) {
            paymentType.setText("Paytm Payout");
            txt_method.setText("Enter Phone Number");
            edt_input_data.setHint("Enter 10 digit Number");
            edt_input_data.setInputType(InputType.TYPE_CLASS_PHONE);
        } else {
            paymentType.setText("Paytm Payout");
            txt_method.setText("Enter Phone Number");
            edt_input_data.setHint("Enter 10 digit number");
            edt_input_data.setInputType(InputType.TYPE_CLASS_PHONE);
        }

        Button dialogButtonOk = dialog.findViewById(R.id.btn_ok);
        Button dialogButtonCancle = dialog.findViewById(R.id.btn_cancle);

        dialogButtonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Patterns.PHONE is a general pattern, not a length check: "+91 98765-43210" and
                // even "123" match, while leading spaces or letters do not.
                if (Patterns.PHONE.matcher(edt_input_data.getText()).matches()) {
                    // The input dialog closes before the request, and its EditText can still be
                    // read because dismissing keeps the views.
                    dialog.dismiss();
                    try {
                        Map<String, String> params = new HashMap<>();
                        params.put(Constants.PARAM_NUMBER, edt_input_data.getText().toString().trim());
                        params.put(Constants.PARAM_AMOUNT, amount);
                        // The method value is fixed at "1" whatever transactionType was passed in.
                        params.put("method", "1");

                        // onLoaded casts the result to InfoItem, so a success result of any other
                        // type throws inside the callback rather than inside this try block.
                        new AddShow().handleCall(getActivity(), add.Native.com.admodule.Constants.TAG_MAKE_REQUEST, params, new ErrorListner() {
                            @Override
                            public void onLoaded(Object result) {
                                edt_input_data.setText("");
                                InfoItem infoItem = (InfoItem) result;
                                showDialog(1, infoItem.getMsg());
                            }

                            @Override
                            public void onFailed(Object result) {
                                // String concatenation turns a null failure result into the text
                                // "null" instead of throwing.
                                showDialog(0, "" + result);
                            }
                        }, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    // The dialog stays open after the toast so the user can correct the number and
                    // press OK again.
                    Toast.makeText(context, "Please Enter Vaild Mobile Number", Toast.LENGTH_SHORT).show();
                }
            }
        });

        dialogButtonCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Type 1 adds a Rate Us button. Click handlers are attached in OnShowListener because
     * AlertDialog creates its buttons only when shown. These listeners replace the default
     * auto-dismiss, so each one calls dismiss itself.
     */
    private void showDialog(final int type, String message) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            // Set on both the builder and the dialog so back presses and outside touches do
            // nothing; leaving the screen happens only through the buttons.
            builder.setCancelable(false);
            builder.setMessage(message);
            if (type == 1) {
                builder.setNeutralButton("Rate Us", null);
            }
            builder.setPositiveButton("OK", null);
            final AlertDialog alertDialog = builder.create();
            alertDialog.setCancelable(false);
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    final Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    positiveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                            // Pops the withdraw screen once the user has acknowledged the result.
                            getActivity().getSupportFragmentManager().popBackStack();
                        }
                    });
                    if (type == 1) {
                        final Button neutralButton = alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL);
                        neutralButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                                // Same order as OK: dismiss, then pass this app's own package name
                                // to Util.playStoreIntent, then pop the screen.
                                Util.playStoreIntent(getActivity(), getActivity().getPackageName());
                                getActivity().getSupportFragmentManager().popBackStack();
                            }
                        });
                    }
                }
            });
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void makePaymentRequest(String coin, String method, String email) {
    }

    /**
     * Type 1 requires an email matching Patterns.EMAIL_ADDRESS, and any other type requires at
     * least 10 characters after trimming. For example, "98765 4321" passes and "12345" fails. A
     * failing field gets an error message and focus, and the method returns false.
     */
    private boolean isValid(int transactionType, EditText editText) {
        boolean isValid = true;
        if (transactionType == 1) {
            if (!Patterns.EMAIL_ADDRESS.matcher(editText.getText().toString().trim()).matches() || editText.getText().toString().trim().length() == 0) {
                editText.setError("Enter Valid Email Address");
                editText.requestFocus();
                isValid = false;
            }
        } else {
            if (editText.getText().toString().trim().length() < 10) {
                editText.setError("Enter Valid Phone Number");
                editText.requestFocus();
                isValid = false;
            }
        }
        return isValid;
    }
}
