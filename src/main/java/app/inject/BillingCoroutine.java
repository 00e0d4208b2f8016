package app.inject;

import F.f0_2;

import com.tordato.expressclean.MainActivity;

/**
 * Hands a purchase callback to the billing client instead of running it on this coroutine.
 */
public final class BillingCoroutine extends B4.i_2 implements H4.e_2 {
    public final /* synthetic */ app.billing.PurchaseListener viewModel;
    public final /* synthetic */ MainActivity $activity;
    public final /* synthetic */ f0_2 $state;

    public BillingCoroutine(app.billing.PurchaseListener purchaseListener, MainActivity mainActivity, f0_2 mutableState, z4.c_2 continuation) {
        super(2, continuation);
        this.viewModel = purchaseListener;
        this.$activity = mainActivity;
        this.$state = mutableState;
    }

    @Override
    public final z4.c_2 create(Object obj, z4.c_2 continuation) {
        return new BillingCoroutine(this.viewModel, this.$activity, this.$state, continuation);
    }

    @Override // H4.e_2
    public final Object invoke(Object obj, Object obj2) {
        return ((BillingCoroutine) create((S4.x_2) obj, (z4.c_2) obj2)).invokeSuspend(v4.l_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a.a_2.F(obj);
        // The callback keeps the view model, activity and state so the purchase result can be
        // applied later.
        elvifen.PurchaseCallback purchaseCallback = new elvifen.PurchaseCallback(this.viewModel, this.$activity, this.$state, 5);
        wrappers.FunctionWrapper wrapper = new wrappers.FunctionWrapper(purchaseCallback, 21);
        // Nothing here waits for the wrapped callback; the coroutine finishes once submit returns.
        this.viewModel.client.submit(wrapper);
        return v4.l_2.a;
    }
}
