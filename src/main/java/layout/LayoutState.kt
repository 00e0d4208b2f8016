package layout

/**
 * The layout state that MiscUtils.ViewObserverEffect hands to a [text.ViewObserver]. Nothing calls that
 * effect, so this only names it.
 */
interface LayoutState
