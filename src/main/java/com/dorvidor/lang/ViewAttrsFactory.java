/*
 * Maps attribute names to prototype handlers and builds a per-view handler by cloning the
 * prototype and filling in the attribute name, resource id, entry name and type name. The layout
 * factory uses contains to filter attributes and createViewAttrs to build what it records.
 */
package com.dorvidor.lang;

import com.dorvidor.lang.attr.HintViewAttrs;
import com.dorvidor.lang.attr.LayoutDiractionAttrs;
import com.dorvidor.lang.attr.RotationAttrs;
import com.dorvidor.lang.attr.TextViewAttrs;
import com.dorvidor.lang.attr.ViewAttrs;

import java.util.HashMap;
import java.util.Map;

/**
 * 属性工厂类
 */
public class ViewAttrsFactory {
    public static Map<String, ViewAttrs> viewAttrsMap;

    static {
        // The keys here decide which layout attributes are tracked at all.
        viewAttrsMap = new HashMap<String, ViewAttrs>();
        viewAttrsMap.put(LangConstant.TEXT, new TextViewAttrs());
        viewAttrsMap.put(LangConstant.HINT, new HintViewAttrs());
        viewAttrsMap.put(LangConstant.LAYOUT_DIRACTION, new LayoutDiractionAttrs());
        viewAttrsMap.put(LangConstant.ROTATION, new RotationAttrs());
    }

    public static ViewAttrs createViewAttrs(String attrName,int attrValueId, String entryName, String resourceTypeName) {
        if (viewAttrsMap.get(attrName) == null) {
            return null;
        }
        // A clone is needed because every recorded attribute carries its own id and names. Sharing
        // the prototype would overwrite them.
        ViewAttrs viewAttr = viewAttrsMap.get(attrName).clone();
        if (viewAttr != null) {
            viewAttr.attributeName = attrName;
            viewAttr.resId = attrValueId;
            viewAttr.resourceEntryName = entryName;
            viewAttr.resourceTypeName=resourceTypeName;
            return viewAttr;
        }
        return null;
    }

    /**
     * A null name returns false instead of being looked up.
     */
    public static boolean contains(String attrName) {
        if(attrName!=null&& viewAttrsMap.get(attrName)!=null){
            return true;
        }
        return false;
    }

}
