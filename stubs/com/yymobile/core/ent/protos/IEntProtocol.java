// Stand-in for the host's legacy ent protocol message: identified by its max / min type.
package com.yymobile.core.ent.protos;

import com.yy.mobile.yyprotocol.core.Uint32;

public interface IEntProtocol {
    Uint32 getMaxType();

    Uint32 getMinType();
}
