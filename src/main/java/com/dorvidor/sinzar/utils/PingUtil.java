/*
 * Runs the system ping binary with four probes against a host and returns everything it printed to
 * standard output, or an empty string if it could not be run.
 */
package com.dorvidor.sinzar.utils;

import com.dorvidor.constants.IOUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * ping 工具类
 */

public class PingUtil {
    /**
     * 执行 ping 命令，返回命令执行结果字符串
     * @param url ip 地址或者域名
     * @return    执行结果字符串
     */
    public static String ping(String url) {
        String resultString = "";
        // 以参数数组传递，避免地址中的空格被拆成额外的命令参数
        String[] cmd = {"/system/bin/ping", "-c", "4", url};
        Process process = null;
        BufferedReader reader = null;
        try {
            process = Runtime.getRuntime().exec(cmd);
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = null;
            StringBuilder stringBuilder = new StringBuilder();
            // Reading until end of stream blocks until ping exits, so the call lasts as long as
            // the four probes take.
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line);
                stringBuilder.append("\n");
            }
            resultString = stringBuilder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The streams are closed and the process destroyed whether or not reading succeeded.
            IOUtil.closeQuietly(reader);
            if (process != null) {
                IOUtil.closeQuietly(process.getErrorStream());
                IOUtil.closeQuietly(process.getOutputStream());
                process.destroy();
            }
        }
        return resultString;
    }
}
