package extras

import androidx.lifecycle.viewmodel.CreationExtras

/** Lifecycle's CreationExtras. */
typealias Extras = CreationExtras

/** CreationExtras.Empty under the name the decompiled code reads. */
object EmptyExtras {
    @JvmField
    val INSTANCE: CreationExtras = CreationExtras.Empty
}
