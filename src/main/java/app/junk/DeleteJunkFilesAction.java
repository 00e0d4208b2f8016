/*
 * Records a size in the view model and then recursively deletes every file or folder listed in its
 * itemsView, followed by those in its emptyFoldersView. The size passed to the constructor travels
 * unchanged into each copy made by create.
 */
package app.junk;

import kotlin.io.FilesKt;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import com.tordato.expressclean.ui.screens.junk.JunkViewModel;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public final class DeleteJunkFilesAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final JunkViewModel viewModel;
    public final long sizeBytes;

    public DeleteJunkFilesAction(JunkViewModel viewModel, long j, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.sizeBytes = j;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        return new DeleteJunkFilesAction(this.viewModel, this.sizeBytes, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((DeleteJunkFilesAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        JunkViewModel junkViewModel = this.viewModel;
        // sizeData is written first, so observers see the new size before any file is removed.
        junkViewModel.sizeData.setValue(new Long(this.sizeBytes));
        List<File> list = (List) junkViewModel.itemsView.getValue();
        // A null list is skipped, and an empty one does nothing.
        if (list != null) {
            for (File file : list) {
                // deleteRecursively returns false rather than stopping when something can't be
                // removed; that result is ignored, so the loop goes on.
                FilesKt.deleteRecursively(file);
            }
        }
        List list2 = (List) junkViewModel.emptyFoldersView.getValue();
        if (list2 != null) {
            Iterator it = list2.iterator();
            while (it.hasNext()) {
                FilesKt.deleteRecursively((File) it.next());
            }
        }
        return Unit.INSTANCE;
    }
}
