// Stand-in for the host's MVP view marker.
package com.yy.mobile.mvp;

public interface MvpView {
}
