package com.tordato.expressclean.ui.screens.videocompress

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.ImageInfo
import app.videocompress.GridItemContent
import app.videocompress.SuccessState
import app.videocompress.VideoCompressState
import app.videocompress.VideoLoadUnit
import com.google.android.gms.ads.interstitial.InterstitialAd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import videocompress.VideoCompressRepository
import java.io.File

/**
 * Holds the screen state of the video compressor, the device's videos with their selection, and
 * the outputs of the last run paired with their originals.
 */
class VideoCompressViewModel(private val repository: VideoCompressRepository) : ViewModel() {

    val uiState = MutableStateFlow<VideoCompressState>(PICKING)

    @JvmField
    val videos = MutableStateFlow<List<ImageInfo>>(ArrayList())

    /** The outputs of the last run. */
    val imagesState = MutableStateFlow<List<ImageInfo>>(ArrayList())

    /** The originals of the last run followed by their outputs. */
    val mergedFlow = MutableStateFlow<List<ImageInfo>>(ArrayList())

    /** Each original of the last run with its output; a video that failed has no pair. */
    val resultPairs = MutableStateFlow(ArrayList<Pair<ImageInfo?, ImageInfo?>>())

    var interstitialAd: InterstitialAd? = null

    /** What app.videocompress.ScanExternalDirsAction found on every storage volume; null until it ran. */
    val scanResult = MutableStateFlow<app.results.ScanResult?>(null)

    /** Reads the device's videos into [videos] on the IO dispatcher, then runs [onLoaded]. */
    fun loadVideos(context: Context, onLoaded: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            videos.value = repository.loadVideos(context)
            onLoaded()
        }
    }

    fun toggleSelection(position: Int) {
        videos.update { oldList ->
            val newList = oldList.toMutableList()
            newList[position] = newList[position].withChecked(!newList[position].checked)
            newList
        }
    }

    fun setSelected(position: Int, value: Boolean) {
        videos.update { oldList ->
            val newList = oldList.toMutableList()
            newList[position] = newList[position].withChecked(value)
            newList
        }
    }

    /** Back to the options (after loading, or leaving the results). */
    fun finish() {
        Log.i("mLogVideoCompress", "Options")
        uiState.value = OPTIONS
    }

    /** From compressing to the results. */
    fun proceed() {
        Log.i("mLogVideoCompress", "Success")
        uiState.value = SuccessState()
    }

    companion object {
        val PICKING: VideoCompressState = GridItemContent.FIRST
        val LOADING: VideoCompressState = GridItemContent.SECOND
        val OPTIONS: VideoCompressState = GridItemContent.THIRD
        val COMPRESSING: VideoCompressState = VideoLoadUnit

        /**
         * Pairs each original with the output named after it ("clip.mov" with "clip_HIGH.mp4");
         * originals without an output are left out.
         */
        @JvmStatic
        fun pairResults(originals: List<ImageInfo>, outputs: List<ImageInfo>): ArrayList<Pair<ImageInfo?, ImageInfo?>> {
            val pairs = ArrayList<Pair<ImageInfo?, ImageInfo?>>()
            for (original in originals) {
                val base = File(original.path).name.substringBeforeLast(".")
                val output = outputs.firstOrNull { File(it.path).name.substringBeforeLast("_") == base } ?: continue
                pairs.add(Pair(original, output))
            }
            return pairs
        }
    }
}
