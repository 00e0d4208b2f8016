package app.duplicates;

import N.b_2;

public abstract class ComposableKeysThird {
    
    /**
     * Wraps ComposableLambdaHolder.THIRD together with its own fixed integer.
     */
    public static final b_2 FIRST = new b_2(638179752, ComposableLambdaHolder.THIRD, false);
}
