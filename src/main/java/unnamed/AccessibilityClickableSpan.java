/*
 * Clickable text span that, when tapped, performs its stored accessibility action on the helper's
 * node info, passing spanId in the arguments Bundle under ACCESSIBILITY_CLICKABLE_SPAN_ID.
 */
package unnamed;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class AccessibilityClickableSpan extends ClickableSpan {
	public final int spanId;
	public final AccessibilityNodeInfoCompat accessibilityHelper;
	public final int action;

	public AccessibilityClickableSpan(final int spanId, final AccessibilityNodeInfoCompat accessibilityHelper, final int action) {
		this.spanId = spanId;
		this.accessibilityHelper = accessibilityHelper;
		this.action = action;
	}

	@Override
	public final void onClick(final View view) {
		final Bundle bundle = new Bundle();
		bundle.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", spanId);
		accessibilityHelper.performAction(action, bundle);
	}
}
