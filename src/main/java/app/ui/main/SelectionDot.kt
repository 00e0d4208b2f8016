package app.ui.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.elvifen.ScreenActionLambda
import app.ui.helpers.ComposeHelpers

/** A language row's choice dot: the selection dot of ComposeHelpers, filled when [selected]; choosing it runs [action]. */
@Composable
fun selectionDot(selected: Boolean, action: ScreenActionLambda) = ComposeHelpers.selectionIndicator(selected, action, 24, currentComposer, 0)
