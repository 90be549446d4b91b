// Stand-in for the host's mobile live core (a Darts key; the flavour implements it).
package com.yymobile.core.mobilelive;

public interface IMobileLiveCore {
}
