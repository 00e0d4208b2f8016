/*
 * Scans the top level of external storage for empty folders, then publishes the list and their
 * summed size on the view model. Folders that are not empty go through
 * FolderSizeCalculator.computeFolderSize, which supplies the empty folders below them and their
 * sizes.
 */
package app.junk;

import android.os.Environment;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import com.tordato.expressclean.ui.screens.junk.JunkViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

public final class ScanStorageAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final JunkViewModel viewModel;

    public ScanStorageAction(JunkViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        return new ScanStorageAction(this.viewModel, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((ScanStorageAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        long j;
        ResultKt.throwOnFailure(obj);
        JunkViewModel junkViewModel = this.viewModel;
        ArrayList arrayList = new ArrayList();
        File[] listFiles = new File(Environment.getExternalStorageDirectory(), "").listFiles();
        long j2 = 0;
        // A null listing, such as when storage can't be read, publishes an empty list and 0.
        if (listFiles != null) {
            for (File file : listFiles) {
                // Plain files at this level are skipped; only directories add to the list or the
                // total.
                if (file.isDirectory()) {
                    File[] listFiles2 = file.listFiles();
                    // A null listing is treated like a non-empty folder and handed to
                    // computeFolderSize, which returns nothing for it. Example: empty top-level E
                    // plus Docs holding empty Old gives [E, Old] and E.length() + Old.length().
                    if (listFiles2 == null || listFiles2.length != 0) {
                        Pair computeFolderSize = FolderSizeCalculator.computeFolderSize(file);
                        arrayList.addAll((Collection) computeFolderSize.getFirst());
                        j = ((Number) computeFolderSize.getSecond()).longValue();
                    } else {
                        arrayList.add(file);
                        j = file.length();
                    }
                    j2 += j;
                }
            }
        }
        Long l = Long.valueOf(j2);
        // The list is published before its size.
        junkViewModel.emptyFoldersFlow.setValue(arrayList);
        junkViewModel.emptyFoldersSizeFlow.setValue(l);
        return Unit.INSTANCE;
    }
}
