/*
 * Walks a hash trie depth first, keeping one Node2 per level in nodes as the current path. index
 * is the level whose node is yielding entries. The constructor loads the root into level 0 and
 * calls advance to find the first entry. next returns an element from the current level and
 * advances again, and hasMore turns false once level 0 is used up. remove always throws.
 */
package unnamed;

import java.util.Iterator;

public abstract class NodeIterator implements Iterator, KMappedMarker {
    public final Node2[] nodes;
    public boolean hasMore;
    public int index;

    public NodeIterator(TrieNode trieNode, Node2[] pathMap) {
        this.nodes = pathMap;
        this.hasMore = true;
        // Only the first bitCount(entryMask) * 2 slots are entries; for a mask of 0b1011 that is
        // 6, and the slots after them hold child TrieNodes.
        pathMap[0].reset(trieNode.entries, Integer.bitCount(trieNode.entryMask) * 2, 0);
        this.index = 0;
        advance();
    }

    // Moves to the next level holding an entry, stepping back up the path when a level is used up.
    public final void advance() {
        int level = this.index;
        Node2[] path = this.nodes;
        Node2 node = path[level];
        if (node.position < node.entryCount) {
            return;
        }
        // When a level has nothing left, its parent's position moves past it and the level is
        // reset to the empty node, so the loop resumes in the parent at its next child.
        for (; -1 < level; level--) {
            int found = descend(level);
            if (found == -1) {
                Node2 current = path[level];
                if (current.position < current.items.length) {
                    current.position++;
                    found = descend(level);
                }
            }
            if (found != -1) {
                this.index = found;
                return;
            }
            if (level > 0) {
                Node2 parent = path[level - 1];
                parent.position++;
            }
            path[level].reset(TrieNode.EMPTY.entries, 0, 0);
        }
        this.hasMore = false;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.hasMore;
    }

    // Follows child nodes down from the given level until one holds entries; -1 if there is none.
    public final int descend(int level) {
        Node2[] path = this.nodes;
        Node2 node = path[level];
        int position = node.position;
        if (position < node.entryCount) {
            return level;
        }
        Object[] items = node.items;
        if (position < items.length) {
            Object child = items[position];
            TrieNode trieNode = (TrieNode) child;
            // A child loaded at level 7 counts its whole entries array as entries and has no
            // children, so path needs at least eight slots.
            if (level == 6) {
                Node2 next = path[level + 1];
                Object[] buffer = trieNode.entries;
                next.reset(buffer, buffer.length, 0);
            } else {
                path[level + 1].reset(trieNode.entries, Integer.bitCount(trieNode.entryMask) * 2, 0);
            }
            return descend(level + 1);
        }
        return -1;
    }

    @Override // java.util.Iterator
    public Object next() {
        if (this.hasMore) {
            Node2 current = this.nodes[this.index];
            Object next = current.next();
            advance();
            return next;
        }
        Assertions.throwNoSuchElement();
        return null;
    }

    @Override // java.util.Iterator
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
