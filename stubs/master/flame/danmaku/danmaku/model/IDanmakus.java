// Stand-in for DanmakuFlameMaster's IDanmakus (not served): a set of danmakus, as a parser yields it.
package master.flame.danmaku.danmaku.model;

import java.util.Collection;

public interface IDanmakus {
    Collection<BaseDanmaku> getCollection();
}
