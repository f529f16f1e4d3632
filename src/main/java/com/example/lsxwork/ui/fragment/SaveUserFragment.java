/*
 * Shows one chosen approver or copied person in a form as a name row with a delete button. The
 * person comes from the "userinfo" argument, which must be set before the view is created.
 * Pressing delete first reports the person to the listener, if one is set, then removes this
 * fragment through the fragment manager.
 */
package com.example.lsxwork.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.lsxwork.R;
import com.example.lsxwork.bean.SortModel;

//表单里选中的一位审批人或抄送人 (参数 "userinfo", "type": s 审批人 / c 抄送人); 点删除移除自己并告诉 MyListener
@SuppressLint("ValidFragment")
public class SaveUserFragment extends Fragment {
    public interface MyListener {
        void sendMessage(SortModel.RowsBean info);
    }

    /**
     * Set through setMyListener. It is not kept in the arguments, so it is null after the system
     * recreates the fragment.
     */
    MyListener myListener;

    /**
     * The context passed in is not stored.
     */
    public SaveUserFragment(Context context) {
    }

    public void setMyListener(MyListener myListener) {
        this.myListener = myListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_saveuser, container, false);
        final SortModel.RowsBean userinfo = (SortModel.RowsBean) getArguments().getSerializable("userinfo");
        ((TextView) view.findViewById(R.id.textview_save_name)).setText(userinfo.getUserName());
        view.findViewById(R.id.img_save_delete).setOnClickListener(v -> {
            // The listener is told first so the host can drop the person from its selection. The
            // row removes itself even when no listener is set.
            if (myListener != null) {
                myListener.sendMessage(userinfo);
            }
            getFragmentManager().beginTransaction().remove(SaveUserFragment.this).commit();
        });
        return view;
    }
}
