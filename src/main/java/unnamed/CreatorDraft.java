package unnamed;

import com.google.gson.annotations.SerializedName;

/** The creator programme's payment rates, as its settings last came (CreatorPrefs "creator_draft"). */
public class CreatorDraft {
    @SerializedName("rate_per_million")
    private double ratePerMillion;
    @SerializedName("rate_per_thousand_views")
    private double ratePerThousand;

    public double getRatePerMillion() {
        return ratePerMillion;
    }

    public double getRatePerThousand() {
        return ratePerThousand;
    }
}
