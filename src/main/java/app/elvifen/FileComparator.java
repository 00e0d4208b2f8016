/*
 * Orders ImageInfo items by size: order 1 gives ascending, while 0 and any other value give
 * descending.
 */
package app.elvifen;

import app.model.ImageInfo;


import java.util.Comparator;

public final class FileComparator implements Comparator {
    public final int order;

    public FileComparator(int order) {
        this.order = order;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (order) {
            case 0:
                // Arguments are swapped: sizes 5 and 9 give Long.compare(9, 5) = 1, so the 9 sorts
                // first.
                return Long.compare(((ImageInfo) second).getSize(), ((ImageInfo) first).getSize());
            case 1:
                return Long.compare(((ImageInfo) first).getSize(), ((ImageInfo) second).getSize());
            default:
                return Long.compare(((ImageInfo) second).getSize(), ((ImageInfo) first).getSize());
        }
    }
}
