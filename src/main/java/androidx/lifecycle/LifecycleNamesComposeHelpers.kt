// Obfuscated names of lifecycle types and members that app/ui/helpers/ComposeHelpers.kt calls:
// each is the real lifecycle type or property.
@file:JvmName("LifecycleNamesComposeHelpers")

package androidx.lifecycle

import androidx.lifecycle.viewmodel.CreationExtras

typealias j_2 = HasDefaultViewModelProviderFactory
typealias t_2 = LifecycleOwner
typealias o_2 = Lifecycle.State

/** The owner's default factory. */
fun HasDefaultViewModelProviderFactory.d(): ViewModelProvider.Factory = defaultViewModelProviderFactory

/** The owner's default creation extras. */
fun HasDefaultViewModelProviderFactory.e(): CreationExtras = defaultViewModelCreationExtras

/** The owner's view-model store. */
fun ViewModelStoreOwner.f(): ViewModelStore = viewModelStore
