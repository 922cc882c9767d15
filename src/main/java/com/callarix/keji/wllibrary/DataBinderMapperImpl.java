package com.callarix.keji.wllibrary;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.callarix.keji.wllibrary.databinding.ActivityCommVoiceRecoundingBindingImpl;
import com.callarix.keji.wllibrary.databinding.ActivitySelectCityBindingImpl;
import com.callarix.keji.wllibrary.databinding.ActivitySelectRimLocationBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYCOMMVOICERECOUNDING = 1;

  private static final int LAYOUT_ACTIVITYSELECTCITY = 2;

  private static final int LAYOUT_ACTIVITYSELECTRIMLOCATION = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_comm_voice_recounding, LAYOUT_ACTIVITYCOMMVOICERECOUNDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_city, LAYOUT_ACTIVITYSELECTCITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_rim_location, LAYOUT_ACTIVITYSELECTRIMLOCATION);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCOMMVOICERECOUNDING: {
          if("layout/activity_comm_voice_recounding_0".equals(tag)) {
            return new ActivityCommVoiceRecoundingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_comm_voice_recounding is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTCITY: {
          if("layout/activity_select_city_0".equals(tag)) {
            return new ActivitySelectCityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_city is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTRIMLOCATION: {
          if("layout/activity_select_rim_location_0".equals(tag)) {
            return new ActivitySelectRimLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_rim_location is invalid. Received: " + tag);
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
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/activity_comm_voice_recounding_0", com.callarix.keji.wllibrary.R.layout.activity_comm_voice_recounding);
      sKeys.put("layout/activity_select_city_0", com.callarix.keji.wllibrary.R.layout.activity_select_city);
      sKeys.put("layout/activity_select_rim_location_0", com.callarix.keji.wllibrary.R.layout.activity_select_rim_location);
    }
  }
}
