package immutable;

import collections.MapBuilder;
import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;

/**
 * Immutable hash map over one entries snapshot, in the role of kotlinx.collections.immutable's
 * PersistentHashMap. That class can't be the superclass of a Java class (the served one is final,
 * and javac rejects the runtime's bundled copy, whose clear() is inherited with two return types),
 * so this one reads from the library's PersistentMap held in its node.
 */
public class TrieMap<K, V> extends AbstractMap<K, V> {
    public final TrieNode<K, V> node;
    public final int size;

    public TrieMap(TrieNode<K, V> node, int size) {
        this.node = node;
        this.size = size;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public boolean containsKey(Object key) {
        return node.entries.containsKey(key);
    }

    @Override
    public V get(Object key) {
        return node.entries.get(key);
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        return node.entries.entrySet();
    }

    /** A builder that starts from this map's entries. */
    public TrieMapBuilder<K, V> newBuilder() {
        return new TrieMapBuilder<>(this);
    }

    public MapBuilder<K, V> builder() {
        return newBuilder();
    }
}
