package text

/**
 * The handler that MiscUtils.ViewObserverEffect hands to a [ViewObserver]. Nothing calls that effect,
 * so this only names it.
 */
interface ViewHandler
