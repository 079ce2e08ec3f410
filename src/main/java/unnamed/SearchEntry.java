// One row of MixedContentAdapter mode 2 (search): its stable id and the found content.
package unnamed;

import com.belvevio.global.network.model.CommonModel;

public final class SearchEntry {
    public final long id;
    public final CommonModel content;

    public SearchEntry(long id, CommonModel content) {
        this.id = id;
        this.content = content;
    }
}
