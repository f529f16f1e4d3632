// Stand-in for OkGo's Progress: how much of a download has been written.
package com.lzy.okgo.model;

public class Progress {
    public String url;
    public String filePath;
    public String fileName;
    public long currentSize;
    /** -1 when the server sends no length. */
    public long totalSize = -1;
    public float fraction;

    @Override
    public String toString() {
        return "Progress{" + fileName + " " + currentSize + "/" + totalSize + "}";
    }
}
