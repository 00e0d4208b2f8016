package app.battery;

import persistent.ComposableLambda;

public abstract class BatteryLambdaCacheC {
    /**
     * Single shared instance wrapping VARIANT_3 under a fixed key.
     */
    public static final ComposableLambda lambda = new ComposableLambda(-1796516709, BatteryLambdaVariant.VARIANT_3, false);
}
