package state

import app.model.AppInfo

/** What the social-apps list shows: nothing yet, a scan running, or the apps found. */
sealed interface SocialAppsUiState {
    data object Idle : SocialAppsUiState
    data object Loading : SocialAppsUiState
    data class Ready(val apps: List<AppInfo>) : SocialAppsUiState
}
