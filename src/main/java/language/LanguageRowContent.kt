package language

import android.content.Context
import androidx.compose.runtime.MutableState
import app.model.Languages
import app.ui.main.NavigationItemRow

/**
 * One language row of the language list (the app's [NavigationItemRow]); [selected] holds the
 * chosen language code, [changeLocale] takes a picked code.
 */
@Suppress("UNCHECKED_CAST")
fun LanguageRowContent(item: Languages, selected: MutableState<*>, context: Context, changeLocale: (String) -> Unit) =
    NavigationItemRow(item, selected as MutableState<String>, context, changeLocale)
