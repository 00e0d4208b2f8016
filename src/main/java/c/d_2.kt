// Obfuscated name of the menu-invalidating callback a MenuHostHelper is made with.
package c

typealias d_2 = Runnable
