package app.videocompress;

import persistent.ComposableLambda;

public abstract class FadeTransition {
    public static final ComposableLambda pulseSpec;

    static {
        ContentLambda threeLambda = ContentLambda.THREE;
        // pulseSpec wraps THREE, which likewise draws nothing beyond skip handling.
        pulseSpec = new ComposableLambda(660435595, threeLambda, false);
    }
}
