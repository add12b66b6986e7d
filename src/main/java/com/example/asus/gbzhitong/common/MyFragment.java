package com.example.asus.gbzhitong.common;

import android.app.ProgressDialog;

import com.example.asus.gbzhitong.base.BaseVcFragment;

/**
 * Base of the app's fragments: BaseVcFragment's layout, binding and lazy requestData, plus a
 * loading dialog.
 */
public abstract class MyFragment extends BaseVcFragment {

    /** Shows a loading dialog with msg (reused between calls). */
    public void showDialog(String msg) {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(getActivity());
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        ((ProgressDialog) loadingDialog).setMessage(msg);
        loadingDialog.show();
    }

    public void hideDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        hideDialog();
        loadingDialog = null;
        super.onDestroyView();
    }
}
