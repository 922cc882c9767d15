/*
 * Header view for the add-friend list, with two entry points that each require a runtime
 * permission before they open. The contacts entry asks for READ_CONTACTS and, once it is granted,
 * opens ChatCreateGroupActivity in address-book mode. The scan entry asks for CAMERA and, once it
 * is granted, navigates to the QR scanner. A camera denial shows a notice and opens the settings
 * page.
 */
package com.callarix.keji.chat.view;

import android.Manifest;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.callarix.keji.chat.R;

public class ChatAddFriendHead extends FrameLayout{

    /**
     * The context is kept so the permission callbacks can start activities and show messages after
     * the click.
     */
    private Context mContext;

    /**
     * Every constructor routes through init, so the view is built the same way whether created in
     * code or from XML.
     */
    public ChatAddFriendHead(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ChatAddFriendHead(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChatAddFriendHead(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        this.mContext = context;
        // The layout is inflated into this FrameLayout itself, so the findViewById calls below
        // search the header's own children.
        inflate(context, R.layout.head_chat_add_friend, this);
        findViewById(R.id.view_communication).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] permissions = new String[]{Manifest.permission.READ_CONTACTS};
                PermissionsUtil.requestPermission(mContext, new PermissionListener() {
                    @Override
                    public void permissionGranted(@NonNull String[] permission) {
                        // ADDRESS_BOOK mode is used, and both remaining arguments are passed as
                        // null.
                        ChatCreateGroupActivity.startThisActivity(mContext, ChatCreateGroupActivity.ADDRESS_BOOK,
                                null, null);
                    }

                    // Denying contacts access does nothing, so the user stays on the list without
                    // any message.
                    @Override
                    public void permissionDenied(@NonNull String[] permission) {

                    }
                }, permissions);
            }
        });
        findViewById(R.id.view_scan_qrcode).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] permissions = new String[]{Manifest.permission.CAMERA};
                PermissionsUtil.requestPermission(mContext, new PermissionListener() {
                    @Override
                    public void permissionGranted(@NonNull String[] permission) {
                        ARouter.getInstance().build("/other/ScanQrcodeActivity").navigation();
                    }

                    @Override
                    public void permissionDenied(@NonNull String[] permission) {
                        Toast.makeText(mContext,"需要访问摄像头权限",Toast.LENGTH_LONG).show();
                        // Sends the user to the settings screen, where camera access can be
                        // granted by hand.
                        PermissionsUtil.gotoSetting(mContext);
                    }
                }, permissions);
            }
        });
    }
}
