// Obfuscated name of Compose's Composer, which the restart lambdas take.
package F

typealias s_2 = androidx.compose.runtime.Composer
