// The social app under the name UiActionLambda reads: the app's AppInfo.
package model

typealias SocialApp = app.model.AppInfo
