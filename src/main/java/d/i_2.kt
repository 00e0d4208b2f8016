// Obfuscated name of the permission request launcher.
package d

typealias i_2 = androidx.activity.result.ActivityResultLauncher<String>
