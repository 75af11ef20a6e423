/*
 * Shows the current user's nickname, lets the user rename it and logs the user out. Every read
 * takes the first row of the UserInfo table from the application's DAO session as the current
 * user, and each handler reloads that row rather than caching it. A rename writes the new nickname
 * back to that row and to the label. Logout either clears the table locally or first calls
 * ApiRequest.logout, and only on success clears the table and opens LoginActivity. View fields are
 * bound in onCreateView and released in onDestroyView.
 */
package com.pelrovan.ifootagemoco.ui.fragmentSliderMini;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelrovan.ifootagemoco.IFootageMocoApplication;
import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.UserInfo;
import com.pelrovan.ifootagemoco.net.ApiRequest;
import com.pelrovan.ifootagemoco.net.NetData;
import com.pelrovan.ifootagemoco.ui.LoginActivity;
import com.pelrovan.ifootagemoco.ui.base.PortraitFragment;
import com.pelrovan.ifootagemoco.ui.base.EditDialog;

import java.util.Objects;

/**
 * 用户中心
 */
public class UserFragment extends PortraitFragment {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.camera)
    ImageView camera;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.editName)
    ImageView editName;
    @BindView(R.id.logout)
    Button logout;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout is kept in contentView and reused when the view is created again.
        // Binding runs every time because onDestroyView unbinds and nulls the fields.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.user_fragment, container, false);
        }
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requires at least one stored UserInfo row; on an empty table get(0) throws
        // IndexOutOfBoundsException.
        UserInfo info = IFootageMocoApplication.getDaoSession().getUserInfoDao().loadAll().get(0);
        // TextUtils.isEmpty is true for both null and "", so either case shows the app name
        // instead.
        if (TextUtils.isEmpty(info.getNickname())) {
            userName.setText(R.string.app_name);
        } else {
            userName.setText(info.getNickname());
        }
    }

    @OnClick(R.id.editName)
    void editName() {
        EditDialog dialog = new EditDialog(getActivity());
        dialog.show();
        dialog.setTip(getResString(R.string.input_nickname));
        // An empty entry shows a toast and leaves the dialog open. Otherwise the row is reloaded,
        // its nickname is set and updated in the DAO, the label changes, and the dialog closes.
        dialog.setOnTextWatchListener(name -> {
            if (TextUtils.isEmpty(name)) {
                Toast.makeText(getActivity(), getResString(R.string.input_nickname), Toast.LENGTH_SHORT).show();
                return;
            }
            UserInfo currentUser = IFootageMocoApplication.getDaoSession().getUserInfoDao().loadAll().get(0);
            currentUser.setNickname(name);
            IFootageMocoApplication.getDaoSession().getUserInfoDao().update(currentUser);
            userName.setText(name);
            dialog.dismiss();
        });
        // Prefills the dialog only when a nickname exists; otherwise its field keeps its default.
        UserInfo info = IFootageMocoApplication.getDaoSession().getUserInfoDao().loadAll().get(0);
        if (!TextUtils.isEmpty(info.getNickname())) dialog.setName(info.getNickname());
    }

    @OnClick(R.id.logout)
    void logout() {
        UserInfo user = IFootageMocoApplication.getDaoSession().getUserInfoDao().loadAll().get(0);
        // A user whose id is 1 is logged out without a network call: the table is cleared and the
        // login screen opened at once.
        if (user.getId() == 1) {
            IFootageMocoApplication.getDaoSession().getUserInfoDao().deleteAll();
            startActivity(LoginActivity.class);
            // requireNonNull throws if the fragment is no longer attached to an activity.
            Objects.requireNonNull(getActivity()).finish();
            return;
        }
        // The loading dialog stays up until one of the two callbacks dismisses it.
        showLoadDialog(getResString(R.string.logout_ing));
        addDisposable(ApiRequest.logout(user.getEmail(), new ApiRequest.OnNetResponseListener() {
            @Override
            public void onResponse(NetData data) {
                // The table is emptied before navigating, so the next screen starts with no stored
                // user.
                IFootageMocoApplication.getDaoSession().getUserInfoDao().deleteAll();
                dismissLoadDialog(0, null);
                startActivity(LoginActivity.class);
                Objects.requireNonNull(getActivity()).finish();
            }

            @Override
            public void onError(int errorCode, String msg) {
                // On failure the stored user is kept and the fragment stays open; only the code
                // and message go to the dialog.
                dismissLoadDialog(errorCode, msg);
            }
        }));
    }

    @OnClick(R.id.course)
    void toCourse() {
    }

    @OnClick(R.id.back)
    void back() {
        popBack();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view fields bound in onCreateView; the binding throws if unbind is called
        // twice.
        unbinder.unbind();
    }
}
