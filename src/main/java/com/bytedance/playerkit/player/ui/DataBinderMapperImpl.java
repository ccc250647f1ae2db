/*
 * Resolves data-binding classes for this module's layouts, and ad_video_layer is the only one
 * known here. A layout resource id is translated through INTERNAL_LAYOUT_ID_LOOKUP to a local
 * constant that selects the binding class, while getLayoutId maps a layout tag string back to a
 * resource id. The view's tag must match the expected tag before AdVideoLayerBindingImpl is built.
 * collectDependencies returns the mappers of the other modules this one builds on.
 */
package com.bytedance.playerkit.player.ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bytedance.playerkit.player.ui.databinding.AdVideoLayerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ADVIDEOLAYER = 1;

  /**
   * Keys are layout resource ids and values are the local LAYOUT_ constants; capacity 1 matches
   * its single entry.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bytedance.playerkit.player.ui.R.layout.ad_video_layer, LAYOUT_ADVIDEOLAYER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // SparseIntArray.get yields 0 for an unmapped id, so every layout except ad_video_layer falls
    // through to null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ADVIDEOLAYER: {
          // The tag must be exactly the string InnerLayoutIdLookup maps back to this layout; any
          // other tag throws rather than binding the wrong class.
          if ("layout/ad_video_layer_0".equals(tag)) {
            return new AdVideoLayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ad_video_layer is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only checks that the first view has a tag; no layout is bound here, so this overload returns
    // null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Unknown tags give 0, the same not-found value the layout lookups use.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id other than 0 and 5, including the other ids declared in BR.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.bytedance.playerkit.player.DataBinderMapperImpl());
    result.add(new com.bytedance.playerkit.utils.DataBinderMapperImpl());
    result.add(new com.dorvidor.ai.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(5, "self");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/ad_video_layer_0", com.bytedance.playerkit.player.ui.R.layout.ad_video_layer);
    }
  }
}
