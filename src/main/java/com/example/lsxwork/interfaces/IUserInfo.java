/*
 * Contract for account settings: password change, icon change and two code-then-phone pairs,
 * sendCodeNew with updatePhoneNew and sendCode with updatePhone. The view has four success
 * callbacks for six presenter calls and one shared onFailure.
 */
package com.example.lsxwork.interfaces;

import com.example.lsxwork.util.ApiException;

public interface IUserInfo {
    interface View {
        void updatePwdSuccess();

        void sendCodeSuccess();

        void updatePhoneSuccess();

        void updatePhoneMeSuccess();

        void onFailure(ApiException e);
    }

    interface Presenter {
        void updatePwd(String userid, String newPassword, String password);

        void updateIcon(String userid);

        void sendCodeNew(String userid, String phone);

        void updatePhoneNew(String userid, String newPhone, String phoneCode);

        void sendCode(String userid, String phone);

        void updatePhone(String userid, String phone, String phoneCode);
    }
}
