/*
 * Produces a device identifier that stays fixed once stored: the first call looks in the private
 * device_id preferences, and otherwise derives a name-based UUID from ANDROID_ID plus the package
 * name, or a random UUID, and writes it back. The result is cached in the static uuid field, so
 * later calls skip the preferences. While MJSDK.getIsCanGetData() is false, it returns an empty
 * string.
 */
package com.talvilin.sdk_common_lib.MJSDK_SystemInfo.MsgDealer;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.talvilin.sdk_common_lib.MJSDK;
import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_CommonMethod;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

public class DeviceUuid {
	protected static final String PREFS_FILE = "device_id";
	protected static final String PREFS_DEVICE_ID = "device_id";
	protected static UUID uuid;

	private static final String TYPE_ANDROID_ID = "1";
	private static final String TYPE_DEVICE_ID = "2";
	private static final String TYPE_RANDOM_UUID = "3";
	/**
	 * Records which source produced uuid ("1" for ANDROID_ID, "3" for random); in this class it is
	 * only written to the log, and TYPE_DEVICE_ID is never assigned here.
	 */
	private static String deviceType = "0";

	public static String getDeviceUuid(Context context){
		if (!MJSDK.getIsCanGetData()){
			return "";
		}

		// Double-checked locking: the outer test avoids the class lock once uuid is set, and the
		// inner test stops a thread that waited on the lock from recomputing and overwriting the
		// value.
		if (uuid == null){
			synchronized (DeviceUuid.class) {

				if (uuid == null) {
					final SharedPreferences prefs = context.getSharedPreferences(
							PREFS_FILE, Context.MODE_PRIVATE);
					// A stored value wins over recomputation, so a random UUID survives restarts
					// once it has been committed below.
					final String id = prefs.getString(PREFS_DEVICE_ID, null);

					if (id != null) {
						// Use the ids previously computed and stored in the
						// prefs file
						uuid = UUID.fromString(id);
						AppLog.i("DeviceUuid", "uuid.toString(): " + uuid.toString());
						return uuid.toString();
					}

					final String androidId = Settings.Secure.getString(
							context.getContentResolver(),
							Settings.Secure.ANDROID_ID);
					AppLog.i("DeviceUuid", "androidId: " + androidId);

					// Use the Android ID combined with the package name unless
					// it's the known broken value, in which case fall back on
					// a random UUID, which is stored to a prefs file

					try {
						if (!"9774d56d682e549c".equals(androidId)) {
							final String packageName = MJSDK_CommonMethod.getPackage(context);
							AppLog.i("DeviceUuid", "packageName: " + packageName);

							final String str = androidId + packageName;
							AppLog.i("DeviceUuid", "str: " + str);

							deviceType = TYPE_ANDROID_ID;
							// nameUUIDFromBytes gives a type 3 (MD5-based) UUID, so the same
							// ANDROID_ID and package name always map to the same value.
							uuid = UUID.nameUUIDFromBytes(str.getBytes("utf-8"));
							AppLog.i("DeviceUuid", "deviceType: " + deviceType + ", uuid: " + uuid);
						}

						else {
							deviceType = TYPE_RANDOM_UUID;
							uuid = UUID.randomUUID();
							AppLog.i("DeviceUuid", "deviceType: " + deviceType + ", uuid: " + uuid);
						}

					} catch (UnsupportedEncodingException e) {
						// UTF-8 is always supported on Java, but this branch still keeps uuid
						// non-null for the preference write that follows.
						deviceType = TYPE_RANDOM_UUID;
						uuid = UUID.randomUUID();
						AppLog.e("DeviceUuid", "deviceType: " + deviceType + ", uuid: " + uuid);
					}

					// Write the value out to the prefs file
					prefs.edit()
							.putString(PREFS_DEVICE_ID, uuid.toString())
							.commit();
					AppLog.i("DeviceUuid", "return uuid.toString(): " + uuid.toString());
					return uuid.toString();
				}
			}
		}
		return uuid.toString();
	}
}
