// Stand-in for the push SDK's notification message (EngageLab MTPush private cloud), as the push
// service hands it to the receiver.
package com.engagelab.privates.push.api;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class NotificationMessage implements Parcelable {
    private final String messageId;
    private final String title;
    private final String content;
    private final Bundle extras;
    private final int badge;

    public NotificationMessage(String messageId, String title, String content, Bundle extras, int badge) {
        this.messageId = messageId;
        this.title = title;
        this.content = content;
        this.extras = extras;
        this.badge = badge;
    }

    public String getMessageId() { return messageId; }
    public String getTitle() { return title; }
    public String getContent() { return content; }
    public Bundle getExtras() { return extras; }
    public int getBadge() { return badge; }

    @Override
    public String toString() {
        return "NotificationMessage{messageId='" + messageId + "', title='" + title + "', content='" + content
                + "', extras=" + extras + ", badge=" + badge + "}";
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(messageId);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeBundle(extras);
        dest.writeInt(badge);
    }

    public static final Creator<NotificationMessage> CREATOR = new Creator<NotificationMessage>() {
        @Override
        public NotificationMessage createFromParcel(Parcel in) {
            return new NotificationMessage(in.readString(), in.readString(), in.readString(),
                    in.readBundle(NotificationMessage.class.getClassLoader()), in.readInt());
        }

        @Override
        public NotificationMessage[] newArray(int size) { return new NotificationMessage[size]; }
    };
}
