package prinotix

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import app.model.AppInfo
import com.tordato.expressclean.ui.screens.prinotix.PrinoTixViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import state.SocialAppsUiState

/** Data source of the social-apps screen: the social apps installed with a launcher entry. */
class PrinoTixRepository

/**
 * Lists the launchable apps other than this one that the system files as social
 * (ApplicationInfo.CATEGORY_SOCIAL), sorted by name, into the view model's state.
 */
suspend fun PrinoTixRepository.loadPrinoTix(viewModel: PrinoTixViewModel, context: Context) {
    viewModel.mutableUiState.value = SocialAppsUiState.Loading
    val apps = withContext(Dispatchers.IO) {
        val pm = context.packageManager
        pm.queryIntentActivities(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)
            .map { it.activityInfo.applicationInfo }
            .filter { it.packageName != context.packageName && it.category == ApplicationInfo.CATEGORY_SOCIAL }
            .distinctBy { it.packageName }
            .map { AppInfo(pm.getApplicationLabel(it).toString(), it.packageName, pm.getApplicationIcon(it), false) }
            .sortedBy { it.appName }
    }
    viewModel.mutableUiState.value = SocialAppsUiState.Ready(apps)
}
