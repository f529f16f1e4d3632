/*
 * Adds no behavior to BeanCallBack; the one-argument constructor leaves showLoading false.
 */
package com.example.lsxwork.base;

public abstract class BeanCallBackK<T> extends BeanCallBack<T> {

    public BeanCallBackK(BaseActivity activity) {
        super(activity);
    }

    public BeanCallBackK(BaseActivity activity, boolean showLoading) {
        super(activity, showLoading);
    }
}
