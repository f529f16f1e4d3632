/*
 * Login contract: code takes an account, login takes a phone and code, and getUser loads the
 * current user, which arrives through userSuccess as a UserApi.
 */
package com.example.lsxwork.interfaces.login;

import com.example.lsxwork.api.UserApi;
import com.example.lsxwork.util.ApiException;

public interface ILogin {
    interface View {
        void codeSuccess();

        void userSuccess(UserApi user);

        void onFailure(ApiException e);
    }

    interface Presenter {
        void code(String account);

        void login(String phone, String code);

        void getUser();
    }
}
