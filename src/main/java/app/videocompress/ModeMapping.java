/*
 * Table sized to the SaveLocation constant count and filled once at class load: ordinal 1 yields
 * 1, ordinal 0 yields 2, and any other ordinal reads 0.
 */
package app.videocompress;

import com.abedelazizshe.lightcompressorlibrary.config.SaveLocation;

// Maps enum ordinals to switch case labels.
public abstract class ModeMapping {
    public static final int[] switchMap;

    static {
        int[] iArr = new int[SaveLocation.values().length];
        try {
            iArr[1] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[0] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        switchMap = iArr;
    }
}
