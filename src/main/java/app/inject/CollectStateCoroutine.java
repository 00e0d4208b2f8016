package app.inject;

import F.f0_2;

import com.tordato.expressclean.MainActivity;

/**
 * Copies the view model's current state into $state once; this takes a snapshot and does not keep
 * observing.
 */
public final class CollectStateCoroutine extends B4.i_2 implements H4.e_2 {
    public final /* synthetic */ f0_2 $state;
    public final /* synthetic */ MainActivity $activity;

    public CollectStateCoroutine(f0_2 mutableState, MainActivity mainActivity, z4.c_2 continuation) {
        super(2, continuation);
        this.$state = mutableState;
        this.$activity = mainActivity;
    }

    @Override
    public final z4.c_2 create(Object obj, z4.c_2 continuation) {
        return new CollectStateCoroutine(this.$state, this.$activity, continuation);
    }

    @Override // H4.e_2
    public final Object invoke(Object obj, Object obj2) {
        return ((CollectStateCoroutine) create((S4.x_2) obj, (z4.c_2) obj2)).invokeSuspend(v4.l_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a.a_2.F(obj);
        f0_2 mutableState = this.$state;
        int i = MainActivity.$stable;
        mutableState.setValue(this.$activity.getViewModel().state.getValue());
        return v4.l_2.a;
    }
}
