// The native-ad loader under the name UiActionLambda calls: the app's AdLoaders.
package ads

typealias NativeAdLoader = AdLoaders

/** = [AdLoaders.loadNative]. */
fun AdLoaders.load(context: android.content.Context, placement: String, listener: (Any?) -> Unit) =
    loadNative(context, placement, listener)
