/*
 * Callback that receives one FloatProperty result.
 */
package unnamed;

public interface ResultCallback2 {

    void onResult(FloatProperty result);
}
