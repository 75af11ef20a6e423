/*
 * Runs a two-step password reset. The code button checks that the email is filled in and asks the
 * server to send a code; the finish button checks the password, its repeat and the code, then
 * sends all three. Each request shows a loading dialog and is registered with addDisposable. On
 * reply it dismisses the dialog, with 0 on success or with the server's code and message on
 * failure. Only a successful reset closes the screen.
 */
package com.pelrovan.ifootagemoco.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.net.ApiRequest;
import com.pelrovan.ifootagemoco.net.NetData;
import com.pelrovan.ifootagemoco.ui.base.BaseActivity;

/**
 * The "forget password" page opened from ui/LoginFragment: the same email / code / new password form
 * as RegisterFragment (layout register_layout), asking for a code by email and then sending the
 * email, new password and code to ApiRequest.resetPassword.
 */
public class ForgetPasswordActivity extends BaseActivity {

    private EditText email;
    private EditText codeInput;
    private EditText password;
    private EditText passwordAgain;

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_layout);
        email = findViewById(R.id.email);
        codeInput = findViewById(R.id.codeInput);
        password = findViewById(R.id.password);
        passwordAgain = findViewById(R.id.passwordAgain);
        findViewById(R.id.getCode).setOnClickListener(v -> getCode());
        findViewById(R.id.finish).setOnClickListener(v -> reset());
    }

    private void getCode() {
        if (TextUtils.isEmpty(email.getText().toString())) {
            showToast(R.string.input_email);
            return;
        }
        showLoadDialog(getResString(R.string.get_email_code));
        addDisposable(ApiRequest.sendVerifyEmail(email.getText().toString(), new ApiRequest.OnNetResponseListener() {
            @Override
            public void onResponse(NetData data) {
                dismissLoadDialog(0, null);
            }

            @Override
            public void onError(int code, String msg) {
                dismissLoadDialog(code, msg);
            }
        }));
    }

    /**
     * Checks run in order and stop at the first failure, so only one toast appears: empty
     * password, then a repeat that does not match, then an empty code.
     */
    private void reset() {
        String newPassword = password.getText().toString();
        if (TextUtils.isEmpty(newPassword)) {
            showToast(R.string.input_password);
            return;
        }
        if (!TextUtils.equals(newPassword, passwordAgain.getText().toString())) {
            showToast(R.string.input_right_password);
            return;
        }
        String code = codeInput.getText().toString();
        if (TextUtils.isEmpty(code)) {
            showToast(R.string.input_code);
            return;
        }
        showLoadDialog(getResString(R.string.reset_password_ing));
        addDisposable(ApiRequest.resetPassword(email.getText().toString(), newPassword, code, new ApiRequest.OnNetResponseListener() {
            @Override
            public void onResponse(NetData data) {
                dismissLoadDialog(0, null);
                // The screen closes only on success, so after a failed reset the form stays filled
                // in for another try.
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                dismissLoadDialog(code, msg);
            }
        }));
    }
}
