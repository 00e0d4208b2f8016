/*
 * Drives the social-apps route end to end under Robolectric. Fake packages go into the shadow
 * package manager, the app is launched, the home tile is tapped, and the screen texts are checked.
 * install registers both a PackageInfo and a launcher ResolveInfo, so a package is both installed
 * and launchable, and its ApplicationInfo category marks it as social or not. openSocialApps
 * grants storage access, waits for the list header, then waits for a caller's condition before
 * handing over the activity, driver and texts.
 */
package app.prinotix

import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import androidx.test.core.app.ApplicationProvider
import com.tordato.expressclean.AppStart
import com.tordato.expressclean.ScreenDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The social apps from the home tile: AdUiHelper.PrinoTixScreen's list, then a picked app's page. */
@RunWith(RobolectricTestRunner::class)
class SocialAppsScreenTest {
    /**
     * The Robolectric application whose shadow package manager receives the fake installs and
     * whose shadow receives the permission grants.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * The package and its launcher activity share one ApplicationInfo, so the label and category
     * agree. The tests below expect CATEGORY_SOCIAL apps to be listed and others to be left out.
     */
    private fun install(pkg: String, label: String, category: Int) {
        val info = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label; this.category = category }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = info })
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = pkg; name = "$pkg.Main"; applicationInfo = info } },
        )
    }

    /** Opens Social Apps from the home tile (which asks for storage access first) and hands over the list once [shown] holds for it (within [maxMillis]). */
    private fun openSocialApps(maxMillis: Long, shown: (List<String>) -> Boolean, then: (com.tordato.expressclean.MainActivity, ScreenDriver, List<String>) -> Unit) {
        // The emulated external dir and the read/write grants let the home tile's storage-access
        // step pass, so the tap goes on to the scan.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("emulated")
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        AppStart.launch().use { scenario ->
            scenario.onActivity { activity ->
                val driver = ScreenDriver(activity)
                // Each wait hands back the screen texts once its predicate holds. The first two
                // waits use the default limit, and only the last uses maxMillis.
                AppStart.waitFor(driver) { "Social Apps" in it }
                assertTrue(driver.tap("Social Apps"))
                AppStart.waitFor(driver) { "Social apps found:" in it }
                then(activity, driver, AppStart.waitFor(driver, maxMillis, shown))
            }
        }
    }

    /**
     * Reads the count as text, from the element right after the header. For example, [..., "Social
     * apps found:", "2", ...] gives "2". Without the header, indexOf is -1 and this reads element
     * 0.
     */
    private fun List<String>.count() = this[indexOf("Social apps found:") + 1]

    @Test
    fun theListShowsTheSocialAppsAndTheirCountAndATapOpensThePageBackReturns() {
        install("org.telegram.messenger", "Telegram", ApplicationInfo.CATEGORY_SOCIAL)
        install("com.whatsapp", "WhatsApp", ApplicationInfo.CATEGORY_SOCIAL)
        install("com.example.calc", "Calculator", ApplicationInfo.CATEGORY_UNDEFINED)
        // Waiting for a count of "2" lets the scan finish. Calculator has CATEGORY_UNDEFINED, so
        // it is not part of the expected count.
        openSocialApps(30_000, { it.count() == "2" }) { activity, driver, list ->
            assertEquals(list.toString(), "2", list.count())
            assertTrue(list.toString(), list.containsAll(listOf("Social apps", "Telegram", "WhatsApp", "Tap an app to mute its notifications or uninstall it.")))
            assertFalse(list.toString(), "Calculator" in list)

            // Opening WhatsApp's page replaces the list: the page shows the label with Mute and
            // Uninstall, and Telegram's entry is gone.
            assertTrue(driver.tap("WhatsApp"))
            val page = AppStart.waitFor(driver) { "Mute notifications" in it }
            assertTrue(page.toString(), page.containsAll(listOf("WhatsApp", "Uninstall")))
            assertFalse(page.toString(), "Telegram" in page)

            // System back from the page returns to the list with the same count and without the
            // page's text.
            activity.onBackPressedDispatcher.onBackPressed()
            val again = AppStart.waitFor(driver) { "Telegram" in it }
            assertEquals(again.toString(), "2", again.count())
            assertFalse(again.toString(), "Mute notifications" in again)
        }
    }

    @Test
    fun withNoSocialAppTheListIsEmpty() {
        // Only a non-social app is installed, so the header must report "0". The predicate is not
        // expected to hold, so the 3 second wait runs out before the list is checked.
        install("com.example.calc", "Calculator", ApplicationInfo.CATEGORY_UNDEFINED)
        // The scan finds nothing to show; a wrongly listed app would show within the wait.
        openSocialApps(3_000, { "Calculator" in it }) { _, _, list ->
            assertEquals(list.toString(), "0", list.count())
            assertFalse(list.toString(), "Calculator" in list)
        }
    }
}
