/*
 * Gives two ways into the app from the login page. The online login sends the e-mail and an MD5
 * hash of the password through ApiRequest. The offline login writes a local UserInfo row. Both
 * store a user through the DAO session, open MiniHomeActivity and finish the host activity. The
 * remembered account is read when the view is created and is written or removed only after a
 * successful online login.
 */
package com.pelrovan.ifootagemoco.ui;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelrovan.ifootagemoco.IFootageMocoApplication;
import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.UserInfo;
import com.pelrovan.ifootagemoco.net.ApiRequest;
import com.pelrovan.ifootagemoco.net.NetData;
import com.pelrovan.ifootagemoco.ui.base.BaseFragment;
import com.pelrovan.ifootagemoco.ui.activity.mini.MiniHomeActivity;
import com.pelrovan.ifootagemoco.utils.SPUtils;
import com.pelrovan.ifootagemoco.utils.SystemUtils;

public class LoginFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.rememberMe)
    CheckBox rememberMe;
    @BindView(R.id.forget)
    TextView forget;

    private View view;

    public LoginFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // the inflated view is kept and reused when the fragment's view is recreated
        if (view == null) {
            // Inflation happens only once per fragment instance; later calls return the same view,
            // bound again since onDestroyView unbinds it.
            view = inflater.inflate(R.layout.login_fragment, container, false);
        }
        // Binding runs on every view creation, including when the cached view is returned, because
        // onDestroyView released the previous binding.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        forget.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // A stored account means remember-me was on last time, so the box is checked and the
        // e-mail filled in. An empty or absent value leaves the box unchecked and the field
        // untouched.
        String account = SPUtils.getString("USER_ACCOUNT");
        if (TextUtils.isEmpty(account)) {
            rememberMe.setChecked(false);
        } else {
            rememberMe.setChecked(true);
            email.setText(account);
        }
    }

    @OnClick(R.id.offlineLogin)
    void offlineLogin() {
        // The row is built only from constant values, so every offline entry writes the same data.
        IFootageMocoApplication.getDaoSession().getUserInfoDao().insertOrReplace(new UserInfo(1L,1L,1,"",1,"",""));
        startActivity(MiniHomeActivity.class);
        getActivity().finish();
    }

    @OnClick(R.id.login)
    void login() {
        String account = email.getText().toString();
        // Checks run in order and stop at the first empty field, so with both fields empty only
        // the e-mail prompt appears.
        if (TextUtils.isEmpty(account)) {
            showToast(R.string.input_email);
            return;
        }
        String pass = password.getText().toString();
        if (TextUtils.isEmpty(pass)) {
            showToast(R.string.input_password);
            return;
        }
        String userPage = getResString(R.string.login_ing);
        showLoadDialog(userPage);
        // Only the hash from SystemUtils.md5 leaves the device, and the request is registered
        // through addDisposable.
        addDisposable(ApiRequest.login(account, SystemUtils.md5(pass), new ApiRequest.OnNetResponseListener() {
            @Override
            public void onResponse(NetData s) {
                // The checkbox is read when the reply arrives, not when login is tapped, so a
                // change made during the request still counts.
                if (rememberMe.isChecked()) {
                    SPUtils.putString("USER_ACCOUNT", account);
                } else {
                    SPUtils.removeKey("USER_ACCOUNT");
                }

                UserInfo user = (UserInfo) s.getData();
                IFootageMocoApplication.getDaoSession().getUserInfoDao().insert(user);
                Log.e("data","data=>"+s.toString());
                // Code 0 with a null error closes the dialog on success, while onError passes the
                // failure's code and message instead.
                dismissLoadDialog(0, null);
                startActivity(MiniHomeActivity.class);
                getActivity().finish();
            }

            @Override
            public void onError(int code, String error) {
                dismissLoadDialog(code, error);
            }
        }));
    }

    @OnClick(R.id.forget)
    void forget() {
        startActivity(ForgetPasswordActivity.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
