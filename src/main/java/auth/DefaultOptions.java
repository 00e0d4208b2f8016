/*
 * Shared options object for a Play services Api: any two DefaultOptions are equal, since equals
 * checks only the type and then compares nulls, which always match.
 */
package auth;

import com.google.android.gms.common.internal.Objects;

import com.google.android.gms.common.api.Api;

import java.util.Arrays;

public final class DefaultOptions implements Api.ApiOptions.Optional {
    public static final DefaultOptions INSTANCE = new DefaultOptions();

    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof DefaultOptions)) {
            return false;
        }
        return Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null);
    }

    /**
     * Hashes a fixed array, so every instance gets the same value, matching equals.
     */
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{new Boolean(false), new Boolean(false), null, new Boolean(false), new Boolean(false), null, null, null, null});
    }
}
