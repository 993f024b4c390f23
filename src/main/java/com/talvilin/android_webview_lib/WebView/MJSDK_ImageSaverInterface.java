/*
 * Downloads an image from a URL on a new background thread, decodes it into a Bitmap and stores it
 * as a JPEG in the shared Pictures collection. The file name is the current time in milliseconds.
 * On API 29 (Android Q) and above, the image is written through a MediaStore entry. Below that,
 * WRITE_EXTERNAL_STORAGE is checked first. The image is then written as a file, and a media-scan
 * broadcast is sent. All of this uses MJSDK_WebView_InitDealer.mainActivity for its content
 * resolver and broadcasts. Results reach the commiter from the worker thread, not the UI thread.
 */
package com.talvilin.android_webview_lib.WebView;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.talvilin.android_webview_lib.MJSDK_WebView_Error;
import com.talvilin.android_webview_lib.MJSDK_WebView_InitDealer;
import com.talvilin.sdk_common_lib.MJSDK_Common.Util.MJSDK_PermissionMgr;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MJSDK_ImageSaverInterface {

    public static void saveImage(String imageUrl, _IMJSDK_MsgCommiter _imjsdk_msgCommiter) {
        // Each call starts its own thread. Android forbids network access on the main thread.
        new Thread(()->{
            try {
                URL url = new URL(imageUrl);
                // Any exception from here through the save lands in the catch as "image download
                // fail!". That includes a malformed URL, a connection error, and an HTTP error
                // status, which makes getInputStream throw.
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setDoInput(true);
                conn.connect();
                InputStream is = conn.getInputStream();
                // A response that is not an image gives a null bitmap, which the save reports as
                // "image save fail!".
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                is.close();
                conn.disconnect();
                saveBitmapToGallery(bitmap, _imjsdk_msgCommiter);
            } catch (Exception e) {
                e.printStackTrace();
                _imjsdk_msgCommiter.commitFail(MJSDK_WebView_Error.C_SaveImage_Fail, "image download fail!");
            }
        }).start();
    }

    private static void saveBitmapToGallery(Bitmap bitmap, _IMJSDK_MsgCommiter _imjsdk_msgCommiter) {
        // For example, a time of 1234 ms gives the name "1234.jpg".
        String filename = System.currentTimeMillis() + ".jpg";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveByAndroid10Above(bitmap, filename, _imjsdk_msgCommiter);
        } else {
            if(!MJSDK_PermissionMgr.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                // The request is only started here, under request code 1002. This save fails right
                // away with C_Not_Permission and is not retried after the user answers, so the
                // page has to ask again.
                MJSDK_PermissionMgr.requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 1002);
                _imjsdk_msgCommiter.commitFail(MJSDK_WebView_Error.C_Not_Permission, "Not Permission!");
                return;
            }
            saveByAndroid10Below(bitmap, filename, _imjsdk_msgCommiter);
        }
    }

    // Android 10滞后版
    private static void saveByAndroid10Above(Bitmap bitmap, String filename, _IMJSDK_MsgCommiter _imjsdk_msgCommiter) {
        boolean result = false;

        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, filename);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        // RELATIVE_PATH puts the entry in the shared Pictures folder without needing a storage
        // permission.
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);

        // insert can return null. That case skips the write and falls through to the "fos ==
        // null!" failure.
        Uri uri = MJSDK_WebView_InitDealer.mainActivity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        OutputStream fos = null;

        if (uri != null) {
            try {
                fos = MJSDK_WebView_InitDealer.mainActivity.getContentResolver().openOutputStream(uri);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (fos != null) {
            // 100 is the highest JPEG quality. result is false when there is no bitmap or it could
            // not be written; the empty entry is then deleted.
            result = bitmap != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            try {
                fos.flush();
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (result) {
                _imjsdk_msgCommiter.commitCallbackMsg("image save suc!");
            } else {
                // Removes the entry that insert created, so a failed write leaves no empty image
                // behind.
                MJSDK_WebView_InitDealer.mainActivity.getContentResolver().delete(uri, null, null);
                _imjsdk_msgCommiter.commitFail(MJSDK_WebView_Error.C_SaveImage_Fail, "image save fail!");
            }
        } else {
            if (uri != null) {
                // The entry was created but no stream could be opened for it, so it is removed
                // before the failure is reported.
                MJSDK_WebView_InitDealer.mainActivity.getContentResolver().delete(uri, null, null);
            }
            _imjsdk_msgCommiter.commitFail(MJSDK_WebView_Error.C_SaveImage_Fail, "fos == null!");
        }
    }

    // Android 10滞前版
    private static void saveByAndroid10Below(Bitmap bitmap, String filename, _IMJSDK_MsgCommiter _imjsdk_msgCommiter) {
        boolean result = false;

        File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!directory.exists()) {
            directory.mkdirs();
        }

        // Two saves in the same millisecond get the same name, and FileOutputStream overwrites the
        // existing file.
        File file = new File(directory, filename);
        OutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (fos != null) {
            result = bitmap != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            try {
                fos.flush();
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 通知系统相册更新
            if(result){
                if (file.exists()) {
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    mediaScanIntent.setData(Uri.fromFile(file));
                    // The scan is requested only when the file really exists after writing.
                    // Success is reported either way once the compression has worked.
                    MJSDK_WebView_InitDealer.mainActivity.sendBroadcast(mediaScanIntent);
                }
                _imjsdk_msgCommiter.commitCallbackMsg("image save suc!");
            } else {
                _imjsdk_msgCommiter.commitFail(MJSDK_WebView_Error.C_SaveImage_Fail, "image save fail!");
            }
        } else {
            _imjsdk_msgCommiter.commitFail(MJSDK_WebView_Error.C_SaveImage_Fail, "fos == null!");
        }
    }
}
