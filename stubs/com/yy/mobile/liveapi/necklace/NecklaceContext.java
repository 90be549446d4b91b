// Stand-in for the host's necklace context: what a bead factory is given about the necklace it strings onto.
package com.yy.mobile.liveapi.necklace;

public interface NecklaceContext {
}
