package app.duplicates;

import N.b_2;

public abstract class ComposableKeysFourth {
    
    /**
     * Wraps ComposableLambdaHolder.FOURTH together with its own fixed integer.
     */
    public static final b_2 FIRST = new b_2(1414179244, ComposableLambdaHolder.FOURTH, false);
}
