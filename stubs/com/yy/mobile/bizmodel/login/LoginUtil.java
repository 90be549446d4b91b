// Stand-in for the host's sign-in state. It starts logged out; the host (example host, tests) logs an
// account in with login and out with logout. Login checks made while logged out are recorded.
package com.yy.mobile.bizmodel.login;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import kotlin.Pair;

public final class LoginUtil {
    /** Contexts of checkLoginStatus calls made while logged out (the host's login prompt). */
    public static final List<Context> loginRequests = new ArrayList<>();

    private static boolean logined;
    private static long uid;
    private static String accountName;
    private static String unionOpenId;
    private static String unionAccessToken;

    private LoginUtil() {
    }

    public static void login(long uid) {
        login(uid, null, null, null);
    }

    /** Logs in with the account name and the OPPO union account (open id, access token) the host app holds. */
    public static void login(long uid, String accountName, String unionOpenId, String unionAccessToken) {
        LoginUtil.uid = uid;
        LoginUtil.accountName = accountName;
        LoginUtil.unionOpenId = unionOpenId;
        LoginUtil.unionAccessToken = unionAccessToken;
        logined = true;
    }

    public static void logout() {
        logined = false;
        uid = 0;
        accountName = null;
        unionOpenId = null;
        unionAccessToken = null;
    }

    public static boolean isLogined() {
        return logined;
    }

    /** The logged-in uid, 0 when logged out. */
    public static long getUid() {
        return uid;
    }

    public static String getAccountName() {
        return accountName;
    }

    public static String getUnionOpenId() {
        return unionOpenId;
    }

    /** (union open id, access token) of the current account; "" for a missing part. */
    public static Single<Pair<String, String>> getUnionToken() {
        return Single.fromCallable(() -> new Pair<>(orEmpty(unionOpenId), orEmpty(unionAccessToken)));
    }

    /** True when logged in; otherwise the host is asked to log in (recorded) and the answer is false. */
    public static boolean checkLoginStatus(Context context) {
        if (!logined) {
            loginRequests.add(context);
        }
        return logined;
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }
}
