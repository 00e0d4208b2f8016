package values;

/** The shared value ConfigDefaults holds: a constant that keeps the kind it was made with. */
public final class ConfigValue {
    public final int kind;

    public ConfigValue(int kind) {
        this.kind = kind;
    }
}
