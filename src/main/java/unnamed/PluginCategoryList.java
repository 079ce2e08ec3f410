/*
 * The category choice of ServersFragment's plugin source (written from ChannelListCallback): the
 * category groups and the selected one's id; the groups are listed by refreshPluginList.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class PluginCategoryList {
    public final ArrayList groups = new ArrayList();
    public String selectedId;

    public final void submit(String selectedId, List groups) {
        this.selectedId = selectedId;
        this.groups.clear();
        this.groups.addAll(groups);
    }
}
