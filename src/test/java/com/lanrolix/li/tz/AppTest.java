/*
 * Base class for the app's Robolectric tests. Before each test it starts a BackendServer, limits
 * OkGo's client to one request at a time, and sets the api.base and amap.location system
 * properties. After each test it lets pending work finish and then stops the server. Subclasses
 * open screens through start, which brings the activity to the resumed state and then waits for
 * its requests. settle and await drive the main looper in small time steps while the network
 * threads run, and the view helpers read, find and tap visible texts.
 */
package com.lanrolix.li.tz;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrolix.li.tz.constant.Constants;
import com.lzy.okgo.OkGo;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import okhttp3.Dispatcher;

/**
 * Each test gets a fresh backend stand-in (api.base points at it) and a location fix in Beijing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public abstract class AppTest {
    /**
     * A new server is created for every test; subclasses script its data and failures and read the
     * requests it received.
     */
    protected BackendServer server;

    @Before
    public void startServer() {
        server = BackendServer.start();
        // one request at a time, in the order sent: the located city's reply then always comes before
        // the replies that follow the types' reply, whatever the machine's load
        OkGo.getInstance().getOkHttpClient().dispatcher().setMaxRequests(1);
        System.setProperty("api.base", server.url());
        System.setProperty("amap.location", "39.9087,116.3975,北京市,北京市,东城区,010");
    }

    @After
    public void stopServer() {
        // Settling first lets requests still in flight finish against the server before it is
        // stopped.
        settle();
        server.stop();
    }

    protected <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() runs create, start, post-create, resume and visible before the replies to the
        // requests sent during those steps are waited for.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    /** Runs the main looper until no request has been in flight for a while. */
    protected static void settle() {
        Dispatcher dispatcher = OkGo.getInstance().getOkHttpClient().dispatcher();
        // The loop ends after five consecutive steps with no running or queued call, or after 400
        // steps in all. That is at most 20 s of looper time and 8 s of real sleep, and the loop
        // returns without failing if calls are still pending. A reply that starts a follow-up
        // request resets the quiet count, so chained requests are waited for too.
        for (int quiet = 0, i = 0; quiet < 5 && i < 400; i++) {
            step();
            quiet = dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0 ? quiet + 1 : 0;
        }
    }

    /**
     * The condition is checked before each step, so one that is already true returns at once;
     * after 400 steps the test fails.
     */
    protected static void await(BooleanSupplier condition) {
        for (int i = 0; i < 400; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            step();
        }
        fail("condition not met");
    }

    private static void step() {
        // Advancing the paused looper's clock by 50 ms runs the posted work and timers that have
        // come due. The real 20 ms sleep gives the network threads time to post their callbacks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The visible texts under a view, each followed by "|". */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    /**
     * An INVISIBLE or GONE view hides its whole subtree, and a text view with empty text adds
     * nothing, so hidden pages and blank labels never show up in the result.
     */
    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The texts of the dialogs now showing. */
    protected static String dialogs() {
        StringBuilder out = new StringBuilder();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                collect(dialog.getWindow().getDecorView(), out);
            }
        }
        return out.toString();
    }

    /**
     * Searches depth-first over visible views and returns the first one whose entire text equals
     * text. A view is checked before its children, and a partial match never counts.
     */
    protected static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the visible view with that text, in a showing dialog or else in the activity. */
    protected static void tap(Activity activity, String text) {
        View view = null;
        // Showing dialogs are searched first, in the order ShadowDialog lists them, and the first
        // match wins. With a null activity only the dialogs are searched.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (view == null && dialog.isShowing()) {
                view = find(dialog.getWindow().getDecorView(), text);
            }
        }
        view = view != null || activity == null ? view : find(activity.getWindow().getDecorView(), text);
        if (view == null) {
            fail("no view shows " + text);
        }
        // Climbs to the nearest clickable ancestor, since a label inside a row or button may not
        // take clicks itself. If no ancestor is clickable, the topmost view is clicked.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Settling after the click lets any requests the tap started complete before the caller
        // checks the result.
        settle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Stores the user as the sign-in part of the product would. */
    protected static void signIn(String json) {
        // Writes the JSON string as given to MMKV's default instance under USER_INFO_KEY, so
        // screens opened afterwards read it as the current user.
        MMKV.defaultMMKV().encode(Constants.USER_INFO_KEY, json);
    }
}
