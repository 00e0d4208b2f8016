package app.ui.main

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.TypographyTokens
import com.tordato.expressclean.R

/** The privacy policy page (route PRIVACY), reached from settings. */
@Composable
fun PrivacyScreen(onBack: () -> Unit) {
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
        TextButton(onClick = onBack) { Text(stringResource(R.string.settings_back), style = TypographyTokens.labelEmphasisStyle) }
        Text(stringResource(R.string.settings_privacy), color = Color.White, fontSize = 22.sp)
        Text(stringResource(R.string.privacy_text), color = Color.White, fontSize = 14.sp, modifier = Modifier.padding(top = 12.dp))
    }
}
