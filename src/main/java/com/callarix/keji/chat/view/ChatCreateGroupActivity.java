/*
 * Activity that shows a selectable list of people and, depending on the "page_type" extra, creates
 * a group, adds or removes group members, transfers group ownership, adds friends from the phone's
 * contacts, or turns a chat into a new group. onCreate reads the mode and either asks mPresenter
 * for data or builds rows from the static mGroupList. initData or setContactsList then sorts the
 * people, builds the letter-to-row map used by the side bar and sticky headers, and attaches an
 * adapter. The toolbar confirm item sends the selected codes to the server through createGroup,
 * addFriendToGroup or removeFriendFromGroup, and each posts an EventBus event on success.
 */
package com.callarix.keji.chat.view;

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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.base.Resource;
import com.callarix.keji.chat.R;
import com.callarix.keji.chat.adapter.AddressBookAdapter;
import com.callarix.keji.chat.adapter.ChatCreateGroupAdapter;
import com.callarix.keji.chat.model.ChatFriend;
import com.callarix.keji.chat.model.ChatPeopleModel;
import com.callarix.keji.chat.model.ContactsBean;
import com.callarix.keji.chat.model.ContactsParamModel;
import com.callarix.keji.chat.model.CreateGroupParamModel;
import com.callarix.keji.chat.model.GroupAdd_RemoveFriendsParamModel;
import com.callarix.keji.chat.presenter.ChatCreateGroupViewPresenter;
import com.callarix.keji.event.AddFriendRequestEvent;
import com.callarix.keji.event.CreateGroupSuccessEvent;
import com.callarix.keji.event.RefreshFriendListEvent;
import com.callarix.keji.model.ContactsModel;
import com.callarix.keji.model.CreateGroupModel;
import com.callarix.keji.model.FriendListModel;
import com.callarix.keji.model.LoginModel;
import com.callarix.keji.model.SysTokenModel;
import com.callarix.keji.utils.GlideModule.ImageUtils;
import com.callarix.keji.utils.OSSUploadUtils;
import com.callarix.keji.utils.StringUtils.StringUtils;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.file.ImgSaveUtils;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.widget.SideBar;
import com.callarix.keji.widget.StickyHeaderDecoration;
import com.callarix.keji.widget.dialog.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 创建群聊
 */

@Route(path = "/chat/ChatCreateGroupActivity")
public class ChatCreateGroupActivity extends BaseActivity {

    /**
     * 创建群组
     */
    public static final int CREATE_GROUP = 1000;
    /**
     * 往群组里面添加成员
     */
    public static final int ADD_MENBER_TO_GROUP = 1001;
    /**
     * 从群组里面移除成员
     */
    public static final int REMOVE_MENBER_TO_GROUP = 1002;
    /**
     * 群主转让
     */
    public static final int TRANSFER = 1003;

    /**
     * 通讯录添加好友
     */
    public static final int ADDRESS_BOOK = 1004;

    /**
     * 创建群组，并加人到群组
     */
    public static final int CREATE_AND_ADD_MEMBER_TO_GROUP = 1005;

    /**
     * These three fields are written inside createGroup's background chain and read by later steps
     * of the same chain. mImgFilePath is the saved avatar's local path, and mGroupImgFileName is
     * both the upload key suffix and the head image sent to the server.
     */
    private String mImgFilePath = null;
    private String mGroupImgFileName = null;
    private String mGroupTitle = null;
    private String mUserCode = null;
    /**
     * Holds one of the constants above and defaults to CREATE_GROUP when the extra is missing.
     * mGroupId is only used by the add, remove and adapter paths.
     */
    private int mPageType;
    private String mGroupId;

    Toolbar toolbar;
    SearchView search;
    RecyclerView recycler;
    SideBar sidebar;
    TextView tvHint;

    private ChatCreateGroupAdapter mAdapter;
    private LoadingDialog dialog;
    /**
     * Rows shown by mAdapter, rebuilt by initData. In CREATE_AND_ADD_MEMBER_TO_GROUP mode it is
     * also searched for the other chat participant.
     */
    private List<ChatFriend> lists;
    /**
     * Maps an initial to the index of the first row that has it. It is rebuilt by initData or
     * setContactsList, passed to the adapters, and read by selectRecyclerView.
     */
    private ArrayMap<String, Integer> lettes;
    /**
     * Number of real friends, counted before initData inserts its placeholder row.
     */
    private int mFriendNumber;

    private ChatCreateGroupViewPresenter mPresenter;

    private LoginModel.UserVoBean mModel;

    /**
     * Member list handed over by startThisActivity. The remove, transfer and add-member paths all
     * read it in onCreate.
     */
    private static List<ChatPeopleModel> mGroupList;

    /**
     * Null until onCreateOptionsMenu runs, which comes after onCreate, so onCreate cannot rely on
     * it being set.
     */
    private MenuItem sureMenuItem;

    /**
     * Covers group creation only, while dialog covers the first load of the list.
     */
    private LoadingDialog mLoadingDialog;

    private AddressBookAdapter mAddressBookAdapter;

    private List<ContactsBean> mContactsBeans;

    /**
     * Carries the hide-confirm choice made in onCreate into onCreateOptionsMenu, for the case
     * where the menu does not exist yet.
     */
    private boolean isShowItemMenu = true;

    /**
     * go to this activity
     *
     * @param context
     * @param pageType 创建群录 或者 添加滴人到群里面
     * @param memberList 团友tag列表
     * */
    public static void startThisActivity(Context context, int pageType, List<ChatPeopleModel> memberList, String groupId) {
        Intent intent = new Intent(context, ChatCreateGroupActivity.class);
        // onCreate reads both extras under these keys. group_id may be null when a group is being
        // created.
        intent.putExtra("page_type", pageType);
        intent.putExtra("group_id", groupId);
        // The member list travels in a static field rather than in the Intent, so every launch
        // replaces the list seen by whichever instance reads it next; onDestroy of a finishing
        // page sets it back to null.
        mGroupList = new ArrayList<>();
        if (memberList != null)
            mGroupList.addAll(memberList);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_create_group);

        findView();
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The confirm item dispatches by mode. TRANSFER and ADDRESS_BOOK hide the item, so they
        // fall through to return false.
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
                    // The loop keeps the last non-null code in mGroupList that is not the current
                    // user's. The matching friend from lists is then appended to the selection.
                    // Example: participants [me, A] and selection [B] give [B, A], so createGroup
                    // sees two friends and builds a group rather than opening a one-to-one chat.
                    List<ChatFriend> groupList = mAdapter.getGroupList();
                    if (groupList != null && groupList.size() > 0) {
                        String code = null;
                        for (ChatPeopleModel model : mGroupList) {
                            if (model.getCode() != null) {
                                if (!TextUtils.equals(mModel.getUserId(), model.getCode())) {
                                    code = model.getCode();
                                }
                            }
                        }

                        for (ChatFriend friend : lists) {
                            if (!TextUtils.isEmpty(code)) {
                                if (TextUtils.equals(code, friend.getCode())) {
                                    groupList.add(friend);
                                    break;
                                }
                            }
                        }

                        createGroup();
                        return true;
                    } else {
                        // Nothing is selected, so no request is made.
                        return false;
                    }
                }
                return false;
            }
        });

        // Must be set before the mode setup below, because initRemoveMemberToGroup and
        // initTransfer compare member codes with this user id.
        mModel = Config.getLoginInfo().getUserVo();

        mPresenter = new ChatCreateGroupViewPresenter(this);
        dialog = new LoadingDialog(this);

        // Shown until initRecyclerView or setContactsList dismisses it once the list is ready.
        dialog.show();

        mPageType = getIntent().getIntExtra("page_type", CREATE_GROUP);
        mGroupId = getIntent().getStringExtra("group_id");

        mLoadingDialog = new LoadingDialog(this);

        if (mPageType == CREATE_GROUP) {
            initCreateGroupView();
            initSearchView();
        } else if (mPageType == ADD_MENBER_TO_GROUP) {
            getSupportActionBar().setTitle("添加群成员");
            initAddMemberToGroup();
            initSearchView();
        } else if (mPageType == REMOVE_MENBER_TO_GROUP) {
            getSupportActionBar().setTitle("移除群成员");
            initRemoveMemberToGroup();
            initSearchView();
        } else if (mPageType == TRANSFER) {
            getSupportActionBar().setTitle("群主转让");
            // sureMenuItem is normally still null here, so hiding mostly happens through
            // isShowItemMenu when the menu is created.
            isShowItemMenu = false;
            if (sureMenuItem != null) {
                sureMenuItem.setVisible(false);
            }
            initTransfer();
            initSearchView();
        } else if (mPageType == ADDRESS_BOOK) {
            isShowItemMenu = false;
            if (sureMenuItem != null) {
                sureMenuItem.setVisible(false);
            }
            initAddressBook();
            // The address book list gets no side bar, although the listener is still set by
            // initSideBar below.
            sidebar.setVisibility(View.GONE);
            getSupportActionBar().setTitle("通讯录添加");
            initAddressBookSearch();
        } else if (mPageType == CREATE_AND_ADD_MEMBER_TO_GROUP) {
            getSupportActionBar().setTitle("发起群聊");
            initAddMemberToGroup();
            initSearchView();
        }

        // Installed in every mode. It scrolls using whatever lettes the last list build produced.
        initSideBar();
    }

    private void findView() {
        search = findViewById(R.id.search);
        recycler = findViewById(R.id.recycler);
        sidebar = findViewById(R.id.sidebar);
        tvHint = findViewById(R.id.tv_hint);
        toolbar = findViewById(R.id.view_title_bar);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_create_group, menu);
        sureMenuItem = menu.findItem(R.id.action_sure);
        // Applies the mode's choice. In the list modes the item starts visible, and
        // initRecyclerView's listener changes its title and enabled state.
        sureMenuItem.setVisible(isShowItemMenu);
        return super.onCreateOptionsMenu(menu);
    }

    private void initAddressBookSearch() {
        SearchView.SearchAutoComplete searchText = search.findViewById(R.id.search_src_text);
        searchText.setTextColor(getResources().getColor(R.color.all6));
        searchText.setHintTextColor(getResources().getColor(R.color.all9));

        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // In address book mode the query goes to the address book adapter's searchWord
                // rather than to a Filter. The contacts load asynchronously, so typing before they
                // arrive is not handled.
                if (mAddressBookAdapter == null) return false;
                mAddressBookAdapter.searchWord(s);
                return true;
            }
        });
    }

    private void initAddressBook() {
        // Reads every phone number from the device contacts on the calling thread before the list
        // goes to the presenter. setContactsList is the public entry that turns a ContactsModel
        // into rows.
        List<ContactsParamModel.ContactBean> contacts = getContacts();

        mPresenter.getContacts(contacts);
    }

    /**
     * Converts each server contact into a ContactsBean, sorts and groups the rows, builds lettes,
     * then attaches AddressBookAdapter with sticky headers. A null contact list yields an empty
     * adapter.
     */
    public void setContactsList(ContactsModel contactsModel) {
        mContactsBeans = new ArrayList<>();

        List<ContactsModel.ContactListBean> contactsModelContactList = contactsModel.getContactList();
        if (contactsModelContactList != null) {
            for (ContactsModel.ContactListBean bean : contactsModel.getContactList()) {
                ContactsBean contactsBean = new ContactsBean();
                contactsBean.setCode(bean.getUserId());
                contactsBean.setFriend(bean.isFriend());
                contactsBean.setHeadImage(bean.getHeadImage());
                // A status of 0 marks a number that is not registered.
                contactsBean.setNotRegister(bean.getStatus() == 0);
                contactsBean.setRemarkName(bean.getRemark());
                contactsBean.setUsername(bean.getUsername());
                contactsBean.setTelephone(bean.getTelephone());
                // For status 2 the initial comes from the remark, and otherwise from the username.
                // For example, a remark "Ann" with username "zed" at status 2 is indexed under the
                // initial of "Ann".
                String s = bean.getStatus() == 2 ? bean.getRemark() : bean.getUsername();
                contactsBean.setInitials(StringUtils.getLetter(s));
                mContactsBeans.add(contactsBean);
            }
        }

        // Sorts by the pinyin of the username in lower case, using an English collator, even when
        // the initial came from the remark.
        Collections.sort(mContactsBeans, new Comparator<ContactsBean>() {
            public int compare(ContactsBean o1, ContactsBean o2) {

                return Collator.getInstance(java.util.Locale.ENGLISH).compare(StringUtils.getStringPinYin(o1.getUsername()).toLowerCase(), StringUtils.getStringPinYin(o2.getUsername()).toLowerCase());

            }
        });

        // Stable split: rows whose initial is "#" move to the end and keep their sorted order, and
        // all other rows come first.
        List<ContactsBean> removelist = new ArrayList<>();
        List<ContactsBean> addList = new ArrayList<>();
        for (ContactsBean bean : mContactsBeans) {
            if (bean.getInitials().equals("#")) {
                removelist.add(bean);
            } else {
                addList.add(bean);
            }
        }

        mContactsBeans.clear();
        mContactsBeans.addAll(addList);
        mContactsBeans.addAll(removelist);
        removelist.clear();
        addList.clear();

        // Only the first index of each initial is kept. Example: rows [Alice a, Andy a, Bob b, 123
        // #] give {a:0, b:2, #:3}.
        lettes = new ArrayMap<>();
        for (int i = 0; i < mContactsBeans.size(); i++) {
            if (!lettes.containsKey(mContactsBeans.get(i).getInitials())) {
                lettes.put(mContactsBeans.get(i).getInitials(), i);
            }
        }

        mAddressBookAdapter = new AddressBookAdapter(mContactsBeans, mPresenter, lettes);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(mAddressBookAdapter);
        // The decoration reads the adapter to draw a header for each initial group.
        recycler.addItemDecoration(new StickyHeaderDecoration(mAddressBookAdapter));
        dialog.dismiss();
    }

    /**
     * Runs on an AddFriendRequestEvent and is ignored until the address book adapter exists.
     */
    @Subscribe
    public void onAddFriendRequest(AddFriendRequestEvent event) {
        if (mAddressBookAdapter != null)
            mAddressBookAdapter.setBeanAddFriendOp();
    }

    /**
     * Returns one ContactBean per phone number, so a contact with two numbers gives two beans with
     * the same name. Spaces are stripped, so "12 34 56" becomes "123456".
     */
    private List<ContactsParamModel.ContactBean> getContacts() {

        Uri uri = ContactsContract.Contacts.CONTENT_URI;

        String[] projection = {
                ContactsContract.Contacts._ID,
                ContactsContract.Contacts.DISPLAY_NAME
        };

        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);

        List<ContactsParamModel.ContactBean> listContact = new ArrayList<>();

        if (cursor != null && cursor.moveToFirst()) {
            do {
                long id = cursor.getLong(0);
                String name = cursor.getString(1);

                String[] phoneProjection = {
                        ContactsContract.CommonDataKinds.Phone.NUMBER,
                };

                // A separate phone query runs for each contact. The selection concatenates the
                // numeric id, so it only ever contains digits.
                Cursor phoneCursor = getContentResolver().query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        phoneProjection,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + id,
                        null, null
                );

                if (phoneCursor != null && phoneCursor.moveToFirst()) {
                    do {
                        String phoneNumber = phoneCursor.getString(0).replace(" ", "");
                        ContactsParamModel.ContactBean bean = new ContactsParamModel.ContactBean();
                        bean.setName(name);
                        bean.setTelephone(phoneNumber);
                        listContact.add(bean);
                    } while (phoneCursor.moveToNext());
                }
                // Each phone cursor is closed inside the loop, and the outer cursor after it.
                if (phoneCursor != null) {
                    phoneCursor.close();
                }

            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }

        return listContact;
    }

    private void initCreateGroupView() {
        mPresenter.getFriendList();
    }

    /**
     * With one friend selected it opens a one-to-one ChatRoomActivity and finishes. With two or
     * more it runs the group chain below and closes the page once the server confirms.
     */
    private void createGroup() {
        mLoadingDialog.show();
        final List<String> userId = new ArrayList<>();
        final List<ChatFriend> friends = mAdapter.getGroupList();
        if (friends.size() == 1) {
            // 进入单聊列表
            ChatRoomActivity.startThisActivity(ChatCreateGroupActivity.this, friends.get(0).getCode(), friends.get(0).getUsername(), friends.get(0).getHeadImage(), true);
            finish();
        } else if (friends.size() > 1) {
            // The chain builds the avatar and title, saves the image, fetches a token, uploads the
            // image, then creates the group. Each step runs on the io scheduler, and only the
            // final result is delivered on the main thread.
            Observable.just(friends)
                    .subscribeOn(Schedulers.io())

                    /*生成本地群组头像*/
                    .observeOn(Schedulers.io())
                    .map(new Function<List<ChatFriend>, String>() {

                        @Override
                        public String apply(List<ChatFriend> list) throws Exception {
                            /*获取当前用户usercode*/
                            mUserCode = mModel.getUserId();
                            ImageUtils imageUtils = new ImageUtils();
                            Bitmap bitmap = null;
                            /*选择的好友数量为2的时候 创建本地 群的头像*/
                            if (list.size() == 2) {
                                bitmap = imageUtils.getGroupPhoto(ChatCreateGroupActivity.this, mModel.getHeadImage(), friends.get(0).getHeadImage(), friends.get(1).getHeadImage());
                            } else {
                                /*选择的好友>=3个的时候 创建本地 群的头像*/
                                bitmap = imageUtils.getGroupPhoto(ChatCreateGroupActivity.this, mModel.getHeadImage(),
                                        friends.get(0).getHeadImage(), friends.get(1).getHeadImage(), friends.get(2).getHeadImage());
                                int num = friends.size();
                            }

                            /*给群组创建用户初始化*/
                            for (int i = 0; i < friends.size(); i++) {
                                userId.add(friends.get(i).getCode());
                            }
                            // The title always uses the current user and the first two friends,
                            // for example "Me,Ann,Bob", however many are selected.
                            mGroupTitle = mModel.getUsername() + "," + friends.get(0).getUsername() + "," + friends.get(1).getUsername();
                            mGroupImgFileName = StringUtils.getFileName("chat", "jpg");

                            /*路径*/
                            return ImgSaveUtils.savePicture(bitmap, mGroupImgFileName);
                        }
                    })
                    .flatMap(new Function<String, Observable<Resource<SysTokenModel>>>() {
                        @Override
                        public Observable<Resource<SysTokenModel>> apply(String s) throws Exception {
                            // Stored so the upload step can find the local file.
                            mImgFilePath = s;
                            /*上传图片*/
                            return ServiceApi.getStsToken();
                        }
                    })

                    .map(new Function<Resource<SysTokenModel>, Boolean>() {

                        @Override
                        public Boolean apply(Resource<SysTokenModel> sysTokenModelResource) throws Exception {
                            SysTokenModel data = sysTokenModelResource.data;
                            // The upload helper is initialised with the temporary credentials from
                            // the token response before every upload. The object key is the
                            // group-images prefix plus mGroupImgFileName.
                            OSSUploadUtils.init(data.getSts().getSecurityToken(),
                                    data.getSts().getAccessKeyId(),
                                    data.getSts().getAccessKeySecret());

                            return OSSUploadUtils.easyToUpload2(Config.oss_chat_groupimages + mGroupImgFileName, mImgFilePath);
                        }
                    })

                    .flatMap(new Function<Boolean, Observable<Resource<CreateGroupModel>>>() {
                        @Override
                        public Observable<Resource<CreateGroupModel>> apply(Boolean uploaded) throws Exception {
                            // The request sends the selected codes, the composed title and the
                            // bare file name, not the local path, as the head image.
                            if (uploaded) {
                                CreateGroupParamModel createGroupParamModel = new CreateGroupParamModel();
                                createGroupParamModel.setUserIds(userId);
                                createGroupParamModel.setName(mGroupTitle);
                                createGroupParamModel.setHeadImage(mGroupImgFileName);
                                return ServiceApi.groupCreate(createGroupParamModel);
                            } else {
                                return null;
                            }
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpObserver<Resource<CreateGroupModel>>() {
                        @Override
                        public void onNext(Resource<CreateGroupModel> createGroupModelResource) {
                            // On SUCCESS it posts CreateGroupSuccessEvent with the server's group
                            // id, name and image, opens that group's chat and finishes. Any other
                            // status only shows a toast.
                            if (createGroupModelResource.status == Resource.Status.SUCCESS) {
                                if (mLoadingDialog != null)
                                    mLoadingDialog.dismiss();
                                CreateGroupSuccessEvent event = new CreateGroupSuccessEvent();
                                event.mGroupId = createGroupModelResource.getData().getGroup().getGroupId();
                                event.mGroupName = createGroupModelResource.getData().getGroup().getName();
                                event.mHeadImg = createGroupModelResource.getData().getGroup().getHeadImage();
                                EventBus.getDefault().post(event);
                                ChatRoomActivity.startThisActivity(ChatCreateGroupActivity.this, event.mGroupId, event.mGroupName, event.mHeadImg);
                                finish();
                            } else {
                                Toast.makeText(ChatCreateGroupActivity.this, "创建失败", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // Both error and completion dismiss the creation dialog.
                            mLoadingDialog.dismiss();
                            Toast.makeText(ChatCreateGroupActivity.this, "创建失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onComplete() {
                            mLoadingDialog.dismiss();
                        }
                    });
        }
    }

    /**
     * 添加群成员
     */
    private void addFriendToGroup() {
        // Sends the codes of all selected rows to groupAddFriend. On SUCCESS it posts a
        // RefreshFriendListEvent with isAdd true and those codes, then finishes. A null or empty
        // selection sends nothing.
        List<ChatFriend> groupList = mAdapter.getGroupList();
        if (groupList != null) {
            if (groupList.size() >= 1) {
                final List<String> userIds = new ArrayList<>();
                for (int i = 0; i < groupList.size(); i++) {
                    userIds.add(groupList.get(i).getCode());
                }

                GroupAdd_RemoveFriendsParamModel model = new GroupAdd_RemoveFriendsParamModel();
                model.setGroupId(mGroupId);
                model.setUserIds(userIds);
                ServiceApi.groupAddFriend(model).subscribe(new HttpObserver<Resource<BaseModel>>() {
                    @Override
                    public void onNext(Resource<BaseModel> baseModelResource) {
                        super.onNext(baseModelResource);
                        if (baseModelResource.status == Resource.Status.SUCCESS) {
                            RefreshFriendListEvent event = new RefreshFriendListEvent();
                            event.isAdd = true;
                            event.userCode = userIds;
                            EventBus.getDefault().post(event);
                            finish();
                        }
                    }
                });
            }
        }
    }

    /**
     * 移除群成员
     */
    private void removeFriendFromGroup() {
        // Mirrors addFriendToGroup but calls groupQuit, and posts the event with isAdd false.
        List<ChatFriend> groupList = mAdapter.getGroupList();
        if (groupList != null) {
            if (groupList.size() >= 1) {
                final List<String> userIds = new ArrayList<>();
                for (int i = 0; i < groupList.size(); i++) {
                    userIds.add(groupList.get(i).getCode());
                }

                GroupAdd_RemoveFriendsParamModel model = new GroupAdd_RemoveFriendsParamModel();
                model.setGroupId(mGroupId);
                model.setUserIds(userIds);
                ServiceApi.groupQuit(model).subscribe(new HttpObserver<Resource<BaseModel>>() {
                    @Override
                    public void onNext(Resource<BaseModel> baseModelResource) {
                        super.onNext(baseModelResource);
                        if (baseModelResource.status == Resource.Status.SUCCESS) {
                            RefreshFriendListEvent event = new RefreshFriendListEvent();
                            event.isAdd = false;
                            event.userCode = userIds;
                            EventBus.getDefault().post(event);
                            finish();
                        }
                    }
                });
            }
        }
    }

    private void initAddMemberToGroup() {
        // Hands the current member list to the presenter. The rows for this mode come from that
        // call instead of being built locally.
        mPresenter.getFiltrGroupMember(mGroupList);
    }

    /**
     * Builds rows straight from mGroupList, skipping null codes and the current user. Every row is
     * marked as in the group and as a friend, and the username doubles as the remark. initData
     * runs synchronously afterwards.
     */
    private void initRemoveMemberToGroup() {
        FriendListModel model = new FriendListModel();
        List<FriendListModel.FriendListBean> list = new ArrayList<>();
        model.setFriendList(list);
        for (ChatPeopleModel chatPeopleModel : mGroupList) {
            if (chatPeopleModel.getCode() != null) {
                if (!TextUtils.equals(chatPeopleModel.getCode(), mModel.getUserId())) {
                    FriendListModel.FriendListBean bean = new FriendListModel.FriendListBean();
                    bean.setUserId(chatPeopleModel.getCode());
                    bean.setUsername(chatPeopleModel.getUsername());
                    bean.setHeadImage(chatPeopleModel.getHeadImg());
                    bean.setRemark(chatPeopleModel.getUsername());
                    bean.setInGroup(true);
                    bean.setFriend(true);
                    list.add(bean);
                }
            }
        }

        initData(model);
    }

    /**
     * Builds the same rows as initRemoveMemberToGroup. The confirm item is hidden in this mode, so
     * this class does not act on a selection; the adapter receives the mode and group id in
     * initRecyclerView.
     */
    private void initTransfer() {
        FriendListModel model = new FriendListModel();
        List<FriendListModel.FriendListBean> list = new ArrayList<>();
        model.setFriendList(list);
        for (ChatPeopleModel chatPeopleModel : mGroupList) {
            if (chatPeopleModel.getCode() != null) {
                if (!TextUtils.equals(chatPeopleModel.getCode(), mModel.getUserId())) {
                    FriendListModel.FriendListBean bean = new FriendListModel.FriendListBean();
                    bean.setUserId(chatPeopleModel.getCode());
                    bean.setUsername(chatPeopleModel.getUsername());
                    bean.setHeadImage(chatPeopleModel.getHeadImg());
                    bean.setRemark(chatPeopleModel.getUsername());
                    bean.setInGroup(true);
                    bean.setFriend(true);
                    list.add(bean);
                }
            }
        }

        initData(model);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static list is emptied and released here when the page is finishing, so later reads
        // see null until startThisActivity runs again; a page rebuilt after a turn of the screen
        // still reads it.
        if (isFinishing() && mGroupList != null) {
            mGroupList.clear();
            mGroupList = null;
        }
    }

    @Override
    public String getActivityTitle() {
        return "好友列表";
    }

    /**
     * Sends each text change to the friend adapter's Filter. Text typed before mAdapter exists is
     * not handled.
     */
    private void initSearchView() {
        SearchView.SearchAutoComplete searchText = search.findViewById(R.id.search_src_text);
        searchText.setTextColor(getResources().getColor(R.color.all6));
        searchText.setHintTextColor(getResources().getColor(R.color.all9));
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
        // While a letter is touched, tvHint shows it and the list scrolls. Releasing the side bar
        // hides the hint.
        sidebar.setOnTouchingLetterChangedListener(new SideBar.OnChooseLetterChangedListener() {
            @Override
            public void onChooseLetter(String s) {
                if (!tvHint.isShown()) {
                    tvHint.setVisibility(View.VISIBLE);
                }

                tvHint.setText(s);

                selectRecyclerView(s);
            }

            @Override
            public void onNoChooseLetter() {
                tvHint.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 侧边栏和RecyclerView交互
     */
    private void selectRecyclerView(String s) {
        // The letter is lower-cased before lookup, so it only matches lettes keys that are lower
        // case. For example, "B" looks up "b". A letter with no entry leaves the scroll position
        // unchanged.
        if (lettes == null) return;
        if (lettes.containsKey(s.toLowerCase())) {
            recycler.scrollToPosition(lettes.get(s.toLowerCase()));
        }
    }


    /**
     * Converts the friend list to ChatFriend rows, sorts them by username pinyin, moves "#" rows
     * to the end, puts a placeholder row first, rebuilds lettes and creates the adapter. Callers
     * must supply a non-null friend list.
     */
    public void initData(FriendListModel friendListModel) {
        mFriendNumber = friendListModel.getFriendList().size();

        lists = new ArrayList<>();
        for (FriendListModel.FriendListBean bean : friendListModel.getFriendList()) {
            ChatFriend friend = new ChatFriend();
            friend.setCode(bean.getUserId());
            friend.setHeadImage(bean.getHeadImage());
            friend.setRemarkName(bean.getRemark());
            friend.setUsername(bean.getUsername());
            // Initials come from the username here, not the remark, unlike the status-2 case in
            // setContactsList.
            friend.setInitials(StringUtils.getLetter(bean.getUsername()));
            // Every row starts with selection type 0.
            friend.setSelet_type(0);
            friend.setInGroup(bean.isInGroup());
            lists.add(friend);
        }

        Collections.sort(lists, new Comparator<ChatFriend>() {
            public int compare(ChatFriend o1, ChatFriend o2) {

                return Collator.getInstance(java.util.Locale.ENGLISH).compare(StringUtils.getStringPinYin(o1.getUsername()).toLowerCase(), StringUtils.getStringPinYin(o2.getUsername()).toLowerCase());

            }
        });

        List<ChatFriend> removelist = new ArrayList<>();
        List<ChatFriend> addList = new ArrayList<>();
        for (ChatFriend bean : lists) {
            if (bean.getInitials().equals("#")) {
                removelist.add(bean);
            } else {
                addList.add(bean);
            }
        }

        lists.clear();
        // The placeholder row has a null code and the initial "⬆" and always sits at index 0, so
        // real rows start at 1. Example: [⬆, Ann, Bob, 123] gives lettes {⬆:0, a:1, b:2, #:3}.
        ChatFriend newFriend = new ChatFriend();
        newFriend.setCode(null);
        newFriend.setInitials("⬆");
        lists.add(newFriend);
        lists.addAll(addList);
        lists.addAll(removelist);
        removelist.clear();
        addList.clear();

        lettes = new ArrayMap<>();
        for (int i = 0; i < lists.size(); i++) {
            if (!lettes.containsKey(lists.get(i).getInitials())) {
                lettes.put(lists.get(i).getInitials(), i);
            }
        }
        initRecyclerView();
    }

    private void initRecyclerView() {
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The listener shows the selection count on the confirm item, for example "确定(3)" for
        // three people, and disables it at zero. This relies on onCreateOptionsMenu having set
        // sureMenuItem before the user can select anyone.
        mAdapter = new ChatCreateGroupAdapter(this, lists, lettes, mFriendNumber, new ChatCreateGroupAdapter.PeopleListener() {
            @Override
            public void onPeopleNumListener(List<ChatFriend> list) {
                if (list.size() > 0) {
                    sureMenuItem.setTitle("确定(" + list.size() + ")");
                    sureMenuItem.setEnabled(true);
                } else {
                    sureMenuItem.setTitle("确定");
                    sureMenuItem.setEnabled(false);
                }
            }
        });

        // The adapter gets the mode and group id so it can decide per mode how rows behave.
        mAdapter.setPageType(mPageType);
        mAdapter.setGroupId(mGroupId);
        recycler.setAdapter(mAdapter);
        recycler.addItemDecoration(new StickyHeaderDecoration(mAdapter));
        // Closes the loading dialog shown in onCreate, once the list is attached.
        dialog.dismiss();
    }

}
