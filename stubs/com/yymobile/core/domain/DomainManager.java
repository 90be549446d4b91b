// Stand-in for the host's domain switch of image addresses; the stand-in host keeps the addresses it gets.
package com.yymobile.core.domain;

public class DomainManager {
    public static String replaceDownhdLogoYyComDomain(String url) {
        return url;
    }
}
