// Test-host set-up for runs here, shared by the tests and AppStart: starts the replacement of the
// app's backend (Server), points the app at it and gives the app what an installed APK would have.
package backend;

import add.Native.com.admodule.AndroidUtils;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

public class Host {

    /** The property FragmentNews reads its feed address from. */
    public static final String NEWS_URL_PROPERTY = "earnmoney.news_url";
    public static final File DATA_DIR = new File("stubs/data");
    private static final long TIMEOUT_MS = 10000;

    private static Server server;

    /** Starts a fresh server, sets the app's addresses and signs the app's package. */
    public static Server start() throws IOException {
        stop();
        server = new Server(DATA_DIR);
        server.start();
        String base = "http://127.0.0.1:" + server.port() + "/";
        System.setProperty(AndroidUtils.BASE_URL_PROPERTY, base);
        System.setProperty(NEWS_URL_PROPERTY, base + "rss");
        sign();
        return server;
    }

    public static void stop() {
        if (server != null) server.stop();
        server = null;
    }

    /** Runs the main looper until the condition holds; AssertionError after 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        waitFor(condition, TIMEOUT_MS);
    }

    public static void waitFor(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Condition not met within " + timeoutMs + " ms");
            }
            sleep(10);
        }
    }

    /** Runs the main looper for the given time, so late answers get handled too. */
    public static void pump(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS);
            sleep(10);
        } while (System.currentTimeMillis() < end);
    }

    /** An installed APK has a signing certificate; FacebookUtils reads it. */
    private static void sign() {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        ShadowPackageManager shadow = Shadows.shadowOf(pm);
        Signature[] signatures = {new Signature("3082")};
        PackageInfo info = shadow.getInternalMutablePackageInfo(app.getPackageName());
        if (info != null) {
            info.signatures = signatures;
        } else {
            info = new PackageInfo();
            info.packageName = app.getPackageName();
            info.signatures = signatures;
            shadow.installPackage(info);
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
            throw new AssertionError("Interrupted");
        }
    }
}
