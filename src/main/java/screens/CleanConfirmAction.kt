package screens

import android.content.Context
import androidx.compose.runtime.MutableState
import app.elvifen.ConfirmActionLambda
import com.tordato.expressclean.ui.screens.junk.JunkViewModel

/**
 * The junk clean dialog's confirm: ConfirmActionLambda's junk kind (stores leftover + other bytes
 * in [cleanedBytes], deletes the junk, closes the dialog, schedules the junk reminder, then [onNext]).
 */
@Suppress("UNCHECKED_CAST")
fun CleanConfirmAction(
    cleanedBytes: MutableState<Long>,
    leftoverBytes: MutableState<Long>,
    otherBytes: MutableState<Long>,
    model: JunkViewModel,
    showDialog: MutableState<Boolean>,
    context: Context,
    onNext: () -> Unit,
): () -> Unit {
    val action = ConfirmActionLambda(
        cleanedBytes as MutableState<Any?>,
        leftoverBytes as MutableState<Any?>,
        otherBytes as MutableState<Any?>,
        model,
        showDialog as MutableState<Any?>,
        context,
        onNext,
    )
    return { action() }
}
