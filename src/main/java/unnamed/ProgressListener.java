/*
 * Callback interface that receives a long progress value together with its PositionInfo.
 */
package unnamed;

public interface ProgressListener {

    void onProgress(long progress, PositionInfo info);
}
