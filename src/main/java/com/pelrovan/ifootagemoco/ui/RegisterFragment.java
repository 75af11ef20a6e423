/*
 * Collects an email address, a verification code and a password typed twice, then sends them to
 * ApiRequest for registration. getCode asks for a code to be mailed to the entered address, and
 * finish checks the form locally before calling register. Both methods show a loading dialog first
 * and close it from the response callbacks, passing the error code and message on failure. Each
 * request is handed to addDisposable.
 */
package com.pelrovan.ifootagemoco.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.net.ApiRequest;
import com.pelrovan.ifootagemoco.net.NetData;
import com.pelrovan.ifootagemoco.ui.base.BaseFragment;

public class RegisterFragment extends BaseFragment {


    @BindView(R.id.email)
    EditText email;

    @BindView(R.id.codeInput)
    EditText codeInput;

    @BindView(R.id.getCode)
    Button getCode;

    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.passwordAgain)
    EditText passwordAgain;

    @BindView(R.id.finish)
    Button finish;
    Unbinder unbinder;
    /**
     * Kept across onCreateView calls, so a recreated fragment view reuses the same inflated layout
     * and its typed text; binding is redone each time.
     */
    private View view;

    public RegisterFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.register_layout, container, false);
        }
        // Each bind returns a fresh Unbinder, which onDestroyView releases.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    @OnClick(R.id.getCode)
    void getCode(){
        // Only emptiness is checked. An empty address shows a toast and sends no request.
        if (TextUtils.isEmpty(email.getText().toString())){
            Toast.makeText(getActivity(),getResString(R.string.input_email),Toast.LENGTH_SHORT).show();
        }else {
            showLoadDialog(getResString(R.string.get_email_code));
            addDisposable(ApiRequest.sendVerifyEmail(email.getText().toString(), new ApiRequest.OnNetResponseListener() {
                @Override
                public void onResponse(NetData data) {
                    // On success the dialog is closed with code 0 and no message.
                    dismissLoadDialog(0, null);
                }

                @Override
                public void onError(int code, String msg) {
                    dismissLoadDialog(code, msg);
                }
            }));
        }
    }
    @OnClick(R.id.finish)
    void finish(){

        // The checks run in order and stop at the first failure: empty password, then passwords
        // that differ, then an empty code. For example, entering "abc" and "abd" stops at the
        // mismatch toast before the code field is read.
        String password1=password.getText().toString();
        if (TextUtils.isEmpty(password1)){
            Toast.makeText(getActivity(),getResString(R.string.input_password),Toast.LENGTH_SHORT).show();
            return;
        }
        if (!TextUtils.equals(password.getText().toString(),passwordAgain.getText().toString())) {
            Toast.makeText(getActivity(), getResString(R.string.input_right_password), Toast.LENGTH_SHORT).show();
            return;
        }
        String code=codeInput.getText().toString();
        if (TextUtils.isEmpty(code)){
            Toast.makeText(getActivity(),getResString(R.string.input_code),Toast.LENGTH_SHORT).show();
            return;
        }

        String emails=email.getText().toString();

        showLoadDialog(getResString(R.string.register_ing));
        addDisposable(ApiRequest.register(emails, password1, code, new ApiRequest.OnNetResponseListener() {
            @Override
            public void onResponse(NetData data) {
                dismissLoadDialog(0, null);
                // The only visible result of success is this toast; the fragment stays on screen
                // unchanged.
                Toast.makeText(getActivity(),getResString(R.string.register_succes),Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(int code, String msg) {
                dismissLoadDialog(code, msg);
            }
        }));

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView; the cached root view itself is kept.
        unbinder.unbind();
    }
}
