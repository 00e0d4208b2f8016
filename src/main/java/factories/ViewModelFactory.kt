package factories

/** Lifecycle's ViewModelProvider.Factory (also spelled androidx.lifecycle.W_2). */
typealias ViewModelFactory = androidx.lifecycle.ViewModelProvider.Factory
