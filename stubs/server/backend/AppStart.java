// The start command for runs here (no device): starts the replacement backend, launches
// MainActivity under Robolectric and prints the screen's visible texts, one per line.
// Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
package backend;

import add.Native.com.admodule.Constants;
import add.Native.com.admodule.StoreUserData;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.news.earnmoney.app.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @After
    public void tearDown() {
        Host.stop();
    }

    @Test
    public void start() throws Exception {
        Host.start();
        final Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.waitFor(() -> !new StoreUserData(activity).getString(Constants.AD_ID).isEmpty());
        Host.pump(500);
        printTexts(activity.getWindow().getDecorView());
    }

    /** Every shown TextView's non-empty text, depth first. */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) System.out.println(text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
