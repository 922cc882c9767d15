/*
 * Runs a contact-picker screen whose mode comes from the "page_type" extra: create a group, add or
 * remove group members, transfer group ownership, match phone contacts, or start a group from an
 * existing chat. onCreate picks the mode, then fills the list either through the presenter or
 * directly from the static mGroupList via initData. initData and setContactsList both sort entries
 * by pinyin, move "#" entries to the end, and build a map from each initial to its first row for
 * the sidebar and sticky headers. The toolbar confirm item sends the adapter's current selection
 * to createGroup, addFriendToGroup or removeFriendFromGroup, depending on the mode. Besides the
 * static member list, the shared state is sureMenuItem, which stays null until the options menu
 * has been created.
 */
package com.callarix.keji.module.chat.view;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.event.AddFriendRequestEvent;
import com.callarix.keji.event.CreateGroupSuccessEvent;
import com.callarix.keji.base.BaseParamModel;
import com.callarix.keji.model.ChatFriend;
import com.callarix.keji.model.ChatPeopleModel;
import com.callarix.keji.model.ContactsBean;
import com.callarix.keji.model.ContactsModel;
import com.callarix.keji.model.CreateGroupModel;
import com.callarix.keji.model.CreateGroupParamModel;
import com.callarix.keji.model.EnterModel;
import com.callarix.keji.model.LoginModel;
import com.callarix.keji.model.FriendListModel;
import com.callarix.keji.model.GroupAdd_RemoveFriendsModel;
import com.callarix.keji.model.GroupAdd_RemoveFriendsParamModel;
import com.callarix.keji.model.RefreshFriendListEvent;
import com.callarix.keji.model.SecurityTokeModel;
import com.callarix.keji.module.chat.adapter.AddressBookAdapter;
import com.callarix.keji.module.chat.adapter.ChatCreateGroupAdapter;
import com.callarix.keji.module.chat.presenter.ChatCreateGroupViewPresenter;
import com.callarix.keji.utils.GlideModule.ImageUtils;
import com.callarix.keji.utils.OSSUploadUtils;
import com.callarix.keji.utils.StringUtils.StringUtils;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.file.ImgSaveUtils;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.widget.OnChooseLetterChangedListener;
import com.callarix.keji.widget.SideBar;
import com.callarix.keji.widget.StickyHeaderDecoration;
import com.callarix.keji.widget.dialog.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Each public int constant is a value for the "page_type" extra. onCreate falls back to
 * CREATE_GROUP when the extra is missing.
 */
public class ChatCreateGroupActivity extends BaseActivity {
    public static final int CREATE_GROUP = 1000;
    public static final int ADD_MENBER_TO_GROUP = 1001;
    public static final int REMOVE_MENBER_TO_GROUP = 1002;
    public static final int TRANSFER = 1003;//群主转让
    /**
     * In TRANSFER and ADDRESS_BOOK modes the confirm item is hidden and the menu handler returns
     * false.
     */
    public static final int ADDRESS_BOOK = 1004;
    public static final int CREATE_AND_ADD_MEMBER_TO_GROUP = 1005;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.view_title_bar)
    Toolbar toolbar;
    @BindView(R.id.search)
    SearchView search;
    @BindView(R.id.sidebar)
    SideBar sidebar;
    @BindView(R.id.tv_hint)
    TextView tvHint;

    private List<ContactsBean> mContactsBeans;
    private AddressBookAdapter mAddressBookAdapter;

    /**
     * Read by the add, remove, transfer and create-and-add modes as the current members of the
     * group or chat.
     */
    private static List<ChatPeopleModel> mGroupList = null;
    private ChatCreateGroupViewPresenter mPresenter;
    private LoadingDialog dialog;
    /**
     * Rows of the picker adapter. initData always puts a header row with a null code at index 0.
     */
    private List<ChatFriend> lists;
    /**
     * Maps each initial to the index of the first row with that initial. Example: initials [⬆, a,
     * a, b, #] give {⬆:0, a:1, b:3, #:4}.
     */
    private ArrayMap<String, Integer> lettes;
    private ChatCreateGroupAdapter mAdapter;
    private Disposable mDisposable = null;
    private LoadingDialog mLoadingDialog;
    private String mImgFilePath = null;
    private String mGroupImgFileName = null;
    private String mGroupTitle = null;
    private String mGroupId;
    /**
     * Comma-joined member codes that createGroup builds on the io thread and reads in a later
     * chain step.
     */
    private String toCode = null;
    private String mUserCode = null;
    private String mGroupMsg = null;
    private int mPageType;
    /**
     * Null until onCreateOptionsMenu runs, which can happen after onCreate. That is why onCreate
     * also records the wanted visibility in isShowItemMenu.
     */
    private MenuItem sureMenuItem;
    private boolean isShowItemMenu = true;
    private LoginModel mModel;

    /**
     * The member list goes through a static field, not the Intent, and is replaced on every call.
     * It is shared by all instances, so onDestroy of any finishing instance clears it and sets it
     * to null.
     */
    public static void startThisActivity(Context context, int pageType, List<ChatPeopleModel> groupList, String groupId) {
        Intent intent = new Intent(context, ChatCreateGroupActivity.class);
        intent.putExtra("page_type", pageType);
        intent.putExtra("group_id", groupId);
        mGroupList = new ArrayList<>();
        if (groupList != null) {
            mGroupList.addAll(groupList);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_create_group);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Dispatches the confirm action by mode. TRANSFER and ADDRESS_BOOK fall through to return
        // false.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (mPageType == CREATE_GROUP) {
                    createGroup();
                } else if (mPageType == ADD_MENBER_TO_GROUP) {
                    addFriendToGroup();
                } else if (mPageType == REMOVE_MENBER_TO_GROUP) {
                    removeFriendFromGroup();
                } else if (mPageType == CREATE_AND_ADD_MEMBER_TO_GROUP) {
                    // This local list shadows the lists field. It is the selection returned by the
                    // adapter, while ChatCreateGroupActivity.this.lists below is the full set of
                    // picker rows.
                    List<ChatFriend> lists = mAdapter.getGroupList();
                    if (lists != null && lists.size() > 0) {
                        String code = null;
                        // Takes the code of the last member in mGroupList that is not the
                        // logged-in user. Example: members [me, A] give code = A. If there are
                        // several others, the last one wins.
                        for (ChatPeopleModel model : mGroupList) {
                            if (model.getCode() != null && !TextUtils.equals(mModel.getUserVo().getCode(), model.getCode())) {
                                code = model.getCode();
                            }
                        }

                        //将发起群聊的人加入到群组中
                        for (ChatFriend friend : ChatCreateGroupActivity.this.lists) {
                            // When no other member exists, the loop stops at once and nothing is
                            // appended.
                            if (TextUtils.isEmpty(code)) break;
                            // The matching picker row is appended, so the other chat participant
                            // joins the group alongside the chosen friends.
                            if (TextUtils.equals(code, friend.getCode())) {
                                lists.add(friend);
                                break;
                            }
                        }
                        createGroup();
                        // Consumes the click only when at least one person was selected; with an
                        // empty selection no group is created.
                        return true;
                    } else {
                        return false;
                    }
                }
                return false;
            }
        });

        // Loaded before the mode setup because initRemoveMemberToGroup, initTransfer and the menu
        // handler all compare codes against the logged-in user.
        mModel = Config.getLoginInfo();
        ButterKnife.bind(this);
        mPresenter = new ChatCreateGroupViewPresenter(this);
        dialog = new LoadingDialog(this);
        // This loading dialog is dismissed at the end of initRecyclerView. In ADDRESS_BOOK mode it
        // is dismissed right after the contacts request starts instead.
        dialog.show();
        mPageType = getIntent().getIntExtra("page_type", CREATE_GROUP);
        mGroupId = getIntent().getStringExtra("group_id");
        // A separate dialog covers only the createGroup request, so the list loader and the create
        // request do not share one dialog.
        mLoadingDialog = new LoadingDialog(this);
        if (mPageType == CREATE_GROUP) {
            //创建群
            initCreateGroupView();
            initSearchView();
        } else if (mPageType == ADD_MENBER_TO_GROUP) {
            //添加群成员
            getSupportActionBar().setTitle("添加群成员");
            initAddMemberToGroup();
            initSearchView();
        } else if (mPageType == REMOVE_MENBER_TO_GROUP) {
            //移除群成员
            getSupportActionBar().setTitle("移除群成员");
            initRemoveMemberToGroup();
            initSearchView();
        } else if (mPageType == TRANSFER) {
            //群主转让
            getSupportActionBar().setTitle("群主转让");
            // The flag covers the usual case where the menu is not yet inflated; the null check
            // covers a menu that already exists.
            isShowItemMenu = false;
            if (sureMenuItem != null) {
                sureMenuItem.setVisible(false);
            }

            initTransfer();
            initSearchView();
        } else if (mPageType == ADDRESS_BOOK) {
            //通讯录添加
            isShowItemMenu = false;
            if (sureMenuItem != null) {
                sureMenuItem.setVisible(false);
            }
            initAddressBook();
            dialog.dismiss();
            getSupportActionBar().setTitle("通讯录添加");
            initAddressBookSearch();
        } else if (mPageType == CREATE_AND_ADD_MEMBER_TO_GROUP) {
            getSupportActionBar().setTitle("发起群聊");
            initAddMemberToGroup();
            initSearchView();
        }
        // The sidebar is wired in every mode. It does nothing until lettes is filled.
        this.initSideBar();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_create_group, menu);
        sureMenuItem = menu.findItem(R.id.action_sure);
        // Applies the visibility chosen in onCreate, since the menu may be created after onCreate
        // has run.
        sureMenuItem.setVisible(isShowItemMenu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Same text styling as initSearchView, but the query goes to the address-book adapter's word
     * search instead of a Filter.
     */
    private void initAddressBookSearch() {
        SearchView.SearchAutoComplete textView = search.findViewById(R.id.search_src_text);
        textView.setTextColor(getResources().getColor(R.color.all6));
        textView.setHintTextColor(getResources().getColor(R.color.all9));
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The contacts load asynchronously, so typing before they arrive is not handled.
                if (mAddressBookAdapter == null) return false;
                mAddressBookAdapter.searchWord(newText);
                return true;
            }
        });
    }

    /**
     * Reads the device contacts synchronously on the main thread and passes the joined
     * "name#number" string to the presenter.
     */
    private void initAddressBook() {
        String friendList = getContacts();
        mPresenter.getContacts(friendList);
    }

    /**
     * Builds one ContactsBean per registered friend (notRegister false, with code, friend flag and
     * avatar) and one per unregistered phone contact (notRegister true, with telephone only). It
     * then orders and indexes them like initData does, but without a header row.
     */
    public void setContactsList(ContactsModel contactsModel) {
        mContactsBeans = new ArrayList<>();
        if (contactsModel.getData().getContactsView().getFriendViewList() != null) {
            for (ContactsModel.DataBean.ContactsViewBean.FriendViewListBean bean : contactsModel.getData().getContactsView().getFriendViewList()) {
                ContactsBean contactsBean = new ContactsBean();
                contactsBean.setCode(bean.getCode());
                contactsBean.setFriend(bean.isIsFriend());
                contactsBean.setHeadImage(bean.getHeadImage());
                contactsBean.setNotRegister(false);
                contactsBean.setRemarkName(bean.getRemarkName());
                contactsBean.setUsername(bean.getUsername());
                contactsBean.setInitials(StringUtils.getLetter(bean.getUsername()));
                mContactsBeans.add(contactsBean);
            }
        }
        if (contactsModel.getData().getContactsView().getNotRegisterList() != null) {
            for (ContactsModel.DataBean.ContactsViewBean.NotRegisterListBean bean : contactsModel.getData().getContactsView().getNotRegisterList()) {
                ContactsBean contactsBean = new ContactsBean();
                contactsBean.setNotRegister(true);
                contactsBean.setTelephone(bean.getTelephone());
                contactsBean.setUsername(bean.getName());
                contactsBean.setInitials(StringUtils.getLetter(bean.getName()));
                mContactsBeans.add(contactsBean);
            }
        }
        Collections.sort(mContactsBeans, new Comparator<ContactsBean>() {
            @Override
            public int compare(ContactsBean o1, ContactsBean o2) {
                // Names are compared as lower-cased pinyin with an English collator. Example:
                // "Bob" and "alice" compare as "bob" and "alice", so alice sorts first.
                Collator collator = Collator.getInstance(Locale.ENGLISH);
                return collator.compare(StringUtils.getStringPinYin(o1.getUsername()).toLowerCase(),
                        StringUtils.getStringPinYin(o2.getUsername()).toLowerCase());
            }

        });
        // Collections.sort is stable and the split keeps the sorted order, so entries whose
        // initial is "#" end up last, still sorted among themselves.
        List<ContactsBean> bottom = new ArrayList<>();//#号的列表
        List<ContactsBean> top = new ArrayList<>();//其他的列表
        for (ContactsBean beans : mContactsBeans) {
            if (beans.getInitials().equals("#")) {
                bottom.add(beans);
            } else {
                top.add(beans);
            }
        }
        mContactsBeans.clear();
        mContactsBeans.addAll(top);
        mContactsBeans.addAll(bottom);
        bottom.clear();
        top.clear();
        // Only the first index of each initial is stored, which is the row a sidebar tap scrolls
        // to.
        lettes = new ArrayMap<>();
        for (int i = 0; i < mContactsBeans.size(); i++) {
            if (!lettes.containsKey(mContactsBeans.get(i).getInitials())) {
                lettes.put(mContactsBeans.get(i).getInitials(), i);
            }
        }
        mAddressBookAdapter = new AddressBookAdapter(mContactsBeans, mPresenter, lettes);

        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(mAddressBookAdapter);
        // The sticky header decoration reads its section data from the same adapter.
        recycler.addItemDecoration(new StickyHeaderDecoration(mAddressBookAdapter));
    }

    /**
     * 好友申请事件监听
     */
    @Subscribe
    public void onAddFriendRequest(AddFriendRequestEvent event) {
        // Ignored until the address-book list has been built; otherwise the adapter updates its
        // rows for the friend request.
        if (mAddressBookAdapter != null) {
            mAddressBookAdapter.setBeanAddFriendOp();
        }
    }

    /**
     * Runs one query for the contacts and then one phone query per contact. It needs the contacts
     * read permission, because ContentResolver.query throws SecurityException without it. Returns
     * "" when the cursor is null or empty.
     */
    private String getContacts() {
        String keys = "";
        Uri uri = ContactsContract.Contacts.CONTENT_URI;
        String[] projection = {
                ContactsContract.Contacts._ID
                , ContactsContract.Contacts.DISPLAY_NAME
        };
        Cursor cursor = this.getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            int i = 0;
            do {
                Long contactId = cursor.getLong(0);

                String name = cursor.getString(1);

                String[] projection2 = {ContactsContract.CommonDataKinds.Phone.NUMBER};
                Cursor phones = this.getContentResolver().query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        projection2,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId,
                        null, null);

                if (phones != null && phones.moveToFirst()) {
                    do {
                        // 遍历所有的电话号码
                        String phoneNum = phones.getString(0);
                        // Spaces are stripped, so "138 0000 1111" is sent as "13800001111".
                        phoneNum = phoneNum.replace(" ", "");
                        // Each pair is "name#number" and pairs are joined by commas. Example: Ann
                        // with "138 0000" and Bob with "139" give "Ann#1380000,Bob#139".
                        String key = name + "#" + phoneNum;
                        if (i == 0) {
                            keys = key;
                        } else {
                            keys += "," + key;
                        }
                    } while (phones.moveToNext());
                }
                if (phones != null) {
                    phones.close();
                }
                i++;

            } while (cursor.moveToNext());
        }
        // Each phone cursor is closed inside the loop; the outer cursor is closed here once all
        // rows are read.
        if (cursor != null) {
            cursor.close();
        }

        return keys;
    }

    private void initCreateGroupView() {
        mPresenter.getFriendList();
    }

    private void createGroup() {
        mLoadingDialog.show();
        final List<ChatFriend> friends = mAdapter.getGroupList();
        // With one person selected, a one-to-one chat room opens instead of a group being created,
        // and this screen finishes.
        if (friends.size() == 1) {
            ChatRoomActivity.startThisActivity(this, friends.get(0).getCode(), friends.get(0).getUsername(), friends.get(0).getHeadImage(), true);
            finish();
        } else if (friends.size() > 1) {
            // Runs on io threads: compose the avatar, save it to a file, fetch an STS token,
            // upload to OSS, then call groupCreate. Only the final result is observed on the main
            // thread. Each step passes data to later steps through fields, because a step receives
            // only the previous step's output.
            Observable.just(friends)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .map(new io.reactivex.functions.Function<List<ChatFriend>, String>() {
                        @Override
                        public String apply(List<ChatFriend> friendList) throws Exception {

                            mUserCode = mModel.getUserVo().getCode();

                            Bitmap bitmap;
                            ImageUtils imageUtils = new ImageUtils();
                            // With two friends the avatar combines three faces (self plus two).
                            // With more, it uses self plus the first three friends, so the extra
                            // members do not appear in it.
                            if (friendList.size() == 2) {
                                bitmap = imageUtils.getGroupPhoto(ChatCreateGroupActivity.this, mModel.getUserVo().getHeadImage(), friends.get(0).getHeadImage(), friends.get(1).getHeadImage());
                                mGroupMsg = String.format("%s邀请%s,%s加入问群", mModel.getUserVo().getUsername(), friends.get(0).getUsername(), friends.get(1).getUsername());
                            } else {
                                bitmap = imageUtils.getGroupPhoto(ChatCreateGroupActivity.this, mModel.getUserVo().getHeadImage(), friends.get(0).getHeadImage(), friends.get(1).getHeadImage(), friends.get(2).getHeadImage());
                                String suffix = "";
                                // The suffix is appended only when more than three friends were
                                // chosen, because only three names appear in the message.
                                if (friends.size() > 3) {
                                    suffix = "等";
                                }
                                mGroupMsg = String.format("%s邀请%s,%s,%s%s加入问群", mModel.getUserVo().getUsername(), friends.get(0).getUsername(), friends.get(1).getUsername(), friends.get(2).getUsername(), suffix);
                            }

                            // Builds the codes with a trailing comma, which the substring below
                            // removes. Example: codes A, B, C give "A,B,C," and then "A,B,C".
                            toCode = friends.get(0).getCode() + ",";
                            for (int i = 1; i < friends.size(); i++) {
                                toCode = toCode + friends.get(i).getCode() + ",";
                            }

                            toCode = toCode.substring(0, toCode.length() - 1);

                            // The group name lists only the creator and the first two friends.
                            // Example: creator "me" with friends A, B, C gives "me,A,B".
                            mGroupTitle = mModel.getUserVo().getUsername() + "," + friends.get(0).getUsername() + "," + friends.get(1).getUsername();
                            mGroupImgFileName = StringUtils.getFileName("chat", "jpg");
                            // The saved picture's path is what the next step receives and stores
                            // in mImgFilePath.
                            return ImgSaveUtils.savePicture(bitmap, mGroupImgFileName);
                        }
                    })
                    .flatMap(new io.reactivex.functions.Function<String, Observable<SecurityTokeModel>>() {
                        @Override
                        public Observable<SecurityTokeModel> apply(String s) throws Exception {
                            // Stored so the upload step can read the local file after the token
                            // request replaces the stream value.
                            mImgFilePath = s;
                            return ServiceApi.getStsToken(new BaseParamModel(), SecurityTokeModel.class);
                        }
                    })
                    .map(new io.reactivex.functions.Function<SecurityTokeModel, Boolean>() {
                        @Override
                        public Boolean apply(SecurityTokeModel securityTokeModel) throws Exception {
                            // OSS is initialised with fresh STS credentials from the token
                            // response before each upload.
                            OSSUploadUtils.init(securityTokeModel.getData().getStsView().getSecurityToken(), securityTokeModel.getData().getStsView().getAccessKeyId(), securityTokeModel.getData().getStsView().getAccessKeySecret());
                            // The remote object key is the configured group-image prefix plus the
                            // generated file name. The same name is later sent as photoName.
                            return OSSUploadUtils.easyToUpload2(Config.oss_chat_groupimages + mGroupImgFileName, mImgFilePath);
                        }
                    })
                    .flatMap(new io.reactivex.functions.Function<Boolean, Observable<CreateGroupModel>>() {
                        @Override
                        public Observable<CreateGroupModel> apply(Boolean aBoolean) throws Exception {
                            // In RxJava 2 a null from a flatMap mapper is signalled as a
                            // NullPointerException, so a failed upload ends in onError and the
                            // failure toast.
                            if (!aBoolean) return null;
                            CreateGroupParamModel createGroupParamModel = new CreateGroupParamModel();
                            createGroupParamModel.setToCodes(toCode);
                            createGroupParamModel.setGroupName(mGroupTitle);
                            createGroupParamModel.setPhotoName(mGroupImgFileName);
                            return ServiceApi.groupCreate(createGroupParamModel, CreateGroupModel.class);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<CreateGroupModel>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Kept so onDestroy can dispose the chain and stop callbacks to a
                            // destroyed activity.
                            mDisposable = d;
                        }

                        @Override
                        public void onNext(CreateGroupModel createGroupModel) {
                            if (mLoadingDialog != null) {
                                mLoadingDialog.dismiss();
                            }
                            CreateGroupSuccessEvent event = new CreateGroupSuccessEvent();
                            event.mGroupId = createGroupModel.getData().getGroupView().getGroupId();
                            event.mGroupName = createGroupModel.getData().getGroupView().getGroupName();
                            event.mHeadImg = createGroupModel.getData().getGroupView().getGroupHeadImage();
                            // The success event is posted before the group chat room opens, so
                            // listeners see the new group first.
                            EventBus.getDefault().post(event);
                            ChatRoomActivity.startThisActivity(ChatCreateGroupActivity.this, event.mGroupId, event.mGroupName, event.mHeadImg );
                            finish();
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            mLoadingDialog.dismiss();
                            Toast.makeText(ChatCreateGroupActivity.this, "创建失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    private void addFriendToGroup() {
        List<ChatFriend> lists = mAdapter.getGroupList();
        if (lists != null && lists.size() >= 1) {
            // Joins the selected codes with commas. Example: A and B give "A,B". Nothing is sent
            // when the selection is empty.
            String toCodes = lists.get(0).getCode();
            for (int i = 1; i < lists.size(); i++) {
                toCodes = toCodes + "," + lists.get(i).getCode();
            }

            GroupAdd_RemoveFriendsParamModel mGroupParamModel = new GroupAdd_RemoveFriendsParamModel();
            mGroupParamModel.setGroupId(mGroupId);
            mGroupParamModel.setToCodes(toCodes);
            final String finalToCodes = toCodes;
            ServiceApi.groupAddFriend(mGroupParamModel, GroupAdd_RemoveFriendsModel.class).subscribe(new HttpObserver<GroupAdd_RemoveFriendsModel>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // The refresh event (isAdd true) is posted and the screen finished as soon as
                    // the request is subscribed, before any response arrives.
                    super.onSubscribe(d);
                    RefreshFriendListEvent event = new RefreshFriendListEvent();
                    event.isAdd = true;
                    event.userCode = finalToCodes;
                    EventBus.getDefault().post(event);
                    finish();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }

                @Override
                public void onNext(GroupAdd_RemoveFriendsModel groupAdd_removeFriendsModel) {
                    super.onNext(groupAdd_removeFriendsModel);
                }
            });

        }
    }

    /**
     * Same request shape as addFriendToGroup, but calls groupRemoveFriend and posts the refresh
     * event with isAdd false.
     */
    private void removeFriendFromGroup() {
        List<ChatFriend> lists = mAdapter.getGroupList();
        if (lists != null && lists.size() >= 1) {
            String toCodes = lists.get(0).getCode();
            for (int i = 1; i < lists.size(); i++) {
                toCodes = toCodes + "," + lists.get(i).getCode();
            }
            GroupAdd_RemoveFriendsParamModel mGroupParamModel = new GroupAdd_RemoveFriendsParamModel();
            mGroupParamModel.setGroupId(mGroupId);
            mGroupParamModel.setToCodes(toCodes);
            final String finalToCodes = toCodes;
            ServiceApi.groupRemoveFriend(mGroupParamModel, GroupAdd_RemoveFriendsModel.class).subscribe(new HttpObserver<GroupAdd_RemoveFriendsModel>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // As in addFriendToGroup, the event and finish happen at subscription time,
                    // not after the server replies.
                    super.onSubscribe(d);
                    RefreshFriendListEvent event = new RefreshFriendListEvent();
                    event.isAdd = false;
                    event.userCode = finalToCodes;
                    EventBus.getDefault().post(event);
                    finish();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }

                @Override
                public void onNext(GroupAdd_RemoveFriendsModel groupAdd_removeFriendsModel) {
                    super.onNext(groupAdd_removeFriendsModel);
                }
            });

        }
    }

    /**
     * Used by both add modes. The presenter receives the current member list, which it can use to
     * filter the friend list.
     */
    private void initAddMemberToGroup() {
        mPresenter.getFiltrGroupMember(mGroupList);

    }

    /**
     * Builds the rows from the current members without a network call. It skips null codes and the
     * logged-in user, so a user cannot pick themselves, and marks each row as in-group and a
     * friend.
     */
    private void initRemoveMemberToGroup() {
        FriendListModel.DataBean friendList = new FriendListModel.DataBean();
        List<FriendListModel.DataBean.FriendListBean> friendListBeanList = new ArrayList<>();
        friendList.setFriendList(friendListBeanList);
        for (ChatPeopleModel model : mGroupList) {
            if (model.getCode() != null && !TextUtils.equals(model.getCode(), mModel.getUserVo().getCode())) {
                FriendListModel.DataBean.FriendListBean friendListBean = new FriendListModel.DataBean.FriendListBean();
                friendListBean.setCode(model.getCode());
                friendListBean.setUsername(model.getUsername());
                friendListBean.setHeadImage(model.getHeadImg());
                friendListBean.setRemarkName(model.getUsername());
                friendListBean.setInGroup(true);
                friendListBean.setFriend(true);
                friendListBean.setIsFriend(true);
                friendListBeanList.add(friendListBean);
            }
        }
        initData(friendList);
    }

    /**
     * Produces the same rows as initRemoveMemberToGroup. Only the page type handed to the adapter
     * separates the transfer behaviour.
     */
    private void initTransfer() {
        FriendListModel.DataBean friendList = new FriendListModel.DataBean();
        List<FriendListModel.DataBean.FriendListBean> friendListBeanList = new ArrayList<>();
        friendList.setFriendList(friendListBeanList);
        for (ChatPeopleModel model : mGroupList) {
            if (model.getCode() != null && !TextUtils.equals(model.getCode(), mModel.getUserVo().getCode())) {
                FriendListModel.DataBean.FriendListBean friendListBean = new FriendListModel.DataBean.FriendListBean();
                friendListBean.setCode(model.getCode());
                friendListBean.setUsername(model.getUsername());
                friendListBean.setHeadImage(model.getHeadImg());
                friendListBean.setRemarkName(model.getUsername());
                friendListBean.setInGroup(true);
                friendListBean.setFriend(true);
                friendListBean.setIsFriend(true);
                friendListBeanList.add(friendListBean);
            }
        }
        initData(friendList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes an in-flight createGroup chain so its callbacks do not reach a destroyed
        // activity.
        if (mDisposable != null) {
            mDisposable.dispose();
        }

        // Checking isFinishing keeps the list through a configuration change, where a recreated
        // instance still needs it.
        if (isFinishing() && mGroupList != null) {
            mGroupList.clear();
            mGroupList = null;
        }
        mPresenter.onDestroy();
    }

    /**
     * Text changes run the adapter's Filter. Typing before the adapter exists returns false and is
     * ignored.
     */
    private void initSearchView() {
        SearchView.SearchAutoComplete textView = search.findViewById(R.id.search_src_text);
        textView.setTextColor(getResources().getColor(R.color.all6));
        textView.setHintTextColor(getResources().getColor(R.color.all9));
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (mAdapter == null) return false;
                mAdapter.getFilter().filter(newText);
                return true;
            }
        });
    }

    protected void initSideBar() {
        // While a letter is held, the hint overlay shows it and the list jumps to it. Releasing
        // the sidebar hides the overlay.
        sidebar.setOnTouchingLetterChangedListener(new OnChooseLetterChangedListener() {
            @Override
            public void onChooseLetter(String str) {
                if (!tvHint.isShown()) {
                    tvHint.setVisibility(View.VISIBLE);
                }
                tvHint.setText(str);
                selectRecyclerView(str);
            }

            @Override
            public void onNoChooseLetter() {
                tvHint.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The sidebar letter is lower-cased before lookup. Example: "A" becomes "a", so a jump happens
     * only if initials are stored in that form; otherwise nothing scrolls.
     */
    private void selectRecyclerView(String key) {
        if (lettes == null) return;
        if (lettes.containsKey(key.toLowerCase())) {
            // scrollToPosition brings the section's first row into view, not necessarily to the
            // top.
            recycler.scrollToPosition(lettes.get(key.toLowerCase()));
        }
    }

    /**
     * Turns the DataBean rows into ChatFriend items with selection state 0, orders them as in
     * setContactsList, and then builds the adapter through initRecyclerView.
     */
    public void initData(FriendListModel.DataBean friendList) {
        lists = new ArrayList<>();
        for (FriendListModel.DataBean.FriendListBean bean : friendList.getFriendList()) {
            ChatFriend friend = new ChatFriend();
            friend.setCode(bean.getCode());
            friend.setHeadImage(bean.getHeadImage());
            friend.setRemarkName(bean.getRemarkName());
            friend.setUsername(bean.getUsername());
            friend.setInitials(StringUtils.getLetter(bean.getUsername()));
            friend.setSelet_type(0);
            friend.setInGroup(bean.isInGroup());
            lists.add(friend);
        }
        Collections.sort(lists, new Comparator<ChatFriend>() {
            @Override
            public int compare(ChatFriend o1, ChatFriend o2) {
                Collator collator = Collator.getInstance(Locale.ENGLISH);
                return collator.compare(StringUtils.getStringPinYin(o1.getUsername()).toLowerCase(),
                        StringUtils.getStringPinYin(o2.getUsername()).toLowerCase());
            }

        });

        List<ChatFriend> bottom = new ArrayList<>();//#号的列表
        List<ChatFriend> top = new ArrayList<>();//其他的列表

        for (ChatFriend beans : lists) {
            if (beans.getInitials().equals("#")) {
                bottom.add(beans);
            } else {
                top.add(beans);
            }
        }
        lists.clear();

        // The header row has a null code and the initial "⬆", so it gets index 0 in lettes and the
        // sidebar's arrow letter scrolls to the top.
        ChatFriend header;
        header = new ChatFriend();
        header.setCode(null);
        header.setInitials("⬆");
        lists.add(header);

        lists.addAll(top);
        lists.addAll(bottom);
        bottom.clear();
        top.clear();

        // Built after the header is inserted, so every stored index matches an actual adapter
        // position.
        lettes = new ArrayMap<>();
        for (int i = 0; i < lists.size(); i++) {
            if (!lettes.containsKey(lists.get(i).getInitials())) {
                lettes.put(lists.get(i).getInitials(), i);
            }
        }

        initRecyclerView();
    }

    /**
     * 加载RecyclerView
     */
    private void initRecyclerView() {

        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // The listener relabels the confirm item with the count. Example: three selected gives
        // "确定(3)" and enables it; none selected restores "确定" and disables it.
        mAdapter = new ChatCreateGroupAdapter(this, lists, lettes, new ChatCreateGroupAdapter.PeopleListener() {
            @Override
            public void onPeopleNumListener(List<ChatFriend> groupList) {
                if (groupList.size() > 0) {
                    sureMenuItem.setTitle("确定(" + groupList.size() + ")");
                    sureMenuItem.setEnabled(true);
                } else {
                    sureMenuItem.setTitle("确定");
                    sureMenuItem.setEnabled(false);
                }

            }
        });
        // The adapter gets the mode and group id, so the same rows behave differently for add,
        // remove and transfer.
        mAdapter.setPageType(mPageType);
        mAdapter.setGroupId(mGroupId);
        recycler.setAdapter(mAdapter);
        recycler.addItemDecoration(new StickyHeaderDecoration(mAdapter));
        // Closes the list-loading dialog opened in onCreate once the adapter is attached.
        dialog.dismiss();
    }
}
