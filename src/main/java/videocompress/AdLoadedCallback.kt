package videocompress

/** Stores the loaded native ad in its slot, destroying the old one (AdStateCallback kind 1). */
typealias AdLoadedCallback = app.videocompress.AdStateCallback
