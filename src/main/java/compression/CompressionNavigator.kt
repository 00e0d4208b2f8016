package compression

/** The image compressor's step after its done view: the interstitial, then on (InterstitialAdAction). */
internal typealias CompressionNavigator = app.imagecompress.InterstitialAdAction
