/*
 * Static helpers shared across the SDK: reading manifest meta-data and package and version info, a
 * private SharedPreferences file, MD5 hashing, Base64 encoding, device checks, JSON conversion of
 * maps and bundles, and mapping the system locale to a language code. Most lookups catch their own
 * exceptions and fall back to an empty string, -1, false or null instead of throwing. versionName
 * is the only state kept between calls and caches the first non-empty version name. getAdfrom2
 * depends on MJSDK.getMainActivity() being available.
 */
package com.talvilin.sdk_common_lib.MJSDK_Common;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import androidx.core.app.ActivityCompat;

import com.talvilin.sdk_common_lib.MJSDK;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: MJSDK Common part method
 * @Package: com.talvilin.sdk_common_lib.MJSDK_Common
 */

public class MJSDK_CommonMethod {
    public static final String TAG = "MJSDK_CommonMethod";
    /**
     * Cache for getVersionName; null or an empty string means the name has not been loaded yet.
     */
    private static String versionName = "";

    /**
     * Get value from androidmanifest
     *
     * @param ctx
     * @param name
     * @return
     */
    public static String getMetaDataValue(Context ctx, String name) {
        // Returns the meta-data value as text via toString, so numeric or boolean entries come
        // back as strings; for example, an integer 5 gives "5". A failed lookup or a missing key
        // gives "".
        PackageManager pm = ctx.getPackageManager();
        Object valueObj = null;
        try {
            ApplicationInfo appInfo = pm.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null && appInfo.metaData != null) {
                valueObj = appInfo.metaData.get(name);
            }
        } catch (Exception e) {
        }
        String value = "";
        if (valueObj != null) {
            value = valueObj.toString();
            // Any value containing this marker counts as unset, so an entry such as "MJSDK_P_x"
            // yields the same "" as a missing key.
            if (value.indexOf("MJSDK_P_") != -1) {
                // Get failed.
                return "";
            }
        }
        return value;
    }


    /**
     * Get int value from androidmanifest.
     *
     * @param ctx
     * @param name
     * @return
     */
    public static int getIntMetaDataValue(Context ctx, String name) {
        PackageManager pm = ctx.getPackageManager();
        // -1 is returned only when the package lookup throws or metaData is null. A missing key
        // reads as 0, because Bundle.getInt defaults to 0.
        int value = -1;
        try {
            ApplicationInfo appInfo = pm.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null && appInfo.metaData != null) {
                value = appInfo.metaData.getInt(name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static boolean getBooleanMetaDataValue(Context ctx, String name) {
        PackageManager pm = ctx.getPackageManager();
        // Missing or non-boolean keys read as false through Bundle.getBoolean's default.
        boolean value = false;
        try {
            ApplicationInfo appInfo = pm.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null && appInfo.metaData != null) {
                value = appInfo.metaData.getBoolean(name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Fet package of the application.
     *
     * @return package.
     */
    public static String getPackage(Context context) {
        PackageManager pm = context.getPackageManager();
        String ret = "";
        try {
            // Flag 0 requests no extra package data because only packageName is used; a lookup
            // failure returns "".
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            ret = pi.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Request apply permission.
     *
     * @param context
     * @param per
     * @param requestCode
     */
    public static void commonRequestPermissions(Activity context, String[] per, int requestCode) {
        // The grant result comes back later through the activity's onRequestPermissionsResult with
        // the same requestCode.
        ActivityCompat.requestPermissions(context, per, requestCode);
    }

    /**
     * Check is harmony os or not.
     *
     * @return
     */
    public static boolean isHarmonyOs() {
        try {
            // Loaded by reflection because the class exists only on some devices. Any Throwable,
            // including a missing class or method, gives false.
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
            return "Harmony".equalsIgnoreCase(osBrand.toString());
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Get current version name.
     *
     * @param context
     * @return
     */
    public static String getVersionName(Context context) {
        // The package is queried only while the cache is null or empty. Once a non-empty name is
        // stored, later calls return it without using the context.
        if (versionName == null || versionName.equals("")) {
            PackageManager pm = context.getPackageManager();
            try {
                PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
                versionName = pi.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return versionName;
    }

    public static String getSharedPreferencesData(Context context, String _key) {
        // A missing key returns "".
        SharedPreferences settings = context.getSharedPreferences("SP", Context.MODE_PRIVATE);
        return settings.getString(_key, "");
    }

    public static void setSharedPreferencesData(Context context, String _key, String _value) {
        // Writes to the same private "SP" file that getSharedPreferencesData reads; commit writes
        // synchronously on the calling thread.
        SharedPreferences.Editor edit = context.getSharedPreferences("SP", Context.MODE_PRIVATE).edit();
        edit.putString(_key, _value);
        edit.commit();
    }

    public static String encrypt_md5(String info) {
        String md5 = "";
        try {
            // On any exception, including a null info, md5 stays "" and that is what is returned.
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(info.getBytes("utf-8"));
            byte[] result = md.digest();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < result.length; i++) {
                // The mask turns the signed byte into 0..255, and single-digit values get a
                // leading zero so each byte takes two characters. For example, byte 0x0A gives val
                // 10 and hex "a", which is appended as "0a". The 16 digest bytes give 32 hex
                // characters.
                int val = result[i] & 0xff;
                if (Integer.toHexString(val).length() == 1) {
                    sb.append("0").append(Integer.toHexString(val));
                } else {
                    sb.append(Integer.toHexString(val));
                }
            }
            md5 = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return md5.toLowerCase();
    }

    /**
     * 判断系统是否插入了sim卡
     *
     * @param context
     * @return
     */
    public static boolean hasSim(Context context) {
        // When MJSDK reports that data may not be collected, the telephony service is never
        // queried and the answer is false.
        if (!MJSDK.getIsCanGetData()) {
            return false;
        }

        TelephonyManager telephony
                = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // An empty or null SIM operator code is taken to mean there is no usable SIM.
        return !TextUtils.isEmpty(telephony.getSimOperator());
    }

    /**
     * Traverse Json to Map.
     *
     * @param msgJsonObj
     * @param object_params
     * @return
     */
    public static Map<String, Object> traverseJsonToMap(JSONObject msgJsonObj, Map<String, Object> object_params) {
        // Fills the caller's map in place and returns that same map. getString turns each value
        // into text, so a number 3 is stored as "3". On JSONException, null is returned and the
        // map may already hold some entries.
        try {
            Iterator<?> keys = msgJsonObj.keys();
            String key = "";
            while (keys.hasNext()) {
                key = keys.next().toString();
                object_params.put(key, msgJsonObj.getString(key));
            }
            return object_params;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 对传参的json字符串进行Base64编码
     *
     * @param paramJson
     * @return
     */
    public static String encodeBase64(String paramJson) {
        // Encoded as UTF-8, so every character survives; NO_WRAP keeps the output on one line.
        byte[] data = paramJson.getBytes(StandardCharsets.UTF_8);
        return new String(Base64.encode(data, Base64.NO_WRAP));
    }

    /**
     * Determine whether a class exists
     *
     * @param className
     * @return
     */
    public static boolean isClassExists(String className) {
        try {
            // Class.forName also initializes the class, so its static initializers run if it was
            // not loaded yet.
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * Determine whether the APP is in the foreground
     *
     * @param context
     * @return
     */
    public static boolean isAppForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        // The system may return null here, which counts as not in the foreground.
        if (appProcesses == null) {
            return false;
        }
        final String packageName = context.getPackageName();
        AppLog.i(TAG, "isAppForeground packageName: " + packageName);

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // A process counts only if its name equals the package name exactly, so the app's
            // other named processes are not matched.
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                    appProcess.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Convert map to json string info.
     *
     * @param map
     * @return
     */
    public static String convertMapToJson(Map<String, Object> map) {
        // Builds JSON by hand. Strings are escaped, numbers and booleans are written with
        // toString, null is written as null, maps are handled recursively and object arrays
        // element by element. Any other type throws IllegalArgumentException. An empty map gives
        // "{}", and entries follow the map's iteration order.
        StringBuilder jsonBuilder = new StringBuilder();
        jsonBuilder.append("{");

        for (Iterator<Map.Entry<String, Object>> iterator = map.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry<String, Object> entry = iterator.next();
            String key = entry.getKey();
            Object value = entry.getValue();

            jsonBuilder.append("\"").append(key).append("\":");

            if (value instanceof String) {
                // Backslashes are doubled before quotes are escaped, so the backslash added for a
                // quote is not doubled again: a"b\c becomes a\"b\\c.
                String escapedValue = ((String) value)
                        .replace("\\", "\\\\")
                        .replace("\"", "\\\"");
                jsonBuilder.append("\"").append(escapedValue).append("\"");
            } else if (value instanceof Number || value instanceof Boolean) {
                jsonBuilder.append(value);
            } else if (value == null) {
                jsonBuilder.append("null");
            } else if (value instanceof Map) {

                Map<String, Object> nestedMap = (Map<String, Object>) value;
                String nestedJson = convertMapToJson(nestedMap);
                jsonBuilder.append(nestedJson);
            } else if (value.getClass().isArray()) {

                Object[] array = (Object[]) value;
                jsonBuilder.append("[");
                for (int i = 0; i < array.length; i++) {
                    Object element = array[i];
                    if (element instanceof String) {
                        String escapedElement = ((String) element)
                                .replace("\\", "\\\\")
                                .replace("\"", "\\\"");
                        jsonBuilder.append("\"").append(escapedElement).append("\"");
                    } else if (element instanceof Number || element instanceof Boolean || element == null) {
                        jsonBuilder.append(element);
                    } else {
                        // Array elements may only be strings, numbers, booleans or null; a map or
                        // array inside an array throws.
                        throw new IllegalArgumentException("Unsupported array element type: " + element.getClass().getName());
                    }
                    if (i < array.length - 1) {
                        jsonBuilder.append(",");
                    }
                }
                jsonBuilder.append("]");
            } else {
                throw new IllegalArgumentException("Unsupported value type: " + value.getClass().getName());
            }

            // A comma follows every entry except the last, decided by hasNext on the same
            // iterator.
            if (iterator.hasNext()) {
                jsonBuilder.append(",");
            }
        }

        jsonBuilder.append("}");
        return jsonBuilder.toString();
    }


    /**
     * Convert Bundle to json string info.
     *
     * @param bundle
     * @return
     */
    public static String convertBundleToJson(Bundle bundle) {
        JSONObject json = new JSONObject();

        // A null bundle gives "{}".
        if (bundle == null) {
            return json.toString();
        }

        try {
            Set<String> keys = bundle.keySet();
            for (String key : keys) {
                Object value = bundle.get(key);
                // Only the listed value types are copied. Any other type, such as an array, a
                // Short or a null value, leaves its key out of the result.
                if (value instanceof String) {
                    json.put(key, value);
                } else if (value instanceof Integer) {
                    json.put(key, (Integer) value);
                } else if (value instanceof Boolean) {
                    json.put(key, (Boolean) value);
                } else if (value instanceof Double) {
                    json.put(key, (Double) value);
                } else if (value instanceof Float) {
                    json.put(key, (Float) value);
                } else if (value instanceof Long) {
                    json.put(key, (Long) value);
                } else if (value instanceof Bundle) {
                    // The nested bundle is converted to a JSON string and stored as a string
                    // value, so it appears quoted rather than as a nested object.
                    json.put(key, convertBundleToJson((Bundle) value));
                }
            }
        } catch (Exception e) {
            // A failure ends the loop, and the entries added up to that point are still returned.
            e.printStackTrace();
        }

        return json.toString();
    }

    /**
     * Get adfrom2.
     *
     * @return
     */
    public static String getAdfrom2() {
        String value = MJSDK_CommonMethod.getMetaDataValue(MJSDK.getMainActivity(), "mjsdk_adfrom2");
        // Falls back to the package name when the meta-data is missing or unset. For example, with
        // no mjsdk_adfrom2 entry and package com.sample.app, the result is "aos_com.sample.app".
        if (value.isEmpty()) {
            value = "aos_" + MJSDK_CommonMethod.getPackage(MJSDK.getMainActivity());
        } else {
            value = "aos_" + value;
        }
        return value;
    }

    public static String getSysLan() {
        // Returns Locale's language code unchanged except for three remaps: Chinese becomes zh-CN
        // or zh-TW, "fil" becomes "tl" and "in" becomes "id".
        String sysLan = Locale.getDefault().getLanguage();

        if (sysLan.equals("zh")) {
            // cn chinese.
            if (isHarmonyOs()) {
                AppLog.i(TAG, "isHarmonyOs");
                sysLan = getLanByHarmonyOs(sysLan);
            } else {
                AppLog.i(TAG, "not HarmonyOs");
                String country = Locale.getDefault().getCountry();
                // Off that OS, Chinese in HK, TW or MO maps to zh-TW, and every other region,
                // including none, maps to zh-CN.
                if (country.equals("HK") || (country.equals("TW")) || (country.equals("MO"))) {
                    sysLan = "zh-TW";
                } else {
                    sysLan = "zh-CN";
                }
            }
        } else if (sysLan.equals("fil")) {
            sysLan = "tl";
        } else if (sysLan.equals("in")) {
            sysLan = "id";
        }
        return sysLan;
    }

    private static String getLanByHarmonyOs(String sysLan) {
        String language;
        try {
            // Splits Locale.toString on "#" and reads the part after it. "zh_CN_#Hans" has "Hans"
            // as its last part and gives zh-CN. "zh_TW_#Hant", or a locale with no script such as
            // "zh_CN", gives zh-TW.
            String[] involvedLanguages = Locale.getDefault().toString().split("#");
            if (involvedLanguages[involvedLanguages.length - 1].equals("Hans")) {
                language = "zh-CN";
            } else {
                language = "zh-TW";
            }
        } catch (Exception e) {
            // Falls back to simplified Chinese if parsing throws.
            language = "zh-CN";
            e.printStackTrace();
        }
        return language;
    }

}
