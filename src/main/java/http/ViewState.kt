package http

/**
 * The state that MiscUtils.ViewObserverEffect hands to a [text.ViewObserver]. Nothing calls that
 * effect, so this only names it.
 */
interface ViewState
