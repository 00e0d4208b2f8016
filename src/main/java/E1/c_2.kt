// Obfuscated name of Kotlin's exception for a when without a matching branch.
package E1

typealias c_2 = kotlin.NoWhenBranchMatchedException
