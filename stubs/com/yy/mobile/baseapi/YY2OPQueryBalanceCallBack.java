// Stand-in for the host's balance-query callback (answer of YY2OPRechargeAction.queryBalances).
package com.yy.mobile.baseapi;

public interface YY2OPQueryBalanceCallBack {
    void onResult(int resultCode, long balance);
}
