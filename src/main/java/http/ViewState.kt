package http

/**
 * The state that MiscUtils.ViewObserverEffect hands to a [text.ViewObserver]. Which library type
 * the first commit meant is not known and nothing calls that effect, so this only names it.
 */
interface ViewState
