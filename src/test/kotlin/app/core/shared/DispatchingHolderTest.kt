/*
 * Checks DispatchingHolder, which acts differently according to the int or objects it is built
 * with. The behaviours covered are view models from an owner's store, latches released on any task
 * ending, coroutines resumed from a task, state caching by version, and cell info filled from
 * given values. The file-level suppression lets the test reach the datastore's internal Data and
 * Final types. Each test builds fresh holders and checks only what they leave behind.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core.shared

import androidx.datastore.core.Data
import androidx.datastore.core.Final
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.google.android.gms.tasks.Task
import com.yandex.metrica.impl.interact.CellularNetworkInfo
import com.yandex.metrica.impl.ob.Dk
import com.yandex.metrica.impl.ob.Yj
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test

class DispatchingHolderTest {
    /**
     * An empty view model whose identity shows whether a second request got the stored instance.
     */
    class CountingModel : ViewModel()

    @Test
    fun kind14MakesTheViewModelThroughItsFactoryOnceAndKeepsItInTheOwnersStore() {
        val store = ViewModelStore()
        val owner = object : ViewModelStoreOwner {
            override val viewModelStore = store
        }
        var made = 0
        val factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                made++
                @Suppress("UNCHECKED_CAST")
                return CountingModel() as T
            }
        }
        /**
         * Two separate holders share the owner. The factory runs once, and the second holder gets
         * the instance already in the store.
         */
        val first = DispatchingHolder(owner, factory).obtainViewModel(CountingModel::class.java)
        val second = DispatchingHolder(owner, factory).obtainViewModel(CountingModel::class.java)
        assertSame(first, second)
        assertEquals(1, made)
        /**
         * The model is stored under ViewModelProvider's default key prefix followed by the class's
         * qualified name.
         */
        assertSame(first, store["androidx.lifecycle.ViewModelProvider.DefaultKey:" + CountingModel::class.qualifiedName])
    }

    @Test
    fun aLatchKindIsReleasedHoweverTheTaskEnds() {
        // Success, failure and cancellation should each count the latch down to zero.
        for (end in listOf<(DispatchingHolder) -> Unit>({ it.onSuccess("r") }, { it.onFailure(Exception()) }, { it.onCanceled() })) {
            val holder = DispatchingHolder(3)
            end(holder)
            assertEquals(0L, (holder.delegate as CountDownLatch).count)
        }
    }

    @Test
    fun aCompletedTaskResumesTheWaitingCoroutineWithItsResultOrItsFailure() {
        val result = runBlocking {
            // A task holding a result resumes the coroutine with that value. One holding an
            // exception resumes it by throwing, and runBlocking rethrows that exception.
            suspendCancellableCoroutine<Any?> { DispatchingHolder(it, 0).onComplete(Task<Any?>("done", null)) }
        }
        assertEquals("done", result)
        val failure = IllegalStateException("no")
        val thrown = assertThrows(IllegalStateException::class.java) {
            runBlocking { suspendCancellableCoroutine<Any?> { DispatchingHolder(it, 0).onComplete(Task<Any?>(null, failure)) } }
        }
        assertEquals("no", thrown.message)
    }

    @Test
    fun theCachedStateMovesOnlyToANewerVersionAndAFinalStateStays() {
        val holder = DispatchingHolder(11)
        // Versions go 2, then 1, then 3. The older one is ignored, and the newer one replaces the
        // cached value.
        holder.setState(Data("a", 0, 2))
        holder.setState(Data("b", 0, 1))
        assertEquals("a", (holder.getStateValue() as Data<*>).value)
        holder.setState(Data("c", 0, 3))
        assertEquals("c", (holder.getStateValue() as Data<*>).value)
        // Once the flow holds a Final state, later Data is not accepted, whatever its version.
        val flow = MutableStateFlow<Any?>(Final<Any>(Exception()))
        val closed = DispatchingHolder(flow, 11)
        closed.setState(Data("d", 0, 9))
        assertSame(flow.value, closed.getStateValue())
    }

    @Test
    fun theCellInfoKeepsOnlyTheGivenValues() {
        val info = CellularNetworkInfo()
        // Only the network type and cell id were given. The resulting string holds exactly those
        // two pairs joined by "&", in any order.
        DispatchingHolder(info, 0).a(Dk(Yj("LTE", "", null, null, 42, null, null)))
        assertEquals(setOf("network_type=LTE", "cell_id=42"), info.a.split("&").toSet())
    }
}
