// Obfuscated names of lifecycle classes that the first-commit files call (ComposeHelpers,
// DispatchingHolder, UiActionLambda): each is the real lifecycle type.
package androidx.lifecycle

typealias U_2 = ViewModel
typealias W_2 = ViewModelProvider.Factory
typealias a0_2 = ViewModelStoreOwner

class N_2 private constructor() {
    companion object {
        /** The view model's own coroutine scope. */
        @JvmStatic
        fun l(vm: ViewModel) = vm.viewModelScope
    }
}
