package app.battery;

/**
 * Three distinct instances, told apart by identity; no per-tier state is held here.
 */
public final class BatteryLevelTier {
    public static final BatteryLevelTier LOW_TIER = new BatteryLevelTier();
    public static final BatteryLevelTier MEDIUM_TIER = new BatteryLevelTier();
    public static final BatteryLevelTier HIGH_TIER = new BatteryLevelTier();
}
