/*
 * Drives a signed-in user's wallet screen under Robolectric and checks what the test backend
 * records. walletWithBalance credits a reward, waits for the backend balance to match, then opens
 * the wallet. submit fills one of three child forms by its container id. answer waits for the
 * backend's reply dialog, and payouts flattens the recorded payouts to strings for an ordered
 * comparison. Backend results arrive asynchronously, so each step that depends on them goes
 * through Host.waitFor before asserting.
 */
package com.news.earnmoney.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.Constants;
import add.Native.com.admodule.ErrorListner;

import backend.Host;
import backend.Server;

import com.news.earnmoney.app.R;
import com.news.earnmoney.app.TestApp;
import com.news.earnmoney.app.activity.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FragmentWithDrawTest extends TestApp {

    /**
     * Set by walletWithBalance and kept so a test can rebuild the same activity with recreate().
     */
    private ActivityController<MainActivity> controller;

    @Test
    public void eachFormSendsItsMethodAndLeavesTheWallet() {
        // Balance after the three requests: 1000 - 100 - 200 - 300 = 400. The forms are used in
        // this order, and the asserted method field is 1, 0 and 2 for them.
        MainActivity activity = walletWithBalance("1000");
        submit(activity, R.id.form_paytm, R.id.editText_mobile, "9876543210", "100");
        // The positive button of the success dialog leaves the wallet for FragmentMe, so each
        // later request first reopens it through linearwallet.
        answer("Withdraw request of 100 received").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.waitFor(() -> TestApp.current(activity) instanceof FragmentMe);

        TestApp.tap(activity, R.id.linearwallet);
        submit(activity, R.id.form_paypal, R.id.editText_email, "user@upi", "200");
        // The neutral button also returns to FragmentMe, and it additionally starts an activity
        // whose data is the market link checked below.
        answer("Withdraw request of 200 received").getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        Host.waitFor(() -> TestApp.current(activity) instanceof FragmentMe);
        assertEquals("market://details?id=com.news.earnmoney.app",
                shadowOf(activity).getNextStartedActivity().getDataString());

        TestApp.tap(activity, R.id.linearwallet);
        submit(activity, R.id.form_freecharge, R.id.editText_email, "9123456780", "300");
        answer("Withdraw request of 300 received").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.waitFor(() -> TestApp.current(activity) instanceof FragmentMe);

        // Each entry reads user id, number, amount and method, in submit order.
        assertEquals(Arrays.asList("1 9876543210 100 1", "1 user@upi 200 0", "1 9123456780 300 2"), payouts());
        assertEquals("400", server.balance("1"));
    }

    @Test
    public void formsRebuiltByTheSystemStillLeaveTheWallet() {
        // The returned activity is not kept, because each pass works on the activity that
        // recreate() gives.
        walletWithBalance("600");
        int[][] forms = {{R.id.form_paytm, R.id.editText_mobile}, {R.id.form_paypal, R.id.editText_email},
                {R.id.form_freecharge, R.id.editText_email}};
        int[] buttons = {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_POSITIVE};
        for (int i = 0; i < forms.length; i++) {
            // Recreating before each submit makes the form fragments come back from saved state
            // rather than from their first build.
            MainActivity activity = controller.recreate().get();
            submit(activity, forms[i][0], forms[i][1], "9876543210", "100");
            answer("Withdraw request of 100 received").getButton(buttons[i]).performClick();
            Host.waitFor(() -> TestApp.current(activity) instanceof FragmentMe);
            TestApp.tap(activity, R.id.linearwallet);
        }
        // 600 - 3 × 100 = 300, so each rebuilt form sent exactly one request.
        assertEquals("300", server.balance("1"));
    }

    @Test
    public void fixedPayoutsSendTheirAmountToTheGivenPhone() {
        // 6100 is the sum of the four fixed payouts (600 + 1000 + 2000 + 2500), so the balance
        // ends at exactly 0.
        MainActivity activity = walletWithBalance("6100");
        int[] payouts = {R.id.payout_paypal_06, R.id.payout_paypal_10, R.id.payout_paypal_20, R.id.payout_paypal_25};
        for (int i = 0; i < payouts.length; i++) {
            // After a fixed payout the app stays on FragmentWithDraw, so the payout list is
            // reopened by btn_payouts alone.
            TestApp.tap(activity, R.id.btn_payouts);
            TestApp.tap(activity, payouts[i]);
            // The phone for pass i ends in i, giving 9876543210 up to 9876543213.
            enterPhone("987654321" + i);
            answer(null).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Host.waitFor(() -> TestApp.current(activity) instanceof FragmentWithDraw);
        }
        assertEquals(Arrays.asList("1 9876543210 600 1", "1 9876543211 1000 1", "1 9876543212 2000 1",
                "1 9876543213 2500 1"), payouts());
        assertEquals("0", server.balance("1"));
    }

    @Test
    public void blankFieldsShowTheFormsToastAndSendNothing() {
        MainActivity activity = walletWithBalance("1000");
        // Dialog count before the submits, compared after Host.pump(200) so that a dialog raised
        // by any of the six submits would show up.
        int dialogs = ShadowDialog.getShownDialogs().size();
        int[][] forms = {{R.id.form_paytm, R.id.editText_mobile}, {R.id.form_paypal, R.id.editText_email},
                {R.id.form_freecharge, R.id.editText_email}};
        String[] toasts = {"Enter Paytm registered mobile number", "Enter Upi address", "Enter registered mobile number"};
        for (int i = 0; i < forms.length; i++) {
            ShadowToast.reset();
            // A single space counts as blank; the number is checked first and gives each form its
            // own toast.
            submit(activity, forms[i][0], forms[i][1], " ", "100");
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
            // With a number present, a blank amount gives one toast shared by all three forms.
            submit(activity, forms[i][0], forms[i][1], "9876543210", " ");
            assertEquals("Enter withdraw amount", ShadowToast.getTextOfLatestToast());
        }
        Host.pump(200);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertTrue(server.payouts().isEmpty());
    }

    @Test
    public void fixedPayoutRefusesAnInvalidPhoneAndAnAmountOverTheBalance() {
        MainActivity activity = walletWithBalance("500");
        TestApp.tap(activity, R.id.btn_payouts);
        // The 600 payout exceeds the 500 balance, yet the invalid phone is refused before any
        // balance check.
        TestApp.tap(activity, R.id.payout_paypal_06);
        Dialog ask = ShadowDialog.getLatestDialog();
        enterPhone("not a phone");
        assertEquals("Please Enter Vaild Mobile Number", ShadowToast.getTextOfLatestToast());
        // An invalid phone leaves the same prompt showing and opens no new dialog.
        assertTrue(ask.isShowing() && ShadowDialog.getLatestDialog() == ask);

        enterPhone("9876543210");
        AlertDialog refused = answer("Insufficient balance");
        // Unlike the success dialog of a form request, the refusal offers no neutral button.
        assertTrue(refused.getButton(AlertDialog.BUTTON_NEUTRAL).getVisibility() != View.VISIBLE);
        refused.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.waitFor(() -> TestApp.current(activity) instanceof FragmentWithDraw);
        assertTrue(server.payouts().isEmpty());
        assertEquals("500", server.balance("1"));
    }

    @Test
    public void aPayoutThatCannotReachTheBackendShowsWhy() {
        MainActivity activity = walletWithBalance("1000");
        // With the backend stopped the request cannot complete, so only the message prefix is
        // checked.
        Host.stop();
        submit(activity, R.id.form_paytm, R.id.editText_mobile, "9876543210", "100");
        AlertDialog dialog = answer(null);
        assertTrue(TestApp.text(dialog.getWindow().getDecorView(), android.R.id.message).startsWith("Failed to connect"));
        assertTrue(dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getVisibility() != View.VISIBLE);
    }

    /** Signs in, gives the user a balance through a reward and opens the wallet from the Me tab. */
    private MainActivity walletWithBalance(String amount) {
        // The controller goes into the field for the recreate test.
        controller = TestApp.signingIn(TestApp.start());
        MainActivity activity = controller.get();
        Map<String, String> reward = new HashMap<>();
        reward.put("title", "Test reward");
        reward.put("amount", amount);
        // The listener does nothing; completion is detected instead by polling user 1's backend
        // balance below.
        new AddShow().handleCall(activity, Constants.TAG_ADD_REWARDS, reward, new ErrorListner() {
            @Override
            public void onLoaded(Object o) {
            }

            @Override
            public void onFailed(Object o) {
            }
        }, false);
        Host.waitFor(() -> amount.equals(server.balance("1")));
        TestApp.tap(activity, R.id.tab_me);
        TestApp.tap(activity, R.id.linearwallet);
        // The tests depend on the wallet opened from Me being FragmentWithDraw.
        assertTrue(TestApp.current(activity) instanceof FragmentWithDraw);
        return activity;
    }

    private static void submit(MainActivity activity, int form, int numberField, String number, String amount) {
        // Each form is a child fragment of the wallet, found by its container id. Looking fields
        // up inside its view picks that form's number, amount and submit, whose ids repeat across
        // forms.
        View view = TestApp.current(activity).getChildFragmentManager().findFragmentById(form).getView();
        ((EditText) view.findViewById(numberField)).setText(number);
        ((EditText) view.findViewById(R.id.editText_amount)).setText(amount);
        view.findViewById(R.id.button_submit).performClick();
    }

    /** Types into WithdrawFragment's payment_dialog and taps its OK. */
    private static void enterPhone(String phone) {
        // The latest dialog must be the phone prompt that a fixed payout opens.
        Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.edt_input_data)).setText(phone);
        ask.findViewById(R.id.btn_ok).performClick();
    }

    /** Waits for the dialog with the backend's answer; checks its message unless null. */
    private static AlertDialog answer(String message) {
        // The reply comes back asynchronously, so this polls until an AlertDialog is both the
        // latest and showing.
        Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        if (message != null) {
            assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        }
        return dialog;
    }

    private List<String> payouts() {
        List<String> list = new ArrayList<>();
        for (Server.Payout p : server.payouts()) {
            // One string per payout lets a whole list be compared in order with assertEquals.
            list.add(p.userId + " " + p.number + " " + p.amount + " " + p.method);
        }
        return list;
    }
}
