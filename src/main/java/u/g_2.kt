// Obfuscated name of the lazy list's item scope (what a LazyColumn's content receives).
package u

typealias g_2 = androidx.compose.foundation.lazy.LazyListScope
