// Stand-in for the host's config center: pull() asks the server for the config of a config class
// (request "publess/<simple class name>" in Server.requests) and parses the JSON body it is answered
// with into that class.
package com.example.configcenter;

import com.google.gson.Gson;
import com.yy.mobile.standin.Server;

import java.util.Collections;

import io.reactivex.Single;

public final class Publess<T> {
    private final Class<T> configClass;

    private Publess(Class<T> configClass) {
        this.configClass = configClass;
    }

    public static <T> Publess<T> of(Class<T> configClass) {
        return new Publess<>(configClass);
    }

    public Single<T> pull() {
        return Server.http("publess/" + configClass.getSimpleName(), Collections.<String, String>emptyMap())
                .map(body -> new Gson().fromJson(body, configClass));
    }
}
