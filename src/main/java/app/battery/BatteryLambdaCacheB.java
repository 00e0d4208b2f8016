package app.battery;

import persistent.ComposableLambda;

public abstract class BatteryLambdaCacheB {
    /**
     * Single shared instance wrapping VARIANT_2 under a fixed key.
     */
    public static final ComposableLambda lambda = new ComposableLambda(663629395, BatteryLambdaVariant.VARIANT_2, false);
}
