package app.elvifen

import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.work.Data
import androidx.work.Logger
import androidx.work.WorkInfo
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.WorkProgress
import com.android.billingclient.api.QueryProductDetailsParams
import com.tordato.expressclean.MainActivity
import com.tordato.expressclean.ui.screens.imagecompress.ImageCompressViewModel
import com.tordato.expressclean.ui.screens.videocompress.VideoCompressViewModel
import ads.AdLoaders
import app.billing.PurchaseListener
import app.billing.NativeAdListener
import app.imagecompress.InterstitialAdCallback
import app.imagecompress.CompressLoadingState
import app.model.AppInfo
import app.model.ImageInfo
import app.videocompress.InterstitialLoadCallback
import app.videocompress.VideoLoadUnit
import app.videocompress.AdStateCallback
import java.util.UUID
import com.android.billingclient.api.PurchasesResponseListener
import app.elvifen.ValueSetterAction

/**
 * Only checked files are handed over. The dialog closes after transfer returns.
 */
class TransferAction(
    private val transfer: (List<ImageInfo>) -> Unit,
    private val showTransferDialog: MutableState<Boolean>,
    private val listOfFiles: State<List<ImageInfo>>
) : () -> Unit {
    override fun invoke() {
        // Hand the checked files over to the transfer callback
        transfer(listOfFiles.value.filter { it.checked })
        showTransferDialog.value = false
    }
}
class ImageCompressStartAction(private val context: Context, private val viewModel: ImageCompressViewModel, private val nativeAd: MutableState<*>) : () -> Unit {
    override fun invoke() {
        val context = context // Context for the current activity/operation
        val model = this.viewModel // ViewModel for the image compression process
        val adState = nativeAd // State to store the native ad
        AdLoaders.loadNative(
            context,
            "NATIVE_IMAGE_COMPRESS_2",
            ValueSetterAction(adState, 9)
        ) // Load the native ad

        AdLoaders.loadInterstitial(
            context,
            "ca-app-pub-0000000000000000/1111111111",
            "INTERSTITIAL_IMAGE_COMPRESS",
            InterstitialAdCallback(model, 1)
        ) // Load the interstitial ad

        val currentTime = System.currentTimeMillis() // Save the current time for push time tracking
        // Mode 0 is Context.MODE_PRIVATE. apply() writes to disk in the background, and the stored
        // value is epoch milliseconds.
        context.getSharedPreferences("com.tordato.expressclean", MODE_PRIVATE)
            .edit()
            .putLong("ImagePushTime", currentTime)
            .apply() // Save the current time in shared preferences

        Log.i("mLogImageCompress", "CompressionLoading") // Log the compression loading state
        val value = CompressLoadingState
        // The loading state is set last, after both ad loads have been requested and the time has
        // been saved.
        model.uiState.value = value // Switch the image compression screen to the loading state
    }
}
/**
 * Opens the system uninstall screen for the selected app's package. Any exception from
 * startActivity is swallowed, and the dialog is dismissed either way.
 */
class UninstallAppAction(private val socialApp: MutableState<AppInfo>, private val showDialog: MutableState<Boolean>, private val context: Context) : () -> Unit {
    override fun invoke() {
        // Initiate app deletion operation

        socialApp.value // The selected app
            .packageName // Get the package name of the selected app
            .let { packageName ->
                try {
                    val intent = Intent(Intent.ACTION_DELETE).apply {
                        // ACTION_DELETE identifies the target app by a "package:" URI.
                        data = Uri.parse("package:$packageName") // Set the data URI to the app's package name to initiate deletion
                    }
                    context.startActivity(intent) // Start the activity to trigger the app deletion process
                } catch (e: Exception) {
                }
            }

        showDialog.value = false // Dismiss the dialog after initiating deletion

    }
}
class VideoCompressStartAction(private val context: Context, private val viewModel: VideoCompressViewModel, private val nativeAd: MutableState<*>) : () -> Unit {
    override fun invoke() {
        val context = context // Context for the current activity/operation
        val model = this.viewModel // ViewModel for the video compression process
        val adState = nativeAd // State to store the native ad
        AdLoaders.loadNative(context, "NATIVE_VIDEO_COMPRESS_2", AdStateCallback(adState, 0)) // Load the native ad

        AdLoaders.loadInterstitial(context, "ca-app-pub-0000000000000000/2222222222", "INTERSTITIAL_VIDEO_COMPRESS", InterstitialLoadCallback(model, 0)) // Load the interstitial ad

        val currentTime = System.currentTimeMillis() // Save the current time for push time tracking
        context.getSharedPreferences("com.tordato.expressclean", MODE_PRIVATE).edit().putLong("VideoPushTime", currentTime).apply() // Save the current time in shared preferences

        Log.i("mLogVideoCompress", "CompressionLoading") // Log the compression loading state

        val value = VideoLoadUnit
        model.uiState.value = value // Switch the video compression screen to the loading state
    }
}
/**
 * Stores worker progress for the given work ID inside one database transaction. It returns null
 * because the result type is Void?.
 */
class WorkProgressAction(private val workDatabase: WorkDatabase, private val id: UUID, private val data: Data) : () -> Void? {
    override fun invoke(): Void? {
        val workSpecId = id.toString() // Current UUID, representing the work spec ID
        val tag = Logger.tagWithPrefix("WorkProgressUpdater")

        // Logging the operation, showing the work ID and the data
        Logger.get().debug(tag, "Updating progress for " + id + " (" + data + ")")

        val workDatabase = workDatabase
        workDatabase.beginTransaction() // Begin a database transaction

        try {
            // Fetch the work spec associated with the work ID
            val workSpec = workDatabase.workSpecDao().getWorkSpec(workSpecId)

            // A missing spec means the work has already finished and its record is gone, so this
            // is treated as a caller error.
            if (workSpec != null) {
                // Only running work can report progress
                if (workSpec.state == WorkInfo.State.RUNNING) {
                    // Store the new progress for the work spec
                    val workProgress = WorkProgress(workSpecId, data)
                    workDatabase.workProgressDao().insert(workProgress)
                } else {
                    // Log if the work is not running
                    Logger.get().warning(tag, "Ignoring setProgressAsync(...). WorkSpec (" + workSpecId + ") is not in a RUNNING state.")
                }
                // This also commits when the work is not running, so the warning path still ends
                // cleanly. Only the throw path leaves the transaction uncommitted, and
                // endTransaction then rolls it back.
                workDatabase.setTransactionSuccessful() // Commit the transaction
            } else {
                // If the work spec is not found, throw an exception
                throw IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")
            }
        } catch (e: Throwable) {
            // Log any errors that occur during the process
            Logger.get().error(tag, "Error updating Worker progress", e)
            // The error is rethrown after logging so the caller sees the failure. The finally
            // block still ends the transaction.
            throw e  // Re-throw the error to ensure proper error handling
        } finally {
            workDatabase.endTransaction() // End the transaction
        }
        return null
    }
}
/**
 * Registers a purchase callback for subscriptions, then asks the billing client for details of the
 * monthly subscription.
 */
class SubscriptionQueryAction(private val billingManager: PurchaseListener, private val context: MainActivity, private val nativeAd: MutableState<*>) : () -> Unit {
    override fun invoke() {
        val purchaseCallback = PurchasesResponseListener { result, purchases -> Log.i("mLogSubscription", "Subscriptions: ${result.responseCode} $purchases") }

        val billingClient = billingManager.billingClient
        billingClient.queryPurchasesAsync("subs", purchaseCallback)

        val resultCallback = AdStateCallback(nativeAd, 7)

        // Request the details of the monthly subscription
        val productList = listOf("cleaner_month").map {
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(it)
                .setProductType("subs")
                .build()
        }
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(productList)
            .build()
        // The query is asynchronous, and its result reaches resultCallback through
        // NativeAdListener. Only the single product "cleaner_month" is requested.
        billingClient.queryProductDetailsAsync(params, NativeAdListener(resultCallback))
    }
}
