/*
 * pick only starts the system chooser. The chosen Uri arrives in the activity's onActivityResult
 * under ADD_FILE, and the activity has to pass it to upload. upload then runs three steps in
 * order: copy, token request and file post. Each failure stops the chain with a toast, so list
 * only ever gains enclosures the server returned. list is changed only together with layout.
 */
package com.example.lsxwork.util;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.lsxwork.api.Api;
import com.example.lsxwork.api.OkHttpApi;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.base.BeanCallBack;
import com.example.lsxwork.bean.HttpResult;
import com.example.lsxwork.bean.SpDetail;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//表单的附件: 选中的文件以原文件名复制到缓存目录, 取上传凭证后上传, 一个附件一行, 点一行去掉
public class Annexes {
    /**
     * Request code the activity must match in onActivityResult to recognise a result started by
     * pick.
     */
    public static final int ADD_FILE = 9680;
    public final List<SpDetail.EnclosureBean> list = new ArrayList<>();
    private final BaseActivity activity;
    private final LinearLayout layout;

    public Annexes(BaseActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    public void pick() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        activity.startActivityForResult(Intent.createChooser(intent, "选择附件"), ADD_FILE);
    }

    public void upload(Uri uri) {
        final File file;
        try {
            // The content is copied first so the upload can be given a plain file path; if reading
            // fails, nothing is sent.
            file = copy(uri);
        } catch (IOException e) {
            activity.showToast("读取附件失败");
            return;
        }
        OkHttpApi.getInstance().post(activity, Api.HOST + Api.GETUPLOADTOKEN, new HashMap<String, String>(), new BeanCallBack<HttpResult<String>>(activity, true) {
            @Override
            public void onError(Response<HttpResult<String>> response) {
                super.onError(response);
                Mylog.INSTANCE.e(Api.GETUPLOADTOKEN, String.valueOf(response.getException()));
                activity.showToast("服务器异常");
            }

            @Override
            public void onSuccess(Response<HttpResult<String>> response) {
                // A reply without a body, or with a code other than 200, ends the chain here, so
                // no file is posted without a token.
                if (response.body() == null || response.body().getCode() != 200) {
                    activity.showToast("获取上传凭证失败");
                    return;
                }
                Map<String, String> params = new HashMap<>();
                params.put("token", response.body().getData());
                // Unlike the token request, this address is used without Api.HOST in front of it.
                OkHttpApi.getInstance().post(activity, Api.UPLOADQINIUP, params, file.getPath(), new BeanCallBack<HttpResult<SpDetail.EnclosureBean>>(activity, true) {
                    @Override
                    public void onError(Response<HttpResult<SpDetail.EnclosureBean>> response) {
                        super.onError(response);
                        Mylog.INSTANCE.e(Api.UPLOADQINIUP, String.valueOf(response.getException()));
                        activity.showToast("上传失败");
                    }

                    @Override
                    public void onSuccess(Response<HttpResult<SpDetail.EnclosureBean>> response) {
                        HttpResult<SpDetail.EnclosureBean> result = response.body();
                        // A code of 200 with no data still counts as a failure. A null body shows
                        // a fixed message; otherwise the server's msg is shown.
                        if (result == null || result.getCode() != 200 || result.getData() == null) {
                            activity.showToast(result == null ? "上传失败" : result.getMsg());
                        } else {
                            add(result.getData());
                        }
                    }
                });
            }
        });
    }

    File copy(Uri uri) throws IOException {
        // The last path segment is the fallback name when there is no cursor or the provider gives
        // no display name.
        String name = uri.getLastPathSegment();
        Cursor cursor = activity.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst() && cursor.getString(0) != null) {
                name = cursor.getString(0);
            }
            cursor.close();
        }
        // new File(name).getName() keeps only the last path part, so "a/b.pdf" becomes "b.pdf"
        // inside the cache directory; an earlier copy with the same name is overwritten.
        File file = new File(activity.getCacheDir(), new File(name).getName());
        // try-with-resources closes both streams even when a read or write throws, and the
        // IOException goes on to upload's toast.
        try (InputStream in = activity.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
        return file;
    }

    void add(final SpDetail.EnclosureBean enclosure) {
        list.add(enclosure);
        final TextView row = new TextView(activity);
        row.setText(enclosure.getFileName());
        row.setPadding(0, 8, 0, 8);
        // A tap removes the first element of list equal to this enclosure and this row from
        // layout, keeping the two aligned.
        row.setOnClickListener(v -> {
            list.remove(enclosure);
            layout.removeView(row);
        });
        layout.addView(row);
    }
}
