/*
 * A State holding a typeface, plus whether loadFont may cache it.
 */
package font;

import androidx.compose.runtime.State;

public interface TypefaceResult extends State {
    boolean isCacheable();
}
