/*
 * Adds six routes of group "gene": five activities plus GeneV2Fragment as a fragment.
 * GeneRecommendActivity and GeneRecommendV2Activity declare the same three parameters with the
 * same codes, so a caller can send one set of extras to either path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.callarix.keji.gene.view.GeneRecommendActivity;
import com.callarix.keji.gene.view.GeneRecommendV2Activity;
import com.callarix.keji.gene.view.GeneTypeHelpActivity;
import com.callarix.keji.gene.view.GeneV2Fragment;
import com.callarix.keji.gene.view.MyScoreActivity;
import com.callarix.keji.gene.view.QuestionRecommendActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$gene implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // "selected_gene" uses code 11, while "is_regiest" and "invite" use 0. Parameter names must
    // match these strings exactly, including "is_regiest" as spelled.
    atlas.put("/gene/GeneRecommendActivity", RouteMeta.build(RouteType.ACTIVITY, GeneRecommendActivity.class, "/gene/generecommendactivity", "gene", new HashMap<String, Integer>() {{put("selected_gene", 11); put("is_regiest", 0); put("invite", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/gene/GeneRecommendV2Activity", RouteMeta.build(RouteType.ACTIVITY, GeneRecommendV2Activity.class, "/gene/generecommendv2activity", "gene", new HashMap<String, Integer>() {{put("selected_gene", 11); put("is_regiest", 0); put("invite", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/gene/GeneTypeHelpActivity", RouteMeta.build(RouteType.ACTIVITY, GeneTypeHelpActivity.class, "/gene/genetypehelpactivity", "gene", null, -1, Integer.MIN_VALUE));
    atlas.put("/gene/GeneV2Fragment", RouteMeta.build(RouteType.FRAGMENT, GeneV2Fragment.class, "/gene/genev2fragment", "gene", null, -1, Integer.MIN_VALUE));
    // MyScoreActivity declares a single parameter, "gene_score", with code 11.
    atlas.put("/gene/MyScoreActivity", RouteMeta.build(RouteType.ACTIVITY, MyScoreActivity.class, "/gene/myscoreactivity", "gene", new HashMap<String, Integer>() {{put("gene_score", 11); }}, -1, Integer.MIN_VALUE));
    atlas.put("/gene/QuestionRecommendActivity", RouteMeta.build(RouteType.ACTIVITY, QuestionRecommendActivity.class, "/gene/questionrecommendactivity", "gene", null, -1, Integer.MIN_VALUE));
  }
}
