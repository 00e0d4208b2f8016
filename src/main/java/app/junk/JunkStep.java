package app.junk;

/**
 * These four instances hold no state of their own, so code can only tell them apart by reference.
 */
public final class JunkStep extends JunkStep2 {
    public static final JunkStep first = new JunkStep();
    public static final JunkStep second = new JunkStep();
    public static final JunkStep third = new JunkStep();
    public static final JunkStep fourth = new JunkStep();
}
