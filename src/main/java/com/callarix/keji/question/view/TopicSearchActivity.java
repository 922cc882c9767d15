/*
 * A topic search screen that binds the search field, clear icon, quit button and result list. The
 * quit button closes the screen. A text watcher is attached to the search field while the views
 * are bound and detached again in onDestroy, so one watcher instance spans the activity's
 * lifetime.
 */
package com.callarix.keji.question.view;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.question.R;

/**
 * 话题搜索页
 */
@Route(path = "/question/TopicSearchActivity")
public class TopicSearchActivity extends BaseActivity {

    private EditText etSearchWord;
    private ImageView ivClearEdit;
    private TextView tvQuit;
    private RecyclerView rvSearchTopic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seach_topic);

        findView();
    }

    private void findView() {
        etSearchWord = findViewById(R.id.et_search_word);
        ivClearEdit = findViewById(R.id.iv_clear_edit);
        tvQuit = findViewById(R.id.tv_quit);
        rvSearchTopic = findViewById(R.id.rv_search_topic);

        tvQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The listener is the twSearchWord field, so onDestroy can remove this exact instance.
        etSearchWord.addTextChangedListener(twSearchWord);
    }

    @Override
    public String getActivityTitle() {
        return "话题搜索";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This must remove the same instance that findView added, so twSearchWord has to stay a
        // single field value rather than a new watcher.
        etSearchWord.removeTextChangedListener(twSearchWord);
    }

    //文本框监听
    private TextWatcher twSearchWord = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private void searchTopic(){
    }
}
