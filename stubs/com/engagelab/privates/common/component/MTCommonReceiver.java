// Stand-in for the push SDK's (EngageLab MTPush private cloud) receiver base class: the push service
// sends its events as one broadcast action to the app's receiver; this hands each to the callback
// that the app's subclass (UserReceiver) overrides.
package com.engagelab.privates.common.component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.engagelab.privates.push.api.CustomMessage;
import com.engagelab.privates.push.api.NotificationMessage;
import com.engagelab.privates.push.api.PlatformTokenMessage;
import com.engagelab.privates.push.api.TagMessage;

public class MTCommonReceiver extends BroadcastReceiver {
    /** The broadcast action of the push service's events. */
    public static final String ACTION = "com.engagelab.privates.intent.EVENT";
    /** The callback's name, e.g. "onNotificationClicked". */
    public static final String EXTRA_EVENT = "event";
    /** The event's message (a Parcelable of push.api) or, for the status events, a boolean. */
    public static final String EXTRA_MESSAGE = "message";

    @Override
    public void onReceive(Context context, Intent intent) {
        String event = intent.getStringExtra(EXTRA_EVENT);
        if (event == null) {
            return;
        }
        intent.setExtrasClassLoader(MTCommonReceiver.class.getClassLoader());
        switch (event) {
            case "onNotificationStatus": onNotificationStatus(context, intent.getBooleanExtra(EXTRA_MESSAGE, false)); break;
            case "onConnectStatus": onConnectStatus(context, intent.getBooleanExtra(EXTRA_MESSAGE, false)); break;
            case "onNotificationArrived": onNotificationArrived(context, (NotificationMessage) intent.getParcelableExtra(EXTRA_MESSAGE)); break;
            case "onNotificationClicked": onNotificationClicked(context, (NotificationMessage) intent.getParcelableExtra(EXTRA_MESSAGE)); break;
            case "onNotificationDeleted": onNotificationDeleted(context, (NotificationMessage) intent.getParcelableExtra(EXTRA_MESSAGE)); break;
            case "onCustomMessage": onCustomMessage(context, (CustomMessage) intent.getParcelableExtra(EXTRA_MESSAGE)); break;
            case "onPlatformToken": onPlatformToken(context, (PlatformTokenMessage) intent.getParcelableExtra(EXTRA_MESSAGE)); break;
            case "onTagMessage": onTagMessage(context, (TagMessage) intent.getParcelableExtra(EXTRA_MESSAGE)); break;
            default: break;
        }
    }

    public void onNotificationStatus(Context context, boolean enable) {}

    public void onConnectStatus(Context context, boolean enable) {}

    public void onNotificationArrived(Context context, NotificationMessage notificationMessage) {}

    public void onNotificationClicked(Context context, NotificationMessage notificationMessage) {}

    public void onNotificationDeleted(Context context, NotificationMessage notificationMessage) {}

    public void onCustomMessage(Context context, CustomMessage customMessage) {}

    public void onPlatformToken(Context context, PlatformTokenMessage platformTokenMessage) {}

    public void onTagMessage(Context context, TagMessage tagMessage) {}
}
