/*
 * Displays one image in a PhotoView, loaded with Glide from the "url" string extra of the
 * launching intent. The layout and toolbar come from the base activity hooks.
 */
package com.example.lsxwork.ui;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.lsxwork.R;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.base.BaseActivityPresenter;
import com.example.lsxwork.util.view.photoview.PhotoView;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class ImageBigActivity extends BaseActivity {


    @BindView(R.id.photoview)
    PhotoView photoview;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_punchcard)
    TextView tvPunchcard;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_imagebig;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        // An empty string clears any toolbar title, leaving only the back control from showBack.
        setTitle("");
    }

    @Override
    protected void loadData() {

        // Without a "url" extra this is null, and it goes to Glide unchanged.
        String url = getIntent().getStringExtra("url");

        Glide.with(this).load(url).into(photoview);

    }

    @Override
    public BaseActivityPresenter initPresenter() {
        // This screen has no presenter.
        return null;
    }
}
