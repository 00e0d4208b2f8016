package app.appops

import android.app.AppOpsManager
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi

/** The API 29 app-op calls of androidx.core's AppOpsManagerCompat (its Api29Impl). */
@RequiresApi(Build.VERSION_CODES.Q)
object AppOpsAccess {
    @JvmStatic
    fun manager(context: Context): AppOpsManager? = context.getSystemService(AppOpsManager::class.java)

    /** checkOpNoThrow; a null manager counts as refused. */
    @JvmStatic
    fun check(appOps: AppOpsManager?, op: String, uid: Int, packageName: String?): Int =
        appOps?.checkOpNoThrow(op, uid, packageName.orEmpty()) ?: AppOpsManager.MODE_IGNORED

    @JvmStatic
    fun attributionTag(context: Context): String = context.opPackageName
}
