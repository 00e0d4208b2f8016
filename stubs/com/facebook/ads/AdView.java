// Stand-in for the Facebook Audience Network SDK (not served by a registry): the banner view. Its
// parent API hands configuration changes back to the view through the access$001 accessor.
package com.facebook.ads;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {
    public AdView(Context context) {
        super(context);
    }

    /** The view's own onConfigurationChanged (the View's), as the SDK's parent API calls it. */
    public static void access$001(AdView view, Configuration configuration) {
        view.superOnConfigurationChanged(configuration);
    }

    private void superOnConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }
}
