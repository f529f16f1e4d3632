/*
 * Contract for loading one user by id: userDetail asks for the user, and the view gets Success
 * with a User or onFailure.
 */
package com.example.lsxwork.interfaces;

import com.example.lsxwork.bean.User;
import com.example.lsxwork.util.ApiException;

public interface IUserDetail {
    interface View {
        void Success(User user);

        void onFailure(ApiException e);
    }

    interface Presenter {
        void userDetail(String userid);
    }
}
