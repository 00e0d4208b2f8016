package text

import android.view.View
import http.ViewState
import layout.LayoutState

/**
 * What MiscUtils.ViewObserverEffect remembers for one view. Nothing calls that effect, so this
 * only holds what it is given.
 */
class ViewObserver(val state: ViewState, val layoutState: LayoutState, val handler: ViewHandler, val view: View)
