/*
 * Holds the image-compression screen's state: the candidate images with their checked flags, a
 * separate selectedImages flow, the compression results as LiveData, a status flow, and pairs of
 * original and compressed images. compressImages first publishes the given result list, then
 * passes the non-null images, that same list and this view model to emitImages on an IO coroutine
 * in viewModelScope, so the work is cancelled when the view model is cleared. The status starts at
 * IDLE, becomes INFO on resetState and becomes a SuccessResult on onSuccess.
 */
package com.tordato.expressclean.ui.screens.imagecompress

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.ads.interstitial.InterstitialAd
import app.imagecompress.CompressIdleState
import app.imagecompress.emitImages
import app.imagecompress.ImageCompressor
import app.imagecompress.SuccessResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.model.ImageInfo

class ImageCompressViewModel(private val repository: ImageCompressor) : ViewModel() {

    val images = MutableStateFlow<List<ImageInfo>>(ArrayList())
    val imagesFlow = images

    val selectedImages = MutableStateFlow<List<ImageInfo?>>(ArrayList())
    val selectedImagesFlow = selectedImages

    private val compressionResults = MutableLiveData<List<ImageInfo>>(emptyList())
    val compressionResultsView = compressionResults

    private val statusState = MutableStateFlow<Any>(CompressIdleState.IDLE)
    val statusStateFlow = statusState
    // The same flow under the name the start action writes to.
    val uiState = statusState

    var interstitialAd: InterstitialAd? = null

    /** Original and compressed image of each result; a side is null once deleted. */
    val resultPairs = MutableStateFlow(ArrayList<Pair<ImageInfo?, ImageInfo?>>())

    fun resetState() {
        Log.i("mLogImageCompress", "Info")
        statusState.value = CompressIdleState.INFO
    }

    fun compressImages(images: List<ImageInfo?>?, compressionResultList: ArrayList<ImageInfo>) {
        // LiveData's value setter must run on the main thread, so compressImages has to be called
        // from there; the IO work starts only after this assignment.
        compressionResults.value = compressionResultList

        viewModelScope.launch(Dispatchers.IO) {
                // A null images argument and any null entries both drop out here, so emitImages
                // receives an empty list instead of failing.
                emitImages(images.orEmpty().filterNotNull(), compressionResultList, this@ImageCompressViewModel)
        }
    }

    fun toggleSelection(position: Int) {
        images.update { oldList ->
            val newList = oldList.toMutableList()
            // Entries in this list are never null, so the only precondition is that position lies
            // inside the list; otherwise the access throws.
            newList[position] = newList[position].withChecked(!newList[position].checked)
            newList
        }
    }

    fun setSelected(position: Int, value: Boolean) {
        images.update { oldList ->
            val newList = oldList.toMutableList()
            newList[position] = newList[position].withChecked(value)
            newList
        }
    }

    fun onSuccess() {
        Log.i("mLogImageCompress", "Success ")
        statusState.value = SuccessResult()
    }
}
