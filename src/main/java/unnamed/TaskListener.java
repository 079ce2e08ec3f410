/*
 * Callbacks for a task on a yo target: it started, it failed with a code, or it failed with a code
 * and a message.
 */
package unnamed;

import com.bykv.vk.openvk.uef.uef.uef.yo.yo;

public interface TaskListener {
    void onStarted(yo target, int code);

    void onFailed(yo target, int code);

    void onFailedWithMessage(yo target, int code, String message);
}
