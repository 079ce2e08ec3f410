// Gson's type of the support centre's cached FaqItem list (support_center_prefs), written from its caller.
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class FaqListType extends TypeToken<ArrayList<FaqItem>> {
}
