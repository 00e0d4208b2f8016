/*
 * Performs one of five database, consent or socket jobs as a Callable chosen by taskId, casting
 * target and arg to the types that branch needs. Ids 0 to 3 have their own branches; any other id
 * treats target as a SpeedTester and arg as the bytes to send. Results differ by branch: a query
 * result, a BundleResult, an instance id or null, a Boolean, or 0 or -1. Task 3 closes its cursor
 * in call() but leaves the RoomSQLiteQuery to finalize.
 */
package app.tasks

import androidx.work.impl.WorkDatabase
import androidx.room.RoomSQLiteQuery
import app.network.SpeedTester
import app.ui.screens.WorkDatabaseOwner
import android.os.Bundle
import java.io.IOException
import java.util.concurrent.Callable

class MultiTaskCallable(val target: Any, val taskId: Int, val arg: Any?) : Callable<Any?> {

    override fun call(): Any? {
        when (taskId) {
            0 -> {
                val databaseHolder = target as DatabaseHolder
                databaseHolder.database.beginTransaction()
                val dao = databaseHolder.database.dao
                // The DAO is checked before it is used for the query.
                WorkDatabaseHelper.checkDao(dao)
                return dao.query(arg as String)
            }
            1 -> {
                val holder = target as DatabaseHolder
                holder.database.beginTransaction()
                val key = (arg as InstanceRequest).key
                return BundleResult(holder.database.readBundle(key))
            }
            2 -> {
                val databaseHelper = target as WorkDatabaseHelper
                val request = arg as InstanceRequest
                val settingsKey = request.key
                // A null key throws IllegalStateException before any consent lookup.
                checkNotNull(settingsKey)
                val analyticsConsentSettings = databaseHelper.consentSettings(settingsKey)
                val analyticsStorage = ConsentType.ANALYTICS_STORAGE
                // Both the stored settings for the key and the settings built from request.source must
                // grant analytics storage; if either does not, a warning is logged and null is
                // returned.
                return if (analyticsConsentSettings.isGranted(analyticsStorage)) {
                    val requestConsent = ConsentSettings.of(100, request.source)
                    if (requestConsent.isGranted(analyticsStorage)) {
                        databaseHelper.appInstanceIdOf(request).id()
                    } else {
                        val appLogger = databaseHelper.logger()
                        appLogger.warning.log("Analytics storage consent denied. Returning null app instance id")
                        null
                    }
                } else {
                    val appLogger = databaseHelper.logger()
                    appLogger.warning.log("Analytics storage consent denied. Returning null app instance id")
                    null
                }
            }
            3 -> {
                val db: WorkDatabase = (target as WorkDatabaseOwner).database
                val supportQuery = arg as RoomSQLiteQuery
                val query = db.query(supportQuery, null)
                try {
                    // Returns true only when the first row's first column is non-zero; an empty
                    // result gives false.
                    return if (query.moveToFirst()) query.getInt(0) != 0 else java.lang.Boolean.FALSE
                } finally {
                    // The cursor is closed on every path, including when getInt throws.
                    query.close()
                }
            }
            else -> {
                val speedTester = target as SpeedTester
                return try {
                    // The bytes are written and then flushed. An IOException from either call
                    // gives -1, and other exceptions propagate.
                    val stream = speedTester.socket.getOutputStream()
                    stream.write(arg as ByteArray)
                    val os = speedTester.socket.getOutputStream()
                    os.flush()
                    0
                } catch (e: IOException) {
                    -1
                }
            }
        }
    }

    /**
     * This runs only when the object is garbage collected, which may happen late or not at all.
     */
    protected fun finalize() {
        // Only the query task holds a resource that has to be released.
        if (taskId == 3) {
            (arg as RoomSQLiteQuery).release()
        }
    }
}
