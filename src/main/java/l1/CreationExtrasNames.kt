// Obfuscated names of lifecycle's view-model creation extras: b_2 = CreationExtras, a_2.b = the
// empty extras.
package l1

import androidx.lifecycle.viewmodel.CreationExtras

typealias b_2 = CreationExtras

class a_2 private constructor() {
    companion object {
        @JvmField
        val b: CreationExtras = CreationExtras.Empty
    }
}
