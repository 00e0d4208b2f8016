package vmdefaults

import androidx.lifecycle.ViewModelProvider

/** The factory a ViewModelStoreOwner without defaults gets: lifecycle's NewInstanceFactory. */
object DefaultFactory {
    @JvmField
    val INSTANCE: ViewModelProvider.Factory = ViewModelProvider.NewInstanceFactory.instance
}
