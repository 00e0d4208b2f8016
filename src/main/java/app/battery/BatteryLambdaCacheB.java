/*
 * Holds one shared composable lambda, built once at class load, that runs variant 2 of
 * BatteryLambdaVariant.
 */
package app.battery;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class BatteryLambdaCacheB {
    public static final ComposableLambda lambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(663629395, false, BatteryLambdaVariant.VARIANT_2);
}
