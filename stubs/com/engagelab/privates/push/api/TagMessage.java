// Stand-in for the push SDK's answer to a tag request (EngageLab MTPush private cloud): the
// request's sequence, a code (0 = success) and the tags.
package com.engagelab.privates.push.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class TagMessage implements Parcelable {
    private final int sequence;
    private final int code;
    private final String[] tags;

    public TagMessage(int sequence, int code, String[] tags) {
        this.sequence = sequence;
        this.code = code;
        this.tags = tags;
    }

    public int getSequence() { return sequence; }
    public int getCode() { return code; }
    public String[] getTags() { return tags; }

    @Override
    public String toString() {
        return "TagMessage{sequence=" + sequence + ", code=" + code + ", tags=" + Arrays.toString(tags) + "}";
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(sequence);
        dest.writeInt(code);
        dest.writeStringArray(tags);
    }

    public static final Creator<TagMessage> CREATOR = new Creator<TagMessage>() {
        @Override
        public TagMessage createFromParcel(Parcel in) { return new TagMessage(in.readInt(), in.readInt(), in.createStringArray()); }

        @Override
        public TagMessage[] newArray(int size) { return new TagMessage[size]; }
    };
}
