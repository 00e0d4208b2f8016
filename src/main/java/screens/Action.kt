package screens

/** The video compressor's pick action (ScreenActionLambda kind 11), and the selection dot's action. */
typealias Action = app.elvifen.ScreenActionLambda
