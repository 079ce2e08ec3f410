/*
 * Returns the creatives of the first InLine in the list, ignoring the context and any later items;
 * an empty list throws.
 */
package unnamed;

import java.util.ArrayList;

import net.pubnative.lite.sdk.vpaid.models.vast.InLine;

public final class CreativesExtractor implements ListTransform {

    @Override
    public final Object apply(ArrayList inLines, AdRequestContext adRequestContext) {
        return ((InLine) inLines.get(0)).getCreatives();
    }
}
