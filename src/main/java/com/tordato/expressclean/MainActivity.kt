package com.tordato.expressclean

import android.Manifest
import android.content.BroadcastReceiver
import androidx.activity.result.contract.ActivityResultContracts
import com.tordato.expressclean.utils.onAppDestroyed
import com.tordato.expressclean.utils.onAppOpened
import mainscreen.NotificationPermissionAction
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import app.core.shared.DispatchingHolder
import androidx.lifecycle.lifecycleScope
import app.ads.AdUiHelper
import app.inject.AdsConfigCompleteListener
import app.inject.AdsInitCoroutine
import app.inject.ConsentHandler
import app.inject.InjectedActivityBase
import app.inject.RemoteConfigUpdateListener
import app.ui.main.MainScreenContent
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.tordato.expressclean.ui.screens.main.MainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The one activity. Its content is app.ui.main.MainScreenContent (theme, locale, NavHost); on create
 * it fetches the remote flags and asks for consent, whose outcome (ConsentHandler) raises the
 * view model's init flag that the splash waits for.
 */
class MainActivity : InjectedActivityBase() {
    /** Got through the app's view-model provider (DispatchingHolder kind 14) with the activity's Hilt factory. */
    val viewModel: MainViewModel by lazy {
        DispatchingHolder(this, defaultViewModelProviderFactory).obtainViewModel(MainViewModel::class.java) as MainViewModel
    }

    /** Files chosen on the big-files screen, kept while the folder picker (request 102) is open. */
    var selectedFiles: MutableList<String?> = mutableListOf()

    var batteryReceiver: BroadcastReceiver? = null

    lateinit var consentInformation: ConsentInformation

    companion object {
        /** Read into unused locals by its callers; carries nothing. */
        const val NONE = 0
    }

    /** The notification permission's answer: granted, the shortcuts service (re)starts. */
    private val notificationPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        NotificationPermissionAction(this, Manifest.permission.POST_NOTIFICATIONS, 1).invoke(granted)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onAppOpened(this)
        // The shortcuts notification, unless switched off in the settings (NotificationStatus).
        if (getSharedPreferences("com.tordato.NotificationStatus", MODE_PRIVATE).getBoolean("NotificationStatus", true)) {
            notificationPermission.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
        // The first launch sets the launch state to 1: the first feature tile then opens the offers
        // (ScreenSelectionCallback), which sets it to 2.
        if (AdUiHelper.getFirstInstallNum(this) == 0) AdUiHelper.setFirstInstallNum(this, 1)
        setContent { MainScreenContent(this, 1).invoke(currentComposer, 0) }

        val remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.setDefaultsAsync(
            mapOf("isAds" to "true", "isThreeDays" to "true", "isSevenDays" to "true", "isJunk" to "true", "isScreenshots" to "true")
        )
        remoteConfig.fetchAndActivate().addOnCompleteListener(AdsConfigCompleteListener(this, 0))
        remoteConfig.addOnConfigUpdateListener(RemoteConfigUpdateListener(remoteConfig, this))

        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        consentInformation.requestConsentInfoUpdate(
            this, ConsentRequestParameters.Builder().build(),
            {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(this) { error: FormError? ->
                    if (error == null) ConsentHandler(this).onConsentSuccess() else AdsConfigCompleteListener(this, 0).logConsentError(error)
                }
            },
            { error -> AdsConfigCompleteListener(this, 0).logConsentError(error) }
        )
    }

    /** Starts the ads SDK; called once consent allows ads. */
    fun setupAds() {
        @Suppress("UNCHECKED_CAST")
        lifecycleScope.launch(block = AdsInitCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
    }

    override fun onResume() {
        super.onResume()
        viewModel.setLoading(true)
    }

    override fun onPause() {
        super.onPause()
        viewModel.setLoading(false)
    }

    override fun onDestroy() {
        onAppDestroyed(this)
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 102) {
            // The folder picked for the files in selectedFiles.
            Log.i("mLogMain", "folder ${data?.data} for ${selectedFiles.size} files")
            val folder = data?.data
            if (resultCode == RESULT_OK && folder != null) app.elvifen.copyToFolder(this, folder, selectedFiles)
        }
    }
}
