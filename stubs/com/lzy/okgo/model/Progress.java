// Stand-in for OkGo's Progress: how much of a download has been written.
package com.lzy.okgo.model;

public class Progress {
    /** 0 to 1. */
    public float fraction;
}
