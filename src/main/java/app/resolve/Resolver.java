/*
 * Declares a generic resolve operation that takes a Producer, a nested interface whose get
 * supplies a value of the same type.
 */
package app.resolve;

public interface Resolver {
    <T> T resolve(Producer<T> producer);

    interface Producer<T> {
        T get();
    }
}
