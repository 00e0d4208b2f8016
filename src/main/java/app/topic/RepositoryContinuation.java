/*
 * Holds the suspended state of TopicsManagerImplCommon.getTopics between resumes: the saved
 * result, the step label and a saved local. On resume, invokeSuspend stores the result and calls
 * getTopics again with this object, which lets it continue from the saved label.
 */
package app.topic;

import androidx.privacysandbox.ads.adservices.topics.TopicsManagerImplCommon;

public final class RepositoryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public TopicsManagerImplCommon L$0;
    public Object result;
    public int label;
    public final /* synthetic */ TopicsManagerImplCommon this$0;

    public RepositoryContinuation(TopicsManagerImplCommon repository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getTopics(null, this);
    }
}
