package app.junk;

import kotlin.Pair;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

public final class FolderSizeCalculator {
    // Collects the empty folders below rootDir and sums their sizes.
    public static Pair computeFolderSize(File rootDir) {
        ArrayList itemsToDelete = new ArrayList();
        File[] subFiles = rootDir.listFiles();
        long totalSize = 0;
        if (subFiles != null) {
            for (File subFile : subFiles) {
                File[] content;
                long size;
                // Only a directory with a readable, empty listing counts as empty, and its own
                // length() is added.
                if (subFile.isDirectory() && (content = subFile.listFiles()) != null && content.length == 0) {
                    itemsToDelete.add(subFile);
                    size = subFile.length();
                } else {
                    // Everything else recurses, plain files included; listFiles() on a file
                    // returns null, so it yields an empty list and 0. Example: a root holding
                    // empty folder A and file b.txt returns ([A], A.length()).
                    Pair result = FolderSizeCalculator.computeFolderSize(subFile);
                    itemsToDelete.addAll((Collection) result.getFirst());
                    size = ((Number) result.getSecond()).longValue();
                }
                totalSize += size;
            }
        }
        return new Pair(itemsToDelete, Long.valueOf(totalSize));
    }
}
