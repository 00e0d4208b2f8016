package app.videocompress;

import persistent.ComposableLambda;

public abstract class Transitions {
    public static final ComposableLambda fastSpec;
    public static final ComposableLambda slowSpec;

    static {
        ContentLambda zeroLambda = ContentLambda.ZERO;
        // fastSpec draws the "100%" label through ZERO; slowSpec, built on ONE, draws nothing.
        fastSpec = new ComposableLambda(1584290285, zeroLambda, false);
        ContentLambda oneLambda = ContentLambda.ONE;
        slowSpec = new ComposableLambda(-780993513, oneLambda, false);
    }
}
