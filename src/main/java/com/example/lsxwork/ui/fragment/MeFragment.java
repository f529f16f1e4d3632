/*
 * Shows the signed-in user's profile and opens the screens that edit it. loadData runs on every
 * onResume. It reads the logged-in NewUserApi through checkLoginState, fills in the name, phone,
 * email and avatar views, and logs the same user into EMClient. The click handlers set up in init
 * pass the most recently loaded user to the edit screens. The email screen is started for a
 * result, which onActivityResult writes back into user and saves. The exit button asks for
 * confirmation, and then loginOut logs out of EMClient, clears the stored account and returns to
 * the login screen.
 */
package com.example.lsxwork.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.lsxwork.R;
import com.example.lsxwork.api.NewUserApi;
import com.example.lsxwork.base.BaseApplication;
import com.example.lsxwork.base.BaseDFragment;
import com.example.lsxwork.base.BaseFragmentPresenter;
import com.example.lsxwork.event.EventMsg;
import com.example.lsxwork.event.RxBus;
import com.example.lsxwork.ui.contacts.EmailAddActivity;
import com.example.lsxwork.ui.contacts.UpdatePhone;
import com.example.lsxwork.ui.contacts.UpdatePwdActivity;
import com.example.lsxwork.ui.contacts.UserInfoActivity;
import com.example.lsxwork.ui.login.LoginActivityK;
import com.example.lsxwork.util.AccountPreferences;
import com.example.lsxwork.util.view.CircleImageView;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import io.reactivex.functions.Consumer;

@RequiresApi(api = Build.VERSION_CODES.O)
@SuppressLint("ValidFragment")
public class MeFragment extends BaseDFragment {
    @BindView(R.id.textview_me_name)
    TextView textviewMeName;
    @BindView(R.id.textview_me_phone)
    TextView textviewMePhone;
    @BindView(R.id.iv_ava)
    CircleImageView ivAva;
    @BindView(R.id.img_me_mima)
    ImageView imgMeMima;
    @BindView(R.id.relativelayout_me_pwd)
    RelativeLayout relativelayoutMePwd;
    @BindView(R.id.img_me_phone)
    ImageView imgMePhone;
    @BindView(R.id.relativelayout_me_phone)
    RelativeLayout relativelayoutMePhone;
    @BindView(R.id.img_me_mail)
    ImageView imgMeMail;
    @BindView(R.id.right)
    ImageView right;
    @BindView(R.id.img_edit)
    ImageView imgEdit;
    @BindView(R.id.relativelayout_me_mail)
    RelativeLayout relativelayoutMeMail;
    @BindView(R.id.textview_me_emil)
    TextView textviewMeEmil;
    @BindView(R.id.btn_exit)
    Button btnExit;
    /**
     * Null until loadData finds a logged-in user. It is replaced on each resume and read by the
     * click handlers below.
     */
    private NewUserApi user;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mDisposable= RxBus.getInstance().toObservable(EventMsg.class, new Consumer<EventMsg>() {
            @Override
            public void accept(EventMsg eventMsg) throws Exception {
            }
        });
        ivAva.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), UserInfoActivity.class);
                // The user object travels as an intent extra under the key user; the phone and
                // email screens use the same key.
                intent.putExtra("user", user);

                startActivity(intent);
            }
        });
        relativelayoutMePwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), UpdatePwdActivity.class);
                startActivity(intent);
            }
        });
        relativelayoutMePhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), UpdatePhone.class);
                intent.putExtra("user", user);
                startActivity(intent);
            }
        });
        relativelayoutMeMail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), EmailAddActivity.class);
                // Type 115 is sent when an email is already bound and 0 when it isn't; a null or
                // empty email counts as not bound.
                if (user.getEMail() != null&&!user.getEMail().equals("")) {
                    intent.putExtra("type", 115);
                } else {
                    intent.putExtra("type", 0);
                }
                intent.putExtra("user", user);
                // REORDER_TO_FRONT brings an existing instance of the email screen to the front
                // instead of starting a second one.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                // Request code 115 is the case onActivityResult checks to pick up the returned
                // email.
                startActivityForResult(intent, 115);
            }
        });
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("提示");
                builder.setMessage("确定要退出登陆吗?");
                builder.setNegativeButton("取消", null);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        loginOut();
                    }
                });
                // With cancelling disabled, back or an outside touch cannot close the dialog, so
                // one of the two buttons must be chosen; the null listener on the negative button
                // just closes it.
                builder.setCancelable(false);
                builder.show();
            }
        });
        imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), UserInfoActivity.class);
                intent.putExtra("user", user);

                startActivity(intent);
            }
        });

    }
    void loginOut() {
        //登出环信
        EMClient.getInstance().logout(true);

        AccountPreferences preferences = new AccountPreferences(getActivity());
        preferences.signOut();

        // finishAll closes every activity the collector tracks, and then the login screen is
        // started.
        BaseApplication.ActivityCollector.finishAll();
        startActivity(new Intent(getActivity(), LoginActivityK.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 115:
                    // "未绑定" is the placeholder that loadData shows when no email is set. Getting
                    // it back means the email was removed, so it is stored as an empty string,
                    // which loadData again shows as the placeholder. The email extra must be
                    // present here, since equals is called on it.
                    if (data.getStringExtra("email").equals("未绑定")) {
                        user.setEMail("");
                    } else {
                        user.setEMail(data.getStringExtra("email"));
                    }
                    // The changed user is saved first, and the view then shows the returned string
                    // exactly as it came back.
                    user.saveOrUpdate();
                    textviewMeEmil.setText(data.getStringExtra("email"));
                    break;
            }
        }

    }

    @Override
    public void loadData() {
        // checkLoginState comes from the base class. A null result leaves every view unchanged and
        // skips the EMClient login.
        user = checkLoginState(getContext());
        if (user != null) {
            textviewMeName.setText(user.getUserName());
            BaseApplication.getInstance().setUserName(user.getUserName());
            textviewMePhone.setText(user.getPhone());
            if (user.getEMail() != null&&!user.getEMail().equals("")) {
                textviewMeEmil.setText(user.getEMail());
            } else {
                textviewMeEmil.setText("未绑定");
            }
            // Glide shows the launcher icon as a placeholder until the avatar loads.
            Glide.with(this).load(user.getAvatar()).apply(RequestOptions.placeholderOf(R.mipmap.ic_launcher))
                    .into(ivAva);
            // The login passes getIdlxs as both the username and the password argument.
            EMClient.getInstance().login(user.getIdlxs(), user.getIdlxs(), new EMCallBack() {
                @Override
                public void onSuccess() {
                    // After a successful login, all groups and conversations are loaded, and the
                    // avatar is stored in shared preferences under the key avatar.
                    EMClient.getInstance().groupManager().loadAllGroups();
                    EMClient.getInstance().chatManager().loadAllConversations();
                    BaseApplication.getInstance().setSharedPreferencesValue("avatar", user.getAvatar());
                }

                @Override
                public void onError(int i, String s) {
                    // On failure a toast reports that the login failed, and ldDismiss runs.
                    showToast("环信登录失败");
                    ldDismiss();
                }

                @Override
                public void onProgress(int i, String s) {
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading on every resume refreshes the profile after returning from the edit screens, and
        // it repeats the EMClient login each time.
        loadData();
    }

    @Override
    public BaseFragmentPresenter initPresenter() {
        return null;
    }

}
