/*
 * Whether +18 live TV is unlocked in this process and which live TV source is selected for it;
 * sourceData publishes the selection to screens.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import com.belvevio.global.livetv.LiveTvSource;

public final class AdultGate {
    public static volatile boolean unlocked;
    public static volatile LiveTvSource selectedSource;
    public static final MutableLiveData<LiveTvSource> sourceData = new MutableLiveData<>();

    private AdultGate() {
    }

    public static boolean isUnlocked() {
        return unlocked;
    }

    /** Unlocks (or locks, with null) +18 live TV for the given source. */
    public static void select(LiveTvSource source) {
        selectedSource = source;
        unlocked = source != null;
        sourceData.postValue(source);
    }
}
