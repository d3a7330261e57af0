/*
 * Reuses objects: getObject pops a freed instance from a VigoSyncStack or, when empty, asks the
 * factory; setFree pushes instances back.
 */
package vigo.sdk;

public class VigoPool<T> {
    public interface ObjectFactory<T> {
        T newInstance();
    }

    private final ObjectFactory<T> factory;
    private final VigoSyncStack<T> stack;

    public VigoPool(ObjectFactory<T> factory) {
        this.factory = factory;
        stack = new VigoSyncStack<T>();
    }

    public T getObject() {
        final T obj = stack.pop();
        return (obj == null) ? factory.newInstance() : obj;
    }

    public void setFree(T obj) {
        stack.push(obj);
    }
}
