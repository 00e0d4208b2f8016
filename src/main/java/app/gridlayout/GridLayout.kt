@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.gridlayout

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridSlotsProvider
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.util.JunkComposables

/** The lazy grid itself (foundation's LazyGrid), the same as JunkComposables.VerticalListLayout. */
@Composable
fun GridLayout(
    modifier: Modifier,
    state: LazyGridState,
    slots: LazyGridSlotsProvider,
    contentPadding: PaddingValues,
    reverseLayout: Boolean,
    flingBehavior: FlingBehavior,
    userScrollEnabled: Boolean,
    verticalArrangement: Arrangement.Vertical,
    horizontalArrangement: Arrangement.Horizontal,
    content: LazyGridScope.() -> Unit,
) = JunkComposables.VerticalListLayout(
    modifier, state, slots, contentPadding, reverseLayout, flingBehavior, userScrollEnabled,
    verticalArrangement, horizontalArrangement, content,
)
