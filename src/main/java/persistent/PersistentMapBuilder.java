package persistent;

import immutable.TrieNode;
import immutable.TrieMap;
import immutable.TrieMapBuilder;
import mutability.Ownership;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.State;

/**
 * Map builder whose lookups accept only CompositionLocal keys and State values; other types act as absent.
 */
public final class PersistentMapBuilder extends TrieMapBuilder {
    public PersistentHashMap persistentMap;

    @Override
    public final boolean containsKey(Object obj) {
        // A key of any other type is reported absent rather than cast.
        return !(obj instanceof CompositionLocal) ? false : super.containsKey((CompositionLocal) obj);
    }

    @Override
    public final boolean containsValue(Object obj) {
        return !(obj instanceof State) ? false : super.containsValue((State) obj);
    }

    @Override
    public final Object get(Object obj) {
        return !(obj instanceof CompositionLocal) ? null : (State) super.get((CompositionLocal) obj);
    }

    @Override
    public final Object getOrDefault(Object obj, Object obj2) {
        // With a CompositionLocal key the default is cast to State, so it must be a State or null.
        return !(obj instanceof CompositionLocal) ? obj2 : (State) super.getOrDefault((CompositionLocal) obj, (State) obj2);
    }

    @Override
    public final Object remove(Object obj) {
        // Removing a non-CompositionLocal key returns null and leaves the map unchanged.
        return !(obj instanceof CompositionLocal) ? null : (State) super.remove((CompositionLocal) obj);
    }

    public PersistentMapBuilder(TrieMap persistentHashMap) {
        super(persistentHashMap);
    }

    @Override
    public final PersistentHashMap build() {
        TrieNode node = this.node;
        PersistentHashMap persistentHashMap = this.persistentMap;
        // If the trie node is unchanged the cached map is returned, so repeated builds without
        // edits give the same instance.
        if (node != persistentHashMap.node) {
            // A fresh Ownership is set so nodes now held by the returned map are no longer marked
            // as owned by this builder.
            this.ownership = new Ownership();
            persistentHashMap = new PersistentHashMap(this.node, this.size);
        }
        this.persistentMap = persistentHashMap;
        return persistentHashMap;
    }
}
