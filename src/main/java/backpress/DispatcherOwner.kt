package backpress

import androidx.activity.OnBackPressedDispatcher
import androidx.activity.OnBackPressedDispatcherOwner

/** activity's OnBackPressedDispatcherOwner. */
typealias DispatcherOwner = OnBackPressedDispatcherOwner

/** The owner's back dispatcher. */
fun OnBackPressedDispatcherOwner.dispatcher(): OnBackPressedDispatcher = onBackPressedDispatcher
