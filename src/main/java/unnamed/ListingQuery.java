/*
 * Carries filters and paging for a listing request as a Gson-mapped object whose JSON keys are the
 * snake_case names in each SerializedName. Every field is a reference type, so an unset filter or
 * page stays null instead of 0 or an empty string. Gson's default serialization then leaves such
 * fields out of the JSON. Values come from one of two constructors or one by one through setters.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class ListingQuery {
    @SerializedName("creator_id")
    private String creatorId;
    @SerializedName("install_id")
    private String installId;
    /**
     * Boxed Integer so a page missing from the JSON stays null rather than 0; perPage works the
     * same way.
     */
    @SerializedName("page")
    private Integer page;
    @SerializedName("payment_status")
    private String paymentStatus;
    @SerializedName("per_page")
    private Integer perPage;
    @SerializedName("search")
    private String search;
    @SerializedName("validation_status")
    private String validationStatus;

    public String getCreatorId() {
        return this.creatorId;
    }

    public String getInstallId() {
        return this.installId;
    }

    public Integer getPage() {
        return this.page;
    }

    public String getPaymentStatus() {
        return this.paymentStatus;
    }

    public Integer getPerPage() {
        return this.perPage;
    }

    public String getSearch() {
        return this.search;
    }

    public String getValidationStatus() {
        return this.validationStatus;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public void setInstallId(String installId) {
        this.installId = installId;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setPerPage(Integer perPage) {
        this.perPage = perPage;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public void setValidationStatus(String validationStatus) {
        this.validationStatus = validationStatus;
    }

    /**
     * Sets all seven fields; the parameter order differs from the field order, with installId
     * last.
     */
    public ListingQuery(String creatorId, String paymentStatus, String validationStatus, String search,
                        Integer page, Integer perPage, String installId) {
        this.creatorId = creatorId;
        this.paymentStatus = paymentStatus;
        this.validationStatus = validationStatus;
        this.search = search;
        this.page = page;
        this.perPage = perPage;
        this.installId = installId;
    }

    /**
     * Leaves validationStatus, page, perPage and installId null.
     */
    public ListingQuery(String creatorId, String paymentStatus, String search) {
        this.creatorId = creatorId;
        this.paymentStatus = paymentStatus;
        this.search = search;
    }
}
