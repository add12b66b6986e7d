package com.example.asus.gbzhitong.util;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Gallery picking and JPEG compression of picked photos.
 */
public class PhotoTools {

    public static final PhotoTools ins = new PhotoTools();

    /** The last photo file handed out by this helper (the crop target). */
    private String filePath;

    public Intent getGalleryIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }

    public Uri parseGallerySuccessUri(Context context, Intent data) {
        return data.getData();
    }

    public String getFilePath() {
        return filePath;
    }

    /** The file system path behind a content: or file: uri. */
    public static String getPathByUri(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /** A new, time-stamped .jpg path in dir. */
    public static String getOutputPath(String dir) {
        String path = new File(dir, System.currentTimeMillis() + ".jpg").getPath();
        ins.filePath = path;
        return path;
    }

    /**
     * Writes the image at srcPath to outPath as a JPEG of at most maxSizeKb kilobytes, lowering
     * the quality step by step; deleteSrc removes the source afterwards (unless it is outPath).
     */
    public static void compressAndGenImage(String srcPath, String outPath, int maxSizeKb, boolean deleteSrc) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath);
        if (bitmap == null) {
            throw new IOException("cannot decode " + srcPath);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() / 1024 > maxSizeKb && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        FileOutputStream fos = new FileOutputStream(outPath);
        try {
            out.writeTo(fos);
        } finally {
            fos.close();
        }
        if (deleteSrc && !srcPath.equals(outPath)) {
            new File(srcPath).delete();
        }
    }
}
