/*
 * Value object for one topic, identified by taxonomy version, model version and topic code; equals
 * compares all three fields.
 */
package app.topic;

public final class TopicInfo {
    public final long modelVersion;
    public final long taxonomyVersion;
    public final int topicCode;

    /**
     * The arguments come in the order taxonomy, model, code, which differs from the order the
     * fields are declared in.
     */
    public TopicInfo(long taxonomyVersion, long modelVersion, int topicCode) {
        this.taxonomyVersion = taxonomyVersion;
        this.modelVersion = modelVersion;
        this.topicCode = topicCode;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TopicInfo)) {
            return false;
        }
        TopicInfo topicInfo = (TopicInfo) o;
        return this.taxonomyVersion == topicInfo.taxonomyVersion && this.modelVersion == topicInfo.modelVersion && this.topicCode == topicInfo.topicCode;
    }

    @Override
    public final int hashCode() {
        // Computes (taxonomy*31 + model)*31 + code over the field hashes, wrapping on overflow.
        // For example, taxonomy 2, model 1 and code 10 give (62+1)*31+10 = 1963.
        return Integer.hashCode(this.topicCode) +
                (((int) (Long.hashCode(this.taxonomyVersion) * 31)
                        + Long.hashCode(this.modelVersion)) * 31);
    }

    @Override
    public final String toString() {
        return "Topic { " + ("TaxonomyVersion=" + this.taxonomyVersion + ", ModelVersion" + "=" + this.modelVersion + ", TopicCode=" + this.topicCode) + " }";
    }
}
