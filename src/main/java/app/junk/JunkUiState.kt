// The junk flow's "go on" after cleaning, under the name the restart lambda casts to: a
// JunkStartAction (a function of no argument), not a state.
package app.junk

typealias JunkUiState = JunkStartAction
