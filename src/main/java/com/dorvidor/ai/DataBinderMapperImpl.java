/*
 * Maps this app's layout resources to their view-binding classes and back, so the data binding
 * runtime can build the right binding for an inflated view. A layout resource id is first turned
 * into a small local id through a sparse table, and then a switch builds the matching binding
 * class, but only if the root view's tag agrees with that layout. getLayoutId does the reverse
 * lookup from tag string to resource id, and convertBrIdToString turns a bindable-property id into
 * its name. Both string tables sit in nested holder classes. The mapper also names one library
 * mapper as a dependency, for lookups this table does not cover.
 */
package com.dorvidor.ai;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvidor.ai.databinding.AdapterMovieBindingImpl;
import com.dorvidor.ai.databinding.AdapterNodeBindingImpl;
import com.dorvidor.ai.databinding.AdapterNodeCodeBlockBindingImpl;
import com.dorvidor.ai.databinding.AdapterNodeTableBlockBindingImpl;
import com.dorvidor.ai.databinding.DrawerLeftLytBindingImpl;
import com.dorvidor.ai.databinding.FragmentGptBindingImpl;
import com.dorvidor.ai.databinding.GptActorBindingImpl;
import com.dorvidor.ai.databinding.GptLeftBindingImpl;
import com.dorvidor.ai.databinding.GptMovieBindingImpl;
import com.dorvidor.ai.databinding.GptRightBindingImpl;
import com.dorvidor.ai.databinding.GptTestFragmentBindingImpl;
import com.dorvidor.ai.databinding.GptUlgaDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 12 and must stay above zero, because the lookup below treats 0 as
   * "layout not handled by this mapper".
   */
  private static final int LAYOUT_ADAPTERMOVIE = 1;

  private static final int LAYOUT_ADAPTERNODE = 2;

  private static final int LAYOUT_ADAPTERNODECODEBLOCK = 3;

  private static final int LAYOUT_ADAPTERNODETABLEBLOCK = 4;

  private static final int LAYOUT_DRAWERLEFTLYT = 5;

  private static final int LAYOUT_FRAGMENTGPT = 6;

  private static final int LAYOUT_GPTACTOR = 7;

  private static final int LAYOUT_GPTLEFT = 8;

  private static final int LAYOUT_GPTMOVIE = 9;

  private static final int LAYOUT_GPTRIGHT = 10;

  private static final int LAYOUT_GPTTESTFRAGMENT = 11;

  private static final int LAYOUT_GPTULGADIALOG = 12;

  /**
   * Resource layout id to local id, sized for the 12 entries put in the static block; a new layout
   * needs a constant, an entry here, a switch case and a tag entry in InnerLayoutIdLookup.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorvidor.ai.R.layout.adapter_movie, LAYOUT_ADAPTERMOVIE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorvidor.ai.R.layout.adapter_node, LAYOUT_ADAPTERNODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorvidor.ai.R.layout.adapter_node_code_block, LAYOUT_ADAPTERNODECODEBLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorvidor.ai.R.layout.adapter_node_table_block, LAYOUT_ADAPTERNODETABLEBLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorvidor.ai.R.layout.drawer_left_lyt, LAYOUT_DRAWERLEFTLYT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorvidor.ai.R.layout.fragment_gpt, LAYOUT_FRAGMENTGPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorvidor.ai.R.layout.gpt_actor, LAYOUT_GPTACTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorvidor.ai.R.layout.gpt_left, LAYOUT_GPTLEFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorvidor.ai.R.layout.gpt_movie, LAYOUT_GPTMOVIE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorvidor.ai.R.layout.gpt_right, LAYOUT_GPTRIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorvidor.ai.R.layout.gpt_test_fragment, LAYOUT_GPTTESTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorvidor.ai.R.layout.gpt_ulga_dialog, LAYOUT_GPTULGADIALOG);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it does not hold, so a layout from another module
    // gives 0 and skips straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The binding is chosen by resource id but checked against the root view's tag, so a view
      // inflated from a different layout cannot be bound by mistake.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Example: R.layout.gpt_left maps to 8, and the view is accepted only if its tag is exactly
      // "layout/gpt_left_0"; any other tag throws instead of returning null.
      switch(localizedLayoutId) {
        case  LAYOUT_ADAPTERMOVIE: {
          if("layout/adapter_movie_0".equals(tag)) {
            return new AdapterMovieBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_movie is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERNODE: {
          if("layout/adapter_node_0".equals(tag)) {
            return new AdapterNodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_node is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERNODECODEBLOCK: {
          if("layout/adapter_node_code_block_0".equals(tag)) {
            return new AdapterNodeCodeBlockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_node_code_block is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERNODETABLEBLOCK: {
          if("layout/adapter_node_table_block_0".equals(tag)) {
            return new AdapterNodeTableBlockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_node_table_block is invalid. Received: " + tag);
        }
        case  LAYOUT_DRAWERLEFTLYT: {
          if("layout/drawer_left_lyt_0".equals(tag)) {
            return new DrawerLeftLytBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for drawer_left_lyt is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGPT: {
          if("layout/fragment_gpt_0".equals(tag)) {
            return new FragmentGptBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gpt is invalid. Received: " + tag);
        }
        case  LAYOUT_GPTACTOR: {
          if("layout/gpt_actor_0".equals(tag)) {
            return new GptActorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gpt_actor is invalid. Received: " + tag);
        }
        case  LAYOUT_GPTLEFT: {
          if("layout/gpt_left_0".equals(tag)) {
            return new GptLeftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gpt_left is invalid. Received: " + tag);
        }
        case  LAYOUT_GPTMOVIE: {
          if("layout/gpt_movie_0".equals(tag)) {
            return new GptMovieBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gpt_movie is invalid. Received: " + tag);
        }
        case  LAYOUT_GPTRIGHT: {
          if("layout/gpt_right_0".equals(tag)) {
            return new GptRightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gpt_right is invalid. Received: " + tag);
        }
        case  LAYOUT_GPTTESTFRAGMENT: {
          if("layout/gpt_test_fragment_0".equals(tag)) {
            return new GptTestFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gpt_test_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_GPTULGADIALOG: {
          if("layout/gpt_ulga_dialog_0".equals(tag)) {
            return new GptUlgaDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gpt_ulga_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts this mapper does not know; a known layout either returns a binding
    // or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and it must be set even though no layout here is
      // handled in this multi-view form.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // With no cases, a known layout whose first view has a tag falls through to null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag, or one missing from the table, gives 0, which callers can read as "no layout".
    if (tag == null) {
      return 0;
    }
    // Example: "layout/fragment_gpt_0" gives R.layout.fragment_gpt; the "_0" suffix must match
    // exactly.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id other than 0 and 5.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A fresh instance of the data binding library's base-adapters mapper is returned on each
    // call.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Being a nested static class, this table is built only when convertBrIdToString first reads it.
   */
  private static class InnerBrLookup {
    /**
     * Holds only ids 0 and 5, mapped to "_all" and "self".
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(5, "self");
    }
  }

  /**
   * Reverse of the tags tested in getDataBinder; each key here must equal the string compared in
   * the matching switch case, or getLayoutId and getDataBinder will disagree.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      sKeys.put("layout/adapter_movie_0", com.dorvidor.ai.R.layout.adapter_movie);
      sKeys.put("layout/adapter_node_0", com.dorvidor.ai.R.layout.adapter_node);
      sKeys.put("layout/adapter_node_code_block_0", com.dorvidor.ai.R.layout.adapter_node_code_block);
      sKeys.put("layout/adapter_node_table_block_0", com.dorvidor.ai.R.layout.adapter_node_table_block);
      sKeys.put("layout/drawer_left_lyt_0", com.dorvidor.ai.R.layout.drawer_left_lyt);
      sKeys.put("layout/fragment_gpt_0", com.dorvidor.ai.R.layout.fragment_gpt);
      sKeys.put("layout/gpt_actor_0", com.dorvidor.ai.R.layout.gpt_actor);
      sKeys.put("layout/gpt_left_0", com.dorvidor.ai.R.layout.gpt_left);
      sKeys.put("layout/gpt_movie_0", com.dorvidor.ai.R.layout.gpt_movie);
      sKeys.put("layout/gpt_right_0", com.dorvidor.ai.R.layout.gpt_right);
      sKeys.put("layout/gpt_test_fragment_0", com.dorvidor.ai.R.layout.gpt_test_fragment);
      sKeys.put("layout/gpt_ulga_dialog_0", com.dorvidor.ai.R.layout.gpt_ulga_dialog);
    }
  }
}
