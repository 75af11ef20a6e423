/*
 * Shows a loading overlay with an optional message; each setLoadingText call stores the message,
 * updates the text view and shows the dialog again.
 */
package com.pelrovan.ifootagemoco.ui.dialog

import androidx.viewbinding.ViewBinding
import android.text.TextUtils
import android.view.View
import com.pelrovan.ifootagemoco.ui2.dialog.BaseCustomDialog
import g4.LoadingDialogBinding
import l4.HostContext

class LoadingViewDialog(activity:HostContext):BaseCustomDialog(activity) {


    private var loadingMessage: String? = null
    val loadingText: String
        get() = loadingMessage ?: ""
    lateinit var mBinding:LoadingDialogBinding

    override fun onLayoutReady() {

    }

    override fun createBinding(): ViewBinding {
        mBinding = LoadingDialogBinding.inflate(mActivity.layoutInflater)
        return mBinding
    }

    /**
     * An empty string hides the text view. mBinding is already set here because the base
     * constructor calls createBinding.
     */
    fun setLoadingText(str:String){
        loadingMessage = str
        mBinding.loadingTextView.text = loadingMessage
        if (TextUtils.isEmpty(loadingMessage)){
            mBinding.loadingTextView.visibility = View.GONE
        }else{
            mBinding.loadingTextView.visibility = View.VISIBLE
        }
        showDialog()
    }


}
