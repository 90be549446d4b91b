// Stand-in for the JS-binding processor's parameter kinds.
package com.duowan.mobile.jsannotation;

public enum ParamType {
    JSON_PARAM,
    CONTEXT,
    JS_CALLBACK
}
