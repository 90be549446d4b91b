// Stand-in for sniper's marker of classes that own an X$$EventBinder.
package com.yy.android.sniper.api.event;

public interface EventCompat {
}
