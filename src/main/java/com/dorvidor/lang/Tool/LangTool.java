/*
 * Static helpers around the stored settings: the language tag, each language's JSON and each
 * language's version number, all under spName through SPUtils. loadSkinAndChangeTheme ties the
 * stored JSON to the views: it reloads LangManager and reapplies the factory's recorded views.
 * setLang only stores the tag, so nothing on screen changes until a reload runs.
 */
package com.dorvidor.lang.Tool;

import com.dorvidor.constants.GlobalContext;
import com.dorvidor.lang.LangManager;
import com.dorvidor.lang.LayoutInflaterFactoryImpl;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.dorvidor.utils.SPUtils;

/**
 * 语言帮助类，提供工具函数
 */
public class LangTool {
    public static final String TAG_LANG="dorvidor_lang_key";
    static String spName="AppConfig";
    public static String jsonLang="jsonLang";
    public static String lang_ver="lang_ver";

    public static void setLang(String langTag){
        MyLogger.printStr("LANGMANAGER::","setLang.lang="+langTag);
        SPUtils.saveString(GlobalContext.getInstance(),spName,TAG_LANG,langTag);
    }

    /**
     * 获取应用设置的语言
     * @return 字符串语言标记
     */
    public static String getLang(){
        // If no tag has been saved, ug is returned, which isRtl treats as right-to-left.
        return SPUtils.getString(GlobalContext.getInstance(),spName,TAG_LANG,"ug");
    }

    /**
     * 存储语言包Json数据
     * @param lang 语言包缩写
     * @param json 语言包JSON保存
     */
    public static void setLangJson(String lang,String json){
        // Each language has its own key, for example jsonLang_ug.
        SPUtils.saveString(GlobalContext.getInstance(),spName,jsonLang+"_"+lang,json);
    }

    /**
     * 获取保存的语言包JSON
     * @param lang 语言包缩写
     * @return JSON字符串
     */
    public static String getLangJson(String lang){
        return SPUtils.getString(GlobalContext.getInstance(),spName,jsonLang+"_"+lang,"");
    }

    /**
     * 分析语言包并应用
     * @param factory 布局工厂
     */
    public static void loadSkinAndChangeTheme(LayoutInflaterFactoryImpl factory){
        // loadLang runs first and runs even when factory is null. Views are reapplied only if the
        // JSON parsed.
        if (LangManager.getInstance().loadLang() && factory != null) {
            factory.changeTheme();
        }
    }

    /**
     * 获取语言包版本号
     * @param lang 语言包语言
     * @return 版本号
     */
    public static int getVersion(String lang){
        // Keys are lang_ver_<lang>, and an unsaved version reads as 0.
        return SPUtils.getInt(GlobalContext.getInstance(),spName,lang_ver+"_"+lang,0);
    }

    /**
     * 存储语言包版本号
     * @param lang 语言包语言
     * @param version 版本号
     */
    public static void setVersion(String lang,int version){
        SPUtils.saveInt(GlobalContext.getInstance(),spName,lang_ver+"_"+lang,version);
    }
}
