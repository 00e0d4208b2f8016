/*
 * Drives three UiActionLambda constructor forms with real inputs under Robolectric native
 * graphics. For a removal result, RESULT_OK closes the dialog, goes on to the success state and
 * regroups the remaining images in the background, while RESULT_CANCELED leaves the dialog and the
 * list untouched. Picking a social app sets the Setting event, stores the selection and records a
 * push time. The shortcuts switch saves its flag and requests the notification permission until it
 * is granted, then starts NotificationService; switching off stops it.
 */
package app.elvifen

import android.Manifest
import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.duplicates.DuplicateUtils
import app.duplicates.ShowInterstitialAction
import app.model.AppInfo
import app.model.ImageInfo
import com.tordato.expressclean.ui.screens.duplicates.DuplicatesViewModel
import com.tordato.expressclean.ui.screens.notification.NotificationService
import com.tordato.expressclean.ui.screens.prinotix.PrinoTixViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import prinotix.PrinoTixEvent
import prinotix.PrinoTixRepository

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Suppress("UNCHECKED_CAST")
class UiActionLambdaTest {
    @get:Rule val tmp = TemporaryFolder()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Writes a solid-colour 20×20 PNG into the temporary folder. Images of one colour therefore
     * have identical content, and images of different colours differ. The ImageInfo carries the
     * real file size and the checked flag.
     */
    private fun png(name: String, color: Int, checked: Boolean = false): ImageInfo {
        val bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        val file = tmp.newFile(name).also { f -> f.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        return ImageInfo(name, file.path, file.length(), checked)
    }

    /**
     * An unchecked cast lets a typed state be passed where the action takes MutableState<Any?>.
     * The object is the same, so the test still reads typed values from the original.
     */
    private fun <T> any(state: MutableState<T>) = state as MutableState<Any?>

    @Test
    fun anOkRemovalClosesTheDialogGoesOnAndGroupsWhatIsLeftAgain() {
        val model = DuplicatesViewModel(DuplicateUtils)
        val red1 = png("r1.png", Color.RED)
        val red2 = png("r2.png", Color.RED)
        val red3 = png("r3.png", Color.RED, checked = true)
        val blue1 = png("b1.png", Color.BLUE)
        val blue2 = png("b2.png", Color.BLUE, checked = true)
        // red3 and blue2 are checked, and the expected outcome has both gone. The trailing null is
        // kept at the end of the list after regrouping.
        val shown = listOf(red1, red2, red3, blue1, blue2, null)
        model.imagesFlow.value = shown
        val dialog = mutableStateOf(true)
        UiActionLambda(any(dialog), ShowInterstitialAction(model, app, 0), model, mutableStateOf<Any?>(shown))
            .invoke(ActivityResult(Activity.RESULT_OK, null))
        assertFalse(dialog.value)
        // No interstitial is loaded, so going on is the success page at once.
        assertTrue(model.successState.value is app.duplicates.SuccessResult)
        // Regrouping finishes off the test thread, so the test polls every 20 ms, for up to ten
        // seconds, until imagesFlow no longer holds the original list.
        val deadline = System.currentTimeMillis() + 10_000
        while (model.imagesFlow.value == shown && System.currentTimeMillis() < deadline) Thread.sleep(20)
        // The lone blue image has nothing left to match; the two reds are one group of a row.
        assertEquals(listOf(red1, red2, null), model.imagesFlow.value)
    }

    @Test
    fun aCancelledRemovalLeavesTheDialogAndTheList() {
        val model = DuplicatesViewModel(DuplicateUtils)
        // A single checked image followed by nulls. Cancelling must leave this exact list in
        // imagesFlow.
        val shown = listOf(png("a.png", Color.RED, checked = true), null, null)
        model.imagesFlow.value = shown
        val dialog = mutableStateOf(true)
        UiActionLambda(any(dialog), ShowInterstitialAction(model, app, 0), model, mutableStateOf<Any?>(shown))
            .invoke(ActivityResult(Activity.RESULT_CANCELED, null))
        // RESULT_CANCELED keeps the dialog open, unlike the OK case.
        assertTrue(dialog.value)
        assertEquals(shown, model.imagesFlow.value)
    }

    @Test
    fun pickingASocialAppOpensItsPageAndRecordsThePushTime() {
        val model = PrinoTixViewModel(PrinoTixRepository())
        val selected = mutableStateOf<AppInfo?>(null)
        val chat = AppInfo("Chat", "com.example.chat", null, false)
        UiActionLambda(app, model, any(selected), mutableStateOf<Any?>(null), 5).invoke(chat)
        assertEquals(PrinoTixEvent.Setting, model.events.value)
        assertEquals(chat, selected.value)
        // The push time lands in the "com.tordato.expressclean" preferences under
        // "SocialPushTime". Any value above the default of 0 shows that it was written.
        assertTrue(app.getSharedPreferences("com.tordato.expressclean", 0).getLong("SocialPushTime", 0) > 0)
    }

    @Test
    fun theShortcutsSwitchSavesItsFlagAsksForThePermissionAndStopsTheService() {
        val on = mutableStateOf(false)
        val launcher = RecordingLauncher<String>()
        val permission = Manifest.permission.POST_NOTIFICATIONS
        // Reads the saved switch flag afresh on each call, falling back to false when the key is
        // absent.
        val flag = { app.getSharedPreferences("com.tordato.NotificationStatus", 0).getBoolean("NotificationStatus", false) }
        UiActionLambda(any(on), app, permission, launcher).invoke(true)
        assertTrue(on.value)
        assertTrue(flag())
        // With the permission not yet granted, switching on launches exactly one request, for
        // POST_NOTIFICATIONS.
        assertEquals(listOf(permission), launcher.launched)
        shadowOf(app).grantPermissions(permission)
        // Once the permission is granted, the same switch-on starts NotificationService instead of
        // asking again.
        UiActionLambda(any(on), app, permission, launcher).invoke(true)
        assertEquals(NotificationService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        // Switching off clears both the state and the saved flag, and stops the service that the
        // previous call started.
        UiActionLambda(any(on), app, permission, launcher).invoke(false)
        assertFalse(on.value)
        assertFalse(flag())
        assertEquals(NotificationService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
    }
}
