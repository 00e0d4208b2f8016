package compress

import androidx.compose.runtime.MutableState
import app.imagecompress.ImageListFilterCallback
import app.model.ImageInfo
import com.tordato.expressclean.ui.screens.imagecompress.ImageCompressViewModel

/** [ImageListFilterCallback] for a list state held untyped (ConfirmActionLambda kind 1). */
@Suppress("UNCHECKED_CAST")
class CompressResultCallback(viewModel: ImageCompressViewModel, listOfImages: MutableState<*>, caseId: Int) :
    (ArrayList<ImageInfo>) -> Unit by ImageListFilterCallback(viewModel, listOfImages as MutableState<List<ImageInfo>>, caseId)
