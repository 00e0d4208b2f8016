/*
 * Builds closeLambda at class load around JunkComposables index 6, which the default branch
 * handles.
 */
package app.junk;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class CloseLambdas {
    public static final ComposableLambda closeLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1953282823, false, JunkComposables.seventhLambda);
}
