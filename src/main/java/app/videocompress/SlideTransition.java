package app.videocompress;

import persistent.ComposableLambda;

public abstract class SlideTransition {
    public static final ComposableLambda spinSpec;

    static {
        ContentLambda twoLambda = ContentLambda.TWO;
        // spinSpec wraps TWO, whose body only handles skipping and draws nothing.
        spinSpec = new ComposableLambda(-1179487657, twoLambda, false);
    }
}
