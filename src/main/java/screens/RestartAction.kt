package screens

/** The restart of the image compressor's progress card (call site 5) and the video compressor (call site 20). */
typealias RestartAction = app.elvifen.NativeAdComposableLambda
