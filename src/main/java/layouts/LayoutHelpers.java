/*
 * Static bridges from Java to Compose UI's top-level Kotlin layout functions, reached through
 * their file classes; no state is held, and each method returns the library's result unchanged.
 */
package layouts;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.LayoutCoordinatesKt;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** Compose UI's layout functions that ComposeHelpers' composables call. */
public final class LayoutHelpers {
    /**
     * Private and empty, so the class only serves its static methods.
     */
    private LayoutHelpers() {
    }

    /** modifierMaterializerOf(modifier): sets the materialized modifier on a layout's node. */
    public static Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> modifierMaterializerOf(Modifier modifier) {
        return LayoutKt.modifierMaterializerOf(modifier);
    }

    /** coordinates.findRootCoordinates(). */
    public static LayoutCoordinates findRootCoordinates(LayoutCoordinates coordinates) {
        return LayoutCoordinatesKt.findRootCoordinates(coordinates);
    }
}
