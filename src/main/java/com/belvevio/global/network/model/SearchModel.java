package com.belvevio.global.network.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Gson model of one page of search results.
 */
public class SearchModel {
    @SerializedName("results")
    private List<CommonModel> results;

    public List<CommonModel> getResults() {
        return results;
    }
}
