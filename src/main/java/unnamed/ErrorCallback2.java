/*
 * Result callback of a plugin or live TV operation, always called on the main thread.
 */
package unnamed;

public interface ErrorCallback2<T> {
    void onSuccess(T value);

    void onError(String message);
}
