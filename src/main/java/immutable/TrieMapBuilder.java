package immutable;

import collections.MapBuilder;
import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;
import kotlinx.collections.immutable.ExtensionsKt;
import kotlinx.collections.immutable.PersistentMap;
import mutability.Ownership;

/**
 * Mutable builder of a TrieMap, in the role of kotlinx.collections.immutable's
 * PersistentHashMapBuilder. Each change swaps in a new entries snapshot, and only when the entries
 * really change, so build() can hand back the original map when nothing did.
 */
public class TrieMapBuilder<K, V> extends AbstractMap<K, V> implements MapBuilder<K, V> {
    private TrieMap<K, V> map;
    public TrieNode<K, V> node;
    public int size;
    /** The builder's ownership token; build() hands out a new one once the built map shares the node. */
    public Ownership ownership = new Ownership();

    public TrieMapBuilder(TrieMap<K, V> map) {
        this.map = map;
        this.node = map.node;
        this.size = map.size;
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

    @Override
    public V put(K key, V value) {
        PersistentMap.Builder<K, V> changes = node.entries.builder();
        V old = changes.put(key, value);
        apply(changes.build());
        return old;
    }

    @Override
    public V remove(Object key) {
        PersistentMap.Builder<K, V> changes = node.entries.builder();
        V old = changes.remove(key);
        apply(changes.build());
        return old;
    }

    @Override
    public void clear() {
        if (size != 0) {
            apply(ExtensionsKt.<K, V>persistentHashMapOf());
        }
    }

    private void apply(PersistentMap<K, V> entries) {
        if (entries != node.entries) {
            node = new TrieNode<>(entries);
            size = entries.size();
        }
    }

    @Override
    public TrieMap<K, V> build() {
        if (node != map.node) {
            ownership = new Ownership();
            map = new TrieMap<>(node, size);
        }
        return map;
    }
}
