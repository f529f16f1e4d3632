/*
 * Contract between the contacts page and its presenter: getUserList asks for one page of users,
 * and the view gets the rows, an error or loading signals.
 */
package com.example.lsxwork.interfaces;

import com.example.lsxwork.bean.SortModel;
import com.example.lsxwork.util.ApiException;

import java.util.List;

public interface IContacts {
    interface View {
        void Success(List<SortModel.RowsBean> response);

        void onFailure(ApiException e);

        void showLoading();

        void hideLoading();
    }

    interface Presenter {
        void getUserList(int pageOn, int pageSize);
    }
}
