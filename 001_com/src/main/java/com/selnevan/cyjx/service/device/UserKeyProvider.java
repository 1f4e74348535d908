/*
 * Derives device identifiers. getDeviceId2 mixes the Android ID, the IMEI, the SIM serial and the
 * CPU serial read from /proc/cpuinfo into a UUID string, and getImei reads the telephony device
 * id. A read that fails for lack of permission or a null context falls back to an empty or default
 * value instead of throwing.
 */
package com.selnevan.cyjx.service.device;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.UUID;

public final class UserKeyProvider {

    private static String cachedDeviceId;

    public static String getDeviceId2(Context context) {
        if (cachedDeviceId != null) {
            return cachedDeviceId;
        }
        String androidid = "";
        String imei = "";
        String imsi = "";
        TelephonyManager tm;
        try {
            tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Concatenating with "" turns a null result into the text "null", so a missing value
            // still hashes the same way each time.
            androidid = "" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID); // android id
            imei = "" + tm.getDeviceId(); // imei
            imsi = "" + tm.getSimSerialNumber();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 获取CPU序列号
        String cpuSerial = UserKeyProvider.readCpuSerial();
        // The three hash codes are summed as ints and only then widened, so overflow wraps within
        // 32 bits before the sum becomes the high half.
        long mostSigBits = androidid.hashCode() + cpuSerial.hashCode() + UserKeyProvider.getImei(context).hashCode();
        // The IMEI hash fills the upper 32 bits. The SIM serial hash is sign-extended before the
        // OR, so a negative one sets every upper bit.
        long leastSigBits = ((long) imei.hashCode() << 32) | imsi.hashCode();

        UUID uuid = new UUID(mostSigBits, leastSigBits);
        return uuid.toString().replace(" ", "");
    }

    // 读取cpu 序列号
    private static String readCpuSerial() {
        // The result stays sixteen zeros when no Serial line is found or the read fails.
        String str = "", strCPU = "", cpuAddress = "0000000000000000";
        try {
            // 读取CPU信息
            Process pp = Runtime.getRuntime().exec("cat /proc/cpuinfo");
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);
            // 查找CPU序列号
            for (int i = 1; i < 1000; i++) {
                // Reads at most 999 lines, and the first line containing Serial decides the
                // result: the text after its first colon, trimmed, e.g. "Serial : 00ab" gives
                // "00ab".
                str = input.readLine();
                if (str != null) {
                    // 查找到序列号所在行
                    if (str.indexOf("Serial") >= 0) {
                        // 提取序列号
                        strCPU = str.substring(str.indexOf(":") + 1, str.length());
                        // 去空格
                        cpuAddress = strCPU.trim();
                        break;
                    }
                } else {
                    // 文件结尾
                    break;
                }
            }
            // Ends the cat process once reading stops.
            pp.destroy();
        } catch (IOException ex) {
            // 赋予默认值
            ex.printStackTrace();
        }
        return cpuAddress;
    }

    /**
     * Returns "" for a null context or when the device id cannot be read, for example without the
     * phone-state permission. Otherwise a null device id becomes the text "null".
     */
    public static String getImei(Context context) {
        String imei = "";
        if (context == null) {
            Log.e("IMEI", "IMEI conext is null");
            return imei;
        }
        try {
            imei += ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imei;
    }

}
