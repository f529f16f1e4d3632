/*
 * Full-size image viewer that shows the whole picture inside the view, centred, by fixing
 * fit-center scaling in both constructors.
 */
package com.example.lsxwork.util.view.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

//查看大图用的 ImageView, 图片完整居中显示
public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
