/*
 * Contract for submitting a leave request: the presenter sends an AddSP, and the view hears back
 * through Success or onFailure.
 */
package com.example.lsxwork.interfaces;

import com.example.lsxwork.bean.AddSP;
import com.example.lsxwork.util.ApiException;

public interface ILeave {
    interface View {
        void Success();

        void onFailure(ApiException e);

        void showLoading();

        void hideLoading();
    }

    interface Presenter {
        void leave(AddSP addSP);
    }
}
