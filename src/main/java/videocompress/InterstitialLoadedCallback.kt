package videocompress

/** Keeps the loaded interstitial on the video compressor's view model. */
typealias InterstitialLoadedCallback = app.videocompress.InterstitialLoadCallback
