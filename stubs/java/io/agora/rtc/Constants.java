// Stand-in for Agora RTC's Constants: the channel profile the app uses.
package io.agora.rtc;

public final class Constants {
    public static final int CHANNEL_PROFILE_COMMUNICATION = 0;

    private Constants() {
    }
}
