// The duplicates screen's "go on" after a removal, under the name UiActionLambda takes: the
// interstitial, then the success page.
package duplicates

typealias DuplicatesNextAction = app.duplicates.ShowInterstitialAction
