package com.callarix.keji.question;

import com.callarix.keji.WLLibrary;
import com.callarix.keji.question.view.TopicSelectActivity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** Topics: picking one of the hot topics for a question. */
public class TopicSelectTest extends QuestionScreens {

    @Test
    public void aPickedHotTopicIsRememberedAndTheScreenCloses() {
        topic("爬山");
        signIn(user("Alice"));
        TopicSelectActivity select = launch(TopicSelectActivity.class, null);
        waitFor(() -> findText(select.findViewById(R.id.fl_hot_topic), "#爬山") != null);
        clickText(select.findViewById(R.id.fl_hot_topic), "#爬山");
        assertTrue(select.isFinishing());
        assertTrue(WLLibrary.mAcache.getAsString("topic_select_history").contains("爬山"));
    }
}
