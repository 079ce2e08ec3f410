/*
 * Gson fills the fields from the country_id, name and image_url keys; a missing key leaves its
 * field null, and CountryAdapter then shows the placeholder flag.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one country of the country list.
 */
public class CountryEntry {
    @SerializedName("country_id")
    private String countryId;
    @SerializedName("name")
    private String name;
    @SerializedName("image_url")
    private String imageUrl;

    public String getId() {
        return countryId;
    }

    public String getTitle() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
