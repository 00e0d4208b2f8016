// Stand-in for the Google Mobile Ads SDK (not served by a registry). A native ad: a plain placeholder with a headline, body,
// call to action and a solid-colour icon, and no video.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import com.google.android.gms.ads.MediaContent;

public class NativeAd {
    private boolean destroyed;

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public String getHeadline() { return "Placeholder ad"; }

    public String getBody() { return "Ads show here."; }

    public String getAdvertiser() { return "Advertiser"; }

    public String getCallToAction() { return "Open"; }

    public Double getStarRating() { return null; }

    public Image getIcon() {
        return new Image() {
            @Override
            public Drawable getDrawable() { return new ColorDrawable(0xFF4CAF50); }
        };
    }

    public MediaContent getMediaContent() {
        return new MediaContent() {
            @Override
            public boolean hasVideoContent() { return false; }

            @Override
            public float getDuration() { return 0f; }
        };
    }

    public boolean isDestroyed() { return destroyed; }

    public void destroy() { destroyed = true; }
}
