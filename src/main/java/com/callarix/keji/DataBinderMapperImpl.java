/*
 * Resolves this module's two layouts to their generated binding classes and lists the mappers of
 * the other modules. getDataBinder maps the layout resource id to a local constant, checks the
 * root view's "layout/<name>_0" tag and builds the binding. getLayoutId maps a tag back to its
 * resource id. Ids outside this module give null or 0 so that another mapper can answer.
 */
package com.callarix.keji;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.callarix.keji.databinding.ActivityTestBindingImpl;
import com.callarix.keji.databinding.FragmentMessageHomeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYTEST = 1;

  private static final int LAYOUT_FRAGMENTMESSAGEHOME = 2;

  /**
   * SparseIntArray.get returns 0 for a missing key, so the local constants start at 1 and 0 means
   * the layout is not this module's.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test, LAYOUT_ACTIVITYTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message_home, LAYOUT_FRAGMENTMESSAGEHOME);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Example: R.layout.fragment_message_home gives 2 and enters the switch, while an id from
    // another module gives 0 and falls through to return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // The tag names the layout the view came from; a missing tag is a hard error, not a miss.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYTEST: {
          if("layout/activity_test_0".equals(tag)) {
            return new ActivityTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_test is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSAGEHOME: {
          if("layout/fragment_message_home_0".equals(tag)) {
            return new FragmentMessageHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message_home is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Multi-root overload: only the first view's tag is checked, and because the switch has no
    // cases, every id ends in null once that tag is present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Gives "_all" for 0 and "viewModel" for 1; any other id gives null because SparseArray.get
    // returns null for absent keys.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The base adapters mapper and five module mappers, so layouts from the account, my, question,
    // story and wllibrary modules can be resolved through this one.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.callarix.keji.account.DataBinderMapperImpl());
    result.add(new com.callarix.keji.my.DataBinderMapperImpl());
    result.add(new com.callarix.keji.question.DataBinderMapperImpl());
    result.add(new com.callarix.keji.story.DataBinderMapperImpl());
    result.add(new com.callarix.keji.wllibrary.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/activity_test_0", com.callarix.keji.R.layout.activity_test);
      sKeys.put("layout/fragment_message_home_0", com.callarix.keji.R.layout.fragment_message_home);
    }
  }
}
