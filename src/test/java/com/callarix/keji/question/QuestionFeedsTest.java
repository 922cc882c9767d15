package com.callarix.keji.question;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.callarix.keji.gene.view.GeneRecommendV2Activity;
import com.callarix.keji.gene.view.MyScoreActivity;
import com.callarix.keji.gene.view.QuestionRecommendActivity;
import com.callarix.keji.main.HomeActivity;
import com.callarix.keji.question.adapter.QuestionAdapter;
import com.callarix.keji.question.view.GeneTypeQuestionActivity;
import com.callarix.keji.question.view.HotQuestionRankActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The question feeds: the follow tab, the hot rank, the recommended questions, the gene tab, my score and a gene's questions. */
public class QuestionFeedsTest extends QuestionScreens {

    private static HomeActivity home(JsonObject user) {
        signIn(user);
        signedToday(user);
        return launch(HomeActivity.class, null);
    }

    /** The home screen's gene tab, once it shows the user's level. */
    private static ViewPager geneTab(JsonObject user) {
        ViewPager tabs = home(user).findViewById(R.id.vp_question);
        tabs.setCurrentItem(2);
        settle();
        waitFor(() -> findText(tabs, "1.Lv") != null);
        pastNavigationWindow();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return tabs;
    }

    @Test
    public void theFollowTabShowsTheAnswersOfThePeopleOneFollows() {
        JsonObject bob = user("Bob");
        JsonObject carol = user("Carol");
        answer(question(carol, "哪里吃烤鸭？"), bob, "四季民福");
        answer(question(bob, "哪里看升旗？"), carol, "天安门广场");
        JsonObject alice = user("Alice");
        follow(alice, bob);
        HomeActivity home = home(alice);
        ViewPager tabs = home.findViewById(R.id.vp_question);
        tabs.setCurrentItem(0);
        settle();
        waitFor(() -> findText(tabs, "四季民福") != null);
        assertNull(findText(tabs, "天安门广场"));
    }

    @Test
    public void theHotRankPutsTheMostLikedQuestionFirst() {
        JsonObject bob = user("Bob");
        question(bob, "冷门问题");
        JsonObject hot = question(bob, "热门问题");
        hot.getAsJsonArray("likers").add(id(user("Carol")));
        for (int i = 0; i < 10; i++) answer(hot, bob, "补充" + i); // Bob's experience: 100, his level 2
        signIn(user("Alice"));
        HotQuestionRankActivity rank = launch(HotQuestionRankActivity.class, null);
        QuestionAdapter list = (QuestionAdapter) ((RecyclerView) rank.findViewById(R.id.view_data)).getAdapter();
        waitFor(() -> list.getData().size() == 2);
        assertEquals("热门问题", list.getData().get(0).getQuestionBean().getContent());
        waitFor(() -> findText(rank.findViewById(R.id.view_data), "热门问题") != null);
        assertNotNull(findText(rank.findViewById(R.id.view_data), "Lv2"));
    }

    @Test
    public void theRecommendedQuestionsAreTheOnesOneIsInvitedToAnswer() {
        JsonObject bob = user("Bob");
        JsonObject asked = question(bob, "哪里露营？");
        question(bob, "哪里吃烤鸭？");
        JsonObject alice = signIn(user("Alice"));
        JsonObject invite = new JsonObject();
        invite.addProperty("questionId", asked.get("questionId").getAsString());
        invite.addProperty("userId", id(alice));
        invite.addProperty("refused", false);
        table("invites").add(invite);
        QuestionRecommendActivity recommended = launch(QuestionRecommendActivity.class, null);
        waitFor(() -> findText(recommended.findViewById(R.id.rv_card), "哪里露营？") != null);
        assertNull(findText(recommended.findViewById(R.id.rv_card), "哪里吃烤鸭？"));
    }

    @Test
    public void theGeneTabLeadsToMyScoresAndAGenesQuestions() {
        JsonObject bob = user("Bob");
        JsonObject life = question(bob, "周末去哪里爬山？");   // gene 1
        JsonObject other = question(bob, "手机怎么省电？");
        other.getAsJsonArray("genes").set(0, new com.google.gson.JsonPrimitive(3));
        JsonObject alice = user("Alice");
        answer(life, alice, "香山");
        ViewPager tabs = geneTab(alice);
        tabs.findViewById(R.id.view_my_score).performClick();
        MyScoreActivity score = follow(MyScoreActivity.class);
        settle();
        assertEquals("10", ((android.widget.TextView) score.findViewById(R.id.tv_score_1)).getText().toString());
        assertEquals("0", ((android.widget.TextView) score.findViewById(R.id.tv_score_3)).getText().toString());
        pastNavigationWindow();
        score.findViewById(R.id.view_gene_3).performClick();
        GeneTypeQuestionActivity gene = follow(GeneTypeQuestionActivity.class);
        waitFor(() -> findText(gene.findViewById(R.id.rv_gene), "手机怎么省电？") != null);
        assertNull(findText(gene.findViewById(R.id.rv_gene), "周末去哪里爬山？"));
    }

    @Test
    public void theGenesChosenFromTheGeneTabAreSaved() {
        JsonObject alice = user("Alice");
        ViewPager tabs = geneTab(alice);
        tabs.findViewById(R.id.iv_setup_gene).performClick();
        GeneRecommendV2Activity genes = follow(GeneRecommendV2Activity.class);
        genes.findViewById(R.id.btn_type_3).performClick();
        genes.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> alice.getAsJsonArray("activeGenes").size() == 3);
        assertEquals(3, alice.getAsJsonArray("activeGenes").get(2).getAsInt());
    }
}
