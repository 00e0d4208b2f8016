/*
 * Publishes ComposableLambdaHolder.THIRD as one shared composable lambda under a fixed key.
 */
package app.duplicates;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableKeysThird {
    
    public static final ComposableLambdaImpl FIRST = new ComposableLambdaImpl(638179752, false, ComposableLambdaHolder.THIRD);
}
