/*
 * Acts as the inflater's view factory: it builds each view by reflection and records the
 * language-relevant attributes the view declares. Each view that has recorded attributes is
 * wrapped in a LangView and kept in a list. The list is applied once at creation if the language
 * JSON loaded, and again on every later changeTheme call.
 */
package com.dorvidor.lang;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.dorvidor.lang.attr.ViewAttrs;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * 布局工厂类
 * 用于收集界面中可能会修改语言的控件及其属性
 */
public class LayoutInflaterFactoryImpl implements LayoutInflater.Factory2 {
        /**
         * A bare tag such as TextView is tried with these prefixes in this order, and the first
         * class that loads and constructs wins.
         */
        private static final String[] sClassPrefixList = {
        "android.widget.",
        "android.view.",
        "android.webkit.",
    };

    private List<LangView> skinViews = new ArrayList<>();

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // Returning null lets the inflater build the view itself, and no attributes are recorded
        // for it.
        return null;
    }

    @Override
    public View onCreateView(View parent, String name, Context context,
                             AttributeSet attrs) {
        View view = null;
        // Names that contain a dot are treated as fully qualified and are loaded directly.
        if (!name.contains(".")) {
            for (String prefix : sClassPrefixList) {
                view = createView(prefix + name, context, attrs);
                if (view != null) {
                    break;
                }
            }
        } else {
            view = createView(name, context, attrs);
        }
        if(view!=null) {
            // Attributes are recorded only for views this factory created. When createView fails,
            // the inflater falls back and the view is not tracked.
            saveViewAttrs(view, context, attrs);
        }

        return view;
    }

    private void saveViewAttrs(View view,Context context, AttributeSet attrs){
        ArrayList<ViewAttrs> viewAttrs = new ArrayList<ViewAttrs>();
        boolean containFlag=true;
        // A noLang attribute anywhere in the tag discards the whole view, including attributes
        // collected before it.
        for(int i=0;i<attrs.getAttributeCount();i++){
            String name=attrs.getAttributeName(i);
            String value = attrs.getAttributeValue(i);
            if("noLang".equalsIgnoreCase(name)){
                containFlag=false;
                break;
            }
            // Only names that have a prototype in ViewAttrsFactory's map pass this check, so with
            // its static block that means text, hint, layoutDirection and rotation.
            if(!ViewAttrsFactory.contains(name)){
                continue;
            }
            if (name.equals(LangConstant.LAYOUT_DIRACTION)){
                // layoutDirection is recorded whatever its value, with id 1 and an empty type
                // name, because its handler only reads the view's orientation.
                ViewAttrs viewAttr=ViewAttrsFactory.createViewAttrs(name,1,LangConstant.LAYOUT_DIRACTION,"");
                viewAttrs.add(viewAttr);
                continue;
            }
            if(!value.contains("@")){
                continue;
            }
            // Reference values arrive as @ followed by a decimal id, so @123 gives id 123. Literal
            // values without @ were skipped above.
            int id = Integer.parseInt(value.substring(1));
            if (name.equals(LangConstant.ROTATION)){
                // For rotation the raw value string is stored in the type-name slot, and
                // getRotation later reads the resource by id.
                ViewAttrs viewAttr=ViewAttrsFactory.createViewAttrs(name,id,LangConstant.ROTATION,value);
                viewAttrs.add(viewAttr);
                continue;
            }else {
                // Other attributes store the resource type, such as string, and the entry name.
                // Text and hint handlers act only when the type is string.
                String typeName= context.getResources().getResourceTypeName(id);
                ViewAttrs viewAttr=ViewAttrsFactory.createViewAttrs(name,id, context.getResources().getResourceEntryName(id),typeName);
                if(viewAttr!=null){
                    viewAttrs.add(viewAttr);
                }
            }
        }
        if(containFlag&&viewAttrs.size()>0){
            LangView langView = new LangView(view, viewAttrs);
            skinViews.add(langView);
            // The view is translated at once if the JSON is already loaded. Otherwise it waits for
            // the next changeTheme.
            if(LangManager.getInstance().isLoadSkinSuccess()) {//应用语言
                langView.changeTheme();
            }
        }
    }

    /**
     * Reapplies every view recorded since this factory was created. The list only grows.
     */
    public void changeTheme() {//更换语言
        for (int i = 0; i < skinViews.size(); i++) {
            skinViews.get(i).changeTheme();
        }
    }

    private View createView(String name, Context context, AttributeSet attrs) {
        View view = null;
        try {
            Class<?> clazz = context.getClassLoader().loadClass(name);
            Constructor<?> constructor = clazz.getConstructor(new Class<?>[]{
                    Context.class, AttributeSet.class});
            view = (View) constructor.newInstance(context, attrs);
        } catch (Exception e) {
        }
        return view;
    }
}
