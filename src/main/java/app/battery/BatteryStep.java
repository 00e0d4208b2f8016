/*
 * Three shared BatteryStep constants name low, medium and high tiers; they carry no state, so they
 * differ only by identity.
 */
package app.battery;

public final class BatteryStep {
    public static final BatteryStep LOW_TIER = new BatteryStep();
    public static final BatteryStep MEDIUM_TIER = new BatteryStep();
    public static final BatteryStep HIGH_TIER = new BatteryStep();
}
