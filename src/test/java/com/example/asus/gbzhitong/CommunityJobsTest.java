/*
 * Robolectric tests that drive the community screens against a stub HTTP server
 * (`server.api(DoorApi.class)`) and a stub signal server (`signal`). Each test logs in first and
 * may first set stub fields such as `busyCalls` or a stale token. It then moves through screens
 * with clicks, pager switches and row taps. Assertions read screen text, toasts, dialogs and what
 * the stub recorded (`helpCalls`, `openings`, `calls`). The visitor-call tests fake a push intent
 * that reopens MainActivity and read the JSON status messages the signal stub received. The
 * `@After` hook destroys the voice engine so every test starts without one.
 */
package com.example.asus.gbzhitong;

import com.example.asus.gbzhitong.activity.BillDetailsActivity;
import com.example.asus.gbzhitong.activity.ChildManagementActivity;
import com.example.asus.gbzhitong.activity.ChoseElevatorActivity;
import com.example.asus.gbzhitong.activity.ConvenientInformationActivity;
import com.example.asus.gbzhitong.activity.ElevatorActivity;
import com.example.asus.gbzhitong.activity.FacilitatePeopleActivity;
import com.example.asus.gbzhitong.activity.HelpRecordActivity;
import com.example.asus.gbzhitong.activity.LifePayActivity;
import com.example.asus.gbzhitong.activity.MyActivitiesActivity;
import com.example.asus.gbzhitong.activity.NoticeDetailsActivity;
import com.example.asus.gbzhitong.activity.NoticeListActivity;
import com.example.asus.gbzhitong.activity.OpenDoorActivity;
import com.example.asus.gbzhitong.activity.OpenRecordActivity;
import com.example.asus.gbzhitong.activity.OpenRecordsActivity;
import com.example.asus.gbzhitong.fragment.OpenFragment;
import com.example.asus.gbzhitong.activity.PropPaymentActivity;
import com.example.asus.gbzhitong.activity.VideoSurveillanceActivity;
import com.example.asus.gbzhitong.activity.VisitRecordActivity;
import com.example.asus.gbzhitong.dialog.VisitCustomerDialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;


import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import com.lzy.okgo.OkGo;

import java.io.PrintStream;
import java.time.LocalDate;
import java.util.concurrent.TimeUnit;

import io.agora.rtc.RtcEngine;
import stubserver.app.DoorApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Community home, one-key help, doors, records, notices, phones, lift panel, intercom, property pages. */
public class CommunityJobsTest extends AppTest {

    /**
     * Joins every text of the current dialog with " | " into one string, so a test can check a
     * prompt with a single `contains`.
     */
    private static String dialogText() {
        return String.join(" | ", texts(dialog()));
    }

    /** Taps row I of the list ID on ACTIVITY, laying the list out first as the screen would. */
    private static void tapRow(Activity activity, int id, int i) {
        // Uses the activity's root view, so the same row logic serves fragments, which pass their
        // own view.
        tapRow(root(activity), id, i);
    }

    private static void tapRow(View screen, int id, int i) {
        RecyclerView list = screen.findViewById(id);
        // The list gets an exact 1080x1920 measure and layout because
        // `findViewHolderForAdapterPosition` returns only bound rows. Without this the holder is
        // null and the click throws. A row below 1920 px would still be null, so tests tap only
        // the first few positions.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(i).itemView.performClick();
        // Settling after the click lets the screen or dialog the row starts be handled before the
        // caller checks for it.
        settle();
    }

    /**
     * Each help button opens a confirmation dialog first, so the request is sent only after
     * `ll_sure` in the newest dialog is tapped.
     */
    private static void askHelp(MainActivity main, int id) {
        click(main, id);
        clickIn(ShadowDialog.getLatestDialog(), R.id.ll_sure);
    }

    @Test
    public void homeTabShowsOpeningsAndNoticesWhoseDetailShowsTheHtmlBody() {
        MainActivity main = login();
        // The opening's time is awaited first because the home list fills asynchronously. The next
        // line then checks the door and time as one row.
        waitFor(() -> screen(main).contains("2026-12-15 18:30:40"));
        assertTrue(screen(main).contains("3栋单元门 | 2026-12-15 18:30:40"));
        // Advancing the main looper five seconds runs work posted with a delay, before the test
        // waits for the notice title.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        waitFor(() -> screen(main).contains("停水通知"));
        // Tapping the notice flipper is one of two ways into the notice list. `iv_news` below is
        // the other.
        main.findViewById(R.id.flipper).performClick();
        NoticeListActivity notices = next(main, NoticeListActivity.class);
        assertTrue(screen(notices).contains("消防演练"));
        // Position 1 is the second notice; its detail is awaited until the body text appears.
        tapRow(notices, R.id.recyclerView, 1);
        NoticeDetailsActivity detail = next(notices, NoticeDetailsActivity.class);
        waitFor(() -> screen(detail).contains("12月20日上午进行消防演练。"));
        click(main, R.id.iv_news);
        NoticeListActivity fromButton = next(main, NoticeListActivity.class);
        waitFor(() -> screen(fromButton).contains("停水通知"));
    }

    @Test
    public void busyServerIsAskedAgainAfterFiveSeconds() {
        // With five busy answers queued in the stub, the home's first door requests get no doors,
        // so "东大门" must not show yet.
        server.api(DoorApi.class).busyCalls = 5;
        MainActivity main = login();
        assertFalse(screen(main).contains("东大门"));
        server.api(DoorApi.class).busyCalls = 0;
        // Once the busy counter is cleared, five seconds of looper time let the delayed re-request
        // run, and that request now gets the door list.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        waitFor(() -> screen(main).contains("东大门"));
        // One busy answer: the first record screen shows the refresh warning toast. A second start
        // gets a normal answer, listing time only, without the date.
        server.api(DoorApi.class).busyCalls = 1;
        start(OpenRecordActivity.class);
        assertEquals("不要恶意刷新!", toast());
        assertTrue(screen(start(OpenRecordActivity.class)).contains("3栋单元门 | 18:30:40"));
    }

    @Test
    public void oneKeyHelpIsRecordedOncePerTenSecondsAndListed() {
        MainActivity main = login();
        // Fire help: the dialog asks to confirm, confirming shows a success toast, and a first-aid
        // request right after is refused by the ten-second limit.
        click(main, R.id.ll_help_fire);
        assertTrue(dialogText().contains("確認需要火警求助?"));
        clickIn(ShadowDialog.getLatestDialog(), R.id.ll_sure);
        assertEquals("成功!", toast());
        askHelp(main, R.id.ll_first_aid);
        assertEquals("10秒只能請求壹次!", toast());
        // Only the fire request reached the stub, and its `leixing` field is "1".
        assertEquals(1, server.api(DoorApi.class).helpCalls.size());
        assertEquals("1", server.api(DoorApi.class).helpCalls.get(0).get("leixing"));
        click(main, R.id.ll_help_record);
        HelpRecordActivity records = next(main, HelpRecordActivity.class);
        assertTrue(screen(records).contains("火警"));
    }

    @Test
    public void unknownIdentityIsToldOnHelpAndOnTheLists() {
        MainActivity main = login();
        // A stale `token2` makes the stub treat the caller as unknown. The help request is then
        // not recorded, and the visit list shows the same toast.
        HCFPreference.getInstance().setToken2(main, "stale");
        askHelp(main, R.id.ll_guarding_alarm);
        assertEquals("不明身份!", toast());
        assertTrue(server.api(DoorApi.class).helpCalls.isEmpty());
        start(VisitRecordActivity.class);
        assertEquals("不明身份!", toast());
    }

    @Test
    public void doorsTabOpensAPermittedDoorRefusesTheOtherAndTheOpeningIsListed() {
        MainActivity main = login();
        ((ViewPager) main.findViewById(R.id.vp_home_pager)).setCurrentItem(2);
        // Page 2 of the home pager is the doors tab; settling lets its fragment load the door
        // list.
        settle();
        // Pager pages are fragments without their own ids, so the doors fragment is found by type
        // and its row 1 is tapped.
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof OpenFragment) tapRow(page.getView(), R.id.recyclerView, 1);
        }
        assertTrue(dialogText().contains("開門成功"));
        click(main, R.id.main_activity_bar3);
        OpenDoorActivity doors = next(main, OpenDoorActivity.class);
        waitFor(() -> screen(doors).contains("地下车库"));
        // Row 2 on the doors page is a refused door. Retrying from the failure dialog fails again,
        // and row 0 then opens.
        tapRow(doors, R.id.recyclerView, 2);
        assertTrue(dialogText().contains("開門失敗"));
        tap(dialog(), "重新開門");
        assertTrue(dialogText().contains("開門失敗"));
        tapRow(doors, R.id.recyclerView, 0);
        assertTrue(dialogText().contains("開門成功"));
        // Four openings reach the stub: the tab's, the refusal, the retry and the last success.
        // Failures are counted too.
        assertEquals(4, server.api(DoorApi.class).openings.size());
        // Index 3 is the last successful opening; its `time` has the "yyyy-MM-dd HH:mm:ss" shape
        // the substrings below rely on.
        String time = server.api(DoorApi.class).openings.getJSONObject(3).getString("time");
        click(main, R.id.iv_more);
        OpenRecordsActivity records = next(main, OpenRecordsActivity.class);
        // `getDayOfWeek().getValue()` runs from 1 for Monday to 7 for Sunday, so subtracting 1
        // indexes "一二三四五六日". A Monday gives 1-1=0 and "星期一".
        String week = "星期" + "一二三四五六日".charAt(LocalDate.parse(time.substring(0, 10)).getDayOfWeek().getValue() - 1);
        assertTrue(screen(records).contains(week + " | 东大门 | " + time.substring(11)));
        // A fresh login shows the newest opening on the home list with its full date and time.
        MainActivity again = login();
        waitFor(() -> screen(again).contains("东大门 | " + time));
    }

    @Test
    public void visitorRecordsAreGroupedByWeekday() {
        login();
        VisitRecordActivity visits = start(VisitRecordActivity.class);
        waitFor(() -> screen(visits).contains("赵六"));
        // Visits are grouped under a date header with its weekday, e.g. 2026-12-14 as 星期一.
        assertTrue(screen(visits).contains("2026-12-14   星期一"));
        assertTrue(screen(visits).contains("13600000000"));
    }

    @Test
    public void convenientPhonesDialTheListedNumber() {
        MainActivity main = login();
        // CALL_PHONE is granted up front, so a tapped number dials at once. The test at 370 covers
        // the request path.
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(main, R.id.ll_tel);
        FacilitatePeopleActivity people = next(main, FacilitatePeopleActivity.class);
        waitFor(() -> screen(people).contains("0755-26000002"));
        tapRow(people, R.id.recyclerView, 1);
        // Robolectric records the dial instead of running it, so the `ACTION_CALL` intent and its
        // `tel:` data can be read back.
        Intent dial = shadowOf(people).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:0755-26000002", dial.getDataString());
        ConvenientInformationActivity info = start(ConvenientInformationActivity.class);
        // On the other phones screen, row 0 holds the first number.
        tapRow(info, R.id.recyclerView, 0);
        assertEquals("tel:0755-26000001", shadowOf(info).getNextStartedActivity().getDataString());
    }

    @Test
    public void liftPanelPicksTheLift() {
        MainActivity main = login();
        click(main, R.id.tv_elevator);
        ElevatorActivity lifts = next(main, ElevatorActivity.class);
        click(lifts, R.id.iv_chose2);
        ChoseElevatorActivity panel = next(lifts, ChoseElevatorActivity.class);
        assertTrue(screen(panel).contains("2号电梯"));
        // Position 2 is the third lift, so the panel's text changes from 2号电梯 to 3号电梯.
        tapRow(panel, R.id.recyclerView, 2);
        assertTrue(screen(panel).contains("3号电梯"));
    }

    /** The voice engine is one per process and keeps the handler of the screen that made it; a call's screen drops it when destroyed. */
    @After
    public void dropTheVoiceEngine() {
        // JUnit runs this after every test, failed ones included, so one test's engine and handler
        // never reach the next.
        RtcEngine.destroy();
    }

    private static VisitCustomerDialog callDialog() {
        // Returns the first shown `VisitCustomerDialog`, or null if none shows. Callers
        // dereference the result directly.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof VisitCustomerDialog) return (VisitCustomerDialog) d;
        return null;
    }

    /** A visitor calls: JPush opens MainActivity with the call in its extras; the bell rings and the signal server hears status 0. */
    private MainActivity visitorCalls() {
        MainActivity main = ring();
        // The JSON match is exact, so key order and string values must equal what the app sends
        // for an incoming call.
        waitFor(() -> signal.received.contains("{\"door\":\"0\",\"channelName\":\"ch7\",\"status\":\"0\"}"));
        // The ring player is a static field of MainActivity, read by reflection.
        assertTrue(((MediaPlayer) ReflectionHelpers.getStaticField(MainActivity.class, "mediaPlayer")).isPlaying());
        return main;
    }

    /** The call's push opens MainActivity and the call dialog shows. */
    private MainActivity ring() {
        login();
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Robolectric's media player needs media info for a source before it can prepare and play
        // it. Every source is given 60,000 ms, so the ring can start.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        // The extras copy JPush's keys. The EXTRA JSON carries the call token, channel "ch7", door
        // "12" and the caller's name and phone shown in the dialog.
        Intent push = new Intent(app(), MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "访客呼叫")
                .putExtra("cn.jpush.android.ALERT", "3栋单元门有访客")
                .putExtra("cn.jpush.android.EXTRA", "{\"agoraToken\":\"t0k\",\"channelName\":\"ch7\",\"door\":\"12\",\"name\":\"快递员\",\"phone\":\"13700000000\"}");
        return start(MainActivity.class, push);
    }

    @Test
    public void visitorCallIsAnsweredAndTheDoorOpened() {
        visitorCalls();
        Dialog call = callDialog();
        // The dialog's texts must include the caller's name and phone from the push extras.
        assertTrue(texts(call.getWindow().getDecorView()).containsAll(java.util.List.of("快递员", "13700000000")));
        call.findViewById(R.id.tv_visit_answer).performClick();
        // Two seconds of looper time after answering drive the call tip; it then reads "00:00:3"
        // and the answer button is gone.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("00:00:3", ((android.widget.TextView) call.findViewById(R.id.tv_visit_tip)).getText().toString());
        assertEquals(View.GONE, call.findViewById(R.id.tv_visit_answer).getVisibility());
        call.findViewById(R.id.tv_visit_open).performClick();
        waitFor(() -> "开门成功".equals(toast()));
        waitFor(() -> signal.received.contains("{\"door\":\"0\",\"channelName\":\"ch7\",\"status\":\"3\"}"));
        assertFalse(call.isShowing());
        // The third opening uses door "12" from the push extras, not the "0" sent to the signal
        // server.
        assertEquals("12", server.api(DoorApi.class).openings.getJSONObject(2).getString("door"));
    }

    @Test
    public void visitorCallEndsOnHangUpOrTheCallersCancel() {
        visitorCalls();
        Dialog call = callDialog();
        // The signal stub sends "-3" to the apps, which closes the dialog with a cancel toast.
        signal.sendToApps("-3");
        waitFor(() -> !call.isShowing());
        assertEquals("对方已取消!", toast());
        // Clearing the shown dialogs keeps `callDialog()` from returning the dismissed dialog of
        // the first call.
        ShadowDialog.reset();
        visitorCalls();
        callDialog().findViewById(R.id.tv_visit_hang_up).performClick();
        // Hanging up sends status "2" on the same channel before the dialog closes.
        waitFor(() -> signal.received.contains("{\"door\":\"0\",\"channelName\":\"ch7\",\"status\":\"2\"}"));
        assertFalse(callDialog().isShowing());
    }

    /** Runs ACTION; fails if the main thread spins on the socket's state (it prints while it waits) for 5 s on end. */
    private static void withoutSpinning(Runnable action) {
        // The original `System.out` is kept and wrapped. All output still passes through, and the
        // `finally` restores it even when the check throws.
        PrintStream out = System.out;
        System.setOut(new PrintStream(out, true) {
            long first, last;

            @Override
            public void println(String x) {
                // Only the two socket-state messages are timed; any other line passes straight
                // through.
                if ("还没有打开".equals(x) || "连接中···请稍后".equals(x)) {
                    long now = System.currentTimeMillis();
                    // A gap of over one second starts a new run. Example: a print every 100 ms
                    // from t=0 throws at about t=5,100 ms, but a 1.5 s pause resets `first`.
                    if (now - last > 1_000) first = now;
                    last = now;
                    if (now - first > 5_000) throw new AssertionError("the main thread spins on the socket's state");
                }
                super.println(x);
            }
        });
        try {
            action.run();
        } finally {
            System.setOut(out);
        }
    }

    @Test
    public void visitorCallWithoutTheSignalServerStillOpensTheDoorOrHangsUp() {
        // The signal address points at port 1 on loopback, where the test expects no signal
        // server. The finally block restores the stub's URL for later tests.
        System.setProperty("gbzhitong.signal", "ws://127.0.0.1:1");
        try {
            withoutSpinning(() -> {
                // Ring is used without `visitorCalls()`, since no status can reach a signal server
                // here. Opening and hanging up must still close the dialog.
                ring();
                callDialog().findViewById(R.id.tv_visit_open).performClick();
                waitFor(() -> "开门成功".equals(toast()));
                assertFalse(callDialog().isShowing());
                ShadowDialog.reset();
                ring();
                callDialog().findViewById(R.id.tv_visit_hang_up).performClick();
                assertFalse(callDialog().isShowing());
            });
        } finally {
            System.setProperty("gbzhitong.signal", signal.url());
        }
    }

    @Test
    public void visitorCallAnsweredBeforeTheMicrophoneIsAllowedConnectsOnceItIs() {
        MainActivity main = visitorCalls();
        // The microphone is denied after the ring, so answering has to ask for RECORD_AUDIO.
        shadowOf(app()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        Dialog call = callDialog();
        call.findViewById(R.id.tv_visit_answer).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Robolectric does not answer permission requests itself. The grant is set, then the
        // activity gets the result with the recorded request code.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // After the late grant the call connects, and the tip reads as it does for a normal
        // answer.
        assertEquals("00:00:3", ((android.widget.TextView) call.findViewById(R.id.tv_visit_tip)).getText().toString());
    }

    @Test
    public void leavingTheHomeWhileItLoadsDoesNotCrash() throws InterruptedException {
        login();
        // Two busy answers make both the home and the doors tab schedule a re-request five seconds
        // later.
        server.api(DoorApi.class).busyCalls = 2;
        // A second MainActivity is built on its own controller, so the test can pause, stop and
        // destroy it.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        // Busy: the home and the doors tab ask again after five seconds; the screen is left before those answers are handled.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        while (OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() > 0) Thread.sleep(10);
        // Destroying only after OkHttp has no running calls means the replies are already waiting
        // for a screen that is gone.
        home.pause().stop().destroy();
        settle();
        // Ten seconds of looper time deliver those replies and any later retries. The test passes
        // if nothing throws.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
    }

    @Test
    public void leavingTheHomeWhileItsRetriesFailDoesNotCrash() throws InterruptedException {
        login();
        server.api(DoorApi.class).busyCalls = 2;
        // Same setup as the test above, but the retries fail because they run inside
        // `OrderJobsTest.offline`.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        // Busy, then offline: the retries of the home and the doors tab fail after the screen is left.
        OrderJobsTest.offline(() -> {
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            while (OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() > 0) Thread.yield();
        });
        // Destroying after the failed retries delivers their errors to a destroyed screen.
        home.pause().stop().destroy();
        settle();
    }

    @Test
    public void doorsTabAndDoorsPageAskOnceWhenNoDoorsCome() {
        MainActivity main = login();
        HCFPreference.getInstance().setToken2(main, "stale");
        // Request counts are taken before the switch, so only the calls made by the tab and the
        // page are counted.
        long asked = server.calls.stream().filter(c -> c.path.endsWith("ptopendoor.php")).count();
        ((ViewPager) main.findViewById(R.id.vp_home_pager)).setCurrentItem(2);
        settle();
        // With the stale token no doors come back. The tab must ask once, not keep retrying.
        assertEquals(asked + 1, server.calls.stream().filter(c -> c.path.endsWith("ptopendoor.php")).count());
        start(OpenDoorActivity.class);
        settle();
        // The doors page likewise asks exactly once more.
        assertEquals(asked + 2, server.calls.stream().filter(c -> c.path.endsWith("ptopendoor.php")).count());
    }

    @Test
    public void convenientPhonesDialThePickedNumberOnceCallsAreAllowed() {
        login();
        ConvenientInformationActivity info = start(ConvenientInformationActivity.class);
        tapRow(info, R.id.recyclerView, 0);
        // Without CALL_PHONE, Robolectric records the permission request as a started activity
        // with this action. Nothing is dialled yet.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(info).getNextStartedActivity().getAction());
        ShadowActivity.PermissionsRequest asked = shadowOf(info).getLastRequestedPermission();
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Granting and then delivering the result with the recorded request code makes the screen
        // dial the number it picked before asking.
        info.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("tel:0755-26000001", shadowOf(info).getNextStartedActivity().getDataString());
    }

    @Test
    public void propertyPagesOpen() {
        login();
        LifePayActivity pay = start(LifePayActivity.class);
        // The bill screen shows both tab titles and the empty text for unpaid bills.
        assertTrue(screen(pay).contains("未缴账单 | 历史账单 | 暂无未缴账单"));
        ((ViewPager) pay.findViewById(R.id.viewpager)).setCurrentItem(1);
        settle();
        // Fragment 1 is assumed to be the history page. Its third row opens the bill detail.
        tapRow(pay.getSupportFragmentManager().getFragments().get(1).getView(), R.id.recyclerView, 2);
        assertEquals("账单详情", screen(next(pay, BillDetailsActivity.class)));
        assertEquals("物业缴费", screen(start(PropPaymentActivity.class)));
        assertEquals("我的活动", screen(start(MyActivitiesActivity.class)));
        assertEquals("视频监控 | 暂无监控画面", screen(start(VideoSurveillanceActivity.class)));
        assertTrue(screen(start(ChildManagementActivity.class)).startsWith("首页 | 需求 | 承接 | 发布"));
    }
}
