// Stand-in for the Google Mobile Ads SDK (not served by a registry). The view that shows a native ad's media.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.google.android.gms.ads.MediaContent;

public class MediaView extends FrameLayout {
    private MediaContent mediaContent;
    private ImageView.ScaleType scaleType;

    public MediaView(Context context) { super(context); }

    public MediaContent getMediaContent() { return mediaContent; }

    public void setMediaContent(MediaContent content) { mediaContent = content; }

    public void setImageScaleType(ImageView.ScaleType type) { scaleType = type; }
}
