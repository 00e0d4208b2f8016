/*
 * Persistent map from CompositionLocal keys to State values on top of the trie map; lookups with
 * another key or value type answer absent instead of failing a cast. builder and newBuilder return
 * a PersistentMapBuilder created from this map, whose build hands this same instance back while
 * its trie node is unchanged.
 */
package persistent;

import collections.MapBuilder;
import immutable.TrieNode;
import immutable.TrieMap;
import immutable.TrieMapBuilder;
import androidx.compose.runtime.CompositionLocal;
import runtime.CompositionLocalsMap;
import androidx.compose.runtime.State;

public final class PersistentHashMap extends TrieMap implements CompositionLocalsMap {
    /**
     * Shared empty instance over the empty trie node with size 0.
     */
    public static final PersistentHashMap EMPTY = new PersistentHashMap(TrieNode.EMPTY, 0);

    @Override
    public final boolean containsKey(Object obj) {
        return !(obj instanceof CompositionLocal) ? false : super.containsKey((CompositionLocal) obj);
    }

    @Override
    public final boolean containsValue(Object obj) {
        // A value that is not a State reports false without a search.
        return !(obj instanceof State) ? false : super.containsValue((State) obj);
    }

    @Override
    public final Object get(Object obj) {
        // Keys that are not CompositionLocal always give null, never a cast error.
        return !(obj instanceof CompositionLocal) ? null : (State) super.get((CompositionLocal) obj);
    }

    @Override
    public final Object getOrDefault(Object obj, Object obj2) {
        // The default comes back unchanged for non-CompositionLocal keys; with a CompositionLocal it must be a
        // State or null.
        return !(obj instanceof CompositionLocal) ? obj2 : (State) super.getOrDefault((CompositionLocal) obj, (State) obj2);
    }

    @Override
    public final TrieMapBuilder newBuilder() {
        PersistentMapBuilder builder = new PersistentMapBuilder(this);
        // build compares against this map's node, so this must be the source map.
        builder.persistentMap = this;
        return builder;
    }

    @Override
    public final MapBuilder builder() {
        PersistentMapBuilder builder = new PersistentMapBuilder(this);
        builder.persistentMap = this;
        return builder;
    }

    public PersistentHashMap(TrieNode node, int i) {
        super(node, i);
    }
}
