/*
 * Checks that TopicInfo and EncryptedTopicPayload compare, hash and print by value. Each payload
 * comparison builds new arrays from equal strings, so it passes only if the byte arrays are
 * compared by content and not by reference.
 */
package app.topic

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class TopicTest {
    @Test
    fun topicsAreEqualOnAllThreeFieldsAndPrintThem() {
        assertEquals(TopicInfo(1, 2, 3), TopicInfo(1, 2, 3))
        assertEquals(TopicInfo(1, 2, 3).hashCode(), TopicInfo(1, 2, 3).hashCode())
        // Swapping the first two numbers must break equality, so the three fields are compared
        // position by position.
        listOf(TopicInfo(2, 1, 3), TopicInfo(1, 2, 4)).forEach { assertNotEquals(TopicInfo(1, 2, 3), it) }
        assertEquals("Topic { TaxonomyVersion=1, ModelVersion=2, TopicCode=3 }", TopicInfo(1, 2, 3).toString())
    }

    @Test
    fun encryptedTopicsCompareTheirBytes() {
        val a = EncryptedTopicPayload("k", "abc".toByteArray(), "key".toByteArray())
        assertEquals(a, EncryptedTopicPayload("k", "abc".toByteArray(), "key".toByteArray()))
        assertEquals(a.hashCode(), EncryptedTopicPayload("k", "abc".toByteArray(), "key".toByteArray()).hashCode())
        assertNotEquals(a, EncryptedTopicPayload("k", "abd".toByteArray(), "key".toByteArray()))
        assertEquals("EncryptedTopic { EncryptedTopic=abc, KeyIdentifier=k, EncapsulatedKey=key }", a.toString())
    }
}
