/*
 * A withdrawal form for a mobile number: it checks that both fields are non-empty, then sends the
 * number, the amount and method "1" through AddShow.handleCall with Constants.TAG_MAKE_REQUEST.
 * Success clears the fields and shows the returned message with OK and Rate Us buttons. Failure
 * shows the message with OK only. Either button pops the back stack through fragmentWithDraw.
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

public class FragmentPaytm extends Fragment {
    View rootView;
    EditText editTextMobile,editTextAmount;
    Button buttonSubmit;
    FragmentWithDraw fragmentWithDraw;

    /**
     * showDialog's buttons use fragmentWithDraw. With the empty constructor, which the system uses
     * when it rebuilds the form, onCreateView takes the parent fragment instead.
     */
    @SuppressLint("ValidFragment")
    public FragmentPaytm(FragmentWithDraw fragmentWithDraw) {
        this.fragmentWithDraw=fragmentWithDraw;
    }
    public FragmentPaytm() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView =inflater.inflate(R.layout.fragment_paytm, container, false);
        // The cast fails with ClassCastException if this form sits under a parent that is not a
        // FragmentWithDraw.
        if (fragmentWithDraw == null) {
            fragmentWithDraw = (FragmentWithDraw) getParentFragment();
        }
        initView(rootView);
        return rootView;
    }

    private void initView(View rootView) {
        editTextMobile =rootView.findViewById(R.id.editText_mobile);
        editTextAmount =rootView.findViewById(R.id.editText_amount);
        buttonSubmit =rootView.findViewById(R.id.button_submit);
        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Both checks trim first, so spaces alone are rejected. The number is checked
               // before the amount, so a tap with both empty shows one toast.
               if (TextUtils.isEmpty(editTextMobile.getText().toString().trim())){
                    Toast.makeText(getActivity(), "Enter Paytm registered mobile number", Toast.LENGTH_LONG).show();
                }else if (TextUtils.isEmpty(editTextAmount.getText().toString().trim())){
                    Toast.makeText(getActivity(), "Enter withdraw amount", Toast.LENGTH_LONG).show();
                }
                else {
                   withdrawAmount();
                }
            }
        });
    }

    private void withdrawAmount() {
        try {
            Map<String, String> map = new HashMap<String, String>();
            map.put("number", editTextMobile.getText().toString().trim());
            map.put("amount", editTextAmount.getText().toString().trim());
            // Method code "1" marks this request as coming from the mobile-number form, as opposed
            // to "0" from the address form.
            map.put("method", "1");
            AddShow addShow=new AddShow();
            // Success delivers an InfoItem carrying the message to display, failure the message
            // itself.
            addShow.handleCall(getActivity(), Constants.TAG_MAKE_REQUEST, map, new ErrorListner() {
                @Override
                public void onLoaded(Object object) {
                    // success
                    editTextAmount.setText("");
                    editTextMobile.setText("");
                    // onLoaded is expected to receive an InfoItem; its message is what the dialog
                    // shows.
                    InfoItem infoItem=(InfoItem) object;
                    showDialog(1,infoItem.getMsg());

                }

                @Override
                public void onFailed(Object object) {
                    // The empty-string prefix turns the failure object into text, and a null
                    // object becomes "null".
                    showDialog(0,"" + object);
                }
            },true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * type 1 marks a successful request and adds the Rate Us button next to OK.
     */
    private void showDialog(int type,String msg) {
        try {
            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
            alertDialog.setCancelable(false);
            alertDialog.setMessage(msg);

            if (type==1){
                alertDialog.setNeutralButton("Rate Us", null);
            }
            // The null listener is replaced in onShow, since the dialog's buttons can only be
            // fetched after it is shown.
            alertDialog.setPositiveButton("OK", null);
            final AlertDialog alert = alertDialog.create();
            // Set on the built dialog as well as the builder, so back presses and outside taps
            // cannot close it; only its buttons can.
            alert.setCancelable(false);
            alert.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    Button positiveButton = alert.getButton(AlertDialog.BUTTON_POSITIVE);
                    positiveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alert.dismiss();
                            // Dismisses the dialog, then leaves the form by popping the activity's
                            // back stack.
                            fragmentWithDraw.getActivity().getSupportFragmentManager().popBackStack();
                        }
                    });

                    if (type==1){
                        Button neutralButton = alert.getButton(AlertDialog.BUTTON_NEUTRAL);
                        neutralButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                alert.dismiss();
                                // Sends the user to the store listing for this app's package, then
                                // closes the form.
                                Util.playStoreIntent(getActivity(), getActivity().getPackageName());
                                fragmentWithDraw.getActivity().getSupportFragmentManager().popBackStack();
                            }
                        });
                    }
                }
            } );
             alert.show();
        } catch (Exception e) {
            // If building or showing fails, the exception is printed and the user gets no dialog.
            e.printStackTrace();
        }
    }
}
