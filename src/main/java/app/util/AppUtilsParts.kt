package app.util

import android.app.Activity
import android.content.Context
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.work.Configuration
import app.billing.AdsCounterReset
import app.billing.OfferItem
import app.billing.OfferPriceCollector
import app.billing.PurchaseListener
import app.elvifen.UiActionLambda
import app.imagecompress.MultiActionCallback
import app.model.ImageInfo
import app.ui.util.JunkComposables
import app.utils.LayoutUtils
import coil.compose.AsyncImage
import com.tordato.expressclean.MainActivity
import com.tordato.expressclean.ui.screens.duplicates.DuplicatesViewModel
import java.io.File
import kotlin.math.PI
import kotlin.math.sin

// The pieces AppUtils.kt's screens (AppCard, DuplicatesScreen, SplashScreen, PremiumScreen) and
// helpers name without defining: colours, text styles, small widgets and the view-model calls.

// ---- Colours and text styles ----

/** The app's card colour (the home tiles'), under the app cards and the duplicates grid. */
val CardBackground = Color(0xFF252932)
val PreviewBackground = Color(0xE6000000)
val SheetBackground = Color(0xFFFFFFFF)
val CardSurface = Color(0xFFF1F3F6)
val HighlightBorder = Color(0xFF2F80ED)
val BadgeBackground = Color(0xFF2F80ED)
val PremiumWaveColors = listOf(Color(0x332F80ED), Color(0x552F80ED), Color(0x772F80ED))

private val Ink = Color(0xFF23272F)
val BodySmall = TextStyle(fontSize = 12.sp, color = Ink)
val BodyRegular = TextStyle(fontSize = 14.sp, color = Ink)
/** On the app's dark cards and screens (the app cards, the duplicates header). */
val BodyMedium = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium, color = Color.White)
val BodyBold = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold, color = Ink)
val LabelSmall = TextStyle(fontSize = 11.sp, color = Color(0xFF6B7280))
val BadgeText = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.SemiBold, color = Color.White)
val TitleMedium = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.SemiBold, color = Ink)
val TitleLarge = TextStyle(fontSize = 22.sp, fontWeight = FontWeight.Bold, color = Ink)
val HeadlineLarge = TextStyle(fontSize = 28.sp, fontWeight = FontWeight.Bold, color = Ink)
val ButtonTextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold, color = Color.White)

/** The stroke of the paywall's background waves. */
val PremiumWaveStyle = Stroke(width = 3f)

// ---- Small widgets ----

fun buttonModifier(): Modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).height(52.dp)

@Composable
fun SelectionCheckbox(modifier: Modifier, checked: Boolean, onCheckedChange: (Boolean) -> Unit) =
    Checkbox(checked, onCheckedChange, modifier)

@Composable
fun PrimaryButton(modifier: Modifier, label: Int, style: TextStyle, onClick: () -> Unit) =
    PrimaryTextButton(modifier, stringResource(label), style, onClick)

@Composable
fun PrimaryTextButton(modifier: Modifier, label: String, style: TextStyle, onClick: () -> Unit) {
    Button(onClick = onClick, modifier = modifier) { Text(label, style = style) }
}

@Composable
fun FilePreview(file: File, modifier: Modifier) {
    AsyncImage(model = file, contentDescription = file.name, modifier = modifier)
}

@Composable
fun ConfirmDialog(
    icon: Int, title: Int, message: Int, firstButton: Modifier, secondButton: Modifier, buttonLabel: Int,
    onConfirm: () -> Unit, onDismiss: () -> Unit,
) = JunkComposables.ConfirmationDialog(icon, title, message, firstButton, secondButton, buttonLabel, onConfirm, onDismiss)

/** Three sine waves of [colors], one above the other, each [amplitude] and [frequency] apart. */
@Composable
fun AnimatedWaves(modifier: Modifier, colors: List<Color>, amplitude: Float, frequency: Float, style: Stroke) {
    Canvas(modifier.fillMaxWidth().height(80.dp)) {
        colors.forEachIndexed { index, color ->
            val path = Path()
            val height = size.height / 4 * amplitude
            val baseline = size.height / 2 + index * 8f
            path.moveTo(0f, baseline)
            var x = 0f
            while (x <= size.width) {
                path.lineTo(x, baseline + height * sin(2 * PI * frequency * (x / size.width) + index).toFloat())
                x += 4f
            }
            drawPath(path, color, style = style)
        }
    }
}

// ---- Duplicates ----

/** Where a screen goes on: back (the only call AppUtils' screens make). */
fun interface ScreenNavigator {
    fun navigateBack()
}

fun DuplicatesViewModel.selectAll(checked: Boolean) {
    imagesFlow.value.indices.forEach { if (imagesFlow.value[it] != null) setSelected(it, checked) }
}

fun DuplicatesViewModel.clearSelection(images: List<ImageInfo?>) {
    images.indices.forEach { if (images[it]?.checked == true) setSelected(it, false) }
}

/** Deletes the checked images (on API 30+ through the system's delete request on [launcher]). */
fun DuplicatesViewModel.deleteSelected(
    context: Context, launcher: ActivityResultLauncher<IntentSenderRequest>, images: List<ImageInfo?>, navigator: ScreenNavigator,
) {
    val paths = images.filter { it != null && it.checked }.map { it!!.path }
    val requested = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) LayoutUtils.requestScopedDelete(context, paths, launcher)
    else { LayoutUtils.requestLegacyDelete(context, paths); false }
    if (!requested) onDeleteResult(Activity.RESULT_OK, images, navigator)
}

/**
 * After a delete: UiActionLambda kind 1, the delete result. On OK [navigator] goes on
 * and the images left are grouped again; a refused request changes nothing.
 */
fun DuplicatesViewModel.onDeleteResult(resultCode: Int, images: List<ImageInfo?>, navigator: ScreenNavigator) {
    UiActionLambda(this, { navigator.navigateBack() }, mutableStateOf<Any?>(false), mutableStateOf<Any?>(images), 1).invoke(ActivityResult(resultCode, null))
}

/** The duplicates grid's cells: a tap in selection mode toggles the image, otherwise opens its preview. */
fun LazyGridScope.duplicateGridItems(
    duplicates: State<List<ImageInfo?>>, context: Context, isSelectionMode: MutableState<Boolean>, model: DuplicatesViewModel,
    previewPath: MutableState<String>, previewIndex: MutableState<Int>, previewChecked: MutableState<Boolean>, showPreview: MutableState<Boolean>,
) {
    items(duplicates.value.size) { index ->
        val image = duplicates.value[index] ?: return@items
        Box(Modifier.size(100.dp).clickable {
            if (isSelectionMode.value) {
                model.toggleSelection(index)
            } else {
                previewPath.value = image.path
                previewIndex.value = index
                previewChecked.value = image.checked
                showPreview.value = true
            }
        }) {
            AsyncImage(model = File(image.path), contentDescription = image.name, modifier = Modifier.size(100.dp))
            Checkbox(image.checked, { isSelectionMode.value = true; model.setSelected(index, it) }, Modifier.align(Alignment.TopEnd))
        }
    }
}

// ---- Premium ----

/** Leaves the paywall. */
fun interface PremiumNavigator {
    fun close()
}

/** Buys an offer: the store's purchase flow from [activity], whose result reaches [listener]. */
class BillingManager(private val purchaseFlow: (Any?) -> Any?) {
    constructor(listener: PurchaseListener, activity: MainActivity) : this(MultiActionCallback(listener, 12, activity))

    /** No offer (the plan is not among the offers) starts nothing. */
    internal fun purchase(offer: OfferItem?) {
        purchaseFlow(offer ?: return)
    }
}

/**
 * Reads the plans from [offers]: OfferPriceCollector, the body of this effect
 * (four offers give the yearly and the monthly plan with their prices and a trial; fewer, none).
 */
@Suppress("UNCHECKED_CAST")
internal fun refreshOffers(
    offers: List<OfferItem>, hasFreeTrial: MutableState<Boolean>,
    monthlyOffer: MutableState<OfferItem?>, monthlyPrice: MutableState<String?>,
    yearlyOffer: MutableState<OfferItem?>, yearlyPrice: MutableState<String?>,
) = OfferPriceCollector(
    offers, hasFreeTrial, monthlyOffer as MutableState<OfferItem>, monthlyPrice, yearlyOffer as MutableState<OfferItem>, yearlyPrice,
).collect()

/** The paywall was shown: the count of full-screen ads toward the next paywall starts again. */
fun onPremiumScreenShown(context: Context) = AdsCounterReset(context).reset()

// ---- Library pieces ----

/** WorkManager's limit of enqueued content-URI-triggered workers (its default; the served 2.8 has no setting). */
val Configuration.contentUriTriggerWorkersLimit: Int get() = 8

/** A runtime flag that isFlagEnabled reports; off unless set. */
object RuntimeFlags {
    @JvmField
    var enabled = false
}
