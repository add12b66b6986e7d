// Stand-in for Agora RTC's RtcEngine (voice device; the served SDK needs native code): no audio and
// no remote peers. Joining a channel reports onJoinChannelSuccess on the main thread; audio
// settings are accepted and have no effect.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.Random;

public class RtcEngine {
    private static RtcEngine instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final IRtcEngineEventHandler handler;
    private String channel;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        if (instance == null) instance = new RtcEngine(handler);
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) instance.leaveChannel();
        instance = null;
    }

    public void setChannelProfile(int profile) {
    }

    public void setEnableSpeakerphone(boolean enabled) {
    }

    public void muteLocalAudioStream(boolean muted) {
    }

    public void startPreview() {
    }

    public void adjustUserPlaybackSignalVolume(int uid, int volume) {
    }

    public void adjustPlaybackSignalVolume(int volume) {
    }

    /** A uid of 0 lets the engine pick one. */
    public void joinChannel(String token, final String channelName, String optionalInfo, int uid) {
        channel = channelName;
        final int joinedUid = uid != 0 ? uid : new Random().nextInt(Integer.MAX_VALUE - 1) + 1;
        final long joinStart = SystemClock.elapsedRealtime();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (channelName == channel) {
                    handler.onJoinChannelSuccess(channelName, joinedUid, (int) (SystemClock.elapsedRealtime() - joinStart));
                }
            }
        });
    }

    public void leaveChannel() {
        channel = null;
    }
}
