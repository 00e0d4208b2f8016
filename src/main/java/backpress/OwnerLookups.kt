package backpress

import android.view.View
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.activity.R

/** The two steps of activity's findViewTreeOnBackPressedDispatcherOwner (walk up the views, read each one's owner tag). */
object OwnerLookups {
    /** The view's parent when that is a View, else null. */
    val PARENT_OF: (View) -> View? = { view -> view.parent as? View }

    /** The back dispatcher owner set on the view (ViewTreeOnBackPressedDispatcherOwner's tag), if any. */
    val OWNER_OF: (View) -> OnBackPressedDispatcherOwner? = { view ->
        view.getTag(R.id.view_tree_on_back_pressed_dispatcher_owner) as? OnBackPressedDispatcherOwner
    }
}
