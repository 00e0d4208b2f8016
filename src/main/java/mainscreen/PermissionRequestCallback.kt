/*
 * Maps a fixed feature index to its destination screen and sends every choice through the same
 * storage-permission check. What happens after the check, including whether onNext is reached, is
 * decided by checkStoragePermission, which receives the callback, the state and the launcher for
 * standard permissions.
 */
package mainscreen

import androidx.compose.runtime.MutableState
import app.inject.ScreenSelectionCallback

import androidx.activity.result.ActivityResultLauncher
import app.model.FunNavigation
import routes.ClickEvent

/**
 * switchCase picks the screen: 0 junk clean, 1 big files, 2 duplicates, 3 images, 4 social apps,
 * and anything else the screenshots.
 */
class PermissionRequestCallback(
    private val selectedScreen: MutableState<Any?>,
    private val onNext: ScreenSelectionCallback,
    private val standardPermissionsLauncher: ActivityResultLauncher<Array<String>>,
    private val switchCase: Int
) : (FunNavigation) -> Unit {

    override fun invoke(funNavigation: FunNavigation) {
        // switchCase is set at construction, so one instance always selects the same screen.
        // Negative values and values above 4 all fall through to Screenshots.
        when (switchCase) {
            0 -> {
                // Each case stores its screen before calling checkStoragePermission, so it gets selectedScreen
                // already holding the choice. It also gets the same onNext and
                // launcher in every case.
                selectedScreen.value = ClickEvent.Junk
                checkStoragePermission(
                    onNext,
                    selectedScreen,
                    standardPermissionsLauncher
                )
            }
            1 -> {
                // This destination comes from routes.BigFiles rather than ClickEvent, unlike every
                // other case here.
                selectedScreen.value = routes.BigFiles.Large
                checkStoragePermission(
                    onNext,
                    selectedScreen,
                    standardPermissionsLauncher
                )
            }
            2 -> {
                selectedScreen.value = ClickEvent.Duplicates
                checkStoragePermission(
                    onNext,
                    selectedScreen,
                    standardPermissionsLauncher
                )
            }
            3 -> {
                selectedScreen.value = ClickEvent.ImageCompress
                checkStoragePermission(
                    onNext,
                    selectedScreen,
                    standardPermissionsLauncher
                )
            }
            4 -> {
                selectedScreen.value = ClickEvent.Social
                checkStoragePermission(
                    onNext,
                    selectedScreen,
                    standardPermissionsLauncher
                )
            }
            else -> {
                selectedScreen.value = ClickEvent.Screenshots
                checkStoragePermission(
                    onNext,
                    selectedScreen,
                    standardPermissionsLauncher
                )
            }
        }
    }
}
