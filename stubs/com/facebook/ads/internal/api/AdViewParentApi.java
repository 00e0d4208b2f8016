// Stand-in for the Facebook Audience Network SDK (not served by a registry): what the SDK asks of an
// ad view's parent.
package com.facebook.ads.internal.api;

import android.content.res.Configuration;

public interface AdViewParentApi {
    void onConfigurationChanged(Configuration configuration);
}
