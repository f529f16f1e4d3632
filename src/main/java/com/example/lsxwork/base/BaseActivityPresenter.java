/*
 * Keeps a view and its activity between attach and detach; attach then calls initModel, the
 * subclass hook, and after detach both getters return null.
 */
package com.example.lsxwork.base;

import android.app.Activity;

public abstract class BaseActivityPresenter<V, A extends Activity> {
    private V view;
    private A activity;

    public void attach(V view, A activity) {
        this.view = view;
        this.activity = activity;
        initModel();
    }

    public void detach() {
        view = null;
        activity = null;
    }

    public V getView() {
        return view;
    }

    public A getActivity() {
        return activity;
    }

    public void initModel() {
    }
}
