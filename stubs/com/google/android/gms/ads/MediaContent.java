// Stand-in for the Google Mobile Ads SDK (not served by a registry). The media of a native ad; the stand-in's ads have no video.
package com.google.android.gms.ads;

public interface MediaContent {
    boolean hasVideoContent();

    float getDuration();
}
