// Stand-in for the host's gift definition: type id, name and icon.
package com.yymobile.core.gift;

import java.io.Serializable;

public class GiftConfigItemBase implements Serializable {
    public Integer type;
    public String name = "";
    public String iconPath;
}
