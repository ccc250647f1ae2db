/*
 * Maps this module's five layouts between Android layout resource ids, root-view tags and binding
 * classes. getDataBinder turns a resource id into a local constant from 1 to 5 through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag against the expected "layout/<name>_0"
 * string and builds the matching Impl. getLayoutId goes the other way, from tag to resource id,
 * and convertBrIdToString turns BR ids into names. Ids this class doesn't know give null or 0
 * instead of an exception. collectDependencies returns the base adapters mapper alongside this
 * one.
 */
package com.dorvidor.dict.netdiag;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for an absent key, which
   * getDataBinder reads as "not one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYBUG = 1;

  private static final int LAYOUT_ACTIVITYNETTEST = 2;

  private static final int LAYOUT_BUGCODEDIALOG = 3;

  private static final int LAYOUT_FRAGMENTNETTESTSTEP1 = 4;

  private static final int LAYOUT_FRAGMENTNETTESTSTEP2 = 5;

  /**
   * Keyed by R.layout resource id, valued by the local constants above; the capacity of 5 matches
   * the five entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorvidor.dict.netdiag.R.layout.activity_bug, LAYOUT_ACTIVITYBUG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorvidor.dict.netdiag.R.layout.activity_net_test, LAYOUT_ACTIVITYNETTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorvidor.dict.netdiag.R.layout.bug_code_dialog, LAYOUT_BUGCODEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorvidor.dict.netdiag.R.layout.fragment_net_test_step1, LAYOUT_FRAGMENTNETTESTSTEP1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorvidor.dict.netdiag.R.layout.fragment_net_test_step2, LAYOUT_FRAGMENTNETTESTSTEP2);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a layout id from another module is absent, so get yields 0, the > 0 test fails and
    // the method returns null without reading the tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root's tag is what confirms which layout was inflated, so a known layout with an
      // untagged root throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its own _0 tag; a known layout whose root carries any other tag
      // throws IllegalArgumentException that includes the received value.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBUG: {
          if ("layout/activity_bug_0".equals(tag)) {
            return new com.dorvidor.dict.netdiag.databinding.ActivityBugBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bug is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNETTEST: {
          if ("layout/activity_net_test_0".equals(tag)) {
            return new com.dorvidor.dict.netdiag.databinding.ActivityNetTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_net_test is invalid. Received: " + tag);
        }
        case  LAYOUT_BUGCODEDIALOG: {
          if ("layout/bug_code_dialog_0".equals(tag)) {
            return new com.dorvidor.dict.netdiag.databinding.BugCodeDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bug_code_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNETTESTSTEP1: {
          if ("layout/fragment_net_test_step1_0".equals(tag)) {
            return new com.dorvidor.dict.netdiag.databinding.FragmentNetTestStep1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_net_test_step1 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNETTESTSTEP2: {
          if ("layout/fragment_net_test_step2_0".equals(tag)) {
            return new com.dorvidor.dict.netdiag.databinding.FragmentNetTestStep2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_net_test_step2 is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There are no cases, so a known layout id with a tagged first view still falls through and
      // returns null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/bug_code_dialog_0" yields R.layout.bug_code_dialog, while
    // "layout/bug_code_dialog_1" is not a key and yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // This returns null for ids missing from the table. Only 0, 1 and 3 are listed here, so BR ids
    // 2 and 4 to 6 get no name from this mapper.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single dependency added next.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder class, so by Java class-initialisation rules this table is built only when
   * convertBrIdToString first reads it.
   */
  private static class InnerBrLookup {
    /**
     * The initial capacity of 2 is below the three entries put here; SparseArray grows as needed.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "config");
      sKeys.put(3, "mTypeFace");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The reverse of the checks in getDataBinder: every tag tested there is a key here, mapped
     * back to the same R.layout id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/activity_bug_0", com.dorvidor.dict.netdiag.R.layout.activity_bug);
      sKeys.put("layout/activity_net_test_0", com.dorvidor.dict.netdiag.R.layout.activity_net_test);
      sKeys.put("layout/bug_code_dialog_0", com.dorvidor.dict.netdiag.R.layout.bug_code_dialog);
      sKeys.put("layout/fragment_net_test_step1_0", com.dorvidor.dict.netdiag.R.layout.fragment_net_test_step1);
      sKeys.put("layout/fragment_net_test_step2_0", com.dorvidor.dict.netdiag.R.layout.fragment_net_test_step2);
    }
  }
}
