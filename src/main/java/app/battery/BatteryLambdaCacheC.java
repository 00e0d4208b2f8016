/*
 * Holds one shared composable lambda, built once at class load, that runs variant 3 of
 * BatteryLambdaVariant.
 */
package app.battery;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class BatteryLambdaCacheC {
    public static final ComposableLambda lambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1796516709, false, BatteryLambdaVariant.VARIANT_3);
}
