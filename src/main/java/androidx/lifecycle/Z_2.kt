// Obfuscated name of lifecycle's ViewModelStore (DispatchingHolder's view-model provider).
package androidx.lifecycle

typealias Z_2 = ViewModelStore
