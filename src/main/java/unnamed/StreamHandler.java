/*
 * Callback contract pairing per-token chunk delivery with opening a disposable stream.
 */
package unnamed;

public interface StreamHandler {
    void onChunk(long token, StreamEvent event);

    DisposableHandle openStream(long token, StreamRequest request, StreamOptions options);
}
