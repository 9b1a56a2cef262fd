/*
 * Checks CacheMap's ordering behaviour. putIfAbsent keeps the first value. An entry removed during
 * iteration, before it is reached, is never visited. eldest, newest and the descending iterator
 * all follow the order of first insertion.
 */
package app.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.junit.Test;

public class CacheMapTest {

    @Test
    public void keepsInsertionOrderAndSurvivesRemovalDuringIteration() {
        CacheMap map = new CacheMap();
        assertNull(map.putIfAbsent("a", 1));
        map.putIfAbsent("b", 2);
        map.putIfAbsent("c", 3);
        // The key is already there, so the old value 1 is returned and 9 is dropped.
        assertEquals(1, map.putIfAbsent("a", 9));
        assertTrue(map.contains("b"));
        assertEquals("a", map.entryOf("b").getKey());

        List<Object> seen = new ArrayList<>();
        for (Iterator it = map.iterator(); it.hasNext(); ) {
            Map.Entry e = (Map.Entry) it.next();
            seen.add(e.getKey());
            if ("a".equals(e.getKey())) {
                // The iterator is on "a" and has not reached "b" yet, so after this removal the
                // loop visits only "a" and "c".
                map.remove("b");
            }
        }
        assertEquals(List.of("a", "c"), seen);
        assertFalse(map.contains("b"));
        assertNull(map.entryOf("b"));
        assertEquals(2, map.size());
        // The rejected putIfAbsent of "a" did not move it, so "a" is still the eldest entry.
        assertEquals("a", map.eldest().getKey());
        assertEquals("c", map.newest().getKey());

        List<Object> back = new ArrayList<>();
        for (Iterator it = map.descendingIterator(); it.hasNext(); ) {
            back.add(((Map.Entry) it.next()).getKey());
        }
        assertEquals(List.of("c", "a"), back);
    }
}
