/*
 * Static constants exposing the FontFamily companion and one DefaultFontFamily instance created
 * when the class initialises.
 */
package font;

import androidx.compose.ui.text.font.DefaultFontFamily;
import androidx.compose.ui.text.font.FontFamily;

public abstract class FontDefaults {

    public static final FontFamily.Companion fontFamilyCompanion = FontFamily.Companion;

    public static final DefaultFontFamily defaultFontFamily = new DefaultFontFamily();
}
