// The file list entry under the name UiActionLambda reads: the app's ImageInfo.
package model

typealias FileItem = app.model.ImageInfo
