/*
 * Formats seconds-since-epoch timestamps as date strings; an empty pattern becomes "yyyy-MM-dd
 * HH:mm:ss", and the input is multiplied by 1000 for Date.
 */
package com.talvilin.sdk_common_lib.MJSDK_Common.Util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

//日期有关的通用方法类
public class MJSDK_DateCommonMethod {
    //由秒数的时间戳转成年月日
    public static String secondsTimestampToDate(long _secondsTimestamp, String d_format){
        if(d_format.isEmpty()){
            d_format = "yyyy-MM-dd HH:mm:ss";
        }
        long timestamp = _secondsTimestamp*1000;
        return new SimpleDateFormat(d_format).format(new Date(timestamp));
    }

    //由秒数的时间戳转成年月日（使用北京时间，东八区）
    public static String secondsTimestampToDateByBeiJing(long _secondsTimestamp, String d_format){
        if(d_format.isEmpty()){
            d_format = "yyyy-MM-dd HH:mm:ss";
        }
        long timestamp = _secondsTimestamp*1000;
        SimpleDateFormat sdf = new SimpleDateFormat(d_format);
        // Fixed UTC+8 zone, so the output does not depend on device settings.
        sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return sdf.format(new Date(timestamp));
    }
}
