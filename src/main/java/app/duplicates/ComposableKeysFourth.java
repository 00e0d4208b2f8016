/*
 * Publishes ComposableLambdaHolder.FOURTH as one shared composable lambda under a fixed key.
 */
package app.duplicates;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableKeysFourth {
    
    public static final ComposableLambdaImpl FIRST = new ComposableLambdaImpl(1414179244, false, ComposableLambdaHolder.FOURTH);
}
