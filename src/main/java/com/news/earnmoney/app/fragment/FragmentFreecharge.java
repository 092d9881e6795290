/*
 * Collects a mobile number and an amount and sends them through AddShow.handleCall as a
 * TAG_MAKE_REQUEST with method "2". The outcome is reported in a dialog that cannot be cancelled.
 * Submitting needs both fields to be non-blank after trimming, and on success the fields are
 * cleared and the dialog also offers a rate button. Either dialog button pops the back stack of
 * the activity that owns fragmentWithDraw.
 */
package com.news.earnmoney.app.fragment;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.Constants;
import add.Native.com.admodule.ErrorListner;
import add.Native.com.admodule.models.InfoItem;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.news.earnmoney.app.R;
import com.news.earnmoney.app.util.Util;

import java.util.HashMap;
import java.util.Map;

public class FragmentFreecharge extends Fragment {

    View rootView;
    EditText editTextMobile;
    EditText editTextAmount;
    Button buttonSubmit;
    /**
     * Used only to reach its activity's fragment manager when the result dialog is closed.
     */
    FragmentWithDraw fragmentWithDraw;

    public FragmentFreecharge() {
    }

    /**
     * When the system recreates this fragment it calls the empty constructor, which leaves this
     * field null, so onCreateView fills it from the parent fragment.
     */
    @SuppressLint("ValidFragment")
    public FragmentFreecharge(FragmentWithDraw fragmentWithDraw) {
        this.fragmentWithDraw = fragmentWithDraw;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_freecharge, container, false);
        if (fragmentWithDraw == null) {
            // Assumes this fragment is nested inside a FragmentWithDraw.
            fragmentWithDraw = (FragmentWithDraw) getParentFragment();
        }
        initView(rootView);
        return rootView;
    }

    private void initView(View rootView) {

        // The mobile number is read from the view with id editText_email.
        editTextMobile = rootView.findViewById(R.id.editText_email);
        editTextAmount = rootView.findViewById(R.id.editText_amount);
        buttonSubmit = rootView.findViewById(R.id.button_submit);

        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order, mobile number first, so with both fields blank only the
                // number prompt appears.
                if (TextUtils.isEmpty(editTextMobile.getText().toString().trim())) {
                    Toast.makeText(getActivity(), "Enter registered mobile number", Toast.LENGTH_LONG).show();
                } else if (TextUtils.isEmpty(editTextAmount.getText().toString().trim())) {
                    Toast.makeText(getActivity(), "Enter withdraw amount", Toast.LENGTH_LONG).show();
                } else {
                    withdrawAmount();
                }
            }
        });

    }

    private void withdrawAmount() {

        try {
            Map<String, String> params = new HashMap<>();
            params.put("number", editTextMobile.getText().toString().trim());
            params.put("amount", editTextAmount.getText().toString().trim());
            params.put("method", "2");


            new AddShow().handleCall(getActivity(), Constants.TAG_MAKE_REQUEST, params, new ErrorListner() {
                @Override
                public void onLoaded(Object item) {
                    // Clearing the inputs before the dialog appears means a second tap cannot
                    // resend the same request without new input.
                    editTextAmount.setText("");
                    editTextMobile.setText("");

                    InfoItem infoItem = (InfoItem) item;
                    // Type 1 selects the success variant of the dialog, which adds the rate
                    // button.
                    showDialog(1, infoItem.getMsg());
                }

                @Override
                public void onFailed(Object item) {
                    showDialog(0, "" + item);
                }
            }, true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Type 1 marks success. Any other value shows the message with OK only, and failures pass 0.
     */
    private void showDialog(int type, String message) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setCancelable(false);
            builder.setMessage(message);
            if (type == 1) {
                // Null listeners are passed here and the real ones are attached in onShow, because
                // the buttons exist only once the dialog is shown. The attached listeners replace
                // the default auto-dismiss, so each one dismisses the dialog itself.
                builder.setNeutralButton("Rate Us", null);
            }

            builder.setPositiveButton("OK", null);

            final AlertDialog alertDialog = builder.create();
            alertDialog.setCancelable(false);
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {

                    Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    positiveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                            // Popping the back stack leaves the withdrawal screen once the user
                            // acknowledges the result.
                            fragmentWithDraw.getActivity().getSupportFragmentManager().popBackStack();
                        }
                    });

                    if (type == 1) {
                        Button neutralButton = alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL);
                        neutralButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                alertDialog.dismiss();
                                // The rate button opens the store page for this app's own package
                                // before leaving the screen.
                                Util.playStoreIntent(getActivity(), getActivity().getPackageName());
                                fragmentWithDraw.getActivity().getSupportFragmentManager().popBackStack();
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
}
