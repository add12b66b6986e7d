/*
 * Builder creates the dialog and wires both buttons in its constructor. The setters then fill the
 * name, log, URL and force flag, and show displays the dialog. setDownloadUrl must run before the
 * update button is tapped, because download parses mDownloadUrl. On a forced update the button
 * stays disabled until the completion broadcast for this download arrives, and then an install
 * view intent starts; otherwise the dialog closes right after the download is enqueued.
 */
package com.example.asus.gbzhitong.dialog;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.example.asus.gbzhitong.R;

/**
 * New-version prompt: shows the version and its log; "update" downloads the package through the
 * system download manager. A forced update has no way to close the prompt.
 */
public final class UpdateDialog {

    public static final class Builder {

        private final Context mContext;
        private final Dialog mDialog;
        private final TextView mNameView;
        private final TextView mContentView;
        private final TextView mUpdateView;
        private final TextView mCloseView;
        /**
         * Read when update is tapped; it decides whether the dialog stays up and waits for the
         * download.
         */
        private boolean mForceUpdate;
        private String mDownloadUrl;

        public Builder(Context context) {
            mContext = context;
            mDialog = new Dialog(context);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(R.layout.dialog_update);
            mNameView = mDialog.findViewById(R.id.tv_update_name);
            mContentView = mDialog.findViewById(R.id.tv_update_content);
            mUpdateView = mDialog.findViewById(R.id.tv_update_update);
            mCloseView = mDialog.findViewById(R.id.tv_update_close);
            mCloseView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
            mUpdateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    download();
                }
            });
        }

        public Builder setVersionName(String name) {
            // Prefixes the name with a "new version found v" label, so "1.2" shows as 发现新版本 v1.2.
            mNameView.setText("发现新版本 v" + name);
            return this;
        }

        /**
         * When forced, hides the close button and makes the dialog uncancelable by back or outside
         * taps; when not forced, restores both.
         */
        public Builder setForceUpdate(boolean force) {
            mForceUpdate = force;
            mCloseView.setVisibility(force ? View.GONE : View.VISIBLE);
            mDialog.setCancelable(!force);
            return this;
        }

        public Builder setUpdateLog(CharSequence text) {
            mContentView.setText(text);
            return this;
        }

        public Builder setDownloadUrl(String url) {
            mDownloadUrl = url;
            return this;
        }

        public Dialog show() {
            mDialog.show();
            return mDialog;
        }

        /**
         * Saves the package as update.apk in the app's external Downloads files directory, with a
         * notification shown while the download runs and after it completes.
         */
        private void download() {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(mDownloadUrl));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalFilesDir(mContext, Environment.DIRECTORY_DOWNLOADS, "update.apk");
            request.setMimeType("application/vnd.android.package-archive");
            final DownloadManager manager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
            // The receiver matches against the id returned here, because completion broadcasts
            // also arrive for other downloads.
            final long id = manager.enqueue(request);
            if (mForceUpdate) {
                // A forced update keeps the prompt up while the package downloads.
                final CharSequence label = mUpdateView.getText();
                // Disabling the button stops a second tap from enqueueing another download, and
                // the label switches to "downloading…".
                mUpdateView.setEnabled(false);
                mUpdateView.setText("下载中…");
                mContext.registerReceiver(new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        // Ignores completions of other downloads; -1 is the fallback when the
                        // extra is missing.
                        if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != id) {
                            return;
                        }
                        // Unregisters first so the receiver runs at most once, then restores the
                        // button so it can be tapped again.
                        mContext.unregisterReceiver(this);
                        mUpdateView.setEnabled(true);
                        mUpdateView.setText(label);
                        // This is null when the download did not succeed. In that case no install
                        // starts, and the prompt stays up with its button enabled again.
                        Uri uri = manager.getUriForDownloadedFile(id);
                        if (uri != null) {
                            Intent install = new Intent(Intent.ACTION_VIEW);
                            install.setDataAndType(uri, "application/vnd.android.package-archive");
                            // NEW_TASK is set because mContext need not be an Activity, and the
                            // read grant lets the receiving app open the content URI.
                            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            mContext.startActivity(install);
                        }
                    }
                }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            } else {
                // When not forced, the prompt closes at once and the download carries on in the
                // system download manager.
                mDialog.dismiss();
            }
        }
    }
}
