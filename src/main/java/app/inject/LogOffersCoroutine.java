package app.inject;

import F.f0_2;

import android.util.Log;

import java.util.List;

/**
 * Logs how many offers are currently held, as a one-off diagnostic at info level.
 */
public final class LogOffersCoroutine extends B4.i_2 implements H4.e_2 {
    public final /* synthetic */ f0_2 $offers;

    public LogOffersCoroutine(f0_2 mutableState, z4.c_2 continuation) {
        super(2, continuation);
        this.$offers = mutableState;
    }

    @Override
    public final z4.c_2 create(Object obj, z4.c_2 continuation) {
        return new LogOffersCoroutine(this.$offers, continuation);
    }

    @Override // H4.e_2
    public final Object invoke(Object obj, Object obj2) {
        return ((LogOffersCoroutine) create((S4.x_2) obj, (z4.c_2) obj2)).invokeSuspend(v4.l_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a.a_2.F(obj);
        // $offers must hold a List; a null value throws when size() is called.
        Log.i("mLogScreenTest", "offers: " + ((List) this.$offers.getValue()).size());
        return v4.l_2.a;
    }
}
