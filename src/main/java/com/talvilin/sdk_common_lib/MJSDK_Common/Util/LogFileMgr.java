/*
 * Buffers log lines in memory and flushes them to a per-run file every few seconds from a Timer
 * thread. init picks a file name from the build mode and start time, then starts the timer.
 * addCurLog appends to the shared buffer under the instance lock, and the timer task takes the
 * same lock to write and clear it. On the first flush the file name is added to a "-"-joined list
 * in shared preferences and the oldest files beyond maxLogFile are deleted.
 */
package com.talvilin.sdk_common_lib.MJSDK_Common.Util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_CommonMethod;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

// 打印日志到本地文件的管理类
public class LogFileMgr {
    private final static String TAG = "LogFileMgr";
    private final static String debugLogName = "mjsdklog";//作为本地debug包log文件的开头，这个直接修改
    private final static String releaseLogName = "mjsdkreleaselog";//作为本地release包log文件的开头，这个直接修改
    private final static int maxLogFile = 3;//本地log文件最大数量，这个直接修改
    /**
     * Seconds; used as both the first delay and the period of the flush timer.
     */
    private final static int intervalTime = 3;//写文件的时间间隔，这个直接修改
    /**
     * Prefix plus start time in milliseconds plus ".txt"; since it holds no "-", it can be kept in
     * the "-"-separated name list without ambiguity.
     */
    private String curFileName;
    private String curLog = "";
    /**
     * Set on the first flush, so the name is registered and old files pruned once per instance.
     */
    private boolean isCreatFile = false;
    private Context _context;
    private boolean _isShowLog;
    private Timer timer = null;
    private TimerTask task  = null;//通过定时器定时写入文件

    /**
     * In debug mode aContext must be an Activity, because it is cast for the permission request,
     * which is made only when both storage permissions are denied. The flush timer starts in
     * either mode.
     */
    public void init(Context aContext, boolean isShowLog){
        _context = aContext;
        _isShowLog = isShowLog;
        if(_isShowLog){
            curFileName = debugLogName + new Date().getTime() + ".txt";

            //判断是否有“写入文件”的权限
            if(aContext.getApplicationContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    && aContext.getApplicationContext().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                AppLog.i(TAG, "申请WRITE_EXTERNAL_STORAGE、READ_EXTERNAL_STORAGE权限");
                String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

                final int requestCode = 125;

                MJSDK_CommonMethod.commonRequestPermissions((Activity) aContext, permissions, requestCode);
            }
        }else{
            curFileName = releaseLogName + new Date().getTime() + ".txt";
        }
        checkWriteLogFile();
    }

    public synchronized void addCurLog(String log){
        // Each buffered line is prefixed with seconds since the epoch.
        long ct = new Date().getTime()/1000;
        curLog = curLog + ct + ": " + log + "\n";
    }

    private void checkWriteLogFile(){
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                // Holds the same lock as addCurLog, so no line is added between the write and the
                // reset.
                synchronized (LogFileMgr.this) {
                    try {
                        // An empty buffer skips the file write; if writeLogFile throws, the reset
                        // below is skipped and the same buffer is tried again on the next tick.
                        if(!curLog.equals("")){
                            writeLogFile();
                        }
                        curLog = "";
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        };
        timer.schedule(task, intervalTime * 1000, intervalTime * 1000);
    }

    /**
     * Runs on the timer thread with the instance lock held. The stored list for the current mode
     * gets the new name appended: "" becomes the name itself, and "a-b" becomes "a-b-" followed by
     * the name.
     */
    private void writeLogFile(){
        if(!isCreatFile){
            isCreatFile = true;
            String spLogNames = SharedPreferencesMgr.getSharedPreferencesData(_context, _isShowLog);
            if(spLogNames.equals("")){//这是第一次执行这个方法时
                spLogNames = curFileName;
            }else {
                spLogNames += "-" + curFileName;
            }
            AppLog.i(TAG, "spLogNames: " + spLogNames);
            checkLocalLogFiles(spLogNames);//检测本地文件
        }

        FileSaveUtil.writeFile(_context, curFileName, curLog);
    }


    //控制保存的日志文件最多不得超过maxLogFile个
    private void checkLocalLogFiles(String spLogNames){
        if(spLogNames.equals("")){
            AppLog.e(TAG, "spLogNames为空字符串");
            return;
        }
        String[] logNames = spLogNames.split("-");//有多少个记录日志的文件
        AppLog.i(TAG, "logNames.length=" + logNames.length);
        if(logNames.length > maxLogFile){//说明超过了最大的文件数
            String FILE_PATH = _context.getExternalFilesDir(null).toString();
            //删除超过最大数量的文件
            for(int i=0;i<(logNames.length - maxLogFile);i++){
                FileSaveUtil.delLogFile(FILE_PATH, logNames[i]);
            }

            //然后更改spLogNames的值
            String newSpLogNames = "";
            // Rebuilds the list from index 1, dropping the first name and joining the rest with
            // "-" without a trailing separator.
            for (int i=1;i<logNames.length;i++){
                String temp;
                if(i == (logNames.length - 1)){
                    temp = logNames[i];
                }else {
                    temp = logNames[i] + "-";
                }
                newSpLogNames += temp;
            }
            SharedPreferencesMgr.setSharedPreferencesData(_context, newSpLogNames, _isShowLog);
        }else {
            SharedPreferencesMgr.setSharedPreferencesData(_context, spLogNames, _isShowLog);
        }
    }
}
