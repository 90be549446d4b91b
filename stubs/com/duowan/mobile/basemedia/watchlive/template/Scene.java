// Stand-in for the host's room scene: the business a template belongs to.
package com.duowan.mobile.basemedia.watchlive.template;

public enum Scene {
    ENTERTAINMENT("entertainment");

    private final String businessId;

    Scene(String businessId) {
        this.businessId = businessId;
    }

    public String getBusinessId() {
        return businessId;
    }
}
