// Zenvovel SDK core written from its callers (missing from the tree): the revenue an ad reported.
package com.zenvovel.ads;

public final class RevenueData {
    private final double value;
    private final String currency;

    public RevenueData(double value, String currency) {
        this.value = value;
        this.currency = currency;
    }

    public double getValue() {
        return value;
    }

    public String getCurrency() {
        return currency;
    }
}
