// Stand-in for Banner 1.4's BannerConfig: the indicator gravity value the project passes (6).
package com.youth.banner;

public class BannerConfig {
    public static final int CENTER = 6;
}
