package app.duplicates;

import N.b_2;

public abstract class ComposableKeys {
    
    /**
     * Each constant pairs a fixed integer with one holder. Change neither alone.
     */
    public static final b_2 FIRST = new b_2(206639606, ComposableLambdaHolder.FIRST, false);
    public static final b_2 SECOND = new b_2(1690435084, ComposableLambdaHolder.SECOND, false);
}
