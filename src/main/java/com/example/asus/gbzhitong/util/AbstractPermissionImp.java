package com.example.asus.gbzhitong.util;

import android.Manifest;

/**
 * A group of runtime permissions plus what to do once they are granted, refused, or refused for
 * good. PermissionDispatcher asks for them.
 */
public abstract class AbstractPermissionImp {

    public abstract String[] getPermissions();

    public abstract void onHasPermissions();

    public abstract void onPermissionDenied();

    public abstract void onNeverAskAgain();

    /** Reading and writing the external storage. */
    public abstract static class ExternalStoragePermission extends AbstractPermissionImp {
        @Override
        public String[] getPermissions() {
            return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
    }

    /** Taking pictures and reading the photo library. */
    public abstract static class CameraAndPhotoPermission extends AbstractPermissionImp {
        @Override
        public String[] getPermissions() {
            return new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        }
    }
}
