package font;

import F.State;

/**
 * The resolver caches a result only while this returns true.
 */
public interface TypefaceResult extends State {
    boolean isCacheable();
}
