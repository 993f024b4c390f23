// Stand-in for the push SDK's custom (in-app, not shown) message (EngageLab MTPush private cloud).
package com.engagelab.privates.push.api;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class CustomMessage implements Parcelable {
    private final String messageId;
    private final String content;
    private final Bundle extras;

    public CustomMessage(String messageId, String content, Bundle extras) {
        this.messageId = messageId;
        this.content = content;
        this.extras = extras;
    }

    public String getMessageId() { return messageId; }
    public String getContent() { return content; }
    public Bundle getExtras() { return extras; }

    @Override
    public String toString() {
        return "CustomMessage{messageId='" + messageId + "', content='" + content + "', extras=" + extras + "}";
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(messageId);
        dest.writeString(content);
        dest.writeBundle(extras);
    }

    public static final Creator<CustomMessage> CREATOR = new Creator<CustomMessage>() {
        @Override
        public CustomMessage createFromParcel(Parcel in) {
            return new CustomMessage(in.readString(), in.readString(), in.readBundle(CustomMessage.class.getClassLoader()));
        }

        @Override
        public CustomMessage[] newArray(int size) { return new CustomMessage[size]; }
    };
}
