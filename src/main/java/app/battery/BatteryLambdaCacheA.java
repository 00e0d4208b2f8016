package app.battery;

import persistent.ComposableLambda;

public abstract class BatteryLambdaCacheA {
    /**
     * Shared instances; each number is a fixed key and should stay distinct across these holders.
     */
    public static final ComposableLambda lambdaOne = new ComposableLambda(1900938328, BatteryLambdaVariant.VARIANT_0, false);
    public static final ComposableLambda lambdaTwo = new ComposableLambda(1513158699, BatteryLambdaVariant.VARIANT_1, false);
}
