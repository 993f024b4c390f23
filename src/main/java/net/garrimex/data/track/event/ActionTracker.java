/*
 * Decides whether the current user is sampled for action logs and sends the collected log file for
 * upload. prepareDataSource loads a JSON strategy from a local file into the user-ID list, the
 * match pattern and the static version and size settings, then calls updateTargetedStatus. The
 * first time one of its three checks passes, updateTargetedStatus sets isTargeted and calls
 * markTargetedAndStartingPoint, which resets ActionHelper and logs a header entry.
 * syncTrackMessage clears the flag, copies the log under a device-ID file name, deletes the source
 * and hands the copy to UploadFileHelper. Because isTargeted stops further matching, a strategy
 * loaded after a match only affects targeting once syncTrackMessage has reset the flag.
 */
package net.garrimex.data.track.event;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;
import java.util.Date;
import java.util.regex.Pattern;

import net.garrimex.common.a_2;
import net.garrimex.common.b;
import net.garrimex.common.e;
import net.garrimex.config.GarriMexContext;
import net.garrimex.core.net.json.JsonHelper;
import net.garrimex.data.localize.util.LocalizeUtil;
import net.garrimex.data.track.event.utils.ActionHelper;
import net.garrimex.ui.helper.BreakReleaseHelper;
import net.garrimex.utils.ClipboardUtil;
import net.garrimex.utils.DeviceInfoUtil;
import net.garrimex.utils.DeviceUuidFactory;
import net.garrimex.utils.FileUtil;
import net.garrimex.utils.RegexUtil;
import net.garrimex.utils.ToastUtil;
import net.garrimex.utils.UploadFileHelper;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 采样日志追踪单例类.
 * <p>
 * Singleton that decides whether the current user is sampled for action logs and uploads them.
 */
public enum ActionTracker {

    /**
     * 单例对象.
     * <p>
     * Singleton instance.
     */
    INSTANCE;

    // 策略配置: 日志采样 最大容量分配2M.
    // Strategy configuration: Log sampling Maximum capacity allocation is 2M.
    public static long SAMPLING_LOG_SIZE_LIMIT = 1024 * 1024 * 2;
    /**
     * Overwritten with the strategy file's "version" value each time prepareDataSource parses the
     * file successfully.
     */
    public static String SAMPLING_LOG_VERSION = "1.0"; // 采样日志---默认版本号.

    /**
     * Set true only by markTargetedAndStartingPoint and cleared only by syncTrackMessage; while
     * true, updateTargetedStatus returns at once.
     */
    private boolean isTargeted = false;

    private JSONArray targetUserIds = new JSONArray();

    /**
     * Applied with Pattern.matches, which must match the whole of e.a: "^10012.*$" matches
     * "100123", while a plain "10012" would not.
     */
    private String matchingRegex = ""; // eg: "^10012.*$", "0+12345"


    /**
     * 准备数据源.
     * <p>
     * Reads the sampling strategy from the local file and re-checks the target status.
     */
    public void prepareDataSource() {
        // Fields are assigned in order, so a failure partway leaves the later fields at their
        // earlier values; targeting is still re-checked afterwards.
        try {
            String json = FileUtil.getContentFromFile(LocalizeUtil.getFileLocation(100));
            if (!TextUtils.isEmpty(json)) {
                JSONObject jsonObject = JsonHelper.getJsonObject(json);
                targetUserIds = JsonHelper.getJsonArray(jsonObject, "userIds");
                matchingRegex = JsonHelper.optString(jsonObject, "wildcardSamplingUserId");
                SAMPLING_LOG_VERSION = JsonHelper.optString(jsonObject, "version");
                // The current limit is passed as the fallback, so a file without "maxSize" keeps
                // the default of 1024 * 1024 * 2 = 2,097,152.
                SAMPLING_LOG_SIZE_LIMIT = JsonHelper.opt(jsonObject, "maxSize", SAMPLING_LOG_SIZE_LIMIT);
            }
        } catch (Exception e) {
            // ignore
        }
        // Runs even when the file is missing or unreadable, so the isBreak() check and any
        // previously loaded strategy are still applied.
        updateTargetedStatus();
    }

    /**
     * 同步步骤输出.
     * <p>
     * Synchronize the output of steps and upload them to one txt.
     * */
    public void syncTrackMessage() {
        // Clearing the flag first lets the next updateTargetedStatus call re-run matching and
        // start a fresh log session after this upload.
        isTargeted = false;
        final Context context = GarriMexContext.getInstance().getContext();
        String filePath = ActionHelper.INSTANCE.getFilePath(context);
        // A device ID of "abc" gives "abc.txt", so every upload from one device uses the same file
        // name.
        String fileName = String.format("%s.txt", DeviceUuidFactory.id(context));

        File file = new File(filePath);
        if (file.exists() && file.length() > 0) {
            // The source file is deleted only after a non-empty copy exists, so a failed copy
            // keeps the log for a later attempt.
            final File transferFile = FileUtil.copyAndRenameFile(context, filePath, fileName);
            if (transferFile != null && transferFile.exists() && transferFile.length() > 0) {
                file.delete();
                makeToast(context, "Uploading log, please be patient...");
                // The listener is set on the shared UploadFileHelper instance before
                // performUpload; the copy is deleted only when onFileUploaded fires.
                UploadFileHelper.getInstance().setOnUploadFileListener(new UploadFileHelper.OnUploadFileListener() {
                    @Override
                    public void onFileUploaded(String imageUrl) {
                        transferFile.delete();
                        // 拷贝到剪切板
                        if (BreakReleaseHelper.isBreak()) {
                            // The uploaded file's URL goes to the clipboard only when
                            // BreakReleaseHelper.isBreak() is true.
                            ClipboardUtil.copy(context, imageUrl);
                        }
                    }
                }).performUpload(transferFile);
            }
        } else {
            makeToast(context, "No logs are found.");
        }

    }

    /**
     * 采样日志是否匹配命中目标用户.
     * <p>
     * Check whether the sampling target user.
     */
    public void updateTargetedStatus() {
        // Once targeted, later calls keep the current log session instead of resetting
        // ActionHelper again.
        if (isTargeted) {
            return;
        }

        // Exceptions from matching, such as from Pattern.matches, are swallowed and leave
        // isTargeted false.
        try {
            // When isBreak() is true, every user is targeted whatever the strategy says.
            if (BreakReleaseHelper.isBreak()) {
                markTargetedAndStartingPoint();
                return;
            }


            // 根据通配符（**）匹配用户
            if (RegexUtil.isRegexValid(matchingRegex) && Pattern.matches(matchingRegex, e.a)) {
                markTargetedAndStartingPoint();
                return;
            }

            // 根据用户ID匹配用户
            if (targetUserIds != null) {
                for (int i = 0; i < targetUserIds.length(); i++) {
                    // Each configured ID is compared case-insensitively with a_2.a(e.a), not with
                    // e.a itself, so IDs in the file must be in that form.
                    if (TextUtils.equals(targetUserIds.optString(i, "").toLowerCase(),
                            net.garrimex.core.net.http.util.cypher.a_2.a(e.a).toLowerCase())) { // 如果找到匹配的 userId，可以处理相关逻辑
                        markTargetedAndStartingPoint();
                        return;
                    }
                }
            }


        } catch (Exception e) {
            // ignore
        }
    }


    /**
     * 日志记录当前不输出任何内容.
     * <p>
     * Logging is currently a no-op.
     */
    public void log(int operationCode, Object... logs) {

    }


    // ---------------------------------------
    // private methods

    private void makeToast(Context context, String message) {
        // Toasts appear only when BreakReleaseHelper.isBreak() is true; otherwise the message is
        // dropped.
        if (BreakReleaseHelper.isBreak()) {
            ToastUtil.INSTANCE.makeRawToast(context, message);
        }
    }

    /**
     * Sets the latch, resets ActionHelper, then passes a header to log as alternating key and
     * value arguments; the "timeZone" entry holds Date.toString() of the current moment.
     */
    private void markTargetedAndStartingPoint() {

        isTargeted = true;
        ActionHelper.INSTANCE.reset();
        String did = DeviceUuidFactory.id(GarriMexContext.getInstance().getContext());
        String deviceInfo = String.format("%s %s %s", Build.MANUFACTURER, Build.MODEL, Build.VERSION.RELEASE);
        String countryCode = DeviceInfoUtil.getInstance().getSimCountryIso();
        String time = (new Date()).toString();

        // 开始进行日志记录
        log(100,
                "domain", a_2.b,
                "appId", b.a,
                "deviceId", did,
                "userId", e.a,
                "deviceInfo", deviceInfo,
                "sdkVersion", "6.0.1",
                "originLanguage", b.c,
                "countryCode", countryCode,
                "timeZone", time);
    }

}
