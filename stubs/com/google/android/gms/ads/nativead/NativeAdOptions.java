// Stand-in for the Google Mobile Ads SDK (not served by a registry). Options of a native ad request.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.VideoOptions;

public final class NativeAdOptions {
    public static final int ADCHOICES_TOP_LEFT = 0;
    public static final int ADCHOICES_TOP_RIGHT = 1;
    public static final int ADCHOICES_BOTTOM_RIGHT = 2;
    public static final int ADCHOICES_BOTTOM_LEFT = 3;

    private NativeAdOptions() { }

    public static final class Builder {
        public Builder setAdChoicesPlacement(int placement) { return this; }

        public Builder setVideoOptions(VideoOptions options) { return this; }

        public Builder setRequestMultipleImages(boolean multiple) { return this; }

        public NativeAdOptions build() { return new NativeAdOptions(); }
    }
}
