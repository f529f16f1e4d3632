/*
 * Keeps a view and its fragment between attach and detach; attach then calls initModel, the
 * subclass hook, and after detach both getters return null.
 */
package com.example.lsxwork.base;

import android.support.v4.app.Fragment;

public abstract class BaseFragmentPresenter<V, F extends Fragment> {
    private V view;
    private F fragment;

    public void attach(V view, F fragment) {
        this.view = view;
        this.fragment = fragment;
        initModel();
    }

    public void detach() {
        view = null;
        fragment = null;
    }

    public V getView() {
        return view;
    }

    public F getFragment() {
        return fragment;
    }

    public void initModel() {
    }
}
