// Stand-in for the Facebook Audience Network SDK (not served by a registry): the native ad's media view.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
