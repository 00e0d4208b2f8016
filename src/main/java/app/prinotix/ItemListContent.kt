package app.prinotix

import F.e1
import androidx.compose.runtime.Composer
import app.model.AppInfo
import app.util.AppUtils
import kotlin.jvm.functions.Function4

class ItemListContent(
    val primary: Any?,
    val variant: Int,
    val secondary: Any?
) : Function4<Any?, Any?, Any?, Any?, Unit> {
    override fun invoke(receiver: Any?, item: Any?, composerArg: Any?, changed: Any?) {
        when (variant) {
            0 -> {
                val index = item as Int
                val composer = composerArg as Composer
                // item is an index into primary, and an index out of range throws
                // IndexOutOfBoundsException.
                val app = (primary as List<AppInfo>)[index]
                // CallbackWrapper variant 0 hands this app to secondary, so the click reports the
                // tapped app.
                AppUtils.AppCard(app, CallbackWrapper(secondary, 0, app), composer, 8)
            }

            else -> {
                val scope = receiver as n.l_2
                // key may be null. If no entry equals it, the lambda returns without drawing
                // anything.
                val key = item as o1.h_2?
                val composer = composerArg as Composer
                // newest entry in the list that equals the key
                val lastItem = (secondary as e1<List<o1.h_2>>).value.lastOrNull { it == key } ?: return
                c1.a_2.i(
                    lastItem,
                    primary as O.c_2,
                    N.g_2.b(
                        composer,
                        -1425390790,
                        D.j_2(lastItem, 4, scope)
                    ),
                    composer,
                    456
                )
            }
        }
    }
}
