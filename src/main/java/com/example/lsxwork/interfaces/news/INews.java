/*
 * Same code and login calls as the login contract, with only codeSuccess and onFailure on the
 * view.
 */
package com.example.lsxwork.interfaces.news;

import com.example.lsxwork.util.ApiException;

public interface INews {
    interface View {
        void codeSuccess();

        void onFailure(ApiException e);
    }

    interface Presenter {
        void code(String account);

        void login(String phone, String code);
    }
}
