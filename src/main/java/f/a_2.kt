// Obfuscated name of the activity result a delete request returns.
package f

typealias a_2 = androidx.activity.result.ActivityResult
