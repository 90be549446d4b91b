// Stand-in for the host's MVP presenter base: it holds the view between attachView and detachView.
package com.yy.mobile.mvp;

public class MvpPresenter<V extends MvpView> {
    private V view;

    /** Called by the view's owner once the view exists; subclasses override to start work (call super). */
    public void attachView(V view) {
        this.view = view;
    }

    /** Called by the view's owner when the view goes away; subclasses override to stop work (call super). */
    public void detachView() {
        view = null;
    }

    /** The attached view, or null. */
    public V getView() {
        return view;
    }
}
