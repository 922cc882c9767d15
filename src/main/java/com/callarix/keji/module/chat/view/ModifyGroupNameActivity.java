/*
 * Lets the user rename a group. The screen is opened with a group id and the current name in the
 * intent extras, and shows the name for editing. On the toolbar menu action it checks the trimmed
 * text and sends it with ServiceApi.updateGroup. On success it posts a ModifyGroupNameEvent
 * carrying the new name on the default EventBus and closes. Each request subscription is kept in a
 * list that onDestroy disposes, so a late response does not run the callbacks after the screen is
 * gone.
 */
package com.callarix.keji.module.chat.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.event.ModifyGroupNameEvent;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.model.UpdateGroupParamModel;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ModifyGroupNameActivity extends BaseActivity {
    private String mGroupId;
    private String mGroupName;
    /**
     * Subscriptions of update requests started from this screen; each save press adds one, and all
     * are disposed in onDestroy.
     */
    private List<Disposable> mDisposables;
    private EditText etGroupName;

    /**
     * Open the screen through this method, since onCreate reads the group id and name back from
     * the "groupId" and "groupName" extras set here.
     */
    public static void startThisActivity(Context context, String group_id, String group_name) {
        Intent intent = new Intent(context, ModifyGroupNameActivity.class);
        intent.putExtra("groupId", group_id);
        intent.putExtra("groupName", group_name);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_group_name);
        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Any toolbar menu item click triggers the save, and returning true marks the click as
        // handled.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                motifyGroupName();
                return true;
            }
        });
        // Must exist before any request subscribes, because onSubscribe adds to it.
        mDisposables = new ArrayList<>();
        etGroupName = findViewById(R.id.et_group_name);
        mGroupId = getIntent().getStringExtra("groupId");
        mGroupName = getIntent().getStringExtra("groupName");
        etGroupName.setText(mGroupName);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_modify_group_name, menu);
        return super.onCreateOptionsMenu(menu);
    }

    private void motifyGroupName() {
        // Whitespace is trimmed first, so a name of only spaces counts as empty and is rejected by
        // the next check.
        final String groupName = etGroupName.getText().toString().trim();
        if (TextUtils.isEmpty(groupName)) {
            Toast.makeText(this, "请填写群名", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // The limit is counted in GBK bytes, where each Chinese character takes two bytes and
            // each ASCII character one. So 15 Chinese characters give 30 bytes and pass, 16 give
            // 32 and are rejected, and up to 30 ASCII letters fit. If getBytes throws, the
            // exception is swallowed and the name is sent without the length check.
            if (groupName.getBytes("gbk").length > 30) {
                Toast.makeText(this, "群名过长", Toast.LENGTH_SHORT).show();
                return;
            }
        }catch (Exception e){

        }
        UpdateGroupParamModel model = new UpdateGroupParamModel();
        model.setGroupId(mGroupId);
        model.setGroupName(groupName);
        // Each callback runs the HttpObserver implementation first. onError adds nothing else, so
        // on failure the screen stays open with the edited text.
        ServiceApi.updateGroup(model, BaseModel.class).subscribe(new HttpObserver<BaseModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            public void onNext(BaseModel o) {
                super.onNext(o);
                Toast.makeText(ModifyGroupNameActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                ModifyGroupNameEvent event = new ModifyGroupNameEvent();
                // The event carries the same trimmed name that was sent to the server.
                event.mGroupName = groupName;
                EventBus.getDefault().post(event);
                finish();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before onCreate assigned the list.
        if (mDisposables != null) {
            for (Disposable disposable : mDisposables) {
                disposable.dispose();
            }
        }
    }
}
