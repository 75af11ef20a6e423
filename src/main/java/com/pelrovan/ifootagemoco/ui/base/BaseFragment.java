/*
 * Common behaviour for the older pages. onCreate keeps a typed reference to the host screen when
 * that screen is a BaseActivity; startFragmentAtNotAnim and popBack use it to push and pop pages
 * on the screen's back stack. A progress dialog made on first use and toasts report long
 * operations. Rx subscriptions added during the page's life are cleared in onDestroy.
 */
package com.pelrovan.ifootagemoco.ui.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the older pages: the inflated view kept in contentView, a loading dialog, the page's
 * requests (disposed with the page) and string lookup.
 */
public class BaseFragment extends Fragment {

    protected View contentView;
    /** The screen that holds this page (the older screens are BaseActivity). */
    protected BaseActivity mActivity;
    /**
     * Cleared in onDestroy, so subscriptions live exactly as long as the page.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Built from the activity that hosts the page at the first showLoadDialog, then reused for
     * later messages.
     */
    private ProgressDialog loadDialog;

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mActivity stays null when the host is another kind of activity; startFragmentAtNotAnim
        // then opens nothing.
        if (getActivity() instanceof BaseActivity) {
            mActivity = (BaseActivity) getActivity();
        }
    }

    public int getColor(int resId) {
        return getResources().getColor(resId);
    }

    public void showToast(int resId) {
        Toast.makeText(getActivity(), resId, Toast.LENGTH_SHORT).show();
    }

    /** A message the user must acknowledge (the older pages' prompts such as "connect first"). */
    public void showDialog(int resId) {
        // Skips the dialog when the page is detached, since there is then no context to build it
        // on.
        if (getActivity() == null) return;
        new android.app.AlertDialog.Builder(getActivity())
                .setMessage(resId)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /** Opens the screen cls. */
    public void startActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    /** Opens page over this one in the same screen; back comes back here. */
    public void startFragmentAtNotAnim(Fragment page) {
        // With no BaseActivity host, the call is dropped silently and no page opens.
        if (mActivity != null) {
            mActivity.setFragmentContentAtNotAnim(page);
        }
    }

    public String getResString(int resId) {
        return getResources().getString(resId);
    }

    public void showLoadDialog(String message) {
        if (loadDialog == null) loadDialog = new ProgressDialog(getActivity());
        loadDialog.setMessage(message);
        loadDialog.show();
    }

    /**
     * Code 0 is success; any other code shows msg.
     */
    public void dismissLoadDialog(int code, String msg) {
        if (loadDialog != null) loadDialog.dismiss();
        if (code != 0 && msg != null) Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Back pressed while this page is on top: true when the page used it; by default it does not,
     * and the screen leaves the page.
     */
    public boolean onBackPressed() {
        return false;
    }

    /** Leaves this page: the screen drops the top page of its back stack. */
    public void popBack() {
        // Handing off to BaseActivity lets it finish the screen when no page is left. For any
        // other host, only the top entry is popped and the screen always stays open.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).popBack();
        } else if (getActivity() != null) {
            getActivity().getSupportFragmentManager().popBackStackImmediate(null, 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes every subscription after super.onDestroy, so results still pending are no
        // longer delivered to the destroyed page.
        disposables.clear();
    }
}
