package unnamed;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Gson model of the plan list.
 */
public class PackageResponse {
    @SerializedName("package")
    private List<PackageItem> packages;

    public List<PackageItem> getPackages() {
        return packages;
    }
}
