package app.inject;

import F.f0_2;

/**
 * Mirrors each emitted Boolean into $state, so the holder always shows the latest value received.
 */
public final class ValueCoroutine extends B4.i_2 implements H4.e_2 {
    public /* synthetic */ boolean Z$0;
    public final /* synthetic */ f0_2 $state;

    public ValueCoroutine(f0_2 mutableState, z4.c_2 continuation) {
        super(2, continuation);
        this.$state = mutableState;
    }

    @Override
    public final z4.c_2 create(Object obj, z4.c_2 continuation) {
        ValueCoroutine valueCoroutine = new ValueCoroutine(this.$state, continuation);
        // The Boolean is unboxed here; a null emission throws NullPointerException.
        valueCoroutine.Z$0 = ((Boolean) obj).booleanValue();
        return valueCoroutine;
    }

    @Override // H4.e_2
    public final Object invoke(Object obj, Object obj2) {
        return ((ValueCoroutine) create(Boolean.valueOf(((Boolean) obj).booleanValue()), (z4.c_2) obj2)).invokeSuspend(v4.l_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a.a_2.F(obj);
        this.$state.setValue(Boolean.valueOf(this.Z$0));
        return v4.l_2.a;
    }
}
