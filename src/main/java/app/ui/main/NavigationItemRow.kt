/*
 * Draws one language entry of a lazy list as a 45 dp row holding an image, the item's localized
 * name and a selection dot pushed to the end. The row counts as selected when the item's code
 * equals the shared selected state. The dot's action is a ScreenActionLambda holding that state,
 * the item, the context and onClick.
 */
package app.ui.main

import android.content.Context
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.Image
import app.model.Languages
import app.ui.theme.TypographyTokens
import app.elvifen.ScreenActionLambda
import androidx.compose.material3.Text
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.lazy.LazyItemScope
import app.inject.composeWith

/**
 * One language row for a lazy list, drawn with the given composer; changed is not used.
 */
class NavigationItemRow(
    private val menuItem: Languages,
    private val selected: MutableState<String>,
    private val context: Context,
    private val onClick: (String) -> Unit
) : Function3<LazyItemScope, Composer?, Int, Unit> {
    /**
     * The composer must be non-null, and a null one throws NullPointerException at the !! before
     * anything is drawn.
     */
    override fun invoke(itemScope: LazyItemScope, composer: Composer?, changed: Int) {
        composeWith(composer!!) { Row(
            modifier = Modifier.fillMaxWidth().height(45.dp)
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painterResource(menuItem.imgRes), "",
                Modifier.size(28.dp, 20.dp)
            )
            Spacer(Modifier.width(8.dp))
            Text(
                stringResource(menuItem.name),
                style = TypographyTokens.bodyLargeStyle
            )
            // weight(1F) takes all leftover width, so the dot sits at the row's end whatever the
            // name's length.
            Spacer(Modifier.weight(1F))
            // The comparison is an exact, case-sensitive string match; a selected value of "en"
            // marks only the row whose code is "en".
            selectionDot(
                selected = menuItem.code == selected.value,
                action = ScreenActionLambda(7, selected, menuItem, context, onClick)
            )
        }
        }
    }
}
