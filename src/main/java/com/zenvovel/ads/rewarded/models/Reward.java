// Zenvovel SDK core written from its callers (missing from the tree): what a rewarded ad grants.
package com.zenvovel.ads.rewarded.models;

public final class Reward {
    private final String label;
    private final int amount;

    public Reward(String label, int amount) {
        this.label = label;
        this.amount = amount;
    }

    public String getLabel() {
        return label;
    }

    public int getAmount() {
        return amount;
    }
}
