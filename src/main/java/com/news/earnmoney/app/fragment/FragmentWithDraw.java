/*
 * Shows the wallet screen: three form containers, each filled by a child fragment given this
 * fragment, plus back and payouts buttons. Back pops the activity's top back stack entry. Payouts
 * opens WithdrawFragment over this screen in frame_container and puts it on the back stack.
 */
package com.news.earnmoney.app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.news.earnmoney.app.R;

/**
 * Wallet: the three payout forms, and the fixed payouts of WithdrawFragment.
 */
public class FragmentWithDraw extends Fragment implements View.OnClickListener {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_with_draw, container, false);
        view.findViewById(R.id.btn_back).setOnClickListener(this);
        view.findViewById(R.id.btn_payouts).setOnClickListener(this);
        // On recreation the child fragment manager restores the three forms itself, so adding them
        // again would duplicate each one.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.form_paytm, new FragmentPaytm(this))
                    .add(R.id.form_paypal, new FragmentPaypal(this))
                    .add(R.id.form_freecharge, new FragmentFreecharge(this))
                    .commit();
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                getActivity().getSupportFragmentManager().popBackStack();
                break;
            case R.id.btn_payouts:
                // add keeps this screen, with whatever the forms hold, under the payouts list, so
                // Back returns to it.
                getActivity().getSupportFragmentManager().beginTransaction()
                        .add(R.id.frame_container, new WithdrawFragment(), "WithdrawFragment")
                        .addToBackStack(null)
                        .commit();
                break;
        }
    }
}
