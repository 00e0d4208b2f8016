package platform

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.platform.LocalInspectionMode

/** Compose's LocalInspectionMode under the name the decompiled code consumes. */
object InspectionMode {
    val LOCAL: ProvidableCompositionLocal<Boolean> = LocalInspectionMode
}
