/*
 * Holds one mutable reference to a list whose element type is left open.
 */
package app.model

data class Duplicate(
    var images: ArrayList<*>
)
