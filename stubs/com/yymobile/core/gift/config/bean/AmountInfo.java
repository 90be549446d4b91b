// Stand-in for the host's gift amount choice.
package com.yymobile.core.gift.config.bean;

public class AmountInfo {
    public int amount;
    public String description;

    public AmountInfo(int amount, String description) {
        this.amount = amount;
        this.description = description;
    }
}
