// Stand-in for the Google Mobile Ads SDK (not served by a registry): its mediation side, which the
// app's native-ad listener also implements. A mediation adapter.
package com.google.ads.mediation;

public abstract class AbstractAdViewAdapter {
}
