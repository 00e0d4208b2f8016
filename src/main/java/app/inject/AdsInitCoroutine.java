package app.inject;

import com.tordato.expressclean.MainActivity;
import com.google.android.gms.ads.MobileAds;

/**
 * Starts the mobile ads SDK for the activity. Completion is reported later to AdsInitListener and
 * is not awaited here.
 */
public final class AdsInitCoroutine extends B4.i_2 implements H4.e_2 {
    public final /* synthetic */ MainActivity $activity;

    public AdsInitCoroutine(MainActivity mainActivity, z4.c_2 continuation) {
        super(2, continuation);
        this.$activity = mainActivity;
    }

    @Override
    public final z4.c_2 create(Object obj, z4.c_2 continuation) {
        return new AdsInitCoroutine(this.$activity, continuation);
    }

    @Override // H4.e_2
    public final Object invoke(Object obj, Object obj2) {
        // Every invoke goes through create, so each launch runs on a fresh instance.
        return ((AdsInitCoroutine) create((S4.x_2) obj, (z4.c_2) obj2)).invokeSuspend(v4.l_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a.a_2.F(obj);
        MobileAds.initialize(this.$activity, new AdsInitListener(this.$activity));
        return v4.l_2.a;
    }
}
