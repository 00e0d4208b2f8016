package app.elvifen;

/**
 * Four distinct field-less instances, told apart only by identity.
 */
public final class SortOption {
    public static final SortOption BY_NAME = new SortOption();
    public static final SortOption BY_SIZE = new SortOption();
    public static final SortOption BY_DATE = new SortOption();
    public static final SortOption BY_TYPE = new SortOption();
}
