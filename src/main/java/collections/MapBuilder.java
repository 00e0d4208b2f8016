package collections;

import java.util.Map;

/**
 * A mutable map that builds an immutable one, in the role of kotlinx.collections.immutable's
 * PersistentMap.Builder.
 */
public interface MapBuilder<K, V> extends Map<K, V> {
    Map<K, V> build();
}
