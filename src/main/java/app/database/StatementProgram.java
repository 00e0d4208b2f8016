package app.database;

// SQL text together with the arguments it binds to a statement
public interface StatementProgram {
    /**
     * Passes this program's arguments to the given binder for the statement built from getSql().
     */
    void bindTo(StatementBinder binder);

    String getSql();
}
