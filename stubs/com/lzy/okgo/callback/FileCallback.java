// Stand-in for OkGo's FileCallback: writes the response body to a file and reports progress.
package com.lzy.okgo.callback;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class FileCallback extends AbsCallback<File> {
    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    /** Main thread, as the file is written. */
    public void downloadProgress(Progress progress) {
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        File dir = new File(destFileDir);
        dir.mkdirs();
        // The file name is used as given; OkGo's FileCallback works out a name from the response
        // when it has none.
        File file = new File(dir, destFileName);
        long total = response.body().contentLength();
        long written = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                written += n;
                report(total > 0 ? (float) written / total : 0);
            }
        }
        report(1);
        return file;
    }

    private void report(float fraction) {
        // Only fraction is filled in; OkGo's Progress also carries the sizes and the speed.
        Progress progress = new Progress();
        progress.fraction = fraction;
        new Handler(Looper.getMainLooper()).post(() -> downloadProgress(progress));
    }
}
