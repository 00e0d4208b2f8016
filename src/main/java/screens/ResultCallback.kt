package screens

/** The answer to the video compressor's storage permission request (ScreenActionHandler kind 16). */
typealias ResultCallback = app.elvifen.ScreenActionHandler
