package app.junk

import com.tordato.expressclean.AppStart
import com.tordato.expressclean.ScreenDriver
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The JUNK route from the home tile and from the SCREEN_TYPE extra. */
@RunWith(RobolectricTestRunner::class)
class JunkRouteTest {
    @Test
    fun theJunkTileOpensTheJunkCleaner() {
        // The home tile checks storage access on the shared volume, as on a device.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("emulated")
        org.robolectric.Shadows.shadowOf(androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>())
            .grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        AppStart.launch().use { scenario ->
            scenario.onActivity { activity ->
                val driver = ScreenDriver(activity)
                AppStart.waitFor(driver) { "Junk Cleaner" in it }
                assertTrue(driver.tap("Junk Cleaner"))
                val junk = AppStart.waitFor(driver) { "Scan" in it }
                assertTrue("junk: $junk", junk.containsAll(listOf("Junk files", "Scan")))
            }
        }
    }

    @Test
    fun theJunkScreenTypeOpensTheJunkCleaner() {
        AppStart.launch(screenType = "JUNK").use { scenario ->
            scenario.onActivity { activity ->
                val junk = AppStart.waitFor(ScreenDriver(activity)) { "Scan" in it }
                assertTrue("junk: $junk", junk.containsAll(listOf("Junk files", "Scan")))
            }
        }
    }
}
