/*
 * Loads the language JSON for the stored language tag and returns translated strings by key or by
 * resource id. It also returns direction, gravity and rotation values that depend on whether that
 * tag counts as right-to-left. The single instance is built eagerly and loads its JSON in the
 * constructor. initContext must run before the id-based lookups and getRotation return anything
 * other than empty or zero.
 */
package com.dorvidor.lang;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.dorvidor.lang.Tool.LangTool;
import com.dorvidor.sinzartv.utils.MyLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 语言包管理器
 */
public class LangManager {//管理语言包
    /**
     * This is created during class initialization, so the stored JSON is read the first time
     * LangManager is touched.
     */
    private static LangManager manager = new LangManager();
    private JSONObject langOBJ;
    private boolean loadSkinResult;
    private Context context;//应用程序上下文对象
    public String lang="ug";

    public static final String SKIN_DIR_NAME = "lang";

    private LangManager() {
        loadLang();
    }

    public static LangManager getInstance() {
        return manager;
    }

    /**
     * 在Applicition中初始化
     * @param context 应用程序上下文
     */
    public void initContext(Context context) {//在Applicition中初始化
        this.context = context.getApplicationContext();
        lang=LangTool.getLang();
    }


    public boolean loadLang() {
        loadSkinResult = false;
        String json=LangTool.getLangJson(LangTool.getLang());
        // If parsing fails, langOBJ keeps the object from the previous load and only the result
        // flag turns false.
        try {
            langOBJ=new JSONObject(json);
            loadSkinResult = true;
        } catch (JSONException e) {
            loadSkinResult = false;
        }
        return loadSkinResult;
    }


    public String getText(String name) {
        if (langOBJ==null){
            MyLogger.printStr("json为空");
            return "";
        }
        // A missing key gives an empty string. A literal backslash followed by n becomes a real
        // line break.
        return langOBJ.optString(name,"").replace("\\n","\n");
    }

    public CharSequence getText(int id){
        if (context==null){
            return "";
        }
        String name=context.getResources().getResourceName(id);
        // A resource name looks like pkg:string/title, and the part after the first slash, here
        // title, is used as the JSON key.
        int index=name.indexOf("/");
        name=name.substring(index+1);
        return getText(name);
    }

    public int getDiraction(){
        return isRtl()?View.LAYOUT_DIRECTION_RTL:View.LAYOUT_DIRECTION_LTR;
    }

    public int getTextDirection(){
        return isRtl()?View.TEXT_DIRECTION_RTL:View.TEXT_DIRECTION_LTR;
    }

    public int getLayoutDirection(){
        return isRtl()?View.LAYOUT_DIRECTION_RTL:View.LAYOUT_DIRECTION_LTR;
    }

    public int getGravity(int gravityNum){
        // For example, in right-to-left mode with gravityNum 0x10 (CENTER_VERTICAL), the result is
        // RIGHT 0x05 OR 0x10 = 0x15. A gravityNum of -1 leaves only the side.
        int defaultGravity=isRtl()? Gravity.RIGHT : Gravity.LEFT;
        if(gravityNum!=-1){
            defaultGravity=defaultGravity|gravityNum;
        }
        return defaultGravity;
    }

    public float getRotation(int resId){
        if (context==null){
            return 0f;
        }
        String rotationString=context.getResources().getString(resId);
        float rotation= Float.parseFloat(rotationString);
        // A resource value of 0 becomes 180 left-to-right and stays 0 right-to-left. Any other
        // value, such as 90, is kept only right-to-left and becomes 0 otherwise. A non-numeric
        // value makes parseFloat throw.
        if (rotation == 0f){
            rotation = isRtl() ? 0f : 180f;
        }else {
            rotation = isRtl() ? rotation : 0f;
        }
        return rotation;
    }


    public Context getContext() {
        return context;
    }


    public boolean isLoadSkinSuccess() {
        return loadSkinResult;
    }

    public boolean isRtl(){
        // The stored tag is read on every call, not the lang field. An empty tag, kk, ug, tr or ar
        // counts as right-to-left.
        String lang=LangTool.getLang();
        if(lang.isEmpty()||lang.equals("kk")||lang.equals("ug")||lang.equals("tr")||lang.equals("ar")){
            return true;
        }
        return false;
    }

    /**
     * Any exception from the lookup is swallowed and an empty string is returned.
     */
    public static String getString(String name) {
        try {
            return getInstance().getText(name).toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getString(int id) {
        try {
            return getInstance().getText(id).toString();
        } catch (Exception e) {
            return "";
        }
    }

    public  String getLang(){
        return LangTool.getLang();
    }

}
