/*
 * Holds one trace payload waiting to be re-sent: a tag, the raw trace string and a retry counter
 * that starts at 0. toJsonObject packs all three fields, and toString returns that JSON text for
 * log lines.
 */
package com.talvilin.android_phpapi_common_lib.MJSDK_ReTrack;

import org.json.JSONException;
import org.json.JSONObject;

public class MJSDK_ReTrackData {
    private final String tag;
    private final String _traceStr;
    private int reCount = 0;

    public MJSDK_ReTrackData(String tag, String _traceStr) {
        this.tag = tag;
        this._traceStr = _traceStr;
    }

    public String getTag() {
        return tag;
    }

    public String getTraceStr() {
        return _traceStr;
    }

    public int getReCount() {
        return reCount;
    }

    /**
     * reqTrack calls this once per upload attempt, before the request goes out, so the count
     * equals the number of sends made so far.
     */
    public void incrementReCount() {
        this.reCount++;
    }

    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("tag", tag);
            jsonObject.put("traceStr", _traceStr);
            jsonObject.put("reCount", reCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public String toString() {
        return toJsonObject().toString();
    }
}
