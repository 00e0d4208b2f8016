// Obfuscated name of Compose's Density (what a spline-based decay spec is made from).
package F0

typealias b_2 = androidx.compose.ui.unit.Density
