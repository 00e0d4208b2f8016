package app.appops

import android.app.AppOpsManager
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi

/** The API 29 app-op calls of androidx.core's AppOpsManagerCompat (its Api29Impl). */
@RequiresApi(Build.VERSION_CODES.Q)
object AppOpsAccess {
    @JvmStatic
    fun getSystemService(context: Context): AppOpsManager? = context.getSystemService(AppOpsManager::class.java)

    /** A null manager counts as refused. */
    @JvmStatic
    fun checkOpNoThrow(appOps: AppOpsManager?, op: String, uid: Int, packageName: String?): Int =
        appOps?.checkOpNoThrow(op, uid, packageName.orEmpty()) ?: AppOpsManager.MODE_IGNORED

    @JvmStatic
    fun getOpPackageName(context: Context): String = context.opPackageName
}
