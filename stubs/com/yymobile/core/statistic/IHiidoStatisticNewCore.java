// Stand-in for the host's newer Hiido statistics core: the device id.
package com.yymobile.core.statistic;

public interface IHiidoStatisticNewCore {
    String getHdid();
}
