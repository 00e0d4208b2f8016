/*
 * Collects unrelated helpers in one companion: protobuf wire-format decoders, Compose screens and
 * modifiers for the cleaner and app-settings views, typography and layout math, okhttp protocol
 * and status-line parsing, logging and permission checks. The decoders pass a byte array and an
 * offset from call to call. Each returns the next offset and leaves its value in Registers as
 * int1, long1 or object1, and nested calls share Registers.recursionDepth so parsing stops at 100
 * levels. The screens keep their data in remembered MutableStates, which LaunchedEffect blocks and
 * dialog actions update, and receive native ads as MutableState holders. The companion also caches
 * a loader thread and its class loader across calls under locks. The Suppress annotation lets the
 * file use declarations that other modules mark internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ads.util

import app.ads.AdUiHelper.Companion.NativeAdContainer
import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Looper
import android.text.TextUtils
import android.text.format.Formatter
import android.util.Log
import android.util.Log.DEBUG
import android.util.Log.ERROR
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderModifierNodeElement
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.app.NotificationManagerCompat
import model.SocialApp
import changelist.OperationStack
import com.tordato.expressclean.ui.screens.junk.JunkViewModel
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.internal.measurement.MessageSchema
import com.google.android.gms.internal.measurement.Schema
import com.google.android.gms.internal.measurement.UnknownFieldSetLite
import com.google.android.gms.internal.measurement.Registers
import androidx.datastore.preferences.protobuf.ByteString
import com.google.android.gms.internal.measurement.IntArrayList
import com.google.android.gms.internal.measurement.ProtobufList
import com.google.android.gms.internal.measurement.ProtoParseException
import app.ui.components.TextActionButton
import app.ui.components.ResActionButton
import app.ui.components.primaryButtonModifier
import app.ui.util.ScreenTopBar
import app.ui.util.alertFirstButtonModifier
import app.ui.util.alertSecondButtonModifier
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import app.ui.util.JunkComposables.Companion.ConfirmationDialog as ConfirmDialog
import okhttp3.Protocol
import http.ViewState
import java.util.logging.Level
import java.util.logging.Logger
import java.net.ProtocolException
import java.io.IOException
import junk.LeftoverProgressEffect
import junk.LoadLeftoverBytesEffect
import junk.LoadStorageInfoEffect
import junk.LoadTempBytesEffect
import junk.StorageProgressEffect
import junk.SumScannedBytesEffect
import junk.TempProgressEffect
import kotlin.math.ceil
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.runBlocking
import layout.LayoutState
import nativead.AdVisibilityEffect
import app.components.SmallNativeAd
import okhttp3.internal.http.StatusLine
import androidx.appcompat.widget.ResourceManagerInternal
import screens.CleanConfirmAction
import app.elvifen.UninstallAppAction
import app.elvifen.ScreenAction
import app.imagecompress.MultiActionCallback
import support.DynamiteLoaderThread
import app.ui.components.BackgroundSurface
import text.ViewHandler
import text.ViewObserver
import theme.AppColors
import theme.AppTextStyles
import widgets.ToggleSwitch
import com.tordato.expressclean.R

/**
 * A small logger. logMode picks the back end, and logTarget must hold the matching object: a
 * String tag prefix for mode 0, a java.util.logging Logger for any other mode. forClass below
 * builds both kinds. A mismatched pair makes logMessage throw a ClassCastException.
 */
class MiscUtils(val logMode: Int) {
    /**
     * Untyped so it can hold either a String or a Logger. It starts null, and in mode 0 a null
     * target prints as the text null before the colon.
     */
    var logTarget: Any? = null

    /**
     * Mode 0 writes at debug level under the tag isoparser with the target as prefix; for example,
     * target Box and message read give Box:read. Any other mode logs at Level.FINE.
     */
    fun logMessage(message: String) {
        when (logMode) {
            0 -> Log.d("isoparser", "${logTarget as String?}:$message")
            else -> (logTarget as Logger).log(Level.FINE, message)
        }
    }

    companion object {
        /**
         * Loader thread shared by every caller of getDynamiteClassLoader. It is written inside the
         * Void class lock and read under the companion's lock.
         */
        var dynamiteThread: Thread? = null
        // The getter has its own JVM name: getDynamiteClassLoader() is the function below.
        @get:JvmName("getCachedDynamiteClassLoader")
        var dynamiteClassLoader: ClassLoader? = null

        /**
         * Shrinks both radius components by the same amount and clamps each at zero, so an oval
         * corner can flatten on one axis first: radius (8, 4) deflated by 6 gives (2, 0). A
         * negative amount grows the radius instead.
         */
        fun deflateSize(radius: CornerRadius, amount: Float): CornerRadius {
            return CornerRadius(
                Math.max(0.0f, radius.x - amount),
                Math.max(0.0f, radius.y - amount)
            )
        }

        /**
         * Returns the typeface unchanged unless synthesis is both allowed and needed. Otherwise it
         * derives a new Typeface that fakes the missing bold or italic.
         */
        fun synthesizeTypeface(
            fontSynthesis: FontSynthesis,
            typeface: Any,
            font: Font,
            requestedWeight: FontWeight,
            requestedStyle: FontStyle
        ): Any {
            // Non-Typeface values pass through untouched, so callers may hand in any font object.
            if (typeface !is Typeface) {
                return typeface
            }
            // Fake bold only upgrades: it applies when the request is SemiBold or heavier and the
            // loaded font is lighter than SemiBold. A Normal font asked for Bold qualifies. A
            // Light font asked for Medium does not, and neither does a SemiBold font asked for
            // Bold.
            val synthesizeWeight = (fontSynthesis == FontSynthesis.All || fontSynthesis == FontSynthesis.Weight) &&
                font.weight != requestedWeight &&
                requestedWeight >= FontWeight.SemiBold &&
                font.weight.weight < FontWeight.SemiBold.weight
            // Style is synthesized on any mismatch, in either direction, as long as the synthesis
            // mode allows style.
            val synthesizeStyle = (fontSynthesis == FontSynthesis.All || fontSynthesis == FontSynthesis.Style) &&
                requestedStyle != font.style
            // With nothing to synthesize, the original object is returned and no new Typeface is
            // created.
            if (!synthesizeStyle && !synthesizeWeight) {
                return typeface
            }
            // Before API 28, Typeface.create takes only the four style flags, so any requested
            // weight collapses to plain BOLD. From 28 on, the exact weight and italic flag are
            // passed. For example, a W400 upright font asked for W700 Italic under
            // FontSynthesis.All becomes weight 700 italic, where older releases get BOLD_ITALIC.
            return if (Build.VERSION.SDK_INT < 28) {
                // A mismatch toward upright leaves italic false, so an italic font asked for
                // Normal style is recreated with the non-italic flag.
                val italic = synthesizeStyle && requestedStyle == FontStyle.Italic
                val style = when {
                    italic && synthesizeWeight -> Typeface.BOLD_ITALIC
                    synthesizeWeight -> Typeface.BOLD
                    italic -> Typeface.ITALIC
                    else -> Typeface.NORMAL
                }
                Typeface.create(typeface, style)
            } else {
                // Each axis that is not being synthesized keeps the font's own value, so only the
                // mismatched axis changes.
                val weight = if (synthesizeWeight) requestedWeight.weight else font.weight.weight
                val italic = if (synthesizeStyle) requestedStyle == FontStyle.Italic else font.style == FontStyle.Italic
                Typeface.create(typeface, weight, italic)
            }
        }

        /**
         * Tries a non-suspending send first. Only when the channel refuses it, because the buffer
         * is full or the channel is closed, does it block the current thread in runBlocking until
         * the suspending send finishes. runCatching swallows the exception from a closed or
         * cancelled channel, so the element is then dropped and no error reaches the caller.
         */
        fun <E> handleCompletion(channel: SendChannel<E>, element: E) {
            val result = channel.trySend(element)
            if (result.isFailure) {
                runBlocking { runCatching { channel.send(element) } }
            }
        }

        /**
         * A zero length stores the shared empty value ByteString.EMPTY instead of allocating. A negative
         * length, or one longer than the remaining bytes, throws before any copy.
         */
        fun readBytesField(buffer: ByteArray, offset: Int, registers: Registers): Int {
            // The length prefix is a varint, and position is where the payload starts. Example: a
            // byte 03 followed by three payload bytes at offset 0 gives length 3, stores a
            // three-byte ByteString and returns 4.
            val position = readVarint32(buffer, offset, registers)
            val length = registers.int1
            return if (length < 0) {
                throw ProtoParseException("CodedInputStream encountered an embedded string or message which claimed to have negative size.", 0)
            } else if (length > buffer.size - position) {
                throw ProtoParseException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.", 0)
            } else if (length == 0) {
                registers.object1 = ByteString.EMPTY
                position
            } else {
                registers.object1 = ByteString.copyFrom(buffer, position, length)
                position + length
            }
        }

        /**
         * Locks on the companion, so concurrent callers run one at a time. Once found, the loader
         * is cached. While it is still null, each call retries and reuses the stored thread if one
         * was found or started earlier.
         */
        @Synchronized
        fun getDynamiteClassLoader(): ClassLoader? {
            if (dynamiteClassLoader == null) {
                if (dynamiteThread == null) {
                    // The search starts from the main thread's group, so the helper group is
                    // created under it and later lookups in the process can find it again by name.
                    val threadGroup = Looper.getMainLooper().thread.threadGroup
                    if (threadGroup != null) {
                        // A lock on the Void class object guards the enumerate-then-create
                        // sequence.
                        synchronized(Void::class.java) {
                            var thread: Thread? = null
                            try {
                                // enumerate fills at most the array's length, and activeGroupCount
                                // sizes it from the current estimate.
                                val groupArray = arrayOfNulls<ThreadGroup>(threadGroup.activeGroupCount())
                                threadGroup.enumerate(groupArray)
                                // When no existing child group has the name, a new ThreadGroup is
                                // created as a child of the main thread's group.
                                val targetGroup = groupArray.firstOrNull { it?.name == "dynamiteLoader" } ?: ThreadGroup(threadGroup, "dynamiteLoader")
                                val threadArray = arrayOfNulls<Thread>(targetGroup.activeCount())
                                targetGroup.enumerate(threadArray)
                                // Reusing a live thread with this name keeps the process to one
                                // such thread across repeated lookups.
                                thread = threadArray.firstOrNull { it?.name == "GmsDynamite" }
                                if (thread == null) {
                                    thread = DynamiteLoaderThread(targetGroup, "GmsDynamite")
                                    // The context loader is cleared before start. A thread
                                    // normally inherits its creator's loader, so a non-null value
                                    // read later was set after the thread started.
                                    thread?.contextClassLoader = null
                                    thread?.start()
                                }
                            } catch (e: SecurityException) {
                                Log.w(
                                    "DynamiteLoaderV2CL",
                                    "Failed to enumerate thread/threadgroup ${e.message}"
                                )
                            }
                            // Stored even when null, so the check just below returns the
                            // still-null cache.
                            dynamiteThread = thread
                        }
                    }
                    if (dynamiteThread == null) {
                        return dynamiteClassLoader
                    }
                }
                // Reached either with a thread found just now or with one stored by an earlier
                // call.
                val thread = dynamiteThread!!
                // The read happens while holding the thread object's monitor. A null result leaves
                // the cache empty, so the next call reads the same thread again instead of
                // searching.
                synchronized(thread) {
                    try {
                        dynamiteClassLoader = dynamiteThread!!.contextClassLoader
                    } catch (e: SecurityException) {
                        Log.w("DynamiteLoaderV2CL", "Failed to get thread context classloader ${e.message}")
                    }
                }
            }
            return dynamiteClassLoader
        }

        /**
         * Assembles four bytes, least significant first. Masking with 0xFF stops sign extension,
         * so bytes 01 02 03 04 give 0x04030201. Four bytes must remain after offset, or indexing
         * throws.
         */
        fun readLittleEndianInt(buffer: ByteArray, offset: Int): Int {
            val b1 = buffer[offset].toInt() and 0xFF
            val b2 = buffer[offset + 1].toInt() and 0xFF
            val b3 = buffer[offset + 2].toInt() and 0xFF
            return ((buffer[offset + 3].toInt() and 0xFF) shl 24) or ((b2 shl 8) or b1 or (b3 shl 16))
        }

        /**
         * The schema creates the instance, the fields are parsed, and makeImmutable is called before the
         * message is handed out in registers.object1.
         */
        fun parseMessageField(schema: Schema, buffer: ByteArray, offset: Int, limit: Int, endTag: Int, registers: Registers): Int {
            // parseNestedMessage runs the schema's parse up to endTag or limit and keeps the
            // shared depth counter, and its returned position is passed back to the caller.
            val msg = schema.newInstance()
            val position = parseNestedMessage(msg, schema, buffer, offset, limit, endTag, registers)
            schema.makeImmutable(msg)
            registers.object1 = msg
            return position
        }

        /**
         * Parses a run of consecutive length-delimited elements that share one tag. The caller has
         * already consumed the first tag, so offset points at the first element's length prefix.
         */
        fun parseRepeatedMessage(schema: Schema, tag: Int, buffer: ByteArray, offset: Int, limit: Int, list: ProtobufList, registers: Registers): Int {
            val msg = schema.newInstance()
            var position = parseLengthDelimitedMessage(msg, schema, buffer, offset, limit, registers)
            schema.makeImmutable(msg)
            // Each element is frozen with makeImmutable before it is added, and registers.object1
            // ends up holding the last one.
            registers.object1 = msg
            list.add(msg)
            // Each pass peeks at the next tag. On a different tag, the loop stops with position
            // still before that tag, so the caller reads it as the start of the next field. On the
            // same tag, parsing resumes after it.
            while (position < limit) {
                val next = readVarint32(buffer, position, registers)
                if (tag != registers.int1) break
                val nextMsg = schema.newInstance()
                position = parseLengthDelimitedMessage(nextMsg, schema, buffer, next, limit, registers)
                schema.makeImmutable(nextMsg)
                registers.object1 = nextMsg
                list.add(nextMsg)
            }
            return position
        }

        /**
         * Packed repeated varints: a byte length, then values back to back with no tags. Example:
         * 03 01 96 01 reads length 3, then 1 and 150 (0x16 or 1 shl 7), ending exactly at the
         * target. The list must be an IntArrayList, or the cast throws.
         */
        fun parsePackedVarints(buffer: ByteArray, offset: Int, list: ProtobufList, registers: Registers): Int {
            val ints = list as IntArrayList
            var position = readVarint32(buffer, offset, registers)
            // target is an absolute end offset computed from the length prefix; it is not compared
            // with buffer.size here.
            val target = registers.int1 + position
            while (position < target) {
                position = readVarint32(buffer, position, registers)
                ints.addInt(registers.int1)
            }
            // A last varint that runs past target overshoots it, and that is reported as a
            // truncated field.
            if (position != target) {
                throw ProtoParseException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.", 0)
            }
            return position
        }

        /**
         * Keeps a field the schema does not know by storing its raw value under its full tag, and
         * returns the position just after it. The low three bits pick the layout: 0 varint, 1
         * eight fixed bytes, 2 length-prefixed bytes, 3 a group, 5 four fixed bytes. Any other
         * value throws.
         */
        fun parseUnknownField(tag: Int, buffer: ByteArray, offset: Int, limit: Int, unknownFields: UnknownFieldSetLite, registers: Registers): Int {
            // tag ushr 3 is the field number, which must be positive.
            if (tag ushr 3 == 0) {
                throw ProtoParseException("Protocol message contained an invalid tag (zero).", 0)
            }
            val wireType = tag and 7
            var position = offset
            if (wireType != 0) {
                if (wireType == 1) {
                    // Fixed 64-bit values are stored as read, little-endian, with no check against
                    // limit.
                    unknownFields.storeField(tag, readLittleEndianLong(buffer, position))
                    return position + 8
                } else if (wireType == 2) {
                    // Same length checks and sharing of ByteString.EMPTY as readBytesField, but
                    // the bytes go into unknownFields under the tag.
                    val start = readVarint32(buffer, position, registers)
                    val length = registers.int1
                    if (length < 0) {
                        throw ProtoParseException("CodedInputStream encountered an embedded string or message which claimed to have negative size.", 0)
                    } else if (length > buffer.size - start) {
                        throw ProtoParseException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.", 0)
                    } else if (length == 0) {
                        unknownFields.storeField(tag, ByteString.EMPTY)
                        return start
                    } else {
                        unknownFields.storeField(tag, ByteString.copyFrom(buffer, start, length))
                        return start + length
                    }
                } else if (wireType == 3) {
                    // The matching end tag keeps the field number and switches the wire type to 4.
                    // For field 2, start tag 19 (2 shl 3 or 3) pairs with end tag 20.
                    val endGroupTag = (tag and -8) or 4
                    var lastTag = 0
                    // Fields inside the group go into their own set, which is stored as a single
                    // value under the group tag.
                    val groupFields = UnknownFieldSetLite.newInstance()
                    // registers.recursionDepth is the shared nesting depth. It is raised before recursing and
                    // lowered afterwards, and parsing stops with an error once it reaches 100.
                    registers.recursionDepth++
                    if (registers.recursionDepth < 100) {
                        // Each inner field is parsed by recursion until the end tag appears.
                        // Nested groups recurse further and share the depth counter.
                        while (position < limit) {
                            position = readVarint32(buffer, position, registers)
                            lastTag = registers.int1
                            if (lastTag == endGroupTag) {
                                break
                            }
                            position = parseUnknownField(lastTag, buffer, position, limit, groupFields, registers)
                        }
                        // The counter is restored first. The group then counts only if the end tag
                        // was seen and the position stayed within limit; otherwise parsing fails.
                        registers.recursionDepth--
                        if (position <= limit && lastTag == endGroupTag) {
                            unknownFields.storeField(tag, groupFields)
                            return position
                        }
                        throw ProtoParseException("Failed to parse the message.", 0)
                    }
                    throw ProtoParseException("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.", 0)
                } else if (wireType == 5) {
                    // Fixed 32-bit values are stored as an Int built by readLittleEndianInt.
                    unknownFields.storeField(tag, readLittleEndianInt(buffer, position))
                    return position + 4
                } else {
                    throw ProtoParseException("Protocol message contained an invalid tag (zero).", 0)
                }
            } else {
                // Varints here are always decoded as 64-bit and boxed as a Long, whatever the
                // field's declared type.
                val next = readVarint64(buffer, position, registers)
                unknownFields.storeField(tag, java.lang.Long.valueOf(registers.long1))
                return next
            }
        }

        /**
         * Fast path: a non-negative signed byte has its high bit clear, so it is a complete
         * one-byte varint. For example, 0x05 stores 5 and returns offset + 1.
         */
        fun readVarint32(buffer: ByteArray, offset: Int, registers: Registers): Int {
            val b = buffer[offset]
            return if (b >= 0) {
                registers.int1 = b.toInt()
                offset + 1
            } else {
                // offset + 1 is passed because the first byte is already consumed and handed over
                // as firstByte.
                readVarint32SlowPath(b.toInt(), buffer, offset + 1, registers)
            }
        }

        /**
         * Decodes a varint whose first byte had its continuation bit set. Each byte contributes 7
         * bits. For example, 0xAC 0x02 gives 44 | (2 shl 7) = 300, stored in registers.int1, and the
         * returned position points just past the last byte.
         */
        fun readVarint32SlowPath(firstByte: Int, buffer: ByteArray, offset: Int, registers: Registers): Int {
            val b1 = buffer[offset]
            var position = offset + 1
            var value = firstByte and 0x7F
            // Each step ORs in seven more bits and stops at the first byte whose high bit is
            // clear. A negative Byte value means the continuation bit is set.
            if (b1 >= 0) {
                registers.int1 = value or (b1.toInt() shl 7)
                return position
            }
            value = value or ((b1.toInt() and 0x7F) shl 7)
            val b2 = buffer[position]
            position++
            if (b2 >= 0) {
                registers.int1 = value or (b2.toInt() shl 14)
                return position
            }
            value = value or ((b2.toInt() and 0x7F) shl 14)
            val b3 = buffer[position]
            position++
            if (b3 >= 0) {
                registers.int1 = value or (b3.toInt() shl 21)
                return position
            }
            value = value or ((b3.toInt() and 0x7F) shl 21)
            val b4 = buffer[position]
            position++
            if (b4 >= 0) {
                registers.int1 = value or (b4.toInt() shl 28)
                return position
            }
            // The fifth byte's bits above bit 31 are shifted out, so registers.int1 holds the low 32
            // bits even for negative int32 values encoded in 10 bytes.
            value = value or ((b4.toInt() and 0x7F) shl 28)
            // Skip the remaining continuation bytes; only the low 32 bits are kept.
            while (buffer[position++] < 0) {
            }
            registers.int1 = value
            return position
        }

        /**
         * Non-packed repeated varints, where each value carries its own copy of the tag. The
         * caller has consumed the first tag. As in parseRepeatedMessage, the loop stops before the
         * first different tag and returns that tag's offset unread.
         */
        fun readRepeatedVarint32(tag: Int, buffer: ByteArray, offset: Int, limit: Int, list: ProtobufList, registers: Registers): Int {
            val ints = list as IntArrayList
            var position = readVarint32(buffer, offset, registers)
            ints.addInt(registers.int1)
            while (position < limit) {
                val next = readVarint32(buffer, position, registers)
                if (tag != registers.int1) {
                    break
                }
                // Reads the value that follows the matching tag.
                position = readVarint32(buffer, next, registers)
                ints.addInt(registers.int1)
            }
            return position
        }

        /**
         * Decodes a 64-bit varint into registers.long1. The loop keeps reading while the continuation
         * bit is set, and a single non-negative first byte is returned as it is.
         */
        fun readVarint64(buffer: ByteArray, offset: Int, registers: Registers): Int {
            val first = buffer[offset].toLong()
            if (first >= 0) {
                registers.long1 = first
                return offset + 1
            }
            // Once the first byte continues, the second is read unconditionally and folded in at
            // shift 7, and the loop then adds seven bits per further byte. Example: 96 01 gives
            // 0x16 or (1 shl 7) = 150 and returns offset + 2.
            var position = offset + 2
            var b = buffer[offset + 1]
            var value = (first and 0x7F) or ((b.toLong() and 0x7F) shl 7)
            var shift = 7
            // The byte count has no cap: the loop ends only on a byte with its high bit clear or
            // at the array's end.
            while (b < 0) {
                b = buffer[position]
                shift += 7
                value = value or ((b.toLong() and 0x7F) shl shift)
                position++
            }
            registers.long1 = value
            return position
        }

        /**
         * Wraps MessageSchema.parseMessage with the shared depth counter and throws at 100 nested
         * levels instead of recursing. schema must be a MessageSchema, or the cast throws.
         */
        fun parseNestedMessage(message: Any, schema: Schema, buffer: ByteArray, offset: Int, limit: Int, endTag: Int, registers: Registers): Int {
            val messageSchema = schema as MessageSchema
            registers.recursionDepth++
            if (registers.recursionDepth < 100) {
                val position = messageSchema.parseMessage(message, buffer, offset, limit, endTag, registers)
                registers.recursionDepth--
                registers.object1 = message
                return position
            }
            throw ProtoParseException("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.", 0)
        }

        /**
         * Reads the length prefix inline: a non-negative first byte is the whole length, otherwise
         * the slow path finishes the varint. The length is checked against limit, the end of the
         * enclosing message, rather than the buffer size.
         */
        fun parseLengthDelimitedMessage(message: Any, schema: Schema, buffer: ByteArray, offset: Int, limit: Int, registers: Registers): Int {
            var position = offset + 1
            var length = buffer[offset].toInt()
            if (length < 0) {
                position = readVarint32SlowPath(length, buffer, position, registers)
                length = registers.int1
            }
            // Example: prefix 05 at offset 10 with limit 14 gives position 11. Since 5 > 14 - 11 =
            // 3, it throws as truncated.
            if (length < 0 || length > limit - position) {
                throw ProtoParseException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.", 0)
            } else {
                registers.recursionDepth++
                if (registers.recursionDepth < 100) {
                    // schema.mergeFrom parses exactly [position, end). The end offset is returned even if
                    // the parser consumed less.
                    val end = length + position
                    schema.mergeFrom(message, buffer, position, end, registers)
                    registers.recursionDepth--
                    registers.object1 = message
                    return end
                }
                throw ProtoParseException("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.", 0)
            }
        }

        /**
         * Same layout as readLittleEndianInt, over eight bytes. Kotlin infix calls share one
         * precedence and group left to right, so each term reads as (byte and 0xFF) shl n.
         */
        fun readLittleEndianLong(buffer: ByteArray, offset: Int): Long {
            return ((buffer[offset].toLong() and 0xFF) or (buffer[offset + 1].toLong() and 0xFF shl 8)
                    or (buffer[offset + 2].toLong() and 0xFF shl 16) or (buffer[offset + 3].toLong() and 0xFF shl 24)
                    or (buffer[offset + 4].toLong() and 0xFF shl 32) or (buffer[offset + 5].toLong() and 0xFF shl 40)
                    or (buffer[offset + 6].toLong() and 0xFF shl 48) or (buffer[offset + 7].toLong() and 0xFF shl 56))
        }

        /**
         * Shows the ad with an enter and exit animation, driven by the visible flag.
         */
        @Composable
        fun AnimatedNativeAd(nativeAd: MutableState<NativeAd?>) {
            val visible = remember { mutableStateOf(false) }
            val key = nativeAd.value
            // The effect object is kept per nativeAd holder and receives both states. Keying
            // LaunchedEffect on the current ad restarts it whenever a different ad arrives.
            val effect = remember(nativeAd) { AdVisibilityEffect(nativeAd, visible) }
            LaunchedEffect(key, block = effect)
            // The ad is read during composition, so a new ad recomposes this function and the
            // content below receives it.
            val ad = nativeAd.value
            AnimatedVisibility(visible = visible.value, label = "") {
                NativeAdContent(ad)
            }
        }

        /**
         * One check row: the label on the left and a pass or fail icon on the right, chosen by
         * enabled.
         */
        @Composable
        fun IconRow(labelRes: Int, enabled: Boolean) {
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .height(44.dp)
                    .background(AppColors.CheckRowBackground, RoundedCornerShape(14.dp)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(labelRes),
                    modifier = Modifier.padding(start = 16.dp),
                    style = AppTextStyles.RowLabel
                )
                // The weighted spacer takes all leftover width, pushing the icon to the trailing
                // edge.
                Spacer(Modifier.weight(1f))
                Image(
                    painterResource(if (enabled) R.drawable.junk_check_passed else R.drawable.junk_check_failed),
                    "",
                    Modifier.size(20.dp)
                )
                Spacer(Modifier.width(16.dp))
            }
        }

        /**
         * Stacks four layers in one centered Box, with later children drawn over earlier ones: the
         * background with content, the top bar, a small ad 80 dp below the top, and a caption 144
         * dp above the bottom. The title and caption resources are fixed, so only content, onBack
         * and the ad vary between callers.
         */
        @Composable
        fun AppBarWithBack(content: @Composable () -> Unit, onBack: () -> Unit, nativeAd: MutableState<NativeAd?>) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                BackgroundSurface(Modifier, AppColors.ScreenBackground) {
                    content()
                }
                ScreenTopBar(
                    Modifier.align(Alignment.TopCenter).padding(horizontal = 16.dp),
                    R.string.duplicates_title,
                    { onBack() }
                )
                NativeAdContainer(
                    Modifier.align(Alignment.TopCenter).padding(horizontal = 16.dp).padding(top = 80.dp),
                    nativeAd,
                    "SMALL"
                ) {}
                Text(
                    text = stringResource(R.string.duplicates_scan_caption),
                    modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 144.dp),
                    textAlign = TextAlign.Center,
                    style = AppTextStyles.Caption
                )
            }
        }

        /**
         * Packs two ints into one Long, with high in the upper 32 bits. Masking low stops sign
         * extension: packIntPair(1, -1) is 0x00000001FFFFFFFF, not -1.
         */
        fun packIntPair(high: Int, low: Int): Long {
            return (high.toLong() shl 32) or (low.toLong() and 0xFFFFFFFFL)
        }

        /**
         * Junk-cleaning screen. Local states hold the figures, and the effects started at the
         * bottom load them from model and keep checksPassed and the totals in step. The confirm
         * dialog hands these states to CleanConfirmAction.
         */
        @Composable
        fun JunkScreenContent(onCleanFinished: () -> Unit, onBack: () -> Unit, model: JunkViewModel, nativeAd: MutableState<NativeAd?>) {
            val showConfirmDialog = remember { mutableStateOf(false) }
            // Starts at the full count of six. The progress effects below receive it, and the
            // header shows it as N/6.
            val checksPassed = remember { mutableStateOf(6) }
            val totalCleanedBytes = remember { mutableStateOf(0L) }
            val selectedCacheBytes = remember { mutableStateOf(0L) }
            val selectedAppLeftoverBytes = remember { mutableStateOf(0L) }
            val selectedTempBytes = remember { mutableStateOf(0L) }
            val scannedBytes = remember { mutableStateOf(0L) }
            // A pair of text and a number. The storage row passes only while the number is below
            // 80.
            val storageInfo = remember { mutableStateOf(Pair("", 0)) }
            val context = LocalContext.current
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                // The background is shifted 100 dp up, behind the column drawn next.
                BackgroundSurface(Modifier.offset(y = (-100).dp), AppColors.ScreenBackground) {}
                Column(modifier = Modifier.fillMaxSize()) {
                    ScreenTopBar(Modifier.padding(horizontal = 16.dp), R.string.notify_junk_title, { onBack() })
                    Spacer(Modifier.height(40.dp))
                    Row(modifier = Modifier.padding(start = 16.dp).wrapContentSize()) {
                        Text(
                            text = "${checksPassed.value}/6",
                            style = AppTextStyles.Counter
                        )
                    }
                    Spacer(Modifier.height(8.dp))
                    Text(
                        text = stringResource(R.string.big_files_step_description),
                        modifier = Modifier.padding(start = 16.dp),
                        textAlign = TextAlign.Center,
                        style = AppTextStyles.Body
                    )
                    Spacer(Modifier.height(49.dp))
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(
                                AppColors.PanelBackground,
                                RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
                            ),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Spacer(Modifier.height(20.dp))
                        // The first three rows always show as passed; the last three depend on
                        // loaded values.
                        IconRow(R.string.junk_check_cache, true)
                        Spacer(Modifier.height(8.dp))
                        IconRow(R.string.junk_check_memory, true)
                        Spacer(Modifier.height(8.dp))
                        IconRow(R.string.junk_check_apps, true)
                        Spacer(Modifier.height(8.dp))
                        IconRow(R.string.junk_check_storage, storageInfo.value.second < 80)
                        Spacer(Modifier.height(8.dp))
                        // The leftover and temp rows pass only when no bytes were found, so a
                        // value of 0 shows the passed icon.
                        IconRow(R.string.junk_check_leftovers, selectedAppLeftoverBytes.value <= 0L)
                        Spacer(Modifier.height(8.dp))
                        IconRow(R.string.junk_check_empty_folders, selectedTempBytes.value <= 0L)
                        Spacer(Modifier.weight(1f))
                        NativeAdContainer(Modifier.padding(horizontal = 16.dp), nativeAd, "SMALL") {}
                        // The size is appended only once some bytes are counted; zero keeps the
                        // bare label.
                        val title = if (totalCleanedBytes.value > 0L) {
                            stringResource(R.string.junk_clean) + " " + Formatter.formatFileSize(context, totalCleanedBytes.value)
                        } else {
                            stringResource(R.string.junk_clean)
                        }
                        TextActionButton(primaryButtonModifier(), title, AppTextStyles.ButtonLabel, { showConfirmDialog.value = true })
                        Spacer(Modifier.height(60.dp))
                    }
                }
                // The dialog is composed only while the flag is set. Dismissing clears the flag,
                // and the confirm action receives the flag along with the byte states and
                // onCleanFinished.
                if (showConfirmDialog.value) {
                    ConfirmDialog(
                        R.drawable.junk_clean_dialog_icon,
                        R.string.junk_confirm_title,
                        R.string.junk_confirm_text,
                        alertFirstButtonModifier(),
                        alertSecondButtonModifier(),
                        R.string.junk_clean,
                        CleanConfirmAction(
                            totalCleanedBytes,
                            selectedAppLeftoverBytes,
                            selectedTempBytes,
                            model,
                            showConfirmDialog,
                            context,
                            onCleanFinished
                        ),
                        { showConfirmDialog.value = false }
                    )
                }
            }
            // These three loaders are keyed on model, so they run once per model instance and
            // again only if a different model is passed.
            LaunchedEffect(model, block = LoadStorageInfoEffect(model, storageInfo))
            LaunchedEffect(model, block = LoadLeftoverBytesEffect(model, selectedAppLeftoverBytes))
            LaunchedEffect(model, block = LoadTempBytesEffect(model, selectedTempBytes))
            // The effect objects are remembered once. LaunchedEffect restarts the same block
            // whenever any listed value changes, so the sum follows each new cache, leftover or
            // temp figure.
            val sumEffect = remember { SumScannedBytesEffect(scannedBytes, selectedAppLeftoverBytes, selectedTempBytes) }
            LaunchedEffect(
                selectedCacheBytes.value,
                selectedAppLeftoverBytes.value,
                selectedTempBytes.value,
                block = sumEffect
            )
            val leftoverEffect = remember { LeftoverProgressEffect(selectedAppLeftoverBytes, checksPassed) }
            // Each progress effect reruns when its own byte total changes. The storage effect is
            // keyed on Unit, so it runs once per entry into composition.
            LaunchedEffect(selectedAppLeftoverBytes.value, block = leftoverEffect)
            val tempEffect = remember { TempProgressEffect(selectedTempBytes, checksPassed) }
            LaunchedEffect(selectedTempBytes.value, block = tempEffect)
            val storageEffect = remember { StorageProgressEffect(storageInfo, checksPassed) }
            LaunchedEffect(Unit, block = storageEffect)
        }

        /**
         * Creates a ViewObserver for the current view and keeps it while the three keys stay the
         * same; any new key builds a fresh one. The result is not used here, so everything it does
         * starts from its construction or from being remembered.
         */
        @Composable
        fun ViewObserverEffect(state: ViewState, handler: ViewHandler, layoutState: LayoutState) {
            val view = LocalView.current
            remember(layoutState, state, view) { ViewObserver(state, layoutState, handler, view) }
        }

        /**
         * Hosts composable content inside a ComposeView embedded through AndroidView, so the
         * content lives in its own view. update sets the content again on each update pass, which
         * picks up a new lambda.
         */
        @Composable
        fun ClickableContainer(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
            AndroidView(
                factory = { ComposeView(it) },
                modifier = modifier,
                update = { it.setContent(content) }
            )
        }

        @Composable
        fun NativeAdContent(nativeAd: NativeAd?) {
            // A null ad composes nothing, so no space is taken.
            if (nativeAd != null) {
                ClickableContainer {
                    SmallNativeAd(nativeAd)
                }
            }
        }

        /**
         * Settings screen for one installed app: a header with icon and name, a toggle bound to a
         * stored flag, an uninstall button with confirmation, and a large ad.
         */
        @Composable
        fun SocialAppNotificationScreen(
            socialApp: MutableState<SocialApp>,
            onOpen: (Context) -> Unit,
            onBack: () -> Unit,
            nativeAd: MutableState<NativeAd?>
        ) {
            val showDialog = remember { mutableStateOf(false) }
            val context = LocalContext.current
            // Read once per entry into composition from the shared preferences file, keyed by
            // package name and defaulting to false. A later change of socialApp does not read it
            // again.
            val notificationsEnabled = remember {
                mutableStateOf(
                    context.getSharedPreferences("com.tordato", MODE_PRIVATE).getBoolean(socialApp.value.packageName, false)
                )
            }
            // onOpen runs once each time the screen enters composition, with the current Context.
            LaunchedEffect(Unit) { onOpen(context) }
            Column(modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
                ScreenTopBar(Modifier, R.string.social_app_title, { onBack() })
                Spacer(Modifier.height(32.dp))
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Image(rememberDrawablePainter(socialApp.value.appImg), "", Modifier.size(44.dp))
                    Spacer(Modifier.width(16.dp))
                    Text(text = socialApp.value.appName, style = AppTextStyles.Body)
                    Spacer(Modifier.weight(1f))
                    // The settings icon reacts to taps without a ripple. ScreenAction receives the
                    // context, the code 3 and the app holder.
                    Image(
                        painterResource(R.drawable.app_settings_icon),
                        "",
                        Modifier.size(22.dp).noRippleClickable(ScreenAction(context, 3, socialApp))
                    )
                }
                Spacer(Modifier.height(32.dp))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(49.dp)
                        .background(AppColors.SettingRowBackground, RoundedCornerShape(20.dp))
                        .padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(text = stringResource(R.string.social_mute_notifications), style = AppTextStyles.RowLabel)
                    Spacer(Modifier.weight(1f))
                    // The switch shows notificationsEnabled. Taps go to MultiActionCallback with
                    // the context, the code 1 and the app holder.
                    ToggleSwitch(
                        Modifier,
                        0f,
                        0f,
                        0f,
                        notificationsEnabled.value,
                        MultiActionCallback(context, 1, socialApp)
                    )
                }
                Spacer(Modifier.height(16.dp))
                ResActionButton(
                    Modifier
                        .fillMaxWidth()
                        .height(52.dp)
                        .background(AppColors.SecondaryButtonBackground, RoundedCornerShape(16.dp)),
                    R.string.social_uninstall,
                    AppTextStyles.SecondaryButtonLabel,
                    { showDialog.value = true }
                )
                Spacer(Modifier.height(16.dp))
                NativeAdContainer(Modifier, nativeAd, "BIG") {}
            }
            // Uninstalling needs confirmation first. UninstallAppAction receives the flag along
            // with the app holder and context.
            if (showDialog.value) {
                ConfirmDialog(
                    R.drawable.dialog_delete_icon,
                    R.string.social_uninstall_title,
                    R.string.social_uninstall_text,
                    alertFirstButtonModifier(),
                    alertSecondButtonModifier(),
                    R.string.dialog_delete,
                    UninstallAppAction(socialApp, showDialog, context),
                    { showDialog.value = false }
                )
            }
            // Intercepts the system back gesture while this screen is composed and routes it to
            // the same onBack as the top bar.
            BackHandler { onBack() }
        }

        /**
         * Wraps the color in a SolidColor brush and appends the border element after the existing
         * modifier chain.
         */
        fun withBorder(modifier: Modifier, width: Dp, color: Color, shape: Shape): Modifier {
            val brush = SolidColor(color)
            return modifier.then(BorderModifierNodeElement(width, brush, shape))
        }

        /**
         * Returns 0 for granted and -1 for denied, the PackageManager values. Before API 33 the
         * notification permission is not a runtime permission, so it is answered from whether the
         * user has notifications enabled. Any other permission, and any permission on API 33 or
         * later, is checked for this process's pid and uid.
         */
        fun checkAppPermission(context: Context, permission: String?): Int {
            if (permission != null) {
                return if (Build.VERSION.SDK_INT < 33 && TextUtils.equals("android.permission.POST_NOTIFICATIONS", permission)) {
                    if (NotificationManagerCompat.from(context).areNotificationsEnabled()) 0 else -1
                } else {
                    context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid())
                }
            } else throw NullPointerException("permission must be non-null")
        }

        /**
         * The format runs only when the tag is loggable at DEBUG, so disabled logging builds no
         * string. For example, suffix Uploader gives the tag TRuntime.Uploader.
         */
        fun logDebug(tagSuffix: String, format: String, arg: Any?) {
            "TRuntime.$tagSuffix".let {
                if (Log.isLoggable(it, DEBUG)) {
                    Log.d(it, String.format(format, arg))
                }
            }
        }

        /**
         * Same tag scheme at ERROR level; throwable may be null.
         */
        fun logError(throwable: Exception?, tagSuffix: String, message: String) {
            "TRuntime.$tagSuffix".let {
                if (Log.isLoggable(it, ERROR)) {
                    Log.e(it, message, throwable)
                }
            }
        }

        /**
         * Grows by half plus one. If that is still too small, it jumps to the smallest power of
         * two at or above minCapacity. Example: old 10 gives 16, while old 10 with min 40 gives
         * highestOneBit(39) shl 1 = 64. A negative minCapacity means the caller's count
         * overflowed.
         */
        fun newCapacity(oldCapacity: Int, minCapacity: Int): Int {
            if (minCapacity < 0) {
                throw AssertionError("cannot store more than MAX_VALUE elements")
            }
            var capacity = oldCapacity + (oldCapacity shr 1) + 1
            if (capacity < minCapacity) {
                capacity = Integer.highestOneBit(minCapacity - 1) shl 1
            }
            // A sum or shift that overflows turns negative and is clamped to Int.MAX_VALUE.
            return if (capacity < 0) Integer.MAX_VALUE else capacity
        }

        /**
         * Width is bounded only when the text may wrap or ellipsize and the incoming width is
         * bounded; otherwise it is unbounded.
         */
        fun computeTextConstraints(constraints: Constraints, softWrap: Boolean, overflow: TextOverflow, maxIntrinsicWidth: Float): Constraints {
            val maxWidth = if ((softWrap || overflow == TextOverflow.Ellipsis) && constraints.hasBoundedWidth) {
                constraints.maxWidth
            } else Integer.MAX_VALUE
            // When min and max differ, the max width is the intrinsic width rounded up and
            // clamped: min 0, max 300 and intrinsic 120.2 give 121. The result always has minWidth
            // 0 and minHeight 0, keeping only maxHeight from the input.
            return Constraints(
                maxWidth = if (constraints.minWidth != maxWidth) ceil(maxIntrinsicWidth).toInt().coerceIn(constraints.minWidth, maxWidth)
                else maxWidth,
                maxHeight = constraints.maxHeight
            )
        }

        /**
         * Width is clamped first. Height then gets a smaller cap the wider the width bucket, and
         * the result is the raw packed Long of fixed constraints. Example: width 10000 falls in
         * the second bucket, so height is capped at 65534.
         */
        fun packSizeLimits(width: Int, height: Int): Long {
            val limitedWidth = Math.min(width, 0x3FFFE)
            return Constraints.fixed(
                limitedWidth,
                if (limitedWidth < 8191) Math.min(height, 0x3FFFE)
                else if (limitedWidth < 32767) Math.min(height, 65534)
                else if (limitedWidth < 65535) Math.min(height, 32766)
                else Math.min(height, 8190)
            ).value
        }

        /**
         * Maps protocol identifier strings to okhttp's Protocol. Matching is exact and
         * case-sensitive, and any other string throws IOException.
         */
        fun parseProtocol(protocol: String): Protocol {
            return when (protocol) {
                "http/1.0" -> Protocol.HTTP_1_0
                "http/1.1" -> Protocol.HTTP_1_1
                "h2_prior_knowledge" -> Protocol.H2_PRIOR_KNOWLEDGE
                "h2" -> Protocol.HTTP_2
                "spdy/3.1" -> Protocol.SPDY_3
                "quic" -> Protocol.QUIC
                else -> throw IOException("Unexpected protocol: $protocol")
            }
        }

        /**
         * A null from ResourceManagerInternal is turned into an exception, so callers always receive a
         * drawable.
         */
        fun requireDrawable(context: Context, resId: Int): Drawable {
            val drawable = ResourceManagerInternal.get().getDrawable(context, resId)
            if (drawable == null) {
                throw IllegalStateException("Invalid resource ID: $resId")
            }
            return drawable
        }

        /**
         * Picks mode 0 with Android Log when java.vm.name is Dalvik in any letter case, and
         * java.util.logging otherwise. Either way, the class's simple name labels the output. A
         * missing java.vm.name property throws from the !!.
         */
        fun forClass(cls: Class<*>): MiscUtils {
            if (System.getProperty("java.vm.name")!!.equals("Dalvik", ignoreCase = true)) {
                val logger = MiscUtils(0)
                logger.logTarget = cls.simpleName
                return logger
            }
            val logger = MiscUtils(1)
            logger.logTarget = Logger.getLogger(cls.simpleName)
            return logger
        }

        /**
         * Maps a numeric status to its name. Codes that are not listed, such as 1, 9, 11 and 12,
         * fall through to the unknown text with the number appended.
         */
        fun statusCodeToString(statusCode: Int): String {
            return when (statusCode) {
                -1 -> "SUCCESS_CACHE"
                0 -> "SUCCESS"
                2 -> "SERVICE_VERSION_UPDATE_REQUIRED"
                3 -> "SERVICE_DISABLED"
                4 -> "SIGN_IN_REQUIRED"
                5 -> "INVALID_ACCOUNT"
                6 -> "RESOLUTION_REQUIRED"
                7 -> "NETWORK_ERROR"
                8 -> "INTERNAL_ERROR"
                10 -> "DEVELOPER_ERROR"
                13 -> "ERROR"
                14 -> "INTERRUPTED"
                15 -> "TIMEOUT"
                16 -> "CANCELED"
                17 -> "API_NOT_CONNECTED"
                18 -> "DEAD_CLIENT"
                19 -> "REMOTE_EXCEPTION"
                20 -> "CONNECTION_SUSPENDED_DURING_CALL"
                21 -> "RECONNECTION_TIMED_OUT_DURING_UPDATE"
                22 -> "RECONNECTION_TIMED_OUT"
                else -> "unknown status code: $statusCode"
            }
        }

        // True when all four corners share the top-left radius and every radius is circular.
        fun isSimpleRoundRect(rect: RoundRect): Boolean {
            val radius = rect.topLeftCornerRadius
            return radius.x == radius.y &&
                radius.x == rect.topRightCornerRadius.x && radius.x == rect.topRightCornerRadius.y &&
                radius.x == rect.bottomRightCornerRadius.x && radius.x == rect.bottomRightCornerRadius.y &&
                radius.x == rect.bottomLeftCornerRadius.x && radius.x == rect.bottomLeftCornerRadius.y
        }

        /**
         * composed gives each use its own remembered interaction source. indication null removes
         * the ripple while clicks are still handled.
         */
        fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = composed {
            clickable(
                indication = null,
                interactionSource = remember { MutableInteractionSource() }
            ) { onClick() }
        }

        /**
         * Parses lines such as HTTP/1.1 404 Not Found into protocol HTTP_1_1, code 404 and message
         * Not Found. An ICY line such as ICY 200 OK is read as HTTP_1_0, with the code starting at
         * index 4.
         */
        fun parseStatusLine(statusLine: String): StatusLine {
            var codeStart = 9
            val protocol = when {
                statusLine.startsWith("HTTP/1.") -> {
                    // For HTTP/1.x the code must start at index 9, after a space at index 8. Index
                    // 7 holds the minor version, and only 0 or 1 is accepted.
                    if (statusLine.length < 9 || statusLine[8] != ' ') throw ProtocolException("Unexpected status line: $statusLine")
                    when (statusLine[7] - '0') {
                        0 -> Protocol.HTTP_1_0
                        1 -> Protocol.HTTP_1_1
                        else -> throw ProtocolException("Unexpected status line: $statusLine")
                    }
                }
                statusLine.startsWith("ICY ") -> {
                    codeStart = 4
                    Protocol.HTTP_1_0
                }
                else -> throw ProtocolException("Unexpected status line: $statusLine")
            }
            if (statusLine.length < codeStart + 3) {
                throw ProtocolException("Unexpected status line: $statusLine")
            } else {
                val codeEnd = codeStart + 3
                val code = try {
                    statusLine.substring(codeStart, codeEnd).toInt()
                } catch (e: NumberFormatException) {
                    throw ProtocolException("Unexpected status line: $statusLine")
                }
                // With nothing after the code, the message is empty. Otherwise a space must
                // follow, and everything after it is the message, so 200 followed by a lone space
                // also yields an empty message.
                val message = when {
                    statusLine.length > codeEnd -> when (statusLine[codeEnd]) {
                        ' ' -> statusLine.substring(codeStart + 4)
                        else -> throw ProtocolException("Unexpected status line: $statusLine")
                    }
                    else -> ""
                }
                return StatusLine(protocol, code, message)
            }
        }

        /**
         * Records one int argument for the operation on top of the stack. Each index owns one bit
         * of pushedIntMask, so pushing the same index twice throws until the mask is reset. index
         * must stay below 32 for its bit to exist.
         */
        fun pushIntArg(stack: OperationStack, index: Int, value: Int) {
            val bit = 1 shl index
            val mask = stack.pushedIntMask
            if (bit and mask != 0) {
                throw IllegalStateException("Already pushed argument ${stack.peekOperation().intParamName(index)}".toString())
            }
            stack.pushedIntMask = bit or mask
            // The top operation's int arguments occupy the last ints slots of intArgs. Example:
            // intArgsSize 5, ints 2 and index 1 write slot 4.
            stack.intArgs[stack.intArgsSize - stack.peekOperation().ints + index] = value
        }

        /**
         * Same scheme for object arguments, with its own mask and the tail of objectArgs.
         */
        fun pushObjectArg(stack: OperationStack, index: Int, value: Any?) {
            val bit = 1 shl index
            val mask = stack.pushedObjectMask
            if (bit and mask != 0) {
                throw IllegalStateException("Already pushed argument ${stack.peekOperation().objectParamName(index)}".toString())
            }
            stack.pushedObjectMask = bit or mask
            stack.objectArgs[stack.objectArgsSize - stack.peekOperation().objects + index] = value
        }
    }
}
