// The language list entry under the name UiActionLambda reads: the app's Languages.
package model

typealias LanguageItem = app.model.Languages
