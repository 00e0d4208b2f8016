package videocompress

/** Leaves the video compressor's results for the options (ViewModelAction kind 1). */
typealias FinishAction = app.videocompress.ViewModelAction
