package com.tordato.expressclean.ui.screens.prinotix

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import prinotix.PrinoTixEvent
import prinotix.PrinoTixRepository
import prinotix.loadPrinoTix
import state.SocialAppsUiState
import com.google.android.gms.ads.interstitial.InterstitialAd
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * State for the social-apps screen. The scan itself runs in the repository's loadPrinoTix
 * extension, which is handed this view model so it can publish results.
 */
class PrinoTixViewModel(
    private val repository: PrinoTixRepository
) : ViewModel() {

    internal val mutableUiState = MutableLiveData<SocialAppsUiState>(SocialAppsUiState.Idle)
    val uiState: LiveData<SocialAppsUiState> = mutableUiState

    /**
     * A StateFlow drops assignments equal to its current value, so setting Info again while it
     * already holds Info reaches no collector.
     */
    private val mutableEvents = MutableStateFlow<PrinoTixEvent>(PrinoTixEvent.Info)
    val events: StateFlow<PrinoTixEvent> = mutableEvents

    /** The step as the pick of a social app writes it (UiActionLambda kind 5): Setting opens its page. */
    internal val stepState: MutableStateFlow<PrinoTixEvent> get() = mutableEvents

    var interstitialAd: InterstitialAd? = null

    fun scanApps(context: Context) {
        viewModelScope.launch {
            // viewModelScope cancels the scan when the view model is cleared.
            repository.loadPrinoTix(this@PrinoTixViewModel, context)
        }
    }
    /** emitEvent goes back to the list (the pick of an app opens its page through [stepState]). */
    fun emitEvent() {
        Log.i("mLogSocialApp", "Info")
        mutableEvents.value = PrinoTixEvent.Info
    }
}
