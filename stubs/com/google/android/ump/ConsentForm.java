// Stand-in for the User Messaging Platform consent SDK (not served by a registry). A consent form; none is ever required.
package com.google.android.ump;

public final class ConsentForm {
    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }

    private ConsentForm() { }
}
