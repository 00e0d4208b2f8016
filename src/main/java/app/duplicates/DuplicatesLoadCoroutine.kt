/*
 * Starts loadDuplicatesInternal on the view model's scope with the IO dispatcher. It attaches
 * CompletionCallback(0) to the job, which runs whether the job completes, fails or is cancelled.
 */
package app.duplicates

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.tordato.expressclean.ui.screens.duplicates.DuplicatesViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DuplicatesLoadCoroutine(
    private val viewModel: DuplicatesViewModel,
    private val context: Context
) {
fun run() {

    viewModel.viewModelScope
        .launch(Dispatchers.IO) {
            loadDuplicatesInternal(viewModel, context)
        }
        .invokeOnCompletion(CompletionCallback(0))
}
}
