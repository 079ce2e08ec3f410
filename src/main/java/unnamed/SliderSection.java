package unnamed;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Gson model of the home slider.
 */
public class SliderSection {
    @SerializedName("slide")
    private List<BannerItem> slide;

    public List<BannerItem> getItems() {
        return slide;
    }
}
