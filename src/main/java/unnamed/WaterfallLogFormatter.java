/*
 * Builds one-line text descriptions of waterfall ad units and estimated prices, unwrapping each
 * price part with getValue(); a null price prints as "null".
 */
package unnamed;

import io.bidmachine.protobuf.Waterfall;

public abstract class WaterfallLogFormatter {

    public static String describeAdUnit(Waterfall.Configuration.AdUnit adUnit) {
        return "adUnitId - " + adUnit.getAdUnitId() + ", price - " + adUnit.getPrice();
    }

    public static String describeEstimatedPrice(Waterfall.Result.EstimatedPrice estimatedPrice) {
        if (estimatedPrice == null) {
            return "estimated price - null";
        }
        return "estimated price - " + estimatedPrice.getValue().getValue() + " " + estimatedPrice.getCurrency().getValue()
                + ", precision - " + estimatedPrice.getPrecision().getValue();
    }
}
