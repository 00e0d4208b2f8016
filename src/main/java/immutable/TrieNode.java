package immutable;

import kotlinx.collections.immutable.ExtensionsKt;
import kotlinx.collections.immutable.PersistentMap;

/**
 * One immutable snapshot of a TrieMap's entries, in the role of the trie node of
 * kotlinx.collections.immutable's hash map (whose node class is internal). The entries are held in
 * that library's PersistentMap; a map and its builder share a snapshot until the builder changes
 * something, so comparing snapshots tells whether anything changed.
 */
public final class TrieNode<K, V> {
    public static final TrieNode EMPTY = new TrieNode<>(ExtensionsKt.persistentHashMapOf());

    public final PersistentMap<K, V> entries;

    public TrieNode(PersistentMap<K, V> entries) {
        this.entries = entries;
    }
}
