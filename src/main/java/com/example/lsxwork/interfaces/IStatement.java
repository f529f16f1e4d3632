/*
 * Contract for work report lists: getMyList, getCcList and getMyViewList take the same filters as
 * strings (status, page number and size, title, type, time range). Each is answered by the
 * matching view callback with a MyStatement, or by the shared onFailure.
 */
package com.example.lsxwork.interfaces;

import com.example.lsxwork.bean.MyStatement;
import com.example.lsxwork.util.ApiException;

public interface IStatement {
    interface View {
        void MyListSuccess(MyStatement statement);

        void CcListSuccess(MyStatement statement);

        void MyViewListSuccess(MyStatement statement);

        void onFailure(ApiException e);
    }

    interface Presenter {
        void getMyList(String status, int pageOn, int pageSize, String title, String type, String startTime, String endTime);

        void getCcList(String status, int pageOn, int pageSize, String title, String type, String startTime, String endTime);

        void getMyViewList(String status, int pageOn, int pageSize, String title, String type, String startTime, String endTime);
    }
}
