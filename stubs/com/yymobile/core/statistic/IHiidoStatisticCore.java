// Stand-in for the host's Hiido statistics core.
package com.yymobile.core.statistic;

public interface IHiidoStatisticCore {
    void sendEventStatistic(long uid, String eventId, String label);

    void sendEventStatistic_Channel(long uid, String eventId, String label);
}
