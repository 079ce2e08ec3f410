/*
 * Holds a GestureDetector built for the given context and listener with a null handler, so it must
 * be constructed on a thread that has a Looper.
 */
package unnamed;

import android.content.Context;
import android.view.GestureDetector;

 public final class GestureDetectorHolder {

    public final GestureDetector detector;

    public GestureDetectorHolder(Context context, GestureDetector.SimpleOnGestureListener listener){
        detector = new GestureDetector(context, listener, null);
    }


}
