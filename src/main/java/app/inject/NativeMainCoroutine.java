package app.inject;

import F.f0_2;

import android.content.Context;

/**
 * Loads the "NATIVE_MAIN" native ad only when $state is true; otherwise it finishes without
 * loading. The result reaches $navigator through StateCallback.
 */
public final class NativeMainCoroutine extends B4.i_2 implements H4.e_2 {
    public final /* synthetic */ f0_2 $state;
    public final /* synthetic */ Context $context;
    public final /* synthetic */ f0_2 $navigator;

    public NativeMainCoroutine(f0_2 mutableState, Context context, f0_2 mutableState2, z4.c_2 continuation) {
        super(2, continuation);
        this.$state = mutableState;
        this.$context = context;
        this.$navigator = mutableState2;
    }

    @Override
    public final z4.c_2 create(Object obj, z4.c_2 continuation) {
        return new NativeMainCoroutine(this.$state, this.$context, this.$navigator, continuation);
    }

    @Override // H4.e_2
    public final Object invoke(Object obj, Object obj2) {
        return ((NativeMainCoroutine) create((S4.x_2) obj, (z4.c_2) obj2)).invokeSuspend(v4.l_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a.a_2.F(obj);
        // The flag is read once, when the body runs; a later change takes effect only if the
        // coroutine is launched again.
        if (((Boolean) this.$state.getValue()).booleanValue()) {
            ads.NativeAdLoader.load(this.$context, "NATIVE_MAIN", new videocompress.StateCallback(this.$navigator, 5));
        }
        return v4.l_2.a;
    }
}
