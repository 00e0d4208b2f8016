package app.inject

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.navigation.NavHostController
import app.billing.PurchaseListener
import app.ui.anim.DuplicateNamesHolder
import app.ui.theme.ThemeColors
import app.util.AppUtils
import com.tordato.expressclean.MainActivity
import com.google.android.gms.internal.measurement.O1_2

/**
 * Root content: a full-size Box painted with ScreenBackground that hosts the navigation graph
 * built by MainNavGraph.
 */
class ScreenScaffoldContent(
    val preferences: State<*>,
    val settingsState: State<*>,
    val menuState: State<*>,
    val dialogState: State<*>,
    val localeState: State<*>,
    val onClick: PurchaseListener,
    val context: Context,
    val activity: MainActivity,
    val navController: NavHostController,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // The body runs unless the flags report unchanged inputs and the composer allows skipping.
        // In that case the previous output is kept.
        if (flags and 0b1011 != 0b10 || !(composer.skipping)) {
            // Full-size background box that hosts the navigation graph
            val modifier = Modifier.fillMaxSize().background(ThemeColors.ScreenBackground, RectangleShape)
            val alignment = Alignment.Center
            // The groups opened here are closed by endBoxGroups below. Start and end calls must
            // stay paired and in this order, or the composition's group structure breaks.
            composer.startReplaceableGroup(733328855)
            val measurePolicy = rememberBoxMeasurePolicy(alignment, false, composer)
            composer.startReplaceableGroup(-1323940314)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val factory = ComposeUiNode.Constructor
            val skippableContent = modifierMaterializerOf(modifier)
            // The node factory needs the UI applier. Any other applier is reported before a node
            // is created.
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            // On first composition a new layout node is created. On recomposition the existing
            // node is reused.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            // The key hash is written only for a new node or when the remembered hash differs,
            // which skips redundant updates.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                AppUtils.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash,
                  ComposeUiNode.SetCompositeKeyHash)
            }
            skippableContent(SkippableUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            // The graph content gets every captured state and callback. A new screen dependency
            // has to be threaded through this constructor.
            O1_2.d(navController, null, null, null, null, DuplicateNamesHolder(15), null,
              DuplicateNamesHolder(16),
              MainNavGraph(preferences, settingsState, menuState, dialogState,
              localeState, onClick, context, activity, navController), composer,
              102236168)
            AppUtils.endBoxGroups(composer, false, true, false, false)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
