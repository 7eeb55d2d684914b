/*
 * The start command (see README): starts the backend stand-in, points the app at it (api.base) and
 * gives the AMap location stand-in a fix, launches the launcher activity (or -Dactivity=Name from
 * com.lanrolix.li.tz.activity) in Robolectric, runs the main looper for a few seconds and prints
 * what the screen shows. Not a test: surefire runs it only when named with -Dtest=StartApp.
 */
package launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            System.setProperty("api.base", server.url());
            if (System.getProperty("amap.location") == null) {
                System.setProperty("amap.location", "39.9087,116.3975,北京市,北京市,东城区,010");
            }
            String name = System.getProperty("activity");
            Intent intent = name == null
                    ? RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.lanrolix.li.tz")
                    : new Intent().setClassName("com.lanrolix.li.tz", "com.lanrolix.li.tz.activity." + name);
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            for (long end = System.currentTimeMillis() + 4000; System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            System.out.println("==== " + cls.getSimpleName() + " ====");
            print(activity.getWindow().getDecorView(), "");
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing()) {
                    System.out.println("---- dialog ----");
                    print(dialog.getWindow().getDecorView(), "");
                }
            }
            if (ShadowToast.getLatestToast() != null) {
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
        } finally {
            server.stop();
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + " ");
            }
        }
    }
}
