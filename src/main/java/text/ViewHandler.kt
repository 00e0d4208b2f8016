package text

/**
 * The handler that MiscUtils.ViewObserverEffect hands to a [ViewObserver]. Which library type the
 * first commit meant is not known and nothing calls that effect, so this only names it.
 */
interface ViewHandler
