package app.inject;

import F.f0_2;

import android.content.Context;

/**
 * Same as NativeMainCoroutine, except it uses the "NATIVE_ALL" placement and StateCallback
 * selector 6. It loads only while $state is true.
 */
public final class NativeAllCoroutine extends B4.i_2 implements H4.e_2 {
    public final /* synthetic */ f0_2 $state;
    public final /* synthetic */ Context $context;
    public final /* synthetic */ f0_2 $navigator;

    public NativeAllCoroutine(f0_2 mutableState, Context context, f0_2 mutableState2, z4.c_2 continuation) {
        super(2, continuation);
        this.$state = mutableState;
        this.$context = context;
        this.$navigator = mutableState2;
    }

    @Override
    public final z4.c_2 create(Object obj, z4.c_2 continuation) {
        return new NativeAllCoroutine(this.$state, this.$context, this.$navigator, continuation);
    }

    @Override // H4.e_2
    public final Object invoke(Object obj, Object obj2) {
        return ((NativeAllCoroutine) create((S4.x_2) obj, (z4.c_2) obj2)).invokeSuspend(v4.l_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a.a_2.F(obj);
        if (((Boolean) this.$state.getValue()).booleanValue()) {
            ads.NativeAdLoader.load(this.$context, "NATIVE_ALL", new videocompress.StateCallback(this.$navigator, 6));
        }
        return v4.l_2.a;
    }
}
