/*
 * Iterates over a file tree with a stack of nodes, asking the top node for its next file on each
 * step. A child directory is pushed as a new node and asked in turn. A node that returns null is
 * popped, and the walk ends when the stack is empty. The state field records whether an item is
 * ready, the walk has ended, or a search is running, so hasNext and next can be called in any
 * order.
 */
package app.files;

import androidx.fragment.app.v_2;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.NoSuchElementException;

import u.StringBuilders;

public final class FileTreeIterator implements Iterator, ph.a_2 {
    public Object nextItem;
    public int state;
    public final ArrayDeque stack;
    public final FileTreeWalk walk;

    public FileTreeIterator(FileTreeWalk fileTreeWalk) {
        this.walk = fileTreeWalk;
        this.state = 2;
        ArrayDeque arrayDeque = new ArrayDeque();
        this.stack = arrayDeque;
        // A root that is neither a directory nor a file, such as a missing path, starts in state 3
        // with an empty stack, so the iterator yields nothing.
        if (fileTreeWalk.root.isDirectory()) {
            arrayDeque.push(createNode(fileTreeWalk.root));
        } else if (fileTreeWalk.root.isFile()) {
            arrayDeque.push(new SingleFileNode(fileTreeWalk.root));
        } else {
            this.state = 3;
        }
    }

    /**
     * Picks the node type from the walk's direction ordinal: 0 gives a top-down node, 1 a
     * bottom-up node, and any other value throws.
     */
    public final DirectoryNode createNode(File file) {
        int ordinal = StringBuilders.ordinal(this.walk.direction);
        if (ordinal == 0) {
            return new TopDownDirectoryNode(this, file);
        }
        if (ordinal != 1) {
            throw new v_2(14);
        }
        return new BottomUpDirectoryNode(this, file);
    }

    public final boolean advance() {
        File file;
        // State values set in this class: 2 after construction or after takeNext hands out an
        // item, 1 when nextItem holds an item, 3 once the walk has ended, and 4 while the search
        // loop runs; entering in state 4 throws.
        int i = this.state;
        boolean result = true;
        if (!(i != 4)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        int ordinal = StringBuilders.ordinal(i);
        if (ordinal == 0) {
            return true;
        }
        if (ordinal == 2) {
            return false;
        }
        this.state = 4;
        // Descend until a file to report is found or the stack is exhausted
        while (true) {
            FileNode fileNode = (FileNode) this.stack.peek();
            if (fileNode == null) {
                file = null;
                break;
            }
            file = fileNode.nextFile();
            if (file == null) {
                this.stack.pop();
            } else if (hb.a_2.b(file, fileNode.root) || !file.isDirectory() || this.stack.size() >= this.walk.maxDepth) {
                break;
            } else {
                this.stack.push(createNode(file));
            }
        }
        int nextState;
        if (file != null) {
            this.nextItem = file;
            nextState = 1;
        } else {
            nextState = 3;
        }
        this.state = nextState;
        if (nextState != 1) {
            return false;
        }
        return result;
    }

    public final Object takeNext() {
        if (!advance()) {
            throw new NoSuchElementException();
        }
        // Setting state back to 2 makes the next hasNext or next run a fresh search; next works
        // without hasNext because advance does the search itself.
        this.state = 2;
        return this.nextItem;
    }

    public final void throwReadOnly() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Iterator
    public boolean hasNext() {
        return advance();
    }

    @Override // java.util.Iterator
    public Object next() {
        return takeNext();
    }

    @Override // java.util.Iterator
    public void remove() {
        // throwReadOnly always throws, so removal is never supported.
        throwReadOnly();
        throw null;
    }
}
