/*
 * A resolve interceptor that overrides nothing, so intercept returns each weight unchanged.
 */
package font;

public final class EmptyFontInterceptor implements FontResolveInterceptor {
}
