// The locale callback under the name UiActionLambda casts to: it takes the language code
// (MainActivityCallback mode 2 in the activity).
package locale

typealias ChangeLocaleAction = (String) -> Unit
