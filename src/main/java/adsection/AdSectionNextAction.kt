// The progress page's Continue under the name the restart lambda casts to: a function of no argument.
package adsection

typealias AdSectionNextAction = () -> Unit
