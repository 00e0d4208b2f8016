// The cleaning page's "go on" under the name the restart lambda casts to: a function of no argument.
package adpreview

typealias PreviewCardNextAction = () -> Unit
