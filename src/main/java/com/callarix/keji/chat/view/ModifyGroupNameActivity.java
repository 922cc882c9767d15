/*
 * Lets the user rename a chat group. The current name arrives as an intent extra and is shown for
 * editing. On submit it is checked and sent to the server through ServiceApi.updateGroup. On a
 * successful response the cached group record in WLDataBaseDao is updated, a ModifyGroupNameEvent
 * with the new name is posted on the default EventBus, and the screen closes. Each request
 * subscription is kept in mDisposables so that onDestroy can dispose of it.
 */
package com.callarix.keji.chat.view;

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

import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.base.Resource;
import com.callarix.keji.chat.R;
import com.callarix.keji.chat.model.UpdateGroupParamModel;
import com.callarix.keji.database.WLDataBaseDao;
import com.callarix.keji.event.ModifyGroupNameEvent;
import com.callarix.keji.model.GroupInfoDBModel;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ModifyGroupNameActivity extends BaseActivity {

    private EditText etGroupName;
    private String mGroupId;
    private String mGroupName;
    /**
     * Holds every subscription made by motifyGroupName. Repeated taps add more entries, and
     * onDestroy disposes of all of them together.
     */
    private List<Disposable> mDisposables ;


    /**
     * The extra keys "groupId" and "groupName" must match the keys read back in onCreate.
     */
    public static void startThisActivity(Context context, String groupId, String groupName) {
        Intent intent = new Intent(context, ModifyGroupNameActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("groupName", groupName);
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
            public void onClick(View v) {
                finish();
            }
        });
        // Any toolbar menu item click submits the rename, whatever the item's id.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                motifyGroupName();
                return true;
            }
        });
        // This list must exist before a menu click can reach motifyGroupName, because its
        // onSubscribe adds to it.
        mDisposables = new ArrayList<>() ;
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
        // Leading and trailing spaces are dropped, so a name made only of spaces counts as empty
        // and is rejected with a toast.
        final String groupName = etGroupName.getText().toString().trim();
        if (TextUtils.isEmpty(groupName)) {
            Toast.makeText(this, "请填写群名", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // Length is measured in GBK bytes, not characters. Chinese characters take two bytes
            // and ASCII one, so the cap allows 15 Chinese characters or 30 ASCII letters; for
            // example, 16 Chinese characters give 32 bytes and are refused. If encoding throws,
            // this check is skipped and the name goes on to the request.
            if (groupName.getBytes("gbk").length > 30) {
                Toast.makeText(this, "群名过长", Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (Exception e){}

        UpdateGroupParamModel updateGroupParamModel = new UpdateGroupParamModel();
        updateGroupParamModel.setGroupId(mGroupId);
        updateGroupParamModel.setGroupName(groupName);
        // The trimmed name, not the raw field text, is what gets sent, cached and broadcast.
        ServiceApi.updateGroup(updateGroupParamModel).subscribe(new HttpObserver<Resource<BaseModel>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                mDisposables.add(disposable) ;
            }

            @Override
            public void onNext(Resource<BaseModel> baseModelResource) {
                super.onNext(baseModelResource);
                // This override acts only on SUCCESS. For any other status the screen stays open
                // and nothing is saved locally.
                if (baseModelResource.status == Resource.Status.SUCCESS) {

                    Toast.makeText(ModifyGroupNameActivity.this, "修改成功", Toast.LENGTH_SHORT).show();

                    // The local record is updated only if one is already cached for this group.
                    // Otherwise only the event below carries the new name.
                    GroupInfoDBModel dbModel = WLDataBaseDao.loadGroupInfo(mGroupId);
                    if (dbModel != null) {
                        dbModel.setGroupName(groupName);
                        WLDataBaseDao.saveGroupInfo(dbModel);
                    }

                    ModifyGroupNameEvent modifyGroupNameEvent = new ModifyGroupNameEvent() ;
                    modifyGroupNameEvent.mGroupName = groupName ;
                    EventBus.getDefault().post(modifyGroupNameEvent);
                    ModifyGroupNameActivity.this.finish();
                }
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
        // Disposing of each subscription stops a late response from reaching onNext. Without this,
        // onNext would toast, write to the database and post the event after this screen is gone.
        if (null !=mDisposables){
            for (Disposable disposable : mDisposables) {
                disposable.dispose();
            }
        }
    }

    @Override
    public String getActivityTitle() {
        return "修改群名";
    }
}
