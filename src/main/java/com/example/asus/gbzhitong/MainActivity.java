/*
 * Runs the app's five-tab main screen, and when it is started from a push notification that
 * carries call data, it runs an incoming visitor voice call. initView connects the tab bar, builds
 * the pager, registers a broadcast receiver, checks for an app update and then reads the
 * notification extras into a PushData. A non-empty Agora token opens the status websocket
 * (myClient), shows the visitor dialog, sends status "0", starts the ringtone and starts a
 * 60-second ringing timer. From the dialog the user can answer (join the Agora channel once audio
 * permission is granted), open the door over HTTP, or hang up. Any dismissal leaves the channel,
 * stops the sound and cancels both timers, and onDestroy releases the receiver, websocket and RTC
 * engine.
 */
package com.example.asus.gbzhitong;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.example.asus.gbzhitong.activity.OpenDoorActivity;
import com.example.asus.gbzhitong.activity.SettingActivity;
import com.example.asus.gbzhitong.bean.HttpResult;
import com.example.asus.gbzhitong.bean.PushData;
import com.example.asus.gbzhitong.bean.version;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.dialog.QHSDialog;
import com.example.asus.gbzhitong.dialog.UpdateDialog;
import com.example.asus.gbzhitong.dialog.VisitCustomerDialog;
import com.example.asus.gbzhitong.fragment.HomeFragment;
import com.example.asus.gbzhitong.fragment.MeFragment;
import com.example.asus.gbzhitong.fragment.MessageFragment;
import com.example.asus.gbzhitong.fragment.OpenFragment;
import com.example.asus.gbzhitong.fragment.ServiceFragment;
import com.example.asus.gbzhitong.fragment.SurroundShopFragment;
import com.example.asus.gbzhitong.home.OpenBean;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.util.MD5Util;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.example.asus.gbzhitong.websocket.EchoWebSocketListener;
import com.example.asus.gbzhitong.websocket.MyWebSocketClient;
import com.google.gson.Gson;
import com.pelritix.base.BaseFragmentAdapter;
import com.orhanobut.logger.Logger;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;

import org.json.JSONObject;

/**
 * Implements the radio-group listener so that every check change in the bottom bar arrives at
 * onCheckedChanged.
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.main_activity_bar1)
    RadioButton btn_fg_1;
    @BindView(R.id.main_activity_bar2)
    RadioButton btn_fg_2;
    @BindView(R.id.main_activity_bar3)
    RadioButton btn_fg_3;
    @BindView(R.id.main_activity_bar4)
    RadioButton btn_fg_4;
    @BindView(R.id.main_activity_bar5)
    RadioButton btn_fg_5;

    @BindView(R.id.main_activity_bars)
    public RadioGroup mainActivityBars;

    @BindView(R.id.vp_home_pager)
    ViewPager mViewPager;
    private FragmentManager mFragmentManager;
    private Fragment[] fragments;
    /**
     * Index of the tab that is marked selected and shown in the pager. Only currentTabIndex(int)
     * changes it, and it is only ever called with 0, 1, 3 or 4.
     */
    private int currentTabIndex = 0;
    /**
     * Last tab chosen through onCheckedChanged, used to ignore a repeated check of the same
     * button. For the third button it becomes 2 while currentTabIndex keeps its old value.
     */
    private int position = 0;
    /**
     * Page request taken from the launch intent's "page" extra and later from MyBcReceiver; it may
     * be null.
     */
    String gotopage = "-1";
    @BindView(R.id.content)
    FrameLayout content;
    private HomeFragment homeFragment;
    private MessageFragment messageFragment;
    private SurroundShopFragment shopFragment;
    private OpenFragment openFragment;
    private ServiceFragment serviceFragment;
    private MeFragment mFragmentMy;
    String download_url;
    private OkHttpClient client;
    private WebSocket mSocket;
    private Request request;
    /**
     * Static so that the static stopVoice can reach and release the ringtone player.
     */
    private static MediaPlayer mediaPlayer;
    MyWebSocketClient myClient;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window flag keeps the display awake while this activity is in front, for example
        // while the visitor dialog is ringing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        mainActivityBars.setOnCheckedChangeListener(this);
        // Both dialogs are created before the notification handling below, because its callbacks
        // and the dismiss listener use visitCustomerDialog.
        qhsDialog = new QHSDialog(this);
        gotopage = this.getIntent().getStringExtra("page");
        visitCustomerDialog = new VisitCustomerDialog(this);
        init();
        initReceiver();
        updateInfo();
        // The id can still be empty at this point; the reciver callback updates it and re-sends
        // the push registration when the register broadcast arrives.
        registrationId = JPushInterface.getRegistrationID(this.getActivity());
        Log.e("获取到registrationId", "[onRegister的用户registrationId] " + registrationId);
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            String title = null;
            String content = null;
            // Without extras, notificationExtras keeps its previous value, which on first launch
            // is null, so no call is set up.
            if (bundle != null) {
                title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
                content = bundle.getString("cn.jpush.android.ALERT");
                notificationExtras = bundle.getString("cn.jpush.android.EXTRA");
            }
            Log.e("获取到通知内容", "" + notificationExtras);
            Gson gson = new Gson();
            // Gson maps the JSON extra onto PushData. The token, channel, door, name and phone it
            // yields become the shared call state used by joinChannel, open and sendData(String).
            if (notificationExtras != null) {
                PushData data = gson.fromJson(notificationExtras, PushData.class);
                agoraToken = data.getAgoraToken();
                channelName = data.getChannelName();
                door = data.getDoor();
                name = data.getName();
                phone = data.getPhone();
                Log.e("获取到通知内容", "Title : " + title + "  Content : " + content);
                Log.e("通知接收内容", "语音频道名称" + data.getChannelName() + "开门编号" + data.getDoor());
                // An empty or missing Agora token means the notification is not a call, so no
                // dialog, socket or ringtone is started.
                if (!TextUtils.isEmpty(agoraToken)) {
                    // The socket is opened first because sendData results are sent through
                    // myClient right after the dialog is shown and from its buttons.
                    this.initSocket2();
                    visitCustomerDialog.createDialog(new VisitCustomerDialog.ISure() {
                        @Override
                        public void clickSure() {
                            // type 1 marks the call as answered, so onJoinChannelSuccess starts
                            // the 60-second call timer. The ringtone and ringing timer stop at
                            // once.
                            type = 1;
                            joinCall();
                            stopVoice();
                            timerCancel();
                            timerCancel7();
                        }

                        @Override
                        public void clickOpen() {
                            open(door);
                        }

                        @Override
                        public void clickPositive() {
                            // Hang-up path: status "2" is sent only if the socket is open,
                            // otherwise it is dropped. parpam 2 makes the next incoming socket
                            // message close the client.
                            leaveChannel();
                            stopVoice();
                            timerCancel();
                            String data = sendData("2");
                            if (myClient.getReadyState().equals(org.java_websocket.WebSocket.READYSTATE.OPEN)) {
                                myClient.send(data);
                            }
                            parpam = 2;
                            visitCustomerDialog.dismiss();
                        }
                    }, name, phone);
                    // Keeps the call dialog from closing on a stray touch, since closing it ends
                    // the call through the dismiss listener.
                    visitCustomerDialog.setCanceledOnTouchOutside(false);
                    visitCustomerDialog.show();
                    // Status "0" is sent as the dialog appears, again only when the socket is
                    // already open.
                    String message = sendData("0");
                    if (myClient.getReadyState().equals(org.java_websocket.WebSocket.READYSTATE.OPEN)) {
                        myClient.send(message);
                    }
                    playVoice();
                    // Ringing lasts at most 60 seconds; timer7's onFinish stops the sound and
                    // dismisses the dialog if nobody answers.
                    timer7.start();
                    // Every path that closes the dialog (hang-up, door opened, remote offline,
                    // either timer, or the "-3" message) ends here, so the channel, sound and
                    // timers are always cleaned up in one place.
                    visitCustomerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            leaveChannel();
                            stopVoice();
                            timerCancel();
                            timerCancel7();
                        }
                    });
                }
            }

        }
    }

    /**
     * Builds the pager in the order home, shop, open, service, me, so pager index n matches
     * mTabs[n] for n from 0 to 4.
     */
    public void init() {
        homeFragment = new HomeFragment();
        messageFragment = new MessageFragment();
        shopFragment = new SurroundShopFragment();
        openFragment = new OpenFragment();
        serviceFragment = new ServiceFragment();
        mFragmentMy = new MeFragment();
        mPagerAdapter = new BaseFragmentAdapter<Fragment>(this);
        mPagerAdapter.addFragment(homeFragment);
        mPagerAdapter.addFragment(shopFragment);
        mPagerAdapter.addFragment(openFragment);
        mPagerAdapter.addFragment(serviceFragment);
        mPagerAdapter.addFragment(mFragmentMy);
        mViewPager.setAdapter(mPagerAdapter);
        // Setting the off-screen limit to the page count (5) keeps every page alive, so switching
        // tabs never recreates a fragment.
        mViewPager.setOffscreenPageLimit(mPagerAdapter.getCount());
        mTabs = new RadioButton[5];
        mTabs[0] = btn_fg_1;
        mTabs[1] = btn_fg_2;
        mTabs[2] = btn_fg_3;
        mTabs[3] = btn_fg_4;
        mTabs[4] = btn_fg_5;
        // Marks the first tab selected to match the initial currentTabIndex of 0.
        mTabs[0].setSelected(true);
    }

    private RadioButton[] mTabs;
    private BaseFragmentAdapter<Fragment> mPagerAdapter;

    /**
     * Moves the selected state from the old tab to the new one and pages the adapter; it does
     * nothing when the index is unchanged. Example: going from 0 to 3 unselects mTabs[0], selects
     * mTabs[3], stores 3 and shows page 3.
     */
    private void currentTabIndex(int index_current) {
        if (currentTabIndex != index_current) {
            mTabs[currentTabIndex].setSelected(false);
            mTabs[index_current].setSelected(true);
            currentTabIndex = index_current;
            mPagerAdapter.setCurrentItem(index_current);
        }
    }

    /**
     * Adds the fragment to the given container under the tag and commits the transaction at once.
     */
    protected void addFragment(int containerViewId, Fragment fragment, String tag) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(containerViewId, fragment, tag);
        fragmentTransaction.commit();
    }

    /**
     * Maps each bottom-bar button to a page. The position guard returns early when the same button
     * is checked again, for example when MyBcReceiver re-checks the current tab.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.main_activity_bar1:
                if (position == 0) {
                    return;
                }
                position = 0;
                currentTabIndex(0);
                // Calls the home fragment's onResume directly so it refreshes each time the user
                // returns to the first tab.
                homeFragment.onResume();
                break;
            case R.id.main_activity_bar2:
                if (position == 1) {
                    return;
                }
                position = 1;
                currentTabIndex(1);
                break;
            case R.id.main_activity_bar3:
                if (position == 2) {
                    return;
                }
                // The third button opens OpenDoorActivity instead of a pager page. Because
                // position becomes 2, checking it again does nothing until another tab has been
                // chosen.
                position = 2;

                startActivity(new Intent(this, OpenDoorActivity.class));
                break;
            case R.id.main_activity_bar4:
                if (position == 3) {
                    return;
                }
                position = 3;
                currentTabIndex(3);
                break;
            case R.id.main_activity_bar5:
                if (position == 4) {
                    return;
                }
                position = 4;
                currentTabIndex(4);
                // Leaving for the last tab dismisses the qhsDialog.
                qhsDialog.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets the user-visible hint on the home or me page each time the activity resumes;
        // indices 1 and 3 need nothing here.
        if (currentTabIndex == 0) {
            homeFragment.setUserVisibleHint(true);
        } else if (currentTabIndex == 1) {

        } else if (currentTabIndex == 3) {

        } else if (currentTabIndex == 4) {
            mFragmentMy.setUserVisibleHint(true);
        }
        // Push registration is re-sent on every resume, using whatever registrationId is known at
        // that moment.
        push();
    }

    /**
     * Handles the app's own page-switch broadcast. A "gotopage" that is not a number, including a
     * missing one, is ignored by the catch.
     */
    public class MyBcReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.example.android.qdkj.myreceiver".equals(intent.getAction())) {
                gotopage = intent.getStringExtra("gotopage");
                int pageIndex;
                try {
                    pageIndex = Integer.parseInt(gotopage);
                } catch (NumberFormatException e) {
                    return;
                }
                // Page "1" maps to tab index 0, while "3" and "4" map to the same index. Checking
                // the button fires onCheckedChanged, which unselects the old tab through
                // currentTabIndex(int).
                switch (pageIndex) {
                    case 1:
                        mTabs[0].setSelected(true);
                        mPagerAdapter.setCurrentItem(0);
                        mTabs[0].setChecked(true);
                        break;
                    case 3:
                        mTabs[3].setSelected(true);
                        mPagerAdapter.setCurrentItem(3);
                        mTabs[3].toggle();
                        mTabs[3].setChecked(true);
                        break;
                    case 4:
                        mTabs[4].setSelected(true);
                        mPagerAdapter.setCurrentItem(4);
                        mTabs[4].toggle();
                        mTabs[4].setChecked(true);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    MyBcReceiver mReceiver;
    QHSDialog qhsDialog;
    VisitCustomerDialog visitCustomerDialog;
    String registrationId;
    String notificationExtras;

    /**
     * Stores the registration id delivered by the register broadcast and sends it to the push
     * server straight away.
     */
    private final BroadcastReceiver reciver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.jiguang.demo.register".equals(intent.getAction())) {
                registrationId = intent.getStringExtra("registrationId");
                Log.e("获取到registrationId", "[onRegister的用户registrationId] " + registrationId);
                push();
            }
        }
    };

    /**
     * Only MyBcReceiver is registered here, and onDestroy unregisters the same instance.
     */
    private void initReceiver() {
        mReceiver = new MyBcReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.example.android.qdkj.myreceiver");
        registerReceiver(mReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tear-down order: receiver, both timers, websocket (only if a call created it), then the
        // RTC channel and engine. mRtcEngine is set to null so any later leaveChannel does
        // nothing.
        unregisterReceiver(mReceiver);
        timerCancel();
        timerCancel7();
        if (myClient != null) {
            myClient.close();
        }
        leaveChannel();
        RtcEngine.destroy();
        mRtcEngine = null;
    }

    /**
     * Fetches the server's version JSON and offers an update when the server version code is
     * greater than the installed one. For example, server 12 against local 10 shows the dialog,
     * while equal codes show nothing.
     */
    private void updateInfo() {
        final GetNet getNet = new GetNet(getActivity());
        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String data) {
                Log.i("成功", data);
                Gson gson = new Gson();
                version version = gson.fromJson(data, version.class);
                if (version != null) {
                    long localVersionNo = SettingActivity.getAppVersionCode(getActivity());
                    Log.i("当前版本号", "" + localVersionNo);
                    code = version.getVersion();
                    download_url = version.getDownload_url();
                    // A force_update of 0 makes the update optional; any other value makes it
                    // forced.
                    if (version.getForce_update() == 0) {
                        updateStatus = false;
                    } else {
                        updateStatus = true;
                    }
                    if (code > localVersionNo) {
                        // The version name and change log shown are fixed texts; only the force
                        // flag and download URL come from the response.
                        new UpdateDialog.Builder(MainActivity.this)
                                // 版本名
                                .setVersionName("1.0.1")
                                // 是否强制更新
                                .setForceUpdate(updateStatus)
                                // 更新日志
                                .setUpdateLog("修复Bug\n优化用户体验")
                                // 下载 Url
                                .setDownloadUrl(download_url)
                                .show();
                    }
                }
            }

            @Override
            public void parseErrorData(String vollError) {
                ToastUtils.showToast(getActivity(), getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String data) {

            }
        });
        getNet.getRequestJsonData("https://api.example/beer/zhoubianshop/api_v2.php?rec=version&type=1");
    }

    int code;
    boolean updateStatus;

    /**
     * Registers this device with the push backend, sending the registration id and the stored user
     * number with act=register. The response is parsed, but nothing acts on its code.
     */
    private void push() {
        GetNet get = new GetNet(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("deviceToken", registrationId);
        params.put("mobile", HCFPreference.getInstance().getUserNumber(this));
        params.put("act", "register");
        get.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String data) {
                Log.i("注册推送成功", data);
                Gson gson = new Gson();
                HttpResult httpResult = JSON.parseObject(data, HttpResult.class);
                httpResult.getCode();
            }

            @Override
            public void parseErrorData(String vollError) {

            }

            @Override
            public void parseCacheData(String data) {

            }
        });
        get.getRequestJsonData("http://push.example/push/jpush_client.php", params);
    }

    /**
     * On API 23 and later, microphone access is a runtime permission. If it is missing,
     * checkSelfPermission asks for it and onRequestPermissionsResult joins the call once it is
     * granted.
     */
    private void joinCall() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.RECORD_AUDIO, PERMISSION_REQ_ID_RECORD_AUDIO)) {
                initAgoraEngineAndJoinChannel();
            }
        } else {
            initAgoraEngineAndJoinChannel();
        }
    }

    private void initAgoraEngineAndJoinChannel() {
        initializeAgoraEngine();
        joinChannel();
    }

    private static final int PERMISSION_REQ_ID_RECORD_AUDIO = 22;
    private RtcEngine mRtcEngine;
    private String agoraToken;
    private String channelName;
    private String door;
    private String name;
    private String phone;

    /**
     * Returns true when the permission is already granted. Otherwise it starts the system request
     * with the given code and returns false, so the caller must wait for the result callback.
     */
    public boolean checkSelfPermission(String permission, int requestCode) {
        Log.i("checkSelfPermission", "checkSelfPermission " + permission + " " + requestCode);
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The call is joined only for the audio request code with a first result of granted; a
        // denial leaves the call unjoined.
        if (requestCode == PERMISSION_REQ_ID_RECORD_AUDIO && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initAgoraEngineAndJoinChannel();
        }
    }

    /**
     * Creates the engine with the app id and event handler, then sets up a communication-profile
     * call on speakerphone with the local mic unmuted. uId is still 0 unless a remote user has
     * already joined.
     */
    private void initializeAgoraEngine() {
        try {
            mRtcEngine = RtcEngine.create(MainActivity.this, getString(R.string.agora_app_id), mRtcEventHandler);
            mRtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_COMMUNICATION);
            mRtcEngine.setEnableSpeakerphone(true);
            mRtcEngine.muteLocalAudioStream(false);
            mRtcEngine.startPreview();
            mRtcEngine.adjustUserPlaybackSignalVolume(uId, 100);
            mRtcEngine.adjustPlaybackSignalVolume(100);
        } catch (Exception e) {
            Log.e("", Log.getStackTraceString(e));
            // Any failure during engine setup is rethrown as a RuntimeException with the stack
            // trace, which ends the app instead of continuing without audio.
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }

    /**
     * The SDK calls these methods off the UI thread, so any dialog or toast work is posted with
     * runOnUiThread.
     */
    private final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onUserOffline(final int uid, int reason) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showToast(MainActivity.this, "对方已挂断,通话结束 ");
                    // When the remote side goes offline, the local side leaves the channel and
                    // dismisses the dialog; the dismiss listener then finishes the cleanup.
                    leaveChannel();
                    timerCancel7();
                    visitCustomerDialog.dismiss();
                }
            });

        }

        @Override
        public void onUserMuteAudio(final int uid, final boolean muted) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        @Override
        public void onJoinChannelSuccess(String channel, final int uid, int elapsed) {
            super.onJoinChannelSuccess(channel, uid, elapsed);
            Log.i("onJoinChannelSuccess", "加入频道成功 " + uid);
            // Resets the seconds counter, and starts the 60-second call timer only when the user
            // answered (type 1).
            connectTime = 0;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (type == 1) {
                        timer.start();
                    }
                }
            });
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            super.onUserJoined(uid, elapsed);
            // Remembers the remote uid for the per-user volume setting in initializeAgoraEngine.
            uId = uid;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
        }

        @Override
        public void onRtcStats(RtcStats stats) {
            super.onRtcStats(stats);
            int users = stats.users;
            Log.i("onJoinChannelSuccess", "频道内人数 " + users);
            // Fewer than two users in the channel means the other party is gone, so the dialog is
            // closed and the user is told.
            if (users < 2) {
                visitCustomerDialog.dismiss();
                ToastUtils.showToast(MainActivity.this, "對方已離開");
            }
        }
    };

    private void joinChannel() {
        mRtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_COMMUNICATION);
        // The token and channel name come from the push extras. Uid 0 lets the Agora SDK assign
        // the local uid.
        mRtcEngine.joinChannel(agoraToken, channelName, "Extra Optional Data", 0);
    }

    private void leaveChannel() {
        // The engine exists only after a call was answered, so hang-up and dismiss paths can call
        // this before then.
        if (mRtcEngine != null) {
            mRtcEngine.leaveChannel();
        }
    }

    private void onRemoteUserVoiceMuted(int uid, boolean muted) {
    }

    private void onRemoteUserLeft(int uid, int reason) {
        ToastUtils.showToast(this, "对方已挂断");

    }

    /**
     * Seconds since the call connected; reset in onJoinChannelSuccess and increased on each tick
     * of timer.
     */
    int connectTime;

    /**
     * Caps an answered call at 60 seconds with one tick per second. The tip text is not
     * zero-padded: after 9 ticks it reads "00:00:9" and after 12 ticks "00:00:12".
     */
    private CountDownTimer timer = new CountDownTimer(1000 * 60, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            connectTime++;
            Log.e("通话倒计时", formatTime(millisUntilFinished));
            visitCustomerDialog.getTvTip().setText("00:00:" + connectTime);
            visitCustomerDialog.getTvDh().setVisibility(View.GONE);
        }

        @Override
        public void onFinish() {
            Log.e("通话倒计时", "结束");
            if (visitCustomerDialog != null) {
                visitCustomerDialog.dismiss();
            }
            leaveChannel();
            timerCancel();
            visitCustomerDialog.getTvTip().setText("通话已结束");
        }
    };

    /**
     * Converts milliseconds to mm:ss, dropping any partial second. For example, 59999 becomes 59
     * s, giving "00:59"; 5000 gives "00:05"; 754000 gives 12 min 34 s, that is "12:34".
     */
    public String formatTime(long time) {
        long totaltime = time / 1000;
        int minute = (int) (totaltime / 60);
        if (minute < 10) {
            int second = (int) (totaltime % 60);
            if (second < 10) {
                return "0" + minute + ":0" + second;
            } else {
                return "0" + minute + ":" + second;
            }

        } else {
            int second = (int) (totaltime % 60);
            if (second < 10) {
                return minute + ":0" + second;
            } else {
                return minute + ":" + second;
            }

        }
    }

    public void timerCancel() {
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Asks the door server to open the given door using a hashed identity value and the stored
     * token and owner. A null body or a null result object produces no feedback.
     */
    private void open(String door) {
        GetNet getNet = new GetNet(this.getActivity());
        HashMap<String, String> params = new HashMap<>();
        params.put("shenfen", MD5Util.getMd5Value("00000000000"));
        params.put("usertoke", HCFPreference.getInstance().getToken2(this.getActivity()));
        params.put("owner", HCFPreference.getInstance().getOwner(this.getActivity()));
        params.put("door", door);
        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String data) {

                Logger.e("获取开门结果" + data + door + HCFPreference.getInstance().getOwner(getActivity()));
                Gson gson = new Gson();
                OpenBean openBean = gson.fromJson(data, OpenBean.class);
                if (openBean != null) {
                    if (openBean.getJieguo() != null) {
                        // Status 1 means the door opened: status "3" goes to the socket, parpam 1
                        // makes the next socket message close the client, and the call ends.
                        if (openBean.getJieguo().getStatus() == 1) {
                            //开门成功
                            ToastUtils.showToast(MainActivity.this, "开门成功");
                            String message = sendData("3");
                            if (myClient.getReadyState().equals(org.java_websocket.WebSocket.READYSTATE.OPEN)) {
                                myClient.send(message);
                            }
                            parpam = 1;
                            leaveChannel();
                            visitCustomerDialog.dismiss();
                            Logger.e("发送开门成功");
                        } else if (openBean.getJieguo().getStatus() == -1) {
                            //开门失败
                            ToastUtils.showToast(MainActivity.this, "开门失败");
                        } else if (openBean.getJieguo().getStatus() == 2) {
                            ToastUtils.showToast(getActivity(), "手機號碼或密碼不正確!");
                        } else if (openBean.getJieguo().getStatus() == 3) {
                            ToastUtils.showToast(getActivity(), "不明身份!");
                        } else if (openBean.getJieguo().getStatus() == 10) {
                            ToastUtils.showToast(getActivity(), "10秒只能请求一次!");
                        } else if (openBean.getJieguo().getStatus() == 0) {
                            ToastUtils.showToast(getActivity(), "操作有誤!");
                        } else {
                            // Any status outside 1, -1, 2, 3, 10 and 0 sends the same request
                            // again, so this repeats until the server returns one of the listed
                            // statuses.
                            open(door);
                        }
                    }
                }
            }

            @Override
            public void parseErrorData(String vollError) {
                ToastUtils.showToast(getActivity(), getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String data) {

            }
        });
        getNet.getRequestJsonData("https://203.0.113.10/putinetjson/pthujiaodoor.php", params);
    }

    /**
     * Stops and releases the player, then sets it to null, so repeated calls from the many cleanup
     * paths do nothing.
     */
    public static void stopVoice() {
        if (null != mediaPlayer) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

    }

    /**
     * Plays the raw ringtone once from a fresh player stored in the static field. Any exception is
     * only printed, so the call dialog still works without sound.
     */
    private void playVoice() {
        try {
            mediaPlayer = MediaPlayer.create(this, R.raw.music);
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer arg0) {
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ringing timeout: 60 seconds with a log line each second. At the end it stops the sound and
     * closes the dialog, which ends the call.
     */
    private CountDownTimer timer7 = new CountDownTimer(1000 * 60, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            Log.e("播放音乐文件倒计时", formatTime(millisUntilFinished));
        }

        @Override
        public void onFinish() {
            Log.e("播放音乐文件倒计时", "结束");
            stopVoice();
            timerCancel7();
            if (visitCustomerDialog != null) {
                visitCustomerDialog.dismiss();
            }
        }
    };

    public void timerCancel7() {
        if (timer7 != null) {
            timer7.cancel();
        }
    }

    private EchoWebSocketListener listener;
    private long sendTime = 0L;
    //心跳间隔(毫秒)
    private static final long HEART_BEAT_RATE = 2 * 1000;
    //WebSocket心跳检测
    private Handler mHandler = new Handler();
    /**
     * Sends a heartbeat over mSocket when at least 2000 ms have passed since the last send, then
     * re-posts itself every 2000 ms. It relies on initSocket having created mSocket.
     */
    private Runnable heartBeatRunnable = new Runnable() {
        @Override
        public void run() {
            if (System.currentTimeMillis() - sendTime >= HEART_BEAT_RATE) {
                String data = sendData();
                mSocket.send(data);
                sendTime = System.currentTimeMillis();
            }
            if (mHandler != null) {
                mHandler.postDelayed(this, HEART_BEAT_RATE);
            }
        }
    };

    /**
     * OkHttp websocket variant. On reconnect it opens a new socket with the same request and
     * listener, and a "-3" message stops the ringtone and closes the dialog.
     */
    private void initSocket() {
        listener = new EchoWebSocketListener(new EchoWebSocketListener.disConnectListener() {
            @Override
            public void reconnect() {
                //开始重连
                mSocket = client.newWebSocket(request, listener);
            }

            @Override
            public void received(final String text) {
                Log.e("接收到onMessage", text + "连接状态" + myClient.getReadyState());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (text.equals("-3")) {
                            ToastUtils.showToast(MainActivity.this, "对方已取消!");
                            stopVoice();
                            visitCustomerDialog.dismiss();
                        }
                    }
                });
            }
        });
        request = new Request.Builder().url("ws://203.0.113.20:2000").build();
        client = new OkHttpClient.Builder().build();
        mSocket = client.newWebSocket(request, listener);
    }

    int uId;

    /**
     * Opens the call-status socket used by sendData(String). A "-3" message closes the dialog and
     * stops the ringtone. Any other message closes the client once parpam is 1 (door opened) or 2
     * (hung up).
     */
    private void initSocket2() {
        try {
            myClient = new MyWebSocketClient("ws://203.0.113.20:2000", new MyWebSocketClient.WebSocketListener() {
                @Override
                public void received(final String text) {
                    Log.e("接收到onMessage", text + "连接状态" + myClient.getReadyState());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (text.equals("-3")) {
                                ToastUtils.showToast(MainActivity.this, "对方已取消!");
                                visitCustomerDialog.dismiss();
                                stopVoice();
                            } else {
                                if (parpam == 1) {
                                    myClient.close();
                                } else if (parpam == 2) {
                                    myClient.close();
                                }
                            }

                        }
                    });
                }

                @Override
                public void reconnect() {
                }
            });
            myClient.connect();
            // connect() is asynchronous, so this loop spins until the handshake reaches OPEN or
            // CLOSED. Callers can then test getReadyState before sending.
            while (!myClient.getReadyState().equals(org.java_websocket.WebSocket.READYSTATE.OPEN)
                    && !myClient.getReadyState().equals(org.java_websocket.WebSocket.READYSTATE.CLOSED)) {
                System.out.println("还没有打开");
            }
            System.out.println("建立websocket连接");
        } catch (URISyntaxException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Heartbeat payload serialized by Gson, with the cmd, a door of "0" and a fixed channel name.
     */
    private String sendData() {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "wd_heartbeat");
        params.put("door", "0");
        params.put("channelName", "2d2b183bf35ca109ddfe");
        String jsonData = buildRequestParams(params);
        Log.e("TAG", "sendData: " + jsonData);
        return jsonData;
    }

    /**
     * Status payload for the current call channel, serialized with org.json. The flags used are
     * "0" when the dialog appears, "2" on hang-up and "3" when the door opens. Key order in the
     * JSON follows the HashMap, so it is not fixed.
     */
    private String sendData(String flag) {
        Map<String, String> params = new HashMap<>();
        params.put("status", flag);
        params.put("door", "0");
        params.put("channelName", channelName);
        Log.e("TAG", "sendData: " + "");
        JSONObject jsonObject = new JSONObject(params);
        return jsonObject.toString();
    }


    /**
     * Gson turns any object into JSON; a Map becomes a JSON object of its entries.
     */
    public static String buildRequestParams(Object object) {
        Gson gson = new Gson();
        return gson.toJson(object);
    }

    /**
     * Set to 1 only by the answer button; onJoinChannelSuccess checks it before starting the call
     * timer.
     */
    int type = 0;
    /**
     * Starts at 0, becomes 1 after the door opens and 2 after hang-up. Any non-zero value makes
     * the next socket message close myClient.
     */
    private int parpam;
}
