package app.inject;

/**
 * get() builds a new m4.h_2 on every call; nothing is cached here.
 */
public final class HelperProvider implements p4.b_2 {
    @Override
    public final Object get() {
        return new m4.h_2();
    }
}
