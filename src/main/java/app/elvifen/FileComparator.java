package app.elvifen;

import app.model.ImageInfo;

import utils.LayoutUtils;

import java.util.Comparator;

/**
 * Orders ImageInfo by size: mode 1 ascending, every other mode descending.
 */
public final class FileComparator implements Comparator {
    public final int order;

    public FileComparator(int order) {
        this.order = order;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (order) {
            case 0:
                // Sizes 5 and 10: order 0 puts 10 first.
                return LayoutUtils.compareLongs(((ImageInfo) obj2).size, ((ImageInfo) obj).size);
            case 1:
                return LayoutUtils.compareLongs(((ImageInfo) obj).size, ((ImageInfo) obj2).size);
            default:
                return LayoutUtils.compareLongs(((ImageInfo) obj2).size, ((ImageInfo) obj).size);
        }
    }
}
