package viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/** Lifecycle's ViewModelProvider over a store, a factory and creation extras. */
class ViewModelProviderImpl(store: ViewModelStore, factory: ViewModelProvider.Factory, extras: CreationExtras) {
    private val provider = ViewModelProvider(store, factory, extras)

    /** The store's view model of [modelClass] (under its default key), created by the factory when missing. */
    @Suppress("UNCHECKED_CAST")
    fun get(modelClass: KClass<*>): ViewModel = provider.get(modelClass as KClass<ViewModel>)
}
