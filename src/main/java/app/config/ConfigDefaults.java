/*
 * Holds one shared ConfigValue, built from 1 once at class load.
 */
package app.config;

import values.ConfigValue;

public abstract class ConfigDefaults {
    public static final ConfigValue defaultValue = new ConfigValue(1);
}
