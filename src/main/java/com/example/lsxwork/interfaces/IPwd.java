/*
 * Password contract: selectpwd takes a user id and password, and updatePwd takes a user id with
 * new and current passwords. Each has its own success callback.
 */
package com.example.lsxwork.interfaces;

import com.example.lsxwork.util.ApiException;

public interface IPwd {
    interface View {
        void selectpwdSuccess();

        void updatePwdSuccess();

        void onFailure(ApiException e);
    }

    interface Presenter {
        void selectpwd(String userid, String password);

        void updatePwd(String userid, String newPassword, String password);
    }
}
