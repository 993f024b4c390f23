/*
 * Appends text to named files in the app's external files directory; LogFileMgr writes its log
 * files through writeFile and prunes old ones with delLogFile.
 */
package com.talvilin.sdk_common_lib.MJSDK_Common.Util;

import android.content.Context;

import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;

import java.io.File;
import java.io.RandomAccessFile;

public class FileSaveUtil {
    private final static String TAG="FileSaveUtil";

    /**
     * Failures are only logged, so callers never see an exception; the directory is created on
     * demand, and the method returns silently if it still doesn't exist afterwards.
     */
    public static void writeFile(Context context, String fileName, String log) {
        log += "\n";

        try {
            /**
             * 取得当前应用程序包下的files 目录，建议将数据放到这里
             * 路径为storage/emulated/0/Android/data/<application package>/files
             */
            String FILE_PATH = context.getExternalFilesDir(null).toString();
            AppLog.i(TAG, "---writeFile FILE_PATH: " + FILE_PATH);
            AppLog.i(TAG, "---writeFile fileName: " + fileName);

            File file = new File(FILE_PATH);
            if (!file.exists()) {
                file.mkdirs();
                if (!file.exists()) {
                    return;
                }
            }
            file = new File(FILE_PATH,fileName);
            // Mode "rw" creates the file when absent, and seeking to the current length makes each
            // call append rather than overwrite; the bytes use the platform default charset.
            try (RandomAccessFile randomFile = new RandomAccessFile(file,"rw")) {
                long fileLength = file.length();
                randomFile.seek(fileLength);
                randomFile.write(log.getBytes());
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.e(TAG, "writeFile Exception");
        }
    }

    /**
     * Does nothing when the file is absent; the result of delete is not checked.
     */
    public static void delLogFile(String FILE_PATH, String fileName){
        AppLog.i(TAG, "fileName: " + fileName);
        final File file = new File(FILE_PATH,fileName);
        if(file.exists()){
            AppLog.i(TAG, "file.delete()");
            file.delete();
        }
    }
}
