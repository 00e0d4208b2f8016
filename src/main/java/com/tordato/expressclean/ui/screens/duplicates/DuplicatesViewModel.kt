/*
 * Holds the duplicate-image screen's state: a list of image entries, some of them null, each with
 * a checked flag that can be flipped or set by position, and a success flow that starts at
 * DestinationObject.THIRD and becomes a SuccessResult when onSuccess runs. Each selection change
 * goes through update with a copied list in which only one entry is rebuilt by withChecked, so
 * collectors of imagesFlow receive a new list instead of a mutated one. The companion's padToGrid
 * appends null slots so the list fills rows of three, and both selection methods leave those null
 * slots untouched.
 */
package com.tordato.expressclean.ui.screens.duplicates

import android.util.Log
import androidx.lifecycle.ViewModel
import com.google.android.gms.ads.interstitial.InterstitialAd
import app.duplicates.DestinationObject
import app.duplicates.DuplicateUtils
import app.duplicates.SuccessResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import app.model.ImageInfo

class DuplicatesViewModel(private val repository: DuplicateUtils) : ViewModel() {

    private val images = MutableStateFlow<List<ImageInfo?>>(ArrayList())
    /**
     * This is the same MutableStateFlow object as images, so code holding imagesFlow can also
     * write the list.
     */
    val imagesFlow = images
    val successState = MutableStateFlow<Any>(DestinationObject.THIRD)
    val successStateFlow = successState
    var interstitialAd: InterstitialAd? = null
    /** True while the duplicate scan (loadDuplicatesInternal) runs. */
    val scanning = MutableStateFlow(false)

    /**
     * The position must lie inside the current list, since the list access throws for an index out
     * of range; a null slot at that position stays null.
     */
    fun toggleSelection(position: Int) {
        images.update { oldList ->
            val newList = oldList.toMutableList()
            if (newList[position] != null) newList[position] =
                newList[position]?.withChecked(!newList[position]!!.checked)
            newList
        }
    }

    fun setSelected(position: Int, value: Boolean) {
        images.update { oldList ->
            val newList = oldList.toMutableList()
            if (newList[position] != null) newList[position] =
                newList[position]?.withChecked(value)
            newList
        }
    }

    fun onSuccess() {
        Log.i("mLogDuplicate", "Success ")
        successState.value = SuccessResult()
    }

    companion object {
        // Pads the list with nulls up to a multiple of three; a list whose size
        // is already a multiple of three is copied as it is.
        fun padToGrid(images: ArrayList<ImageInfo>): ArrayList<ImageInfo?> {
            val list: ArrayList<ImageInfo?> = arrayListOf()
            // Example: 7 images leave remainder 1, so two nulls are added for 9 entries; 5 images
            // leave remainder 2, so one null is added for 6 entries.
            if (images.size % 3 == 0) list.addAll(images)
            else
                if (images.size % 3 == 1) {
                    images.forEach {
                        list.add(it)
                    }
                    list.add(null)
                    list.add(null)
                } else if (images.size % 3 == 2) {
                    images.forEach {
                        list.add(it)
                    }
                    list.add(null)
                } else if (images.size % 2 == 0) {
                    images.forEach {
                        list.add(it)
                    }
                    list.add(null)
                }
            return list
        }
    }
}
