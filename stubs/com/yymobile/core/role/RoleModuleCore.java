// Stand-in for the host's channel role core (a Darts key; the flavour implements it); the host calls
// it when roles change.
package com.yymobile.core.role;

import android.content.Context;

import com.yymobile.core.channel.AdminInfo;

public interface RoleModuleCore {
    void onChannelRolesChange(Context context, long uid, AdminInfo role, boolean isUp);

    void onCommonAuthUnicast(Context context);

    void onChannelRolesChangeFeedback(Context context, String name);
}
