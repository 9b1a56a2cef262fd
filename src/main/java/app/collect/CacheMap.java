/*
 * Keeps a hash index from each key to its list node beside the inherited list, so find avoids a
 * list walk; putIfAbsent and remove update index and list together.
 */
package app.collect;

import java.util.HashMap;
import java.util.Map;

public class CacheMap extends SafeIterableMap {
    private final HashMap cache = new HashMap();

    @Override
    protected Node find(Object obj) {
        return (Node) this.cache.get(obj);
    }

    public boolean contains(Object obj) {
        return this.cache.containsKey(obj);
    }

    @Override
    public Object putIfAbsent(Object key, Object v) {
        Node current = find(key);
        if (current != null) {
            return current.value;
        }
        this.cache.put(key, addNode(key, v));
        return null;
    }

    @Override
    public Object remove(Object key) {
        Object removed = super.remove(key);
        // The index entry goes only after super.remove, because super.remove locates the node
        // through find, which reads this index.
        this.cache.remove(key);
        return removed;
    }

    // Returns the entry added just before the given key, or null if the key is absent.
    public Map.Entry entryOf(Object obj) {
        if (contains(obj)) {
            return ((Node) this.cache.get(obj)).prev;
        }
        return null;
    }
}
