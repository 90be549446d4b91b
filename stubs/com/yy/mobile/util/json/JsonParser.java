// Stand-in for the host's JSON helper (Gson underneath).
package com.yy.mobile.util.json;

import com.google.gson.Gson;

public final class JsonParser {
    private static final Gson GSON = new Gson();

    private JsonParser() {
    }

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }
}
