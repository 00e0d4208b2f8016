package backhandler

import androidx.activity.OnBackPressedDispatcherOwner
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.ProvidableCompositionLocal

/** activity-compose's composition local of the back dispatcher owner. */
object LocalDispatcherOwner {
    /**
     * The local LocalOnBackPressedDispatcherOwner keeps in a private field (its public side only
     * offers the resolved `current`, which ComposeHelpers.backHandler computes itself).
     */
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val LOCAL: ProvidableCompositionLocal<OnBackPressedDispatcherOwner?> =
        LocalOnBackPressedDispatcherOwner::class.java.getDeclaredField("LocalOnBackPressedDispatcherOwner")
            .apply { isAccessible = true }.get(null) as ProvidableCompositionLocal<OnBackPressedDispatcherOwner?>
}
