package app.imagecompress

import android.content.Context
import android.text.format.Formatter
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model.ImageInfo
import app.ui.theme.TypographyTokens

/** One result of a compression: the original and the compressed file side by side; tapping one selects it for deleting. */
@Composable
fun CompressionResultRow(
    original: ImageInfo?,
    compressed: ImageInfo?,
    context: Context,
    onSelectOriginal: (ImageInfo) -> Unit,
    onSelectCompressed: (ImageInfo) -> Unit,
) {
    Row(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        listOf(original to onSelectOriginal, compressed to onSelectCompressed).forEach { (info, onSelect) ->
            Column(Modifier.weight(1f)) {
                if (info != null) {
                    Column(Modifier.clickable { onSelect(info) }) {
                        Text(info.name, style = TypographyTokens.bodyLargeStyle)
                        Text(Formatter.formatShortFileSize(context, info.size), style = TypographyTokens.bodyMediumStyle)
                    }
                }
            }
        }
    }
}

/** The row above for callers that hold the composer themselves (CompressionResultItemContent). */
fun compressionResultRow(
    original: ImageInfo?,
    compressed: ImageInfo?,
    context: Context,
    onSelectOriginal: (ImageInfo) -> Unit,
    onSelectCompressed: (ImageInfo) -> Unit,
    composer: Composer,
    changed: Int,
) {
    @Suppress("UNCHECKED_CAST")
    (@Composable { CompressionResultRow(original, compressed, context, onSelectOriginal, onSelectCompressed) } as (Composer, Int) -> Unit)(composer, changed)
}

/**
 * A composable lambda as a lazy-list item: it implements Function4, but Kotlin's checked cast to a
 * function type reads its arity as 2 (the first FunctionN it implements), so the cast is unchecked.
 */
fun ComposableLambda.itemContent(): @Composable LazyItemScope.(Int) -> Unit = erased(this)

@Suppress("UNCHECKED_CAST")
private fun <T> erased(value: Any): T = value as T
