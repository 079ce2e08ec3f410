/*
 * Passes the importance value through unchanged to the given view, which must not be null.
 */
package unnamed;

import android.view.View;

// Static wrapper around View#setImportantForContentCapture.
public abstract class ContentCaptureUtils
{

	public static void setImportanceForContentCapture(final View view, final int importance)
	{
		view.setImportantForContentCapture(importance);
	}

}
