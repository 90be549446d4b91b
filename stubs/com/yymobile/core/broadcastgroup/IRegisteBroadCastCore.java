// Stand-in for the host's broadcast-group registration core (a Darts key; the flavour implements it).
package com.yymobile.core.broadcastgroup;

public interface IRegisteBroadCastCore {
}
