/*
 * Reads a file from the assets json folder as text and, in getData, parses it with Gson into a
 * list of the given element type.
 */
package com.dorvidor.sinzartv.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.List;

public class AssetsUtil {
    private static final String TAG = AssetsUtil.class.getSimpleName();
    /**
     * Returns null when the file is empty, unreadable or not valid JSON. clazz is the element type,
     * which Gson cannot read from the erased T.
     */
    public static <T> List<T> getData(Context context, String fileName, Class<T> clazz)  {
        String content=getDataString(context,fileName);
        if(TextUtils.isEmpty(content)){
            return null;
        }
        try {
            // For clazz User this builds List<User>, so Gson creates User elements rather than
            // generic maps.
            Type datatype=TypeToken.getParameterized(List.class, clazz).getType();
            // A file that holds the JSON literal null also yields null here.
            List<T> data=new Gson().fromJson(content,datatype);
            return data;
        }catch (Exception e){
            Log.d(TAG, "read file error",e);
        }
        return null;
    }

    /**
     * Returns the whole asset as text, or null if it cannot be opened or read. fileName is
     * relative to the json folder.
     */
    public static String getDataString(Context context, String fileName){
        InputStream is=null;
        ByteArrayOutputStream out = null;
        try {
            is = context.getAssets().open("json/"+fileName);
            out = new ByteArrayOutputStream();
            byte[] buffer=new byte[4096];
            int length = -1;
            while ((length = is.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            // Decodes with the platform default charset, which on Android is UTF-8.
            String content=new String(out.toByteArray());
            return content;
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            // Runs on every path, including after the return above. A close failure is only logged
            // and does not change the result.
            try {
                if(is!=null) {
                    is.close();
                }
                if(out!=null){
                    out.close();
                }
            } catch (IOException e) {
                Log.d(TAG, "read file error",e);
            }
        }
        return null;
    }
}
