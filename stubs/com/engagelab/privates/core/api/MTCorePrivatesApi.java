// Stand-in for the push SDK's core API (EngageLab MTPush private cloud): the registration id this
// device has with the push service, made on first use and kept in the app's preferences.
package com.engagelab.privates.core.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class MTCorePrivatesApi {
    public static String getRegistrationId(Context context) {
        SharedPreferences sp = context.getSharedPreferences("mt_core_privates", Context.MODE_PRIVATE);
        String id = sp.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("registration_id", id).apply();
        }
        return id;
    }
}
