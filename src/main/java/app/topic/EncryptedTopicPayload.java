/*
 * Value holder for an encrypted topic: a key identifier plus two byte arrays. equals and hashCode
 * compare the arrays by content, not by identity. So two payloads with equal bytes and identifiers
 * are equal and hash alike.
 */
package app.topic;

import java.util.Arrays;
import java.util.Objects;

public final class EncryptedTopicPayload {
    /**
     * Stored as passed in. The arrays are not copied, so later changes by the caller show through
     * here.
     */
    public final byte[] encryptedTopic;
    public final String keyIdentifier;

    public final byte[] encapsulatedKey;

    public EncryptedTopicPayload(String keyIdentifier, byte[] encryptedTopic, byte[] encapsulatedKey) {
        this.encryptedTopic = encryptedTopic;
        this.keyIdentifier = keyIdentifier;
        this.encapsulatedKey = encapsulatedKey;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EncryptedTopicPayload)) {
            return false;
        }
        EncryptedTopicPayload encryptedTopicPayload = (EncryptedTopicPayload) obj;
        return Arrays.equals(this.encryptedTopic, encryptedTopicPayload.encryptedTopic)
                && this.keyIdentifier.contentEquals(encryptedTopicPayload.keyIdentifier)
                && Arrays.equals(this.encapsulatedKey, encryptedTopicPayload.encapsulatedKey);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(Integer.valueOf(Arrays.hashCode(this.encryptedTopic)), this.keyIdentifier, Integer.valueOf(Arrays.hashCode(this.encapsulatedKey)));
    }

    @Override
    public final String toString() {
        // Both arrays are decoded as UTF-8 text for display; bytes that are not valid UTF-8 appear
        // as replacement characters.
        return "EncryptedTopic { EncryptedTopic=" + new String(this.encryptedTopic, kotlin.text.Charsets.UTF_8) +
                ", KeyIdentifier=" +
                this.keyIdentifier +
                ", EncapsulatedKey" +
                "=" +
                new String(this.encapsulatedKey, kotlin.text.Charsets.UTF_8) +
                " }";
    }
}
