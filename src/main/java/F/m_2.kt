// Obfuscated name of the Composer companion's Empty marker (what rememberedValue returns for an
// empty slot): `m_2.a`.
package F

import androidx.compose.runtime.Composer

class m_2 private constructor() {
    companion object {
        @JvmField val a: Any = Composer.Empty
    }
}
