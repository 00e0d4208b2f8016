package app.junk;

import android.os.Environment;

import app.ui.helpers.ComposeHelpers;

import B4.SuspendLambda;
import H4.Function2;
import S4.CoroutineScope;
import v4.Pair;
import v4.Unit;
import z4.Continuation;

import com.tordato.expressclean.ui.screens.junk.JunkViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

public final class ScanStorageAction extends SuspendLambda implements Function2 {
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

    /**
     * Only directories directly under external storage are counted, and plain files at that level
     * are skipped. If the root cannot be listed, an empty list and a total of 0 are still
     * published.
     */
    public final Object invokeSuspend(Object obj) {
        long j;
        ComposeHelpers.throwIfFailure(obj);
        JunkViewModel junkViewModel = this.viewModel;
        ArrayList arrayList = new ArrayList();
        File[] listFiles = new File(Environment.getExternalStorageDirectory(), "").listFiles();
        long j2 = 0;
        if (listFiles != null) {
            for (File file : listFiles) {
                if (file.isDirectory()) {
                    File[] listFiles2 = file.listFiles();
                    // An empty top-level folder is taken as is. A non-empty or unlistable one is
                    // walked by FolderSizeCalculator.
                    if (listFiles2 == null || listFiles2.length != 0) {
                        Pair computeFolderSize = FolderSizeCalculator.computeFolderSize(file);
                        arrayList.addAll((Collection) computeFolderSize.first);
                        j = ((Number) computeFolderSize.second).longValue();
                    } else {
                        arrayList.add(file);
                        j = file.length();
                    }
                    j2 += j;
                }
            }
        }
        Long l = Long.valueOf(j2);
        // Results are published only once the whole scan is done, the list before the total.
        junkViewModel.progressFlow.updateState(null, arrayList);
        junkViewModel.countFlow.updateState(null, l);
        return Unit.INSTANCE;
    }
}
