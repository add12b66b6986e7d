/*
 * Static helpers for files: creating directories, listing a directory's regular files by name or
 * by absolute path, copying and deleting a single file, and locating an app image folder under
 * external storage or, when that is not mounted, the cache directory. Copying and deleting both
 * end by broadcasting a media-scanner request for the affected path so the system media index
 * picks up the change.
 */
package com.example.asus.gbzhitong.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FileUtil {
    /**
     * Name of the subfolder that getImageDir appends to the storage base path.
     */
    private static final String DIR_IMAGE = "image";

    /**
     * 创建文件夹目录
     * @param FILE_NAME 文件名
     */
    public static void createFilePath(String FILE_NAME) {
        // mkdirs also creates any missing parent folders; its result is not checked.
        File file = new File(FILE_NAME);
        //判断目录是否存在
        if (!file.exists()) {
            file.mkdirs(); //创建目录
        }
    }


    /**
     * 获取指定目录下的所有文件名称
     * @param path 文件目录
     * @return
     */
    public static List<String> getFileName(String path) {
        List<String> list = new ArrayList<>();
        File file = new File(path);
        // path must name an existing, readable directory, because listFiles returns null otherwise
        // and files.length is read without a check.
        File[] files = file.listFiles();
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                continue;
            } else{
                String fileName = files[i].getName();
                Log.e("eee","文件名 ： "+ fileName);
                list.add(fileName);
            }
        }
        // The names of the regular files in the directory are logged and returned.
        return list;
    }

    /**
     * 获取目录下所有文件
     * @param path 文件目录
     * @return
     */
    public static List<String> getAllFiles(String path) {
        // Returns null when the path is missing or cannot be listed, an empty list for a folder
        // holding only subfolders, and otherwise the absolute paths of its regular files.
        File file = new File(path);
        if (!file.exists()){
            return null;
        }

        File[] files = file.listFiles();
        if (files == null){
            return null;
        }
        Logger.e(files.toString());

        List<String> list = new ArrayList<>();
        for (File f:files){
            if (f.isFile()){
                list.add(f.getAbsolutePath());
            }
        }

        return list;

    }

    /**
     * 复制单个文件
     * @param oldPath String 原文件路径 如：c:/fqf.txt
     * @param newPath String 复制后路径 如：f:/fqf.txt
     * @return boolean
     */
    public static Boolean copyFile(Context context,String oldPath, String newPath) {
        FileInputStream inStream = null;
        FileOutputStream fs = null;
        try {
            File oldfile = new File(oldPath);
            File newfile = new File(newPath);
            inStream = new FileInputStream(oldfile); //读入原文件
            fs = new FileOutputStream(newfile);
            // A 1 MiB buffer; each read writes only the byteread bytes it actually filled.
            byte[] buffer = new byte[1024 * 1024];
            int byteread = 0; //读取的字节数
            // read returns -1 at end of file, which ends the loop.
            while ( (byteread = inStream.read(buffer)) > 0) {
                fs.write(buffer, 0, byteread);
            }
            inStream.close();
            fs.close();

        } catch (FileNotFoundException e) {
            Log.i("复制文件异常",e.toString());
            return false;
        } catch (IOException e) {
            Log.i("复制文件异常",e.toString());
            return false;
        } finally {
            try {
                if (inStream != null) {
                    inStream.close();
                }
            } catch (IOException e) {
                Log.i("复制文件异常",e.toString());
            }
            try {
                if (fs != null) {
                    fs.close();
                }
            } catch (IOException e) {
                Log.i("复制文件异常",e.toString());
            }
        }
        // Reached only after a copy without exceptions, so a failed copy returns false and
        // triggers no media scan.
        refreshFilePath(context,newPath);
        return true;
    }


    /**
     * 删除文件
     * @param path String 原文件路径
     */
    public static void delFile(Context context,String path) {

        File file = new File(path);
        // Only a regular file is removed; a directory or a missing path is left alone, yet the
        // scan broadcast below still runs.
        if (file.exists() && file.isFile()){
            file.delete();
        }

        refreshFilePath(context,path);

    }


    /**
     * 刷新文件路径
     * @param path 路径
     * @return
     */
    public static Boolean refreshFilePath(Context context,String path) {
        // Asks the media scanner to rescan this one file so galleries see its new state; the
        // method always returns true.
        context.sendBroadcast(new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
        return true;
    }

    public static String getImageDir(Context context) {
        // For example, a mounted storage root of /storage/emulated/0 gives
        // /storage/emulated/0/szhcf_manager/image, created if it does not exist.
        String path = getExternalStoragePath(context) + DIR_IMAGE;
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static String getExternalStoragePath(Context context) {

        //SD卡是否可以
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

        File dir;
        if (sdCardExist) {
            dir = Environment.getExternalStorageDirectory();
        } else {
            dir = context.getCacheDir();
        }

        // The trailing separator lets callers append a name directly, as getImageDir does.
        return dir.getPath() + File.separator + "szhcf_manager" + File.separator;
    }
}
