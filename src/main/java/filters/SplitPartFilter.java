package filters;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts the parts of a split zip: for base name "a.zip" every file whose name starts with
 * "a.zip.".
 */
public final class SplitPartFilter implements FilenameFilter {
    public final String baseName;

    public SplitPartFilter(String baseName) {
        this.baseName = baseName;
    }

    @Override
    public boolean accept(File dir, String name) {
        return name.startsWith(this.baseName + ".");
    }
}
