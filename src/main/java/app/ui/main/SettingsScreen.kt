/*
 * The settings screen runs its composable body on a composer it is given, then builds its content
 * from saved preferences. SettingsContent reads the saved language code into a remembered state
 * and lays out, top to bottom, a back row with the title, the privacy button, the notification
 * switch row, the language heading and the language list. That language state is shared with the
 * list's UiActionLambda, which reads and updates it. ShortcutsNotificationRow keeps its own
 * remembered switch state, which its toggle lambda changes, and registers the permission launcher
 * whose answer goes to NotificationPermissionAction.
 */
package app.ui.main

import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Switch
import app.ui.theme.TypographyTokens
import mainscreen.NotificationPermissionAction
import app.elvifen.UiActionLambda
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import app.model.Languages
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tordato.expressclean.R

/** Languages offered in settings: code saved under com.tordato.Language/Languages, name and flag. */
val settingsLanguages = listOf(
    Languages("en", R.string.language_english, R.drawable.flag_english, "en"),
    Languages("de", R.string.language_german, R.drawable.flag_german, "de"),
    Languages("es", R.string.language_spanish, R.drawable.flag_spanish, "es"),
    Languages("fr", R.string.language_french, R.drawable.flag_french, "fr"),
    Languages("ru", R.string.language_russian, R.drawable.flag_russian, "ru"),
)

/**
 * The settings screen (route SETTINGS): back, the privacy policy, and the language list, one
 * NavigationItemRow a language (UiActionLambda kind 3); a chosen language is saved and handed to
 * [changeLocale].
 */
@Suppress("UNCHECKED_CAST")
fun SettingsScreen(onPrivacy: () -> Unit, onBack: () -> Unit, changeLocale: (Any?) -> Unit, composer: Composer?, changed: Int) {
    // The composable lambda is cast to its (Composer, Int) form so it can run on the composer
    // passed in, always with 0 as its changed flags; a null composer throws a NullPointerException
    // here.
    val body: @Composable () -> Unit = { SettingsContent(onPrivacy, onBack, changeLocale) }
    (body as (Composer, Int) -> Unit).invoke(composer!!, 0)
}

@Composable
private fun SettingsContent(onPrivacy: () -> Unit, onBack: () -> Unit, changeLocale: (Any?) -> Unit) {
    val context = LocalContext.current
    // remember reads the preference only when this first enters the composition, so later changes
    // come through the state itself; with nothing saved the code is "en".
    val selected = remember { mutableStateOf<Any?>(context.getSharedPreferences("com.tordato.Language", Context.MODE_PRIVATE).getString("Languages", "en")) }
    // One 16 dp inset frames the whole screen, so every row below shares the same left edge.
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onBack) { Text(stringResource(R.string.settings_back), style = TypographyTokens.labelEmphasisStyle) }
            Text(stringResource(R.string.home_settings), color = Color.White, fontSize = 22.sp)
        }
        TextButton(onClick = onPrivacy) { Text(stringResource(R.string.settings_privacy), style = TypographyTokens.labelEmphasisStyle) }
        // The switch row sits between the privacy button and the language heading and carries its
        // own state.
        ShortcutsNotificationRow()
        Text(stringResource(R.string.settings_language), color = Color.White, fontSize = 16.sp, modifier = Modifier.padding(vertical = 8.dp))
        // The lambda is invoked on the LazyColumn's scope (this), so the rows it adds land in this
        // list; it shares the selected state and the locale callback with this screen.
        LazyColumn { UiActionLambda(3, selected, settingsLanguages, context, changeLocale).invoke(this) }
    }
}

/**
 * The shortcuts notification's switch (preference NotificationStatus, on by default): a toggle
 * goes through UiActionLambda kind 4 (saves the flag; on, starts the service once notifications
 * are allowed, asking first if need be; off, stops it).
 */
@Suppress("UNCHECKED_CAST")
@Composable
private fun ShortcutsNotificationRow() {
    val context = LocalContext.current
    // The state is read from its preference once per composition entry; after that only the toggle
    // lambda changes it.
    val on = remember { mutableStateOf(context.getSharedPreferences("com.tordato.NotificationStatus", Context.MODE_PRIVATE).getBoolean("NotificationStatus", true)) }
    // The same permission name goes to both the launcher's answer handler and the toggle lambda,
    // so both work on one permission.
    val permission = android.Manifest.permission.POST_NOTIFICATIONS
    // The launcher has to be registered during composition; its boolean answer goes to
    // NotificationPermissionAction with kind 1.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        NotificationPermissionAction(context, permission, 1).invoke(granted)
    }
    // toggleable makes the whole row the tap target; the cast only widens the state's type to the
    // lambda's MutableState<Any?>, and it is the same state object.
    Row(
        Modifier.fillMaxWidth().toggleable(on.value) { UiActionLambda(on as MutableState<Any?>, context, permission, launcher).invoke(it) },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1 lets the label take the free width, which pushes the switch to the row's end.
        Text(stringResource(R.string.settings_shortcuts_notification), color = Color.White, fontSize = 16.sp, modifier = Modifier.weight(1f))
        // With onCheckedChange null the Switch takes no clicks of its own; it only shows on.value,
        // and taps go through the row.
        Switch(checked = on.value, onCheckedChange = null)
    }
}
