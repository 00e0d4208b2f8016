/*
 * Holds two shared composable lambdas, built once when the class loads, that run variants 0 and 1
 * of BatteryLambdaVariant; only variant 1 draws anything.
 */
package app.battery;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class BatteryLambdaCacheA {
    public static final ComposableLambda lambdaOne = new androidx.compose.runtime.internal.ComposableLambdaImpl(1900938328, false, BatteryLambdaVariant.VARIANT_0);
    public static final ComposableLambda lambdaTwo = new androidx.compose.runtime.internal.ComposableLambdaImpl(1513158699, false, BatteryLambdaVariant.VARIANT_1);
}
