/*
 * Drives the app under Robolectric from launch to the main screen, logging in with the owner
 * account that the AppTest base provides. Screens are chained with helpers inherited from that
 * base (start, next, type, click, waitFor, settle, screen), so each step relies on the previous
 * screen having started the next one. The tests cover the launch path, HTTPS-only calls to the
 * door server, the version dialog, push-id registration and tab switching on the main screen, and
 * the login screen's answers to bad credentials.
 */
package com.example.asus.gbzhitong;

import com.example.asus.gbzhitong.activity.LoginActivity;
import com.example.asus.gbzhitong.welcome.InitAdvActivity;
import com.example.asus.gbzhitong.welcome.StartPageActivity;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import cn.jpush.android.api.JPushInterface;

import com.lzy.okgo.OkGo;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import stubserver.app.AccountApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The program's start: launcher, advert, login, and the main screen's five tabs. */
public class StartTest extends AppTest {

    @Test
    public void launcherToMainForTheOwner() throws Exception {
        StartPageActivity startPage = start(StartPageActivity.class);
        System.out.println("[StartPageActivity]");
        // Waits real wall-clock time rather than looper time before expecting the start page to
        // have opened the advert screen.
        Thread.sleep(3100);
        InitAdvActivity adv = next(startPage, InitAdvActivity.class);
        System.out.println("[InitAdvActivity] " + screen(adv));
        // Advances the main looper's clock by three seconds so that work the advert screen has
        // posted with a delay runs before the login screen is expected.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        LoginActivity login = next(adv, LoginActivity.class);
        System.out.println("[LoginActivity] " + screen(login));
        type(login, R.id.et_phone, OWNER_PHONE);
        type(login, R.id.et_password, OWNER_PASSWORD);
        click(login, R.id.ll_login);
        // The saved login flag becomes true only once the login reply has been handled, so the
        // main screen is looked for after that point.
        waitFor(() -> HCFPreference.getInstance().getIsLogin(app()));
        settle();
        MainActivity main = next(login, MainActivity.class);
        // The door list fills in asynchronously, so the test waits for one entry before it asserts
        // that another is there.
        waitFor(() -> screen(main).contains("东大门"));
        System.out.println("[MainActivity] " + screen(main));
        assertTrue(screen(main).contains("3栋单元门"));
    }

    @Test
    public void loginAndTheMainScreenAskTheDoorServerOverTlsOnly() {
        // Synchronized because the interceptor adds to it from OkHttp's threads while the test
        // thread reads it.
        List<String> asked = Collections.synchronizedList(new ArrayList<>());
        OkHttpClient.Builder recording = OkGo.getInstance().getOkHttpClient().newBuilder();
        // Inserted at index 0 so it records each request before any other application interceptor
        // can act on it.
        recording.interceptors().add(0, chain -> {
            asked.add(chain.request().url().toString());
            return chain.proceed(chain.request());
        });
        // The recording client has to be installed before login() sends any request, or the early
        // calls would not be recorded.
        OkGo.getInstance().setOkHttpClient(recording.build());
        MainActivity main = login();
        waitFor(() -> screen(main).contains("东大门"));
        // The list is copied first, under its own lock, so that URLs added concurrently cannot
        // disturb the stream.
        List<String> doorCalls = new ArrayList<>(asked).stream().filter(url -> url.contains("/putinetjson/")).collect(Collectors.toList());
        assertTrue(doorCalls.size() > 2 && doorCalls.stream().allMatch(url -> url.startsWith("https://")));
    }

    @Test
    public void mainSetsGoingPushVersionCheckAndTabSwitching() {
        MainActivity main = login();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(texts(dialog()).contains("发现新版本 v1.0.1"));
        // The server's device map, keyed by the JPush registration id, must map this installation
        // to the owner's phone number.
        assertEquals(OWNER_PHONE, server.api(AccountApi.class).devices.get(JPushInterface.getRegistrationID(main)));
        // The action and the extra "gotopage" = "4" are expected to select ViewPager page index 4,
        // the fifth tab.
        main.sendBroadcast(new Intent("com.example.android.qdkj.myreceiver").putExtra("gotopage", "4"));
        settle();
        assertEquals(4, ((ViewPager) main.findViewById(R.id.vp_home_pager)).getCurrentItem());
    }

    @Test
    public void tabBroadcastBeforeTheMainScreenIsShownOpensThatTab() {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_phone, OWNER_PHONE);
        type(login, R.id.et_password, OWNER_PASSWORD);
        click(login, R.id.ll_login);
        waitFor(() -> HCFPreference.getInstance().getIsLogin(app()));
        // The activity is only created here; it is not yet started, resumed or shown.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        controller.get().sendBroadcast(new Intent("com.example.android.qdkj.myreceiver").putExtra("gotopage", "4"));
        // Delivers the broadcast while the activity is still only created, before the rest of the
        // lifecycle runs.
        ShadowLooper.idleMainLooper();
        controller.start().postCreate(null).resume().visible();
        settle();
        // The tab chosen before the screen became visible must survive start and resume.
        assertEquals(4, ((ViewPager) controller.get().findViewById(R.id.vp_home_pager)).getCurrentItem());
    }

    @Test
    public void wrongPasswordAndUnknownUserAreAnsweredOnLoginScreen() {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_phone, OWNER_PHONE);
        type(login, R.id.et_password, "000000");
        click(login, R.id.ll_login);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(texts(dialog()).contains("賬號或密碼錯誤，請重新輸入"));
        // A rejected password must leave the saved login flag false.
        assertFalse(HCFPreference.getInstance().getIsLogin(app()));
        type(login, R.id.et_phone, "13700000000");
        click(login, R.id.ll_login);
        // An unknown number is answered with a toast, not a dialog.
        waitFor(() -> "不明身份!".equals(toast()));
    }
}
