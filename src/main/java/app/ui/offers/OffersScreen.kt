package app.ui.offers

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.billing.OfferItem
import app.billing.OfferPriceCollector
import com.tordato.expressclean.R

/**
 * The offers page (route SUBSCRIPTION), standing for app.util.PremiumScreen while AppUtils.kt is not
 * built: the yearly and the monthly plan with their prices, as OfferPriceCollector reads them from
 * the billing offers (offers 0 and 2 are bought, offers 1 and 3 give the prices); the chosen plan's
 * offer goes to [purchase]; close and back call [close].
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun OffersScreen(close: () -> Unit, offers: List<*>, purchase: (Any?) -> Unit) {
    val hasOffers = remember { mutableStateOf(false) }
    val yearlyOffer = remember { mutableStateOf<OfferItem?>(null) }
    val yearlyPrice = remember { mutableStateOf<String?>(null) }
    val monthlyOffer = remember { mutableStateOf<OfferItem?>(null) }
    val monthlyPrice = remember { mutableStateOf<String?>(null) }
    val yearly = remember { mutableStateOf(true) }
    LaunchedEffect(offers) {
        OfferPriceCollector(
            offers as List<OfferItem>, hasOffers, monthlyOffer as MutableState<OfferItem>, monthlyPrice,
            yearlyOffer as MutableState<OfferItem>, yearlyPrice
        ).collect()
    }
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.offers_title), color = Color.White, fontSize = 22.sp, modifier = Modifier.weight(1f))
            TextButton(onClick = close) { Text(stringResource(R.string.offers_close)) }
        }
        Text(stringResource(R.string.offers_no_ads), color = Color.White, fontSize = 16.sp, modifier = Modifier.padding(vertical = 16.dp))
        if (hasOffers.value) {
            PlanRow(stringResource(R.string.offers_yearly), yearlyPrice.value, yearly.value) { yearly.value = true }
            PlanRow(stringResource(R.string.offers_monthly), monthlyPrice.value, !yearly.value) { yearly.value = false }
            Spacer(Modifier.padding(8.dp))
            Button(onClick = { purchase(if (yearly.value) yearlyOffer.value else monthlyOffer.value) }, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.offers_subscribe))
            }
        } else {
            Text(stringResource(R.string.offers_unavailable), color = Color.White, fontSize = 14.sp)
        }
    }
    BackHandler { close() }
}

@Composable
private fun PlanRow(name: String, price: String?, selected: Boolean, onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().padding(vertical = 4.dp)
            .border(2.dp, if (selected) Color(0xFF4C8DFF) else Color.Gray, RoundedCornerShape(16.dp))
            .clickable(onClick = onClick).padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(name, color = Color.White, fontSize = 16.sp, modifier = Modifier.weight(1f))
        Text(price ?: "N/A", color = Color.White, fontSize = 16.sp)
    }
}
