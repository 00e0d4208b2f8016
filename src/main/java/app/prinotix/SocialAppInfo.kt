// The social app whose page a restart lambda re-invokes, under the name it casts to: the app's AppInfo.
package app.prinotix

typealias SocialAppInfo = app.model.AppInfo
