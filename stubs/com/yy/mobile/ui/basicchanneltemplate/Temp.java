// Stand-in for the host's template state: the business of the template the room shows.
package com.yy.mobile.ui.basicchanneltemplate;

public final class Temp {
    private static String currentBussinessId;

    private Temp() {
    }

    public static String getCurrentBussinessId() {
        return currentBussinessId;
    }

    public static void setCurrentBussinessId(String bussinessId) {
        currentBussinessId = bussinessId;
    }
}
