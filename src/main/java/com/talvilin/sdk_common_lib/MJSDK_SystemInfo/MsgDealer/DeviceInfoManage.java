/*
 * Reads device and process metrics from Linux proc and sysfs files, Android system services and
 * network interfaces, and returns them as strings or numbers, mostly for the sys/info handler.
 * Each public method except getMacAddress first checks MJSDK.getIsCanGetData() and returns an
 * empty string or 0 while it is false; getMacAddress checks a cached is_cn value before that. CPU
 * usage is built from getTotalCpuTime and getAppCpuTime, sampled before and after a pause, and
 * getTotalCpuTime writes its parsed fields into the shared static sStatus. getMacAddress relies on
 * getLocalInetAddress to pick the network interface.
 */
package com.talvilin.sdk_common_lib.MJSDK_SystemInfo.MsgDealer;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.text.format.Formatter;
import android.view.Display;

import com.talvilin.sdk_common_lib.MJSDK;
import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_CommonMethod;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import org.json.JSONObject;

public class DeviceInfoManage {
    /**
     * Accepts directory entries named "cpu" followed only by digits, so cpu0 and cpu12 pass while
     * cpufreq or cpuidle fail at their first letter after the prefix; a bare "cpu" also passes
     * because the loop has no characters to check. getNumberOfCPUCores counts the matches.
     */
    private static final FileFilter CPU_FILTER = new FileFilter() {
        @Override
        public boolean accept(File pathname) {
            String path = pathname.getName();
            if(path.startsWith("cpu")){
                for (int i = 3; i < path.length(); i++) {
                    if(path.charAt(i) < '0' || path.charAt(i) > '9'){
                        return false;
                    }
                }
                return true;
            }
            return false;
        }
    };

    /**
     * Holds the seven counters from the aggregate cpu line of /proc/stat; getTotalTime sums all of
     * them, so idle and iowait time are part of the total.
     */
    static class Status{
        public long usertime;
        public long nicetime;
        public long systemtime;
        public long idletime;
        public long iowaittime;
        public long irqtime;
        public long softirqtime;

        public long getTotalTime(){
            return (usertime+nicetime+systemtime+idletime+iowaittime+irqtime+softirqtime);
        }
    }
    /**
     * Shared and static, and overwritten on every getTotalCpuTime call, so it only ever holds the
     * most recent sample.
     */
    static Status sStatus = new Status();

    /**
     * 获取当前进程cpu使用率
     * 返回数据是浮点型字符串，只能大致看出来比例多少，具体需要自行演算。
     * @return
     */
    public static String getCurProcessCpuRate() {
        if (!MJSDK.getIsCanGetData()){
            return "";
        }

        // Takes two samples of total and process CPU time 5 seconds apart and divides the deltas;
        // for example, a process delta of 50 against a total delta of 2000 gives 100*50/2000 =
        // 2.5, returned as "2.5".
        float cpu_time1 = getTotalCpuTime();
        float app_time1 = getAppCpuTime();
        try {
            // Blocks the calling thread for the full 5 seconds, so whichever thread handles a
            // cpu_usage request waits this long; an interrupt only ends the wait early.
            Thread.sleep(5000);
        } catch (Exception e) {

        }
        float cpu_time2 = getTotalCpuTime();
        float app_time2 = getAppCpuTime();
        return (100 * (app_time2 - app_time1) / (cpu_time2 - cpu_time1)) + "";
    }

    /**
     * 获取系统总CPU使用时间
     * @return
     */
    public static long getTotalCpuTime() {
        if (!MJSDK.getIsCanGetData()){
            return 0;
        }

        String[] cpuInfos = null;
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    new FileInputStream("/proc/stat")), 1000);
            // Only the first line is read, which is the aggregate "cpu" line summed over all
            // cores.
            String load = reader.readLine();
            reader.close();
            cpuInfos = load.split(" ");
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
        // Index 2 holds user time because the kernel writes two spaces after the "cpu" label, so
        // split(" ") leaves an empty token at index 1; indexes 2 to 8 are user, nice, system,
        // idle, iowait, irq and softirq.
        sStatus.usertime= Long.parseLong(cpuInfos[2]);
        sStatus.nicetime= Long.parseLong(cpuInfos[3]);
        sStatus.systemtime= Long.parseLong(cpuInfos[4]);
        sStatus.idletime= Long.parseLong(cpuInfos[5]);
        sStatus.iowaittime= Long.parseLong(cpuInfos[6]);
        sStatus.irqtime= Long.parseLong(cpuInfos[7]);
        sStatus.softirqtime= Long.parseLong(cpuInfos[8]);
        return sStatus.getTotalTime();
    }

    /**
     * 获取应用占用的CPU时间
     * @return
     */
    public static long getAppCpuTime() {
        if (!MJSDK.getIsCanGetData()){
            return 0;
        }

        // 获取应用占用的CPU时间
        String[] cpuInfos = null;
        try {
            int pid = android.os.Process.myPid();
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    new FileInputStream("/proc/" + pid + "/stat")), 1000);
            String load = reader.readLine();
            reader.close();
            cpuInfos = load.split(" ");
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
        // Indexes 13 to 16 are the utime, stime, cutime and cstime fields of /proc/<pid>/stat,
        // counted in clock ticks like the /proc/stat counters, so the two can be compared as a
        // ratio.
        return Long.parseLong(cpuInfos[13])
                + Long.parseLong(cpuInfos[14]) + Long.parseLong(cpuInfos[15])
                + Long.parseLong(cpuInfos[16]);
    }

    /**
     * 获取手机分辨率
     * @return
     */
    public static String getResolution(Activity activity){
        if (!MJSDK.getIsCanGetData()){
            return "";
        }

        Display display = activity.getWindowManager().getDefaultDisplay();
        // Formats the default display size in pixels as width*height, e.g. "1080*2340".
        return display.getWidth() + "*" + display.getHeight();
    }

    /**
     * Cached is_cn meta-data value; it is fetched again on each call while it stays empty.
     */
    private static String _isCn = "";
    /**
     * 获取mac地址
     * @return
     */
    public static String getMacAddress() {
        if(_isCn.isEmpty()){
            AppLog.i("MacAddress", "_isCn为空，去获取");
            _isCn = MJSDK_CommonMethod.getMetaDataValue(MJSDK.getMainActivity(), "is_cn");
        }

        // When is_cn is "1", the lookup stops here with an empty string, before the
        // data-permission check.
        if(_isCn.equals("1")){   // 国内环境
            AppLog.i("MacAddress", "国内环境，直接返回");
            return "";
        }

        if(!MJSDK.getIsCanGetData()){
            return "";
        }

        String macAddress = "";
        StringBuffer buf = new StringBuffer();
        NetworkInterface networkInterface = null;
        try {
            // The interface is found through the first non-loopback IPv4 address; when no address
            // or interface is found, the resulting exception lands in the catch and the result
            // stays empty, and a null hardware address also leaves it empty.
            InetAddress address = getLocalInetAddress();
            networkInterface = NetworkInterface.getByInetAddress(address);
            byte[] addr = networkInterface.getHardwareAddress();
            if(addr != null){
                for (int i = 0; i < addr.length; i++) {
                    if (i != 0) {
                        buf.append(':');
                    }
                    // Each byte is masked to 0-255 and padded to two hex digits (0 + hex is string
                    // concatenation), so byte 0x0A becomes "0a" and, after toUpperCase, "0A"; the
                    // bytes are joined by colons.
                    String hex = Integer.toHexString(addr[i] & 0xFF);
                    buf.append(hex.length() == 1 ? 0 + hex : hex);
                }
                macAddress = buf.toString().toUpperCase();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return macAddress;
    }

    /**
     * Walks every interface and its addresses and returns the first address that is not loopback
     * and has no ':' in its host address, which rules out IPv6; it returns null if none qualifies
     * or the enumeration throws.
     */
    private static InetAddress getLocalInetAddress() {
        InetAddress ip = null;
        try {
            Enumeration<NetworkInterface> en_netInterface = NetworkInterface.getNetworkInterfaces();
            while (en_netInterface.hasMoreElements()){// 遍历所有接口
                NetworkInterface ni = en_netInterface.nextElement();
                Enumeration<InetAddress> en_ip = ni.getInetAddresses();
                while (en_ip.hasMoreElements()){
                    ip = en_ip.nextElement();
                    if (!ip.isLoopbackAddress()
                            && ip.getHostAddress().indexOf(":") == -1){
                        break;
                    }else{
                        // Resetting to null keeps a rejected candidate from being returned when an
                        // interface's addresses run out without a match.
                        ip = null;
                    }
                }

                if (ip != null){
                    break;
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return ip;
    }

    /**
     * 获取cpu核数
     * @return
     */
    public static int getNumberOfCPUCores() {
        if (!MJSDK.getIsCanGetData()){
            return 0;
        }

        int cores = 0;
        try {
            File cpuDir =  new File("/sys/devices/system/cpu/");
            // listFiles returns null when the directory cannot be listed, and the
            // NullPointerException handler turns that into 0 cores.
            cores = cpuDir.listFiles(CPU_FILTER).length;
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return cores;
    }

    /**
     * 获取单个cpu频率
     * @param freqType 1： 最大频率 其他: 最小频率
     * @return
     */
    public static long getCpuFreq(int freqType) {
        if (!MJSDK.getIsCanGetData()){
            return 0;
        }

        BufferedReader br = null;
        long freq = 0;
        try {
            // Only cpu0 is read; any freqType other than 1 selects the minimum, which is why the
            // sys/info handler passes 2. The sysfs value is in kHz.
            if(freqType == 1){
                br = new BufferedReader(new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"));
            }else {
                br = new BufferedReader(new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq"));
            }
            String line = "";
            // An empty file or an unparsable line leaves freq at 0.
            if(null != (line = br.readLine())){
                freq = Long.parseLong(line);
            }
            br.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return freq;
    }

    /**
     * 获取本应用的内存使用情况 (kb)
     * @return
     */
    public static int getMemory() {
        if (!MJSDK.getIsCanGetData()){
            return 0;
        }

        Debug.MemoryInfo info = new Debug.MemoryInfo();
        Debug.getMemoryInfo(info);
        // Total PSS in KB; it already counts the private, shared and swappable pages.
        return info.getTotalPss();
    }

    /**
     * 获取总内存
     * @return 总内存
     */
    public static String getTotalMemory(Context context) {
        if (!MJSDK.getIsCanGetData()){
            return "";
        }

        String memTotalLine = "";
        long total = 0L;
        try {
            FileReader localFileReader = new FileReader("/proc/meminfo");
            BufferedReader localBufferedReader = new BufferedReader(
                    localFileReader, 8192);
            // The first line of /proc/meminfo is MemTotal, as in "MemTotal:   3891256 kB";
            // splitting on whitespace puts the number at index 1.
            memTotalLine = localBufferedReader.readLine();
            String[] memTotalFields = memTotalLine.split("\\s+");
            total = Integer.valueOf(memTotalFields[1]).intValue() * 1024L;// 获得系统总内存，单位是KB，乘以1024转换为Byte
            localBufferedReader.close();
        } catch (IOException e) {
        }

        // 新建一个StringBuffer
        StringBuffer totalSize = new StringBuffer();
        // On an IOException total stays 0, and that zero is formatted rather than an empty string
        // being returned.
        totalSize.append(Formatter.formatFileSize(context, total));

        return totalSize.toString();
    }

    /**
     * 获取存储空间信息
     * @return
     */
    public static String getStorageInfo(Context context) {
        if (!MJSDK.getIsCanGetData()){
            return "";
        }

        String jsonData = "";
        try {
            // The figures are system RAM from ActivityManager.MemoryInfo (totalMem and availMem),
            // put into JSON shaped like {"total":"3.71 GB","free":"1.20 GB"}.
            ActivityManager.MemoryInfo  memInfo = new ActivityManager.MemoryInfo();
            ActivityManager activityManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            activityManager.getMemoryInfo(memInfo);

            // 内存空间以B为单位
            String totalMem = Formatter.formatFileSize(context, memInfo.totalMem);
            String freeMem = Formatter.formatFileSize(context, memInfo.availMem);
            JSONObject dataObj = new JSONObject();
            dataObj.put("total", totalMem);
            dataObj.put("free", freeMem);
            jsonData = dataObj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception leaves the empty string.
        return jsonData;
    }
}
