// Stand-in for the host's channel role change: the user's new and previous role and name.
package com.yymobile.core.channel;

public class AdminInfo {
    public int role;
    public int preRole;
    public String userName;
}
