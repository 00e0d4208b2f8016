/*
 * Tests the small action objects that screens run on clicks, results and lifecycle events. Each is
 * built with the states, view models and context it touches, then invoked once. Each test checks
 * the effects left behind: files on disk, Compose state values, started intents, shared
 * preferences and WorkManager entries. RecordingLauncher takes the place of an activity result
 * launcher and keeps every input, so a test can see what was launched without any result coming
 * back.
 */
package app.elvifen

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.app.ActivityOptionsCompat
import androidx.test.core.app.ApplicationProvider
import app.imagecompress.ImageCompressor
import app.imagecompress.CompressLoadingState
import app.model.AppInfo
import app.junk.FolderSizeCalculator
import app.junk.JunkStartAction
import app.model.ImageInfo
import app.billing.OfferItem
import app.billing.PurchaseListener
import com.tordato.expressclean.MainActivity
import com.tordato.expressclean.ui.screens.elvifen.ElviFenViewModel
import com.tordato.expressclean.ui.screens.imagecompress.ImageCompressViewModel
import com.tordato.expressclean.ui.screens.screenshots.ScreenshotsViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Records what it is asked to launch. */
class RecordingLauncher<I> : ActivityResultLauncher<I>() {
    /**
     * Inputs in launch order; the options argument is ignored.
     */
    val launched = ArrayList<I>()
    override fun launch(input: I, options: ActivityOptionsCompat?) { launched.add(input) }
    override fun unregister() {}
    /**
     * Throws when read, so a test using this launcher fails if the action under test reads the
     * contract.
     */
    override val contract: ActivityResultContract<I, *> get() = throw UnsupportedOperationException()
}

@RunWith(RobolectricTestRunner::class)
class ElvifenActionsTest {
    /**
     * A fresh folder for each test, removed afterwards, holding the files the delete tests remove.
     */
    @get:Rule val tmp = TemporaryFolder()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Builds an ImageInfo from a real empty file, so deletion can be checked on disk; its size is
     * the file length, 0.
     */
    private fun file(name: String, checked: Boolean = false) =
        tmp.newFile(name).let { ImageInfo(it.name, it.path, it.length(), checked) }

    @Test
    fun screenshotsDeleteRemovesTheCheckedFilesTheMediaIndexDoesNotHold() {
        val keep = file("keep.png")
        val gone = file("gone.png", checked = true)
        val launcher = RecordingLauncher<androidx.activity.result.IntentSenderRequest>()
        // Both files live outside the media index, so the checked one is deleted directly and no
        // delete request is launched.
        DeleteScreenshotsAction(app, launcher, ScreenshotsViewModel(null), mutableStateOf(true), {}, mutableStateOf(listOf(keep, gone))).invoke()
        assertTrue(File(keep.path).exists())
        assertFalse(File(gone.path).exists())
        assertTrue(launcher.launched.isEmpty())
    }

    @Test
    fun deletingACompressedImageClearsItsSideOfThePair() {
        val original = file("a.jpg")
        val output = file("a_small.jpg")
        val model = ImageCompressViewModel(ImageCompressor())
        // Each result pairs an original image with its compressed output.
        model.resultPairs.value = arrayListOf<Pair<ImageInfo?, ImageInfo?>>(original to output)
        val key = mutableStateOf(0)
        val dialog = mutableStateOf(true)
        // Deleting by the output's path removes that file and clears only the second half of its
        // pair. The key goes from 0 to 1, and the dialog closes.
        DeleteCompressedImageAction(app, mutableStateOf(output.path), model, mutableStateOf(0), key, dialog).invoke()
        assertFalse(File(output.path).exists())
        assertEquals(original to null, model.resultPairs.value[0])
        assertEquals(1, key.value)
        assertFalse(dialog.value)
    }

    @Test
    fun sortButtonFlipsTheOrderBySize() {
        val model = ElviFenViewModel(HeadersBuilder())
        val small = ImageInfo("s", "/s", 1)
        val big = ImageInfo("b", "/b", 9)
        model.setFiles(listOf(big, small))
        val ascending = mutableStateOf(false)
        // Each invocation flips the ascending state and re-sorts: first smallest first, then back
        // to largest first.
        ScreenAction(model, 0, ascending).invoke()
        assertEquals(listOf(small, big), model.files.value)
        ScreenAction(model, 0, ascending).invoke()
        assertEquals(listOf(big, small), model.files.value)
    }

    @Test
    fun appSettingsAndUninstallOpenTheSystemPagesOfTheSelectedApp() {
        val activity = Robolectric.buildActivity(androidx.activity.ComponentActivity::class.java).setup().get()
        val selected = mutableStateOf(AppInfo("Chat", "org.chat", null, false))
        // Built with 3 and the selected app, the action starts the app details settings page with
        // a package: URI.
        ScreenAction(activity, 3, selected).invoke()
        val details = shadowOf(activity).nextStartedActivity
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS" to "package:org.chat", details.action to details.dataString)
        val dialog = mutableStateOf(true)
        // Uninstall sends ACTION_DELETE for the same package and closes its dialog.
        UninstallAppAction(selected, dialog, activity).invoke()
        val delete = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DELETE to "package:org.chat", delete.action to delete.dataString)
        assertFalse(dialog.value)
    }

    @Test
    fun grantedStoragePermissionStartsTheBigFilesScan() {
        val model = ElviFenViewModel(HeadersBuilder())
        // All denied moves the scan to BY_TYPE. With one permission granted among them, it moves
        // to BY_SIZE.
        ScreenActionHandler(app, model, mutableStateOf<Any?>(null), 2).invoke(mapOf("a" to false))
        assertEquals(BigFilesStep.BY_TYPE, model.cleanState.value)
        ScreenActionHandler(app, model, mutableStateOf<Any?>(null), 2).invoke(mapOf("a" to false, "b" to true))
        assertEquals(BigFilesStep.BY_SIZE, model.cleanState.value)
    }

    @Test
    fun transferHandsOverTheCheckedFilesAndClosesTheDialog() {
        val a = ImageInfo("a", "/a", 1, true)
        val b = ImageInfo("b", "/b", 1, false)
        var got: List<ImageInfo>? = null
        val dialog = mutableStateOf(true)
        // Only the checked file is handed on, and the dialog closes.
        TransferAction({ got = it }, dialog, mutableStateOf(listOf(a, b))).invoke()
        assertEquals(listOf(a), got)
        assertFalse(dialog.value)
    }

    @Test
    fun imageCompressStartRecordsTheTimeAndShowsLoading() {
        val model = ImageCompressViewModel(ImageCompressor())
        ImageCompressStartAction(app, model, mutableStateOf<Any?>(null)).invoke()
        // The start time goes into shared preferences under ImagePushTime; the check only requires
        // it to be positive.
        assertTrue(app.getSharedPreferences("com.tordato.expressclean", 0).getLong("ImagePushTime", 0) > 0)
        assertEquals(CompressLoadingState, model.uiState.value)
    }

    @Test
    fun subscriptionQueryPutsTheMonthlyOffersIntoTheState() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).create().get()
        val offers = mutableStateOf<Any?>(null)
        SubscriptionQueryAction(PurchaseListener(activity) {}, activity, offers).invoke()
        // Runs the queued main-looper work, so the offers are in the state before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        @Suppress("UNCHECKED_CAST")
        val items = offers.value as List<OfferItem>
        assertTrue(items.isNotEmpty())
        // Every offer returned belongs to the cleaner_month product.
        assertTrue(items.all { it.productDetails.productId == "cleaner_month" })
    }

    @Test
    fun listBackClosesThePreviewThenClearsTheSelectionThenLeaves() {
        val model = ScreenshotsViewModel(null)
        val items = listOf(ImageInfo("a", "/a", 1, true), ImageInfo("b", "/b", 1, false))
        model.setScreenshots(items)
        val preview = mutableStateOf(true)
        val selected = mutableStateOf(1)
        var left = 0
        // Back works in stages. An open preview closes first. Then, with files selected, the
        // selection is cleared. Only with none selected is the leave callback called.
        val back = ScreenActionTask(preview, selected, { left++ }, mutableStateOf(items), model, 5)
        back.invoke()
        assertFalse(preview.value)
        back.invoke()
        @Suppress("UNCHECKED_CAST")
        assertTrue((model.screenshotsFlow.value as List<ImageInfo>).none { it.checked })
        assertEquals(0, left)
        // The test sets the count to 0 itself; the third back then leaves exactly once.
        selected.value = 0
        back.invoke()
        assertEquals(1, left)
    }

    @Test
    fun listenerAccessDialogMovesOnOnlyWhenAccessIsGiven() {
        val launcher = RecordingLauncher<Intent>()
        val dialog = mutableStateOf(true)
        val moved = ArrayList<Any?>()
        // Without listener access, confirm launches the notification listener settings and closes
        // the dialog but does not move on.
        val confirm = ScreenActionTask(app, launcher, { moved.add(it) }, mutableStateOf("NOTIFICATION"), dialog)
        confirm.invoke()
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", launcher.launched.single().action)
        assertTrue(moved.isEmpty())
        assertFalse(dialog.value)
        // Lists a listener of this package as enabled. The second confirm then moves on to the
        // route and launches nothing more.
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners", "${app.packageName}/notifications.Listener")
        confirm.invoke()
        assertEquals(listOf<Any?>("NOTIFICATION"), moved)
        assertEquals(1, launcher.launched.size)
    }

    @Test
    fun mainLifecycleLoadsTheAppOpenAdOnPauseAndShowsItOnceBackFromTheBackground() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).create().get()
        val launchApp = mutableStateOf<Any?>(true)
        val showOpenAd = mutableStateOf(false)
        // ON_PAUSE loads the app open ad into AppOpenAdHolder. ON_STOP sets selectedLocale and
        // showOpenAd to true. ON_RESUME then shows the held ad once and clears the holder.
        val handler = ScreenActionHandler(activity, launchApp, showOpenAd)
        // Cleared, so the ad read below is the one this pause loaded.
        ads.AppOpenAdHolder.ad = null
        handler.invoke(androidx.lifecycle.Lifecycle.Event.ON_PAUSE)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, activity.viewModel.selectedLocale.value)
        val ad = ads.AppOpenAdHolder.ad!!
        var shown = 0
        // Counts how often the ad reports it was shown.
        ad.fullScreenContentCallback = object : com.google.android.gms.ads.FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() { shown++ }
        }
        handler.invoke(androidx.lifecycle.Lifecycle.Event.ON_STOP)
        assertEquals(true, activity.viewModel.selectedLocale.value)
        assertTrue(showOpenAd.value)
        handler.invoke(androidx.lifecycle.Lifecycle.Event.ON_RESUME)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, shown)
        assertNull(ads.AppOpenAdHolder.ad)
        assertFalse(showOpenAd.value)
        // A second resume, with no ad held, shows nothing.
        handler.invoke(androidx.lifecycle.Lifecycle.Event.ON_RESUME)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, shown)
    }

    @Test
    fun junkConfirmDeletesTheJunkGoesOnAndKeepsOneReminder() {
        val model = com.tordato.expressclean.ui.screens.junk.JunkViewModel(FolderSizeCalculator())
        val residual = tmp.newFolder("residual").also { File(it, "cache.bin").writeText("x") }
        model.itemsView.value = listOf(residual)
        val total = mutableStateOf<Any?>(0L)
        val dialog = mutableStateOf<Any?>(true)
        // Two confirms in a row. The total is set to 200 + 300 = 500 each time, not added up to
        // 1000, and the reminder work stays at one enqueued entry.
        repeat(2) {
            ConfirmActionLambda(total, mutableStateOf(200L), mutableStateOf(300L), model, dialog, app,
                JunkStartAction(app, model, mutableStateOf(null), 1)).invoke()
        }
        // Lets the action's queued main-looper work run before anything is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(500L, total.value)
        assertEquals(500L, model.sizeData.value)
        assertFalse(residual.exists())
        assertEquals(false, dialog.value)
        assertTrue(app.getSharedPreferences("com.tordato.expressclean", 0).getLong("JunkPushTime", 0) > 0)
        // Reminders are found by the worker class name used as a tag; only enqueued ones count.
        val reminders = androidx.work.WorkManager.getInstance(app).getWorkInfosByTag(com.tordato.expressclean.utils.JunkPushWorker::class.java.name).get()
            .filter { it.state == androidx.work.WorkInfo.State.ENQUEUED }
        assertEquals(1, reminders.size)
    }
}
