package viewmodels

import androidx.lifecycle.ViewModel
import app.core.shared.DispatchingHolder
import kotlin.reflect.KClass

/** Lifecycle's ViewModelProvider over a store, a factory and creation extras: DispatchingHolder's kind 14. */
typealias ViewModelProviderImpl = DispatchingHolder

/** The store's view model of [modelClass] (under its default key), created by the factory when missing. */
fun DispatchingHolder.get(modelClass: KClass<*>): ViewModel = createViewModel(modelClass)
