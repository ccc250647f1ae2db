/*
 * Measures device storage and shows it as total and free text plus a coloured bar whose width is
 * the used share of the screen width. queryWithStorageManager chooses its path by API level. Below
 * M it sums every volume reported by the hidden getVolumeList. Otherwise it walks the hidden
 * getVolumes list and adds readable volumes of type 0 and 1, taking type-1 totals from
 * StorageStatsManager or getPrimaryStorageSize when available. Byte counts are reduced by repeated
 * division by 1024 into the number and label that LocalBean carries, which the two
 * setLocaStoregeUi overloads apply to views. A reflection failure yields a bean of zeros with
 * "0GB" labels.
 */
package com.dorvidor.sinzar.utils;

import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.os.Build;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.bean.LocalBean;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.dorvidor.utils.DensityUtil;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class LocalStorageUtil {

    /**
     * Looks up the three views by id inside v and then does the same work as the overload below,
     * so v must contain localTotalTv, localFreeTv and localProgressView.
     */
    public static void setLocaStoregeUi(Context mContext, View v){
        TextView localTotalTv,localFreeTv;
        View localProgressView;
        localTotalTv = v.findViewById(R.id.localTotalTv);
        localFreeTv = v.findViewById(R.id.localFreeTv);
        localProgressView = v.findViewById(R.id.localProgressView);

        LocalBean localBean = queryWithStorageManager(mContext);
        localTotalTv.setText(localBean.totalStr);
        localFreeTv.setText(localBean.freeStr);
        ViewGroup.LayoutParams params = localProgressView.getLayoutParams();
        // totalInt and freeInt are in the same unit, so their ratio is the free share; e.g. 16
        // free of 64 on a 1080-wide screen gives 1080 - 16*1080/64 = 810 px of used bar. With both
        // zero the division is 0/0 in floating point, and the NaN casts to 0, leaving the bar
        // empty.
        params.width = (int) (DensityUtil.getScreenWidth()-localBean.freeInt* DensityUtil.getScreenWidth()/localBean.totalInt);
        localProgressView.setLayoutParams(params);

        // Integer percent of the screen the bar covers; the 810 px example gives 75, which falls
        // in the yellow band (over 50, up to 80).
        int usedPercent = params.width*100/DensityUtil.getScreenWidth();
        if(usedPercent<=50){
            localProgressView.setBackgroundColor(ContextCompat.getColor(mContext,R.color.green_2FC122));
        }else if(usedPercent>50 && usedPercent<=80){
            localProgressView.setBackgroundColor(ContextCompat.getColor(mContext,R.color.yellow_FECC2F));
        }else if(usedPercent>80){
            localProgressView.setBackgroundColor(ContextCompat.getColor(mContext,R.color.red));
        }
    }

    /**
     * Same computation as the View overload, for callers that already hold the views; the full
     * screen width still stands for 100%.
     */
    public static void setLocaStoregeUi(Context mContext, TextView localTotalTv,TextView localFreeTv, View localProgressView){
        LocalBean localBean = queryWithStorageManager(mContext);
        localTotalTv.setText(localBean.totalStr);
        localFreeTv.setText(localBean.freeStr);
        ViewGroup.LayoutParams params = localProgressView.getLayoutParams();
        params.width = (int) (DensityUtil.getScreenWidth()-localBean.freeInt* DensityUtil.getScreenWidth()/localBean.totalInt);
        localProgressView.setLayoutParams(params);

        int usedPercent = params.width*100/DensityUtil.getScreenWidth();
        if(usedPercent<=50){
            localProgressView.setBackgroundColor(ContextCompat.getColor(mContext,R.color.green_2FC122));
        }else if(usedPercent>50 && usedPercent<=80){
            localProgressView.setBackgroundColor(ContextCompat.getColor(mContext,R.color.yellow_FECC2F));
        }else if(usedPercent>80){
            localProgressView.setBackgroundColor(ContextCompat.getColor(mContext,R.color.red));
        }
    }


    /***
     * 获取这个每一个的的SD卡的信息
     * @param context
     */
    public static LocalBean queryWithStorageManager(Context context) {
        LocalBean localBean = new LocalBean();
        StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        int currentApiVersion = Build.VERSION.SDK_INT;
        // Below Marshmallow the volume list comes from the hidden StorageManager.getVolumeList,
        // and total and usable space are summed over every volume's getPathFile.
        if (currentApiVersion < Build.VERSION_CODES.M) {
            long total = 0L;
            long free = 0L;
            try {
                Method getVolumeList = StorageManager.class.getDeclaredMethod("getVolumeList");
                StorageVolume[] volumeCoverPathList = (StorageVolume[]) getVolumeList.invoke(sm);
                if (volumeCoverPathList != null) {
                    Method usablePathFile = null;
                    for (StorageVolume volume : volumeCoverPathList) {
                        // The getPathFile Method is looked up once from the first volume's class
                        // and reused for the remaining volumes.
                        if (usablePathFile == null)
                            usablePathFile = volume.getClass().getDeclaredMethod("getPathFile");
                        File file = (File) usablePathFile.invoke(volume);
                        total += file.getTotalSpace();
                        free += file.getUsableSpace();
                    }
                }
                localBean.totalInt = getUnitInt(total);
                // Free is divided as many times as total so both land in total's unit, e.g. 16 GiB
                // free of 64 GiB gives freeInt 16 and totalInt 64.
                localBean.freeInt = getUnitInt(free, total);
                localBean.totalStr = getUnitStr(total);
                localBean.freeStr = getUnitStr(free);

                return localBean;
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                localBean.totalInt = 0;
                localBean.freeInt = 0;
                localBean.totalStr="0GB";
                localBean.freeStr="0GB";
                return localBean;
            } catch (InvocationTargetException e) {
                e.printStackTrace();
                localBean.totalInt = 0;
                localBean.freeInt = 0;
                localBean.totalStr="0GB";
                localBean.freeStr="0GB";
                return localBean;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                localBean.totalInt = 0;
                localBean.freeInt = 0;
                localBean.totalStr="0GB";
                localBean.freeStr="0GB";
                return localBean;
            }
        }


        try {
            // From M onward volumes come from the hidden getVolumes, and their elements are read
            // only through reflection: the public int field type and the methods getFsUuid,
            // isMountedReadable and getPath.
            Method getVolumes = StorageManager.class.getDeclaredMethod("getVolumes");
            List<Object> volumes = (List<Object>) getVolumes.invoke(sm);
            long actualTotal = 0;
            long actualFree = 0;
            for (Object volume : volumes) {
                Field getType = volume.getClass().getField("type");
                int type = getType.getInt(volume);
                MyLogger.printStr("type: "+type);
                // For type 1 the total prefers the size StorageStatsManager reports for the
                // volume's filesystem UUID on O and later, or getPrimaryStorageSize on API 25; on
                // API 23 and 24 it stays 0 here.
                if (type == 1) {
                    long volumeTotal = 0;
                    if (currentApiVersion >= Build.VERSION_CODES.O) {
                        Method getFsUuid = volume.getClass().getDeclaredMethod("getFsUuid");
                        String uuid = (String) getFsUuid.invoke(volume);
                        volumeTotal = getTotalSize(context, uuid);
                    } else if (currentApiVersion >= 25) {
                        Method getPrimaryStorageSize = StorageManager.class.getMethod("getPrimaryStorageSize");
                        volumeTotal = (Long) getPrimaryStorageSize.invoke(sm);
                    }
                    Method isMountedReadable = volume.getClass().getDeclaredMethod("isMountedReadable");
                    boolean mounted = (boolean) isMountedReadable.invoke(volume);
                    if (mounted) {
                        Method getPath = volume.getClass().getDeclaredMethod("getPath");
                        File file = (File) getPath.invoke(volume);
                        // A total still at 0 falls back to the filesystem's own size from
                        // getTotalSpace.
                        if (volumeTotal == 0) {
                            volumeTotal = file.getTotalSpace();
                        }
                        // Despite its name, actualFree accumulates used bytes, the volume total
                        // minus its free space.
                        actualFree += volumeTotal - file.getFreeSpace();
                        actualTotal += volumeTotal;
                    }
                    localBean.totalInt = getUnitInt(volumeTotal);
                    localBean.freeInt = getUnitInt(volumeTotal-actualFree);
                    localBean.totalStr = getUnitStr(volumeTotal);
                    localBean.freeStr = getUnitStr(volumeTotal-actualFree);
                } else if (type == 0) { // public 类型
                    Method isMountedReadable = volume.getClass().getDeclaredMethod("isMountedReadable");
                    boolean mounted = (boolean) isMountedReadable.invoke(volume);
                    if (mounted) {
                        Method getPath = volume.getClass().getDeclaredMethod("getPath");
                        File file = (File) getPath.invoke(volume);
                        actualFree = actualFree + file.getTotalSpace() - file.getFreeSpace();
                        actualTotal = actualTotal + file.getTotalSpace();
                    }
                }
            }
            localBean.totalInt = getUnitInt(actualTotal);
            // actualTotal - actualFree is the free byte count, scaled into actualTotal's unit the
            // same way as freeInt in the pre-M branch.
            localBean.freeInt = getUnitInt(actualTotal-actualFree, actualTotal);
            localBean.totalStr = getUnitStr(actualTotal);
            localBean.freeStr = getUnitStr(actualTotal-actualFree);
        } catch (Exception e) {
            localBean.totalInt = 0;
            localBean.freeInt = 0;
            localBean.totalStr="0GB";
            localBean.freeStr="0GB";
            return localBean;
        }
        return localBean;
    }


    /**
     * Asks StorageStatsManager (API 26+) for the byte size of the volume with the given filesystem
     * UUID, where a null UUID means StorageManager.UUID_DEFAULT. A missing class or field, a
     * NullPointerException or an IOException returns -1.
     */
    public static long getTotalSize(Context context, String uuidString) {
        try {
            UUID uuid = uuidString == null ? StorageManager.UUID_DEFAULT : UUID.fromString(uuidString);
            StorageStatsManager stats = context.getSystemService(StorageStatsManager.class);
            return stats.getTotalBytes(uuid);
        } catch (NoSuchFieldError | NoClassDefFoundError | NullPointerException | IOException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Divides by 1024 while the value exceeds 1024, at most four times, then formats with no
     * decimals, a leading space and the unit; e.g. 1536 becomes 1.5 and prints " 2KB", while
     * exactly 1024 stays " 1024B".
     */
    private static String getUnitStr(float total) {
        int unitIndex = 0;
        while (total > 1024 && unitIndex < 4) {
            total = total / 1024;
            unitIndex++;
        }
        return String.format(Locale.getDefault(), " %.0f%s", total, units[unitIndex]);
    }


    /**
     * Same scaling as getUnitStr but returns only the number, e.g. 3 * 1024^3 bytes gives 3.0, so
     * values are comparable only when they were scaled the same number of times.
     */
    private static float getUnitInt(float total) {
        int unitIndex = 0;
        while (total > 1024 && unitIndex < 4) {
            total = total / 1024;
            unitIndex++;
        }
        return total;
    }

    /**
     * Scales value by the same number of divisions that getUnitInt applies to total, so the
     * result is in the same unit as getUnitInt(total).
     */
    private static float getUnitInt(float value, float total) {
        int unitIndex = 0;
        while (total > 1024 && unitIndex < 4) {
            total = total / 1024;
            value = value / 1024;
            unitIndex++;
        }
        return value;
    }

    /**
     * Indexed by the division count, so the cap of four divisions ends at TB.
     */
    private static String[] units = {"B", "KB", "MB", "GB", "TB"};
}
