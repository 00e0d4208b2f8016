/*
 * Publishes the first two ComposableLambdaHolder variants as composable lambdas, each under its
 * own fixed key, so callers reuse one shared instance per slot.
 */
package app.duplicates;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableKeys {
    
    public static final ComposableLambdaImpl FIRST = new ComposableLambdaImpl(206639606, false, ComposableLambdaHolder.FIRST);
    public static final ComposableLambdaImpl SECOND = new ComposableLambdaImpl(1690435084, false, ComposableLambdaHolder.SECOND);
}
