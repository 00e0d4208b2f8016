// Obfuscated name of the lazy grid's scope (what a LazyVerticalGrid's content receives).
package v

typealias i_2 = androidx.compose.foundation.lazy.grid.LazyGridScope
