package app.database

/**
 * A query with its bound arguments that goes back to Room's pool once released: Room's
 * RoomSQLiteQuery (a SupportSQLiteQuery, which StatementProgram is not).
 */
typealias SupportQuery = androidx.room.RoomSQLiteQuery
