package com.example.asus.gbzhitong;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.os.StrictMode;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.lzy.okgo.OkGo;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubserver.app.AppServer;
import stubserver.app.SignalServer;
import stubserver.app.StubServers;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the servers' stand-in (stubs/server), which the app's
 * setting gbzhitong.server points it at; each test starts from freshly seeded server state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp") // a tall screen: whole lists show without scrolling
public abstract class AppTest {

    public static final String OWNER_PHONE = "13800000000", OWNER_PASSWORD = "123456";
    protected static AppServer server;
    protected static SignalServer signal;

    @BeforeClass
    public static void startServers() throws Exception {
        server = StubServers.start(0);
        signal = new SignalServer(0);
        signal.start();
        while (signal.getPort() <= 0) Thread.sleep(10);
        System.setProperty("gbzhitong.server", server.url());
        System.setProperty("gbzhitong.signal", signal.url());
    }

    @AfterClass
    public static void stopServers() throws Exception {
        server.stop();
        signal.stop();
    }

    @Before
    public void seedServer() {
        StubServers.seed(server);
        signal.received.clear();
        laxStrictMode();
        // The device has GPS on and the app may locate: the AMap stand-in reports its position.
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Some screens set a process-wide StrictMode rule that ends the process on a leaked SQLite
     * object; here one process runs all the tests, so each test starts and ends without it.
     */
    @After
    public void laxStrictMode() {
        StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Runs the main looper until CONDITION holds (server answers come on other threads); while it
     * doesn't, the clock moves on one frame (15 ms) a turn, so that lists lay out their rows.
     */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(15, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets pending server calls finish and the main looper run their callbacks. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 10_000;
        for (int quiet = 0; quiet < 3 && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            boolean busy = OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() > 0
                    || !shadowOf(Looper.getMainLooper()).isIdle();
            quiet = busy ? 0 : quiet + 1;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(app(), type));
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        settle();
        return controller.get();
    }

    /** Opens the screen that FROM started last, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) intent = shadowOf(app()).getNextStartedActivity();
        assertTrue("no screen was started", intent != null);
        assertTrue("started " + intent.getComponent(), intent.getComponent().getClassName().equals(expected.getName()));
        return start(expected, intent);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts a person sees on VIEW, in order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    /** The texts of ACTIVITY's screen, laid out first as the next frame would (lists bind their rows then). */
    protected static String screen(Activity activity) {
        View decor = root(activity);
        if (decor.isLayoutRequested() && decor.getWidth() > 0) {
            decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.EXACTLY));
            decor.layout(decor.getLeft(), decor.getTop(), decor.getRight(), decor.getBottom());
        }
        return String.join(" | ", texts(decor));
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Taps the first shown text TEXT under ROOT (or the nearest clickable parent of it). */
    protected static void tap(View root, String text) {
        View v = find(root, text);
        assertTrue("no " + text + " in " + texts(root), v != null);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        settle();
    }

    protected static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Clicks view ID in DIALOG and lets what it starts run. */
    protected static void clickIn(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        settle();
    }

    protected static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Logs in as OWNER through LoginActivity, as a person would, and returns MainActivity. */
    protected static MainActivity login() {
        com.example.asus.gbzhitong.activity.LoginActivity login = start(com.example.asus.gbzhitong.activity.LoginActivity.class);
        type(login, R.id.et_phone, OWNER_PHONE);
        type(login, R.id.et_password, OWNER_PASSWORD);
        click(login, R.id.ll_login);
        waitFor(() -> HCFPreference.getInstance().getIsLogin(app()) && shadowOf(login).getNextStartedActivity() != null);
        return start(MainActivity.class);
    }
}
