package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the creator search: a username, an optional status, and the page.
 */
public class ListCreatorsRequest {
    @SerializedName("search")
    public final String search;
    @SerializedName("status")
    public final String status;
    @SerializedName("page")
    public final int page;
    @SerializedName("limit")
    public final int limit;

    public ListCreatorsRequest(String search, String status, int page, int limit) {
        this.search = search;
        this.status = status;
        this.page = page;
        this.limit = limit;
    }
}
