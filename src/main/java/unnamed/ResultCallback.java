/*
 * Callback that receives an Identifier2 together with a boolean result.
 */
package unnamed;

public interface ResultCallback {
    void onResult(Identifier2 identifier2, boolean z);
}
