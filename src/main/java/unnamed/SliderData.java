package unnamed;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Gson model of the adult home slider.
 */
public class SliderData {
    @SerializedName("slide")
    private List<BannerItem> slide;

    public List<BannerItem> getSlides() {
        return slide;
    }
}
