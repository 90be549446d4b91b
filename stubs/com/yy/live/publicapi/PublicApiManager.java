// Stand-in for the host's PublicApiManager: whether the room has an activity entry (none here).
package com.yy.live.publicapi;

public class PublicApiManager {
    public static boolean hasActivity;
}
