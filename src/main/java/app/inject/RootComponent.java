package app.inject;

/**
 * Keeps no state beyond a self reference, which serves as its component handle.
 */
public final class RootComponent implements ApplicationInjector, n4.c_2, o4.a_2 {
    public final RootComponent self = this;
}
