package unnamed;

import com.google.gson.annotations.SerializedName;

/** The creator programme's saved payment rates, kept between the studio's edits. */
public class CreatorDraft {
    @SerializedName("rate_per_million")
    private double ratePerMillion;
    @SerializedName("rate_per_thousand")
    private double ratePerThousand;

    public double getRatePerMillion() {
        return ratePerMillion;
    }

    public double getRatePerThousand() {
        return ratePerThousand;
    }
}
