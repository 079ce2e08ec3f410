/*
 * Holds ad state on top of StateHolderBase. The constructor resets the inherited counters and
 * flags and starts with an empty item list, no class and enabled set to true.
 */
package unnamed;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;

public final class AdStateHolder extends StateHolderBase {

    public final ArrayList items = new ArrayList<>();

    public boolean enabled;

    public Class clazz;

    public int index;

    static {
        StringFog.decrypt("", "");
    }

    public AdStateHolder() {
        this.count = 0;
        this.offset = 0;
        this.locked = false;
        this.state = 0;
        this.clazz = null;
        this.index = 0;
        this.enabled = true;
        this.items.clear();
    }
}
