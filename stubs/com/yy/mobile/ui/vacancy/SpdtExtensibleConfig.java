// Stand-in for the host's expect type of the extension slots' remote config.
package com.yy.mobile.ui.vacancy;

import com.yy.mobile.ui.vacancy.model.ExtensibleConfig;
import io.reactivex.Single;
import java.util.List;

public interface SpdtExtensibleConfig {
    Single<List<ExtensibleConfig>> requestConfig();
}
