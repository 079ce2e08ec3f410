/*
 * Error listener of ServersActivity's datos.php request (written from its caller): the loading
 * bar goes and the empty view stays.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belvevio.global.ServersActivity;

public final class ServersErrorListener implements Response.ErrorListener {
    public final ServersActivity activity;

    public ServersErrorListener(ServersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.activity.loadingBar.setVisibility(View.GONE);
    }
}
