// Stand-in for the push SDK's vendor-channel token message (EngageLab MTPush private cloud).
package com.engagelab.privates.push.api;

import android.os.Parcel;
import android.os.Parcelable;

public class PlatformTokenMessage implements Parcelable {
    private final String platform;
    private final String token;

    public PlatformTokenMessage(String platform, String token) {
        this.platform = platform;
        this.token = token;
    }

    @Override
    public String toString() {
        return "PlatformTokenMessage{platform='" + platform + "', token='" + token + "'}";
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(platform);
        dest.writeString(token);
    }

    public static final Creator<PlatformTokenMessage> CREATOR = new Creator<PlatformTokenMessage>() {
        @Override
        public PlatformTokenMessage createFromParcel(Parcel in) { return new PlatformTokenMessage(in.readString(), in.readString()); }

        @Override
        public PlatformTokenMessage[] newArray(int size) { return new PlatformTokenMessage[size]; }
    };
}
