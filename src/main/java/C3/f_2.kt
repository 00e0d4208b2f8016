// Obfuscated name of lifecycle's ViewModelProviderImpl, behind ViewModelProvider.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package C3

typealias f_2 = androidx.lifecycle.viewmodel.ViewModelProviderImpl
