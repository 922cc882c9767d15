/*
 * Resolves the account module's fourteen layouts to their generated binding classes. getDataBinder
 * maps a layout resource id to a dense local constant through INTERNAL_LAYOUT_ID_LOOKUP. It then
 * checks the root view's tag against that layout's "layout/<name>_0" string before building the
 * binding, so a view from another layout fails loudly instead of binding the wrong fields.
 * getLayoutId runs from tag back to resource id, convertBrIdToString names binding variable ids,
 * and collectDependencies gives the framework the mappers this module relies on.
 */
package com.callarix.keji.account;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.callarix.keji.account.databinding.ActivityAreaCodeBindingImpl;
import com.callarix.keji.account.databinding.ActivityForgetPswBindingImpl;
import com.callarix.keji.account.databinding.ActivityLoginBindingImpl;
import com.callarix.keji.account.databinding.ActivityLoginTypeBindingImpl;
import com.callarix.keji.account.databinding.ActivityRegistSuccessBindingImpl;
import com.callarix.keji.account.databinding.ActivityRegistV2BindingImpl;
import com.callarix.keji.account.databinding.ActivitySelectGeneBindingImpl;
import com.callarix.keji.account.databinding.ActivitySupplementBindingImpl;
import com.callarix.keji.account.databinding.FragmentForgetPsw1BindingImpl;
import com.callarix.keji.account.databinding.FragmentForgetPsw2BindingImpl;
import com.callarix.keji.account.databinding.FragmentLoginAcceptBindingImpl;
import com.callarix.keji.account.databinding.FragmentLoginMsnBindingImpl;
import com.callarix.keji.account.databinding.FragmentRegist1V2BindingImpl;
import com.callarix.keji.account.databinding.FragmentRegist2V2BindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants run 1 to 14 with no gaps. 0 stays unused because SparseIntArray.get returns 0
   * for an absent key, which getDataBinder reads as a layout not in this module. A new layout
   * needs a constant, a put below, a switch case and an InnerLayoutIdLookup entry.
   */
  private static final int LAYOUT_ACTIVITYAREACODE = 1;

  private static final int LAYOUT_ACTIVITYFORGETPSW = 2;

  private static final int LAYOUT_ACTIVITYLOGIN = 3;

  private static final int LAYOUT_ACTIVITYLOGINTYPE = 4;

  private static final int LAYOUT_ACTIVITYREGISTSUCCESS = 5;

  private static final int LAYOUT_ACTIVITYREGISTV2 = 6;

  private static final int LAYOUT_ACTIVITYSELECTGENE = 7;

  private static final int LAYOUT_ACTIVITYSUPPLEMENT = 8;

  private static final int LAYOUT_FRAGMENTFORGETPSW1 = 9;

  private static final int LAYOUT_FRAGMENTFORGETPSW2 = 10;

  private static final int LAYOUT_FRAGMENTLOGINACCEPT = 11;

  private static final int LAYOUT_FRAGMENTLOGINMSN = 12;

  private static final int LAYOUT_FRAGMENTREGIST1V2 = 13;

  private static final int LAYOUT_FRAGMENTREGIST2V2 = 14;

  /**
   * Keyed by R.layout resource id and valued by the constants above; the capacity matches the
   * fourteen puts.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

  static {
    // Filled once when the class loads, before any getDataBinder call reads it. The ids come from
    // this module's R class, so another module's layout finds nothing here.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_area_code, LAYOUT_ACTIVITYAREACODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forget_psw, LAYOUT_ACTIVITYFORGETPSW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_type, LAYOUT_ACTIVITYLOGINTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_regist_success, LAYOUT_ACTIVITYREGISTSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_regist_v2, LAYOUT_ACTIVITYREGISTV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_gene, LAYOUT_ACTIVITYSELECTGENE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_supplement, LAYOUT_ACTIVITYSUPPLEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forget_psw_1, LAYOUT_FRAGMENTFORGETPSW1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forget_psw_2, LAYOUT_FRAGMENTFORGETPSW2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_accept, LAYOUT_FRAGMENTLOGINACCEPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_msn, LAYOUT_FRAGMENTLOGINMSN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_regist_1_v2, LAYOUT_FRAGMENTREGIST1V2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_regist_2_v2, LAYOUT_FRAGMENTREGIST2V2);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.activity_login gives 3 and enters the switch, while an id not in the table
    // gives 0, skips the block and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag records which layout file the root view came from; without it the check below is
      // impossible, so a missing tag throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns or throws, so none falls through. A tag other than that layout's
      // "_0" form, even a valid tag of a sibling layout, throws IllegalArgumentException naming
      // the layout and the tag received.
      switch(localizedLayoutId) {
        // Trace: R.layout.activity_area_code maps to 1. Tag "layout/activity_area_code_0" returns
        // a new ActivityAreaCodeBindingImpl, while tag "layout/activity_login_0" throws.
        case  LAYOUT_ACTIVITYAREACODE: {
          if("layout/activity_area_code_0".equals(tag)) {
            return new ActivityAreaCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_area_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGETPSW: {
          if("layout/activity_forget_psw_0".equals(tag)) {
            return new ActivityForgetPswBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forget_psw is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINTYPE: {
          if("layout/activity_login_type_0".equals(tag)) {
            return new ActivityLoginTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTSUCCESS: {
          if("layout/activity_regist_success_0".equals(tag)) {
            return new ActivityRegistSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_regist_success is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTV2: {
          if("layout/activity_regist_v2_0".equals(tag)) {
            return new ActivityRegistV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_regist_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTGENE: {
          if("layout/activity_select_gene_0".equals(tag)) {
            return new ActivitySelectGeneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_gene is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUPPLEMENT: {
          if("layout/activity_supplement_0".equals(tag)) {
            return new ActivitySupplementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_supplement is invalid. Received: " + tag);
        }
        // Layout names ending in a digit keep it before the suffix: fragment_forget_psw_1 expects
        // "layout/fragment_forget_psw_1_0".
        case  LAYOUT_FRAGMENTFORGETPSW1: {
          if("layout/fragment_forget_psw_1_0".equals(tag)) {
            return new FragmentForgetPsw1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_forget_psw_1 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORGETPSW2: {
          if("layout/fragment_forget_psw_2_0".equals(tag)) {
            return new FragmentForgetPsw2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_forget_psw_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINACCEPT: {
          if("layout/fragment_login_accept_0".equals(tag)) {
            return new FragmentLoginAcceptBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_accept is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINMSN: {
          if("layout/fragment_login_msn_0".equals(tag)) {
            return new FragmentLoginMsnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_msn is invalid. Received: " + tag);
        }
        // The two registration fragments differ only in their digit, so each accepts only its own
        // tag. "layout/fragment_regist_2_v2_0" arriving for fragment_regist_1_v2 throws.
        case  LAYOUT_FRAGMENTREGIST1V2: {
          if("layout/fragment_regist_1_v2_0".equals(tag)) {
            return new FragmentRegist1V2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_regist_1_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGIST2V2: {
          if("layout/fragment_regist_2_v2_0".equals(tag)) {
            return new FragmentRegist2V2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_regist_2_v2 is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids not in INTERNAL_LAYOUT_ID_LOOKUP; known ids return or throw inside the
    // switch.
    return null;
  }

  /**
   * Multi-root overload: null or empty arrays give null. Otherwise only the first view's tag is
   * checked, and the switch has no cases, so every id ends in null once that tag is present.
   */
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

  /**
   * Reverse of the tag check: "layout/activity_login_0" gives R.layout.activity_login, and a null
   * or unknown tag gives 0, the same "no layout" value used above.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives "_all" for 0 and "viewModel" for 1, matching this package's BR constants; any other id
   * gives null because SparseArray.get returns null for absent keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Only the base adapters mapper and the wllibrary mapper are listed; lookups through this mapper
   * reach no other feature module.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.callarix.keji.wllibrary.DataBinderMapperImpl());
    return result;
  }

  /**
   * Held in a nested class so the table is built on the first use of convertBrIdToString, not when
   * the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  /**
   * Keys must equal the tags tested in getDataBinder so that getLayoutId and getDataBinder stay
   * inverse; a renamed layout needs both places changed.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);

    static {
      // Each value is the same R.layout id that the static block maps to a local constant, so a
      // tag resolved here feeds straight back into getDataBinder.
      sKeys.put("layout/activity_area_code_0", com.callarix.keji.account.R.layout.activity_area_code);
      sKeys.put("layout/activity_forget_psw_0", com.callarix.keji.account.R.layout.activity_forget_psw);
      sKeys.put("layout/activity_login_0", com.callarix.keji.account.R.layout.activity_login);
      sKeys.put("layout/activity_login_type_0", com.callarix.keji.account.R.layout.activity_login_type);
      sKeys.put("layout/activity_regist_success_0", com.callarix.keji.account.R.layout.activity_regist_success);
      sKeys.put("layout/activity_regist_v2_0", com.callarix.keji.account.R.layout.activity_regist_v2);
      sKeys.put("layout/activity_select_gene_0", com.callarix.keji.account.R.layout.activity_select_gene);
      sKeys.put("layout/activity_supplement_0", com.callarix.keji.account.R.layout.activity_supplement);
      sKeys.put("layout/fragment_forget_psw_1_0", com.callarix.keji.account.R.layout.fragment_forget_psw_1);
      sKeys.put("layout/fragment_forget_psw_2_0", com.callarix.keji.account.R.layout.fragment_forget_psw_2);
      sKeys.put("layout/fragment_login_accept_0", com.callarix.keji.account.R.layout.fragment_login_accept);
      sKeys.put("layout/fragment_login_msn_0", com.callarix.keji.account.R.layout.fragment_login_msn);
      sKeys.put("layout/fragment_regist_1_v2_0", com.callarix.keji.account.R.layout.fragment_regist_1_v2);
      sKeys.put("layout/fragment_regist_2_v2_0", com.callarix.keji.account.R.layout.fragment_regist_2_v2);
    }
  }
}
