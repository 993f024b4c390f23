package com.talvilin.android_jgpush_lib.JGPush;

import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;

/**
 * Tag requests waiting for the push SDK's answer: the sequence each was sent with, and its
 * commiter. UserReceiver.onTagMessage matches the answer's sequence against these.
 */
public class JGPushMgr {
    // 标签请求的序列号，-1 表示没有等待中的请求
    public static int _addTag_sequence = -1;
    public static int _cleanTag_sequence = -1;
    public static int _deleteTag_sequence = -1;
    public static int _getTag_sequence = -1;

    public static _IMJSDK_MsgCommiter _addTag_commiter;
    public static _IMJSDK_MsgCommiter _cleanTag_commiter;
    public static _IMJSDK_MsgCommiter _deleteTag_commiter;
    public static _IMJSDK_MsgCommiter _getTag_commiter;

    /**
     * 标签列表转为 {"tags":[...]}
     */
    public static JSONObject returnTagsJson(String[] tags) {
        JSONObject tagsJson = new JSONObject();
        try {
            tagsJson.put("tags", tags == null ? new JSONArray() : new JSONArray(Arrays.asList(tags)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tagsJson;
    }
}
