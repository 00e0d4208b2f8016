package videocompress

/** The interstitial (when one is loaded), then on: kind 0 to the options, kind 1 to the results. */
typealias CompressCallback = app.videocompress.ShowInterstitialAction
