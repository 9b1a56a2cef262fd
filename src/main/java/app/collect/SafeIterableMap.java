/*
 * Keeps key-value entries in a doubly linked list in insertion order, appending at the tail. Each
 * iterator handed out is recorded in a WeakHashMap, and remove calls onNodeRemoved on each
 * recorded iterator before unlinking, so iterators can move off the node while its links are
 * intact. Ascending and descending iterators stop at an end node fixed at creation;
 * IteratorWithRemoval follows live links.
 */
package app.collect;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class SafeIterableMap implements Iterable {
    /**
     * The oldest node; head and tail are both null exactly when the list is empty.
     */
    Node head;
    private Node tail;
    /**
     * Its values are unused; weak keys let an iterator drop out once nothing else references it.
     */
    private final WeakHashMap iterators = new WeakHashMap();
    private int count = 0;

    public Map.Entry eldest() {
        return this.head;
    }

    /**
     * Walks from head calling equals on each stored key, returning null when none matches;
     * subclasses may replace it with an indexed lookup.
     */
    protected Node find(Object obj) {
        Node current = this.head;
        while (current != null && !current.key.equals(obj)) {
            current = current.next;
        }
        return current;
    }

    public IteratorWithRemoval iteratorWithRemoval() {
        IteratorWithRemoval iterator = new IteratorWithRemoval();
        this.iterators.put(iterator, Boolean.FALSE);
        return iterator;
    }

    public Map.Entry newest() {
        return this.tail;
    }

    public Iterator descendingIterator() {
        DescendingIterator iterator = new DescendingIterator(this.tail, this.head);
        this.iterators.put(iterator, Boolean.FALSE);
        return iterator;
    }

    /**
     * An existing value is returned unchanged and is not replaced; only an absent key appends a
     * new node.
     */
    public Object putIfAbsent(Object key, Object v) {
        Node current = find(key);
        if (current != null) {
            return current.value;
        }
        addNode(key, v);
        return null;
    }

    /**
     * Appends at the tail and returns the new node so a subclass can index it; the first node
     * becomes both head and tail.
     */
    Node addNode(Object key, Object v) {
        Node newNode = new Node(key, v);
        this.count++;
        Node last = this.tail;
        if (last == null) {
            this.head = newNode;
            this.tail = newNode;
            return newNode;
        }
        last.next = newNode;
        newNode.prev = last;
        this.tail = newNode;
        return newNode;
    }

    public Object remove(Object key) {
        Node current = find(key);
        if (current == null) {
            return null;
        }
        this.count--;
        // Live iterators are told about the removal so they can step past the node.
        if (!this.iterators.isEmpty()) {
            for (SupportRemove iterator : (Set<SupportRemove>) this.iterators.keySet()) {
                iterator.onNodeRemoved(current);
            }
        }
        // Unlinking follows the notifications because iterators read the removed node's prev and
        // next, cleared below. Removing B from A, B, C leaves A.next as C and C.prev as A.
        Node left = current.prev;
        if (left != null) {
            left.next = current.next;
        } else {
            this.head = current.next;
        }
        Node right = current.next;
        if (right != null) {
            right.prev = left;
        } else {
            this.tail = left;
        }
        current.next = null;
        current.prev = null;
        return current.value;
    }

    public int size() {
        return this.count;
    }

    @Override // java.lang.Iterable
    public Iterator iterator() {
        AscendingIterator iterator = new AscendingIterator(this.head, this.tail);
        this.iterators.put(iterator, Boolean.FALSE);
        return iterator;
    }

    /**
     * Two maps are equal when they have the same size and their entries match pairwise in
     * iteration order, so the same entries in a different order compare unequal.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SafeIterableMap)) {
            return false;
        }
        SafeIterableMap other = (SafeIterableMap) o;
        if (size() != other.size()) {
            return false;
        }
        Iterator<Map.Entry<Object, Object>> iterator = iterator();
        Iterator<Map.Entry<Object, Object>> otherIterator = other.iterator();
        while (iterator.hasNext() && otherIterator.hasNext()) {
            Map.Entry next = iterator.next();
            Map.Entry otherNext = otherIterator.next();
            if ((next == null && otherNext != null) || (next != null && !next.equals(otherNext))) {
                return false;
            }
        }
        if (iterator.hasNext() || otherIterator.hasNext()) {
            return false;
        }
        return true;
    }

    /**
     * Sums entry hashes regardless of order, so equal maps still hash equally.
     */
    public int hashCode() {
        int hash = 0;
        Iterator<Map.Entry<Object, Object>> iterator = iterator();
        while (iterator.hasNext()) {
            hash += iterator.next().hashCode();
        }
        return hash;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        Iterator<Map.Entry<Object, Object>> iterator = iterator();
        while (iterator.hasNext()) {
            builder.append(iterator.next().toString());
            if (iterator.hasNext()) {
                builder.append(", ");
            }
        }
        builder.append("]");
        return builder.toString();
    }

    public static abstract class SupportRemove {
        abstract void onNodeRemoved(Node node);
    }

    static class AscendingIterator extends LinkIterator {
        AscendingIterator(Node start, Node end) {
            super(start, end);
        }

        @Override
        Node opposite(Node node) {
            return node.prev;
        }

        @Override
        Node advance(Node node) {
            return node.next;
        }
    }

    private static class DescendingIterator extends LinkIterator {
        DescendingIterator(Node start, Node end) {
            super(start, end);
        }

        @Override
        Node opposite(Node node) {
            return node.next;
        }

        @Override
        Node advance(Node node) {
            return node.prev;
        }
    }

    /**
     * Follows live next links, so nodes appended later are reached too. When the node it last
     * returned is removed, it steps back to that node's prev: over A, B, C with B current,
     * removing B moves it to A, and next() returns C. With no prev it returns to the beginning and
     * next() reads the head afresh.
     */
    public class IteratorWithRemoval extends SupportRemove implements Iterator {
        private boolean beginning;
        private Node current;

        IteratorWithRemoval() {
            this.beginning = true;
        }

        @Override
        void onNodeRemoved(Node removed) {
            if (removed == this.current) {
                Node node = this.current.prev;
                this.current = node;
                this.beginning = node == null;
            }
        }

        public Map.Entry next() {
            if (this.beginning) {
                this.beginning = false;
                this.current = SafeIterableMap.this.head;
            } else {
                Node node = this.current;
                this.current = node != null ? node.next : null;
            }
            return this.current;
        }

        /**
         * Before the first next() this only checks for a head; afterwards it is false once the
         * current node is null or last.
         */
        public boolean hasNext() {
            if (this.beginning) {
                if (SafeIterableMap.this.head != null) {
                    return true;
                }
                return false;
            } else if (this.current == null || this.current.next == null) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * cursor is the node the next call to next() returns, and end is the last node to visit;
     * subclasses choose the direction through advance and opposite.
     */
    private static abstract class LinkIterator extends SupportRemove implements Iterator {
        Node end;
        Node cursor;

        abstract Node advance(Node node);

        abstract Node opposite(Node node);

        LinkIterator(Node start, Node end) {
            this.end = end;
            this.cursor = start;
        }

        /**
         * Null once the cursor reaches end or end is cleared, which ends iteration; nodes appended
         * past the original end are never visited.
         */
        private Node nextNode() {
            Node node = this.cursor;
            if (node == this.end || this.end == null) {
                return null;
            }
            return advance(node);
        }

        /**
         * If the removed node is both cursor and end, nothing is left and both are cleared. A
         * removed end steps back toward the start; a removed cursor moves forward. Ascending over
         * A, B, C with cursor B: removing B moves the cursor to C; removing C moves end to B, so B
         * is returned last.
         */
        public void onNodeRemoved(Node removed) {
            if (this.end == removed && removed == this.cursor) {
                this.cursor = null;
                this.end = null;
            }
            Node node = this.end;
            if (node == removed) {
                this.end = opposite(node);
            }
            if (this.cursor == removed) {
                this.cursor = nextNode();
            }
        }

        public Map.Entry next() {
            Node node = this.cursor;
            this.cursor = nextNode();
            return node;
        }

        public boolean hasNext() {
            return this.cursor != null;
        }
    }

    /**
     * An immutable entry; setValue always throws. equals compares key and value with equals and
     * matches only other Node instances, and the hash XORs the key and value hashes.
     */
    static class Node implements Map.Entry {
        Node next;
        Node prev;
        final Object key;
        final Object value;

        Node(Object key, Object value) {
            this.key = key;
            this.value = value;
        }

        public Object getKey() {
            return this.key;
        }

        public Object getValue() {
            return this.value;
        }

        public Object setValue(Object value) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        public String toString() {
            return this.key + "=" + this.value;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Node)) {
                return false;
            }
            Node entry = (Node) obj;
            if (!this.key.equals(entry.key) || !this.value.equals(entry.value)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return this.key.hashCode() ^ this.value.hashCode();
        }
    }
}
