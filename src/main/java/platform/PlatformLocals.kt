package platform

import android.content.Context
import android.view.View
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner

/** The Android composition locals the decompiled code consumes through its composer. */
object PlatformLocals {
    val CONTEXT: ProvidableCompositionLocal<Context> = LocalContext
    val VIEW: ProvidableCompositionLocal<View> = LocalView
    val LIFECYCLE_OWNER: ProvidableCompositionLocal<LifecycleOwner> = LocalLifecycleOwner
}
