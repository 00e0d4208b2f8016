/*
 * Tests MiscUtils, which mixes low-level decoders with composable screens. The first group feeds
 * hand-built protobuf wire bytes to the varint, unknown-field, packed-list and length-delimited
 * readers. These readers return the next read position and pass decoded numbers back through a
 * shared Registers object. HTTP status lines and ALPN protocol names are then parsed as OkHttp
 * parses them. The second group renders the animated native ad, the social-app page and the app
 * bar, drives them with ScreenDriver, and reads texts from every Compose root.
 */
package app.ads.util

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.datastore.preferences.protobuf.ByteString
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import app.model.AppInfo
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.internal.measurement.UnknownFieldSetLite
import com.google.android.gms.internal.measurement.Registers
import com.google.android.gms.internal.measurement.IntArrayList
import com.tordato.expressclean.ScreenDriver
import okhttp3.Protocol
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.IOException
import java.net.ProtocolException

@RunWith(RobolectricTestRunner::class)
class MiscUtilsTest {
    /**
     * Builds bytes from ints, so values above 127 such as 0xAC can be written without casts; each
     * value keeps only its low eight bits.
     */
    private fun bytes(vararg b: Int) = ByteArray(b.size) { b[it].toByte() }

    @Test
    fun protobufDecodersReadVarintsUnknownFieldsAndRejectBadInput() {
        // One Registers object is reused across calls; the varint reader leaves its number in int1
        // and returns the position after it.
        val registers = Registers()
        // 0xAC 0x02 is 300.
        assertEquals(2, MiscUtils.readVarint32(bytes(0xAC, 0x02), 0, registers))
        assertEquals(300, registers.int1)

        // Field 1 varint 150, field 2 the bytes "hi", field 3 fixed32 1, field 4 a group holding field 1 varint 5.
        val message = bytes(0x08, 0x96, 0x01, 0x12, 2, 'h'.code, 'i'.code, 0x1D, 1, 0, 0, 0, 0x23, 0x08, 5, 0x24)
        val unknown = UnknownFieldSetLite.newInstance()
        var position = 0
        // Each turn reads a tag, then hands it to parseUnknownField, which stores the field and
        // returns the position after it. The loop only ends when those positions add up to the
        // message size.
        while (position < message.size) {
            position = MiscUtils.readVarint32(message, position, registers)
            position = MiscUtils.parseUnknownField(registers.int1, message, position, message.size, unknown, registers)
        }
        // The end-group tag 0x24 is used up inside the group and is not stored as a field of its
        // own.
        assertEquals(listOf(0x08, 0x12, 0x1D, 0x23), unknown.tags)
        // The varint is kept as a Long, the length-delimited field as a ByteString and the fixed32
        // as an Int.
        assertEquals(150L, unknown.values[0])
        assertEquals(ByteString.copyFromUtf8("hi"), unknown.values[1])
        assertEquals(1, unknown.values[2])
        // The group becomes a nested UnknownFieldSetLite that holds its own field 1.
        assertEquals(listOf(0x08), (unknown.values[3] as UnknownFieldSetLite).tags)

        // A packed list of 1, 2, 300; then a length that runs past the end, and the zero tag.
        val ints = IntArrayList()
        // The first byte, 4, is the payload length; reading 1, 2 and the two-byte 300 ends at
        // position 5.
        assertEquals(5, MiscUtils.parsePackedVarints(bytes(4, 1, 2, 0xAC, 0x02), 0, ints, registers))
        assertEquals(listOf<Any?>(1, 2, 300), ints)
        // A length of 5 with only one byte after it is rejected instead of being read past the
        // array end.
        assertThrows(InvalidProtocolBufferException::class.java) { MiscUtils.readBytesField(bytes(5, 1), 0, registers) }
        // Tag 0 is refused, since no field can have number 0.
        assertThrows(InvalidProtocolBufferException::class.java) { MiscUtils.parseUnknownField(0, bytes(0), 0, 1, unknown, registers) }
    }

    @Test
    fun statusLinesAndProtocolNamesParseAsOkhttpDoes() {
        val ok = MiscUtils.parseStatusLine("HTTP/1.1 200 OK")
        assertEquals(Triple(Protocol.HTTP_1_1, 200, "OK"), Triple(ok.protocol, ok.code, ok.message))
        val icy = MiscUtils.parseStatusLine("ICY 404")
        // An ICY status line maps to HTTP/1.0 and may leave out the message, which then reads as
        // empty.
        assertEquals(Triple(Protocol.HTTP_1_0, 404, ""), Triple(icy.protocol, icy.code, icy.message))
        // A status code with a non-digit is rejected.
        assertThrows(ProtocolException::class.java) { MiscUtils.parseStatusLine("HTTP/1.1 20x OK") }
        assertThrows(ProtocolException::class.java) { MiscUtils.parseStatusLine("HTTP/2 200 OK") }
        assertEquals(Protocol.HTTP_2, MiscUtils.parseProtocol("h2"))
        // An unknown ALPN name fails with IOException rather than giving a protocol.
        assertThrows(IOException::class.java) { MiscUtils.parseProtocol("h3") }
    }

    /**
     * Collects every Compose root under a view, depth first, because the ad card adds roots of its
     * own.
     */
    private fun roots(view: View): List<ViewRootForTest> =
        (if (view is ViewRootForTest) listOf(view) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { roots(view.getChildAt(it)) } else emptyList())

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /** Texts of every Compose root on screen: the ad card is drawn in ComposeViews of its own. */
    private fun ComponentActivity.allTexts() = roots(window.decorView).flatMap { root ->
        root.semanticsOwner.unmergedRootSemanticsNode.all().flatMap { node ->
            if (SemanticsProperties.Text in node.config) node.config[SemanticsProperties.Text].map { it.text } else emptyList()
        }
    }

    @Test
    fun theAnimatedNativeAdShowsTheCardOnceAnAdIsThere() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val ad = mutableStateOf<NativeAd?>(null)
        // The state starts with no ad, so the card must be absent until the state is set.
        activity.setContent { MiscUtils.AnimatedNativeAd(ad) }
        val driver = ScreenDriver(activity).also { it.settle(500) }
        assertFalse(activity.allTexts().contains("Placeholder ad"))
        ad.value = NativeAd()
        // Setting the state brings the card in; the longer settle lets its animation finish.
        driver.settle(1000)
        assertTrue(activity.allTexts().toString(), activity.allTexts().containsAll(listOf("Placeholder ad", "Open")))
    }

    @Test
    fun theSocialAppPageOpensOnceMutesTheAppUninstallsAfterConfirmingAndGoesBack() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var opened = 0
        var back = 0
        // The package name doubles as the preference key checked below.
        val app = mutableStateOf(AppInfo("Chat", "com.example.chat", null, false))
        activity.setContent { MiscUtils.SocialAppNotificationScreen(app, { opened++ }, { back++ }, mutableStateOf(null)) }
        val driver = ScreenDriver(activity).also { it.settle() }
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("Social apps", "Chat", "Mute notifications", "Uninstall")))
        // Toggling the mute switch stores true under the app's package name in the "com.tordato"
        // preferences.
        assertTrue(driver.tapSwitch())
        assertTrue(activity.getSharedPreferences("com.tordato", 0).getBoolean("com.example.chat", false))

        assertTrue(driver.tap("Uninstall"))
        assertTrue(driver.texts().toString(), driver.texts().contains("Uninstall this app?"))
        // Confirming starts the system uninstall with ACTION_DELETE and a "package:" URI, then
        // closes the question.
        assertTrue(driver.tap("Delete"))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DELETE to "package:com.example.chat", started.action to started.dataString)
        assertFalse(driver.texts().contains("Uninstall this app?"))

        assertTrue(driver.tap("Back"))
        // Over the whole visit, including the dialog round, the open callback ran once and Back
        // ran once.
        assertEquals(1 to 1, opened to back)
    }

    @Test
    fun theScanScreenWithATitleBarShowsItsContentTitleAndCaption() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var back = 0
        // The lambda is the content shown on the screen, while the title and caption come from
        // AppBarWithBack itself.
        activity.setContent { MiscUtils.AppBarWithBack({ Text("42%") }, { back++ }, mutableStateOf(null)) }
        val driver = ScreenDriver(activity).also { it.settle() }
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("42%", "Duplicate images", "Looking for duplicate images…")))
        assertTrue(driver.tap("Back"))
        assertEquals(1, back)
    }
}
