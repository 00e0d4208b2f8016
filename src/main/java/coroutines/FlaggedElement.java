package coroutines;

public interface FlaggedElement extends Element {
    /**
     * 0 means no flag bits are set.
     */
    int NO_FLAGS = 0;
}
