package app.appops

import android.app.AppOpsManager
import android.content.Context
import androidx.core.app.AppOpsManagerCompat
import androidx.core.content.ContextCompat

/** androidx.core's AppOpsManagerCompat, as AdUiHelper.checkAppPermission calls it. */
object AppOpsMapper {
    @JvmStatic
    fun permissionToOp(permission: String): String? = AppOpsManagerCompat.permissionToOp(permission)

    /** On the given manager (a null manager counts as refused). */
    @JvmStatic
    fun noteProxyOpNoThrow(appOps: AppOpsManager?, op: String, packageName: String): Int =
        appOps?.noteProxyOpNoThrow(op, packageName) ?: AppOpsManager.MODE_IGNORED

    @JvmStatic
    fun <T : Any> getSystemService(context: Context, type: Class<T>): T? = ContextCompat.getSystemService(context, type)
}
