// Stand-in for the host's ent request retry policy; the server stand-in neither times out nor retries.
package com.yymobile.core.ent;

public class DefaultEntRetryPolicy {
    public DefaultEntRetryPolicy(int timeoutMs, int maxRetries, float backoffMultiplier, boolean retryOnTimeout) {
    }
}
