/*
 * Tests MultiTaskCallable, which runs the call its int selector picks on the given target and
 * argument. A fake DatabaseHolder records each beginTransaction and answers DAO and bundle reads.
 * Other tests use a consent-checking helper, the real WorkManager database, and a loopback socket
 * pair wrapped in SpeedTester.
 */
package app.tasks

import android.app.Application
import android.os.Bundle
import androidx.room.RoomSQLiteQuery
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl
import app.network.SpeedTester
import app.ui.screens.WorkDatabaseOwner
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket

@RunWith(RobolectricTestRunner::class)
class MultiTaskCallableTest {
    /**
     * One entry per beginTransaction, so the test can count them.
     */
    private val started = mutableListOf<String>()
    private val bundle = Bundle().apply { putString("app", "a") }
    private val service = object : DatabaseHolder {
        override val database = object : MeasurementStore {
            override fun beginTransaction() {
                started += "started"
            }
            // The DAO returns one record naming the app id, for example "record of app.id".
            override val dao = MeasurementDao { appId -> listOf("record of $appId") }
            override fun readBundle(key: String) = bundle
        }
    }

    @Test
    fun recordsAndBundlesAreReadOnceTheServiceHasStarted() {
        assertEquals(listOf("record of app.id"), MultiTaskCallable(service, 0, "app.id").call())
        assertSame(bundle, (MultiTaskCallable(service, 1, InstanceRequest("app.id", null)).call() as BundleResult).bundle)
        assertEquals(listOf("started", "started"), started)
    }

    @Test
    fun theAppInstanceIdNeedsAnalyticsConsentFromBothSources() {
        val warnings = mutableListOf<String>()
        // The helper's stored consent comes from ConsentSettings.of(100, stored), and the request
        // carries its own consent string. The id comes back only when both are "G111"; if either
        // differs, the result is null and one warning is logged.
        fun helper(stored: String) = object : WorkDatabaseHelper {
            override fun consentSettings(appId: String) = ConsentSettings.of(100, stored)
            override fun appInstanceIdOf(request: InstanceRequest) = AppInstance { "instance-1" }
            override fun logger() = MeasurementLogger { warnings += it }
        }
        assertEquals("instance-1", MultiTaskCallable(helper("G111"), 2, InstanceRequest("app.id", "G111")).call())
        assertNull(MultiTaskCallable(helper("G110"), 2, InstanceRequest("app.id", "G111")).call())
        assertNull(MultiTaskCallable(helper("G111"), 2, InstanceRequest("app.id", "G110")).call())
        // Two null results give two warnings, the first with the exact denial text.
        assertEquals(2, warnings.size)
        assertEquals("Analytics storage consent denied. Returning null app instance id", warnings[0])
    }

    @Test
    fun aWorkQueryAnswersWhetherItsFirstValueIsSet() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val owner = object : WorkDatabaseOwner {
            // The WorkManager's own Room database serves as the query target.
            override val database: WorkDatabase = (WorkManager.getInstance(app) as WorkManagerImpl).workDatabase
        }
        val answers = mutableListOf<Any?>()
        // Room reads its database off the main thread only.
        Thread {
            // SELECT 1 gives true, SELECT 0 gives false, and a query with no row gives false.
            listOf("SELECT 1", "SELECT 0", "SELECT 1 WHERE 0").forEach {
                answers += MultiTaskCallable(owner, 3, RoomSQLiteQuery.acquire(it, 0)).call()
            }
        }.apply { start() }.join()
        assertEquals(listOf(true, false, false), answers)
    }

    @Test
    fun uploadBytesAreWrittenToTheSocket() {
        // Backlog 1 on an ephemeral loopback port. The client connects before accept, and its
        // connection waits in the backlog.
        ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { server ->
            val client = Socket(InetAddress.getLoopbackAddress(), server.localPort)
            val peer = server.accept()
            // Writing three bytes returns 0, and the peer reads exactly those bytes.
            assertEquals(0, MultiTaskCallable(SpeedTester(client), 4, byteArrayOf(1, 2, 3)).call())
            assertArrayEquals(byteArrayOf(1, 2, 3), peer.getInputStream().readNBytes(3))
            client.close()
            // Once the client socket is closed, the same call returns -1 instead of throwing.
            assertEquals(-1, MultiTaskCallable(SpeedTester(client), 4, byteArrayOf(4)).call())
            peer.close()
        }
    }
}
