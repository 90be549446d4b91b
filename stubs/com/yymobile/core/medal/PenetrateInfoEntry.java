// Stand-in for the host's medal info carried with a message ("penetrate info").
package com.yymobile.core.medal;

public class PenetrateInfoEntry {
    public int nobleLevel;
    /** The raw penetrate info it was read from. */
    public String info;
}
