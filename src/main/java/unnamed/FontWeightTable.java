/*
 * Builds a static map from font-weight names and numeric strings to integer weights, filled once
 * when the class loads.
 */
package unnamed;

import java.util.HashMap;

public abstract class FontWeightTable {

    /**
     * An initial capacity of 13 matches the thirteen keys the static block names: four words and
     * nine numeric strings.
     */
    public static final HashMap FONT_WEIGHTS = new HashMap<>(13);

    static {
        Integer normalWeight = 400;
        FONT_WEIGHTS.put("normal", normalWeight);
        Integer boldWeight = 700;
        FONT_WEIGHTS.put("bold", boldWeight);
        MapUtils.putTwo(1, FONT_WEIGHTS, "bolder", -1, "lighter");
        MapUtils.putTwo(100, FONT_WEIGHTS, "100", 200, "200");
        FONT_WEIGHTS.put("300", 300);
        // "400" and "700" reuse the same boxed values as "normal" and "bold", so those pairs
        // always hold equal weights.
        FONT_WEIGHTS.put("400", normalWeight);
        MapUtils.putTwo(500, FONT_WEIGHTS, "500", 600, "600");
        MapUtils.putBoxedAndInt(FONT_WEIGHTS, "700", boldWeight, 800, "800");
        FONT_WEIGHTS.put("900", 900);
    }
}
