/*
 * A coroutine body that opens the billing connection for the main activity. It bundles the
 * purchase listener, activity and Compose state into a SubscriptionQueryAction and wraps that with
 * selector 21 as the connection callback. It then starts the listener's billing client. invoke
 * builds a fresh copy through create and runs it, so each launch gets its own continuation while
 * sharing the same captured objects.
 */
package app.inject;

import androidx.compose.runtime.MutableState;

import com.tordato.expressclean.MainActivity;

public final class BillingCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final /* synthetic */ app.billing.PurchaseListener purchaseListener;
    public final /* synthetic */ MainActivity $activity;
    public final /* synthetic */ MutableState $state;

    public BillingCoroutine(app.billing.PurchaseListener purchaseListener, MainActivity mainActivity, MutableState mutableState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.purchaseListener = purchaseListener;
        this.$activity = mainActivity;
        this.$state = mutableState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new BillingCoroutine(this.purchaseListener, this.$activity, this.$state, continuation);
    }

    @Override // kotlin.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is cast but not kept; only the completion continuation reaches the
        // new instance.
        return ((BillingCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stops here with the stored exception if the resume carried a failure, so no connection
        // is started.
        kotlin.ResultKt.throwOnFailure(obj);
        // The callback keeps the purchase listener, activity and state so the purchase result can be
        // applied later.
        app.elvifen.SubscriptionQueryAction purchaseCallback = new app.elvifen.SubscriptionQueryAction(this.purchaseListener, this.$activity, this.$state);
        wrappers.FunctionWrapper wrapper = new wrappers.FunctionWrapper(purchaseCallback, 21);
        // Nothing here waits for the wrapped callback; the coroutine finishes once the connection is
        // started.
        this.purchaseListener.getBillingClient().startConnection(wrapper);
        return kotlin.Unit.INSTANCE;
    }
}
