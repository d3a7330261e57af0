/*
 * A LIFO stack whose removed nodes go onto a free list and are reused by later pushes. stackLock
 * guards head, nodeLock guards the free list, and push and pop take nodeLock while holding
 * stackLock. computeHead reads and replaces the top value in one stackLock section.
 */
package vigo.sdk;

public class VigoSyncStack<E> {

    private final Object stackLock = new Object();
    private final Object nodeLock = new Object();

    public interface UnaryOperator<E> {
        public E apply(E input);
    }

    private class Node<E> {
        private E value = null;
        private Node<E> next = null;
    }

    private Node<E> freeHead = null;
    private Node<E> head = null;

    private Node<E> obtainNode() {
        if (this.freeHead == null) {
            return new Node<E>();
        }
        synchronized (this.nodeLock) {
            Node<E> obtained = this.freeHead;
            this.freeHead = obtained.next;
            return obtained;
        }
    }

    /**
     * Clears value so a pooled node holds no reference to a removed element.
     */
    private void recycleNode(Node<E> target) {
        synchronized (this.nodeLock) {
            target.next = this.freeHead;
            target.value = null;
            this.freeHead = target;
        }
    }

    /**
     * Detaches the whole chain under stackLock, then recycles it outside that lock so pushes are
     * not held up meanwhile.
     */
    public void clear() {
        Node<E> clear;
        synchronized (this.stackLock) {
            clear = this.head;
            this.head = null;
        }
        while (clear != null) {
            // recycling rewires next, so read it first
            Node<E> next = clear.next;
            recycleNode(clear);
            clear = next;
        }
    }

    /**
     * The operator sees the top value, or null when empty; a null result pops, and a non-null
     * result is pushed when empty or replaces the top in place. Example: on an empty stack,
     * returning 5 pushes 5.
     */
    public void computeHead(UnaryOperator<E> operator) {
        synchronized (this.stackLock) {
            E newValue = operator.apply(this.head == null ? null : this.head.value);
            if (newValue == null) {
                pop();
            } else {
                if (this.head == null) {
                    push(newValue);
                } else {
                    this.head.value = newValue;
                }
            }
        }
    }

    public boolean isEmpty() {
        return this.head == null;
    }

    /**
     * Returns null for an empty stack, so a pushed null cannot be told apart from emptiness.
     */
    public E pop() {
        synchronized (this.stackLock) {
            if (this.head == null) {
                return null;
            }
            Node<E> node = this.head;
            this.head = node.next;
            E ret = node.value;
            recycleNode(node);
            return ret;
        }
    }

    public void push(E value) {
        synchronized (this.stackLock) {
            Node<E> pushed = obtainNode();
            pushed.value = value;
            pushed.next = this.head;
            this.head = pushed;
        }
    }
}
