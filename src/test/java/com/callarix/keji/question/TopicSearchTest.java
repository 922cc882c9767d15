package com.callarix.keji.question;

import android.widget.EditText;

import com.callarix.keji.question.view.TopicSearchActivity;
import com.callarix.keji.question.view.TopicSelectActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Topics: the search screen, opened from the topic picker (the first commit's search itself does nothing with the word yet). */
public class TopicSearchTest extends QuestionScreens {

    @Test
    public void theTopicPickerOpensTheSearchWhichQuits() {
        signIn(user("Alice"));
        TopicSelectActivity select = launch(TopicSelectActivity.class, null);
        pastNavigationWindow();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        select.findViewById(R.id.view_to_search).performClick();
        TopicSearchActivity search = follow(TopicSearchActivity.class);
        EditText word = search.findViewById(R.id.et_search_word);
        word.setText("爬山");
        settle();
        search.findViewById(R.id.tv_quit).performClick();
        assertTrue(search.isFinishing());
    }
}
