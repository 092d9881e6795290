/*
 * A withdrawal form: it checks that both fields are non-empty, then sends the address, the amount
 * and method "0" through AddShow.handleCall with Constants.TAG_MAKE_REQUEST. The reply is shown in
 * a non-cancelable dialog. On success the fields are cleared and a Rate Us button is added. Either
 * dialog button pops the activity's back stack through fragmentWithDraw, so that reference must be
 * set before a button is pressed.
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

public class FragmentPaypal extends Fragment {
    View rootView;
    EditText editTextEmail, editTextAmount;
    Button buttonSubmit;
    FragmentWithDraw fragmentWithDraw;

    /**
     * The dialog buttons dereference fragmentWithDraw, which this constructor sets. The no-argument
     * one, which the system uses when it rebuilds the form, leaves it to onCreateView to take the
     * parent fragment.
     */
    @SuppressLint("ValidFragment")
    public FragmentPaypal(FragmentWithDraw fragmentWithDraw) {
        this.fragmentWithDraw = fragmentWithDraw;
    }

    public FragmentPaypal() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_paypal, container, false);
        // The cast expects the parent fragment to be a FragmentWithDraw; any other parent throws
        // ClassCastException here.
        if (fragmentWithDraw == null) {
            fragmentWithDraw = (FragmentWithDraw) getParentFragment();
        }
        initView(rootView);
        return rootView;
    }

    private void initView(View rootView) {
        editTextEmail = rootView.findViewById(R.id.editText_email);
        editTextAmount = rootView.findViewById(R.id.editText_amount);
        buttonSubmit = rootView.findViewById(R.id.button_submit);
        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text is trimmed, so input made only of spaces counts as empty. The address is
                // checked first, so only one toast shows per tap.
                if (TextUtils.isEmpty(editTextEmail.getText().toString().trim())) {
                    Toast.makeText(getActivity(), "Enter Upi address", Toast.LENGTH_LONG).show();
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
            Map<String, String> map = new HashMap<String, String>();
            // The address field's text is sent under the key "number".
            map.put("number", editTextEmail.getText().toString().trim());
            map.put("amount", editTextAmount.getText().toString().trim());
            // Method code "0" marks this form's requests; the mobile-number form sends "1".
            map.put("method", "0");
            AddShow addShow = new AddShow();
            // Success receives an InfoItem, failure a message; either message is shown to the user.
            addShow.handleCall(getActivity(), Constants.TAG_MAKE_REQUEST, map, new ErrorListner() {
                @Override
                public void onLoaded(Object object) {
                    // success
                    editTextEmail.setText("");
                    editTextAmount.setText("");
                    InfoItem infoItem = (InfoItem) object;
                    // The cast expects the success object to be an InfoItem, whose message becomes
                    // the dialog text.
                    showDialog(1, infoItem.getMsg());

                }

                @Override
                public void onFailed(Object object) {
                    // String concatenation turns a null failure object into the text "null" rather
                    // than throwing.
                    showDialog(0, "" + object);
                     }
            }, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A type of 1 means success and adds the Rate Us button; any other value shows only OK.
     */
    private void showDialog(int type, String msg) {
        try {
            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
            alertDialog.setCancelable(false);
            alertDialog.setMessage(msg);

            if (type == 1) {
                // Buttons are given null listeners here and real ones in onShow, because getButton
                // returns the buttons only once the dialog is shown.
                alertDialog.setNeutralButton("Rate Us", null);
            }
            alertDialog.setPositiveButton("OK", null);
            final AlertDialog alert = alertDialog.create();
            alert.setCancelable(false);
            alert.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    Button positiveButton = alert.getButton(AlertDialog.BUTTON_POSITIVE);
                    positiveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alert.dismiss();
                            // Closes the form by popping the back stack of the activity that holds
                            // fragmentWithDraw.
                            fragmentWithDraw.getActivity().getSupportFragmentManager().popBackStack();
                        }
                    });

                    if (type == 1) {
                        Button neutralButton = alert.getButton(AlertDialog.BUTTON_NEUTRAL);
                        neutralButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                alert.dismiss();
                                // Opens this app's store page before leaving the form.
                                Util.playStoreIntent(getActivity(), getActivity().getPackageName());
                                fragmentWithDraw.getActivity().getSupportFragmentManager().popBackStack();
                            }
                        });
                    }
                }
            });
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
