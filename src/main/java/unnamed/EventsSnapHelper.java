/*
 * Snaps the search screen's horizontal events row to a card after a fling (written from its
 * caller).
 */
package unnamed;

import androidx.recyclerview.widget.LinearSnapHelper;

public final class EventsSnapHelper extends LinearSnapHelper {
}
