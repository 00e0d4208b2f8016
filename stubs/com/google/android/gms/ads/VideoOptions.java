// Stand-in for the Google Mobile Ads SDK (not served by a registry). Video options of a native ad request.
package com.google.android.gms.ads;

public final class VideoOptions {
    public final boolean startMuted;
    public final boolean clickToExpandRequested;

    private VideoOptions(Builder b) {
        startMuted = b.startMuted;
        clickToExpandRequested = b.clickToExpandRequested;
    }

    public static final class Builder {
        private boolean startMuted = true;
        private boolean clickToExpandRequested;

        public Builder setStartMuted(boolean startMuted) { this.startMuted = startMuted; return this; }

        public Builder setClickToExpandRequested(boolean requested) { this.clickToExpandRequested = requested; return this; }

        public VideoOptions build() { return new VideoOptions(this); }
    }
}
