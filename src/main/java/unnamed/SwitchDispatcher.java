package unnamed;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

/**
 * One class serves many single-method interfaces. kind picks the branch in each switching method,
 * and methods without a switch ignore it.
 */
// The program builds it only as ServersFragment's Volley request filter (kind 26). The other
// interfaces it served (Rhino typed arrays and slot maps, ExoPlayer 2 bundle creators, extractor
// factories, a Firebase UI task continuation) are library internals and were left out.
public final class SwitchDispatcher implements RequestQueue.RequestFilter {
    public final int kind;

    public SwitchDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean apply(Request request) {
        // Matches every request.
        return true;
    }

}
