/*
 * Clears the signed-in account. signOut drops the account data and token from the private
 * "lsxwork" preferences, committing at once, and deletes every stored NewUserApi row through
 * LitePal.
 */
package com.example.lsxwork.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.lsxwork.api.NewUserApi;

import org.litepal.LitePal;

public class AccountPreferences {
    private final SharedPreferences preferences;

    public AccountPreferences(Context context) {
        preferences = context.getSharedPreferences("lsxwork", Context.MODE_PRIVATE);
    }

    public void signOut() {
        preferences.edit().remove("account_data").remove("token").commit();
        LitePal.deleteAll(NewUserApi.class);
    }
}
