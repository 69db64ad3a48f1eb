/*
 * Shows a user's associated customers in two paged, pull-to-refresh lists, one for registered and
 * one for unregistered customers, and two radio buttons switch between them. Both lists come from
 * the same registerCustomer call, which differs only in the status argument ("1" or "0"); each
 * list tracks its own offset. Results arrive on the main thread and either replace or extend a
 * list, then update the tab counts and the eye icon. A password typed into a dialog or received
 * through PasswordEvent is stored as entered and sent MD5-hashed with each request; an empty one
 * is sent as is, and any failed request clears it.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.event.PasswordEvent;
import com.braredex.jinshiliuxue.data.AssociatedUsersResult;
import com.braredex.jinshiliuxue.data.Data;
import com.braredex.jinshiliuxue.ui.view.ZZFrameLayout;
import com.braredex.jinshiliuxue.util.ToastUtils;
import com.braredex.jinshiliuxue.util.DateUtils;
import com.braredex.jinshiliuxue.util.ListUtils;
import com.braredex.jinshiliuxue.util.Md5Utils;

import rx.Subscriber;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 关联用户
 */
public class AssociatedUsersActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageButton mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(android.R.id.list)
    ListView list;
    @BindView(R.id.associated_users_layout)
    RadioGroup mAssociatedUsersLayout;
    @BindView(R.id.associated_users_type1)
    RadioButton mAssociatedUsersType1;
    @BindView(R.id.associated_users_type2)
    RadioButton mAssociatedUsersType2;
    /**
     * This frame's refresh and load-more listeners reload the registered list, and listViewFrame2
     * does the same for the unregistered list; the tab listeners keep only one of the two frames
     * visible.
     */
    @BindView(R.id.listview_frame)
    PtrClassicFrameLayout listViewFrame;
    @BindView(R.id.listview_frame2)
    PtrClassicFrameLayout listViewFrame2;
    @BindView(R.id.see_number)
    TextView mSeeNumber;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.zzframelayout)
    ZZFrameLayout mZzFrameLayout;
    @BindView(R.id.list2)
    ListView list2;

    /**
     * adapter feeds list (registered rows) and adapter2 feeds list2 (unregistered rows); each
     * keeps its own copy of the rows handed to it.
     */
    private UsersAdapter adapter;
    private UsersAdapter adapter2;
    /**
     * Holds the rows from every page loaded so far. An initial load or a refresh clears it, and a
     * load-more appends to it.
     */
    public ArrayList<AssociatedUsersResult.AssociatedUsersItemResult> registeredUsers = new ArrayList<>();
    public ArrayList<AssociatedUsersResult.AssociatedUsersItemResult> unregisteredUsers = new ArrayList<>();
    /**
     * Index of the first row requested. For example, after two successful load-mores it is 40 with
     * the page size of 20.
     */
    int registeredOffset = 0;
    int registeredPageSize = 20;
    int unregisteredOffset = 0;
    int unregisteredPageSize = 20;
    /**
     * Kept as typed. An empty value means no password is held and the eye icon is closed; callers
     * hash a non-empty value before it goes into a request.
     */
    public String password = "";
    /**
     * Set to false once the hint is tapped, and nothing sets it back, so the hint stays hidden for
     * the rest of this activity's life.
     */
    private boolean numberVisible = true;

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, AssociatedUsersActivity.class);
        return intent;
    }

    // type: 0 initial load, 1 refresh, 2 load more
    private void loadRegisteredUsers(final int type, String pwd) {
        // Types 0 and 1 restart at the first page. Type 2 moves forward one page before the
        // request (0 becomes 20), and onError moves it back. Any other value leaves the offset
        // unchanged.
        if (type == 0 || type == 1) {
            registeredOffset = 0;
        } else if (type == 2) {
            registeredOffset += registeredPageSize;
        }
        // The third argument "1" asks for registered customers. pwd is passed through unchanged,
        // so callers decide whether it is hashed.
        uhouzzApiService.registerCustomer(String.valueOf(registeredOffset), String.valueOf(registeredPageSize), "1", pwd)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    public void handleResult(Data<AssociatedUsersResult> associated) {
                        // The icon reflects only whether a password is held locally. A failed
                        // request clears the password in onError.
                        if (TextUtils.isEmpty(password)) {
                            mIv.setImageResource(R.drawable.ic_eye_close);
                        } else {
                            mIv.setImageResource(R.drawable.ic_eye_open);
                        }
                        // On load-more the page is appended. loadMoreComplete is told more may
                        // follow only when a full page came back: 20 rows keeps load-more on,
                        // while 13 rows marks the end.
                        if (type == 2) {
                            registeredUsers.addAll(associated.data.list);
                            listViewFrame.loadMoreComplete(ListUtils.size(associated.data.list) == registeredPageSize);
                            showUsers(registeredUsers);
                        } else {
                            // Only a refresh has a pull indicator to stop; an initial load (type
                            // 0) skips this.
                            if (type == 1)
                                listViewFrame.refreshComplete();
                            registeredUsers.clear();
                            registeredUsers.addAll(associated.data.list);
                            // Load-more is offered only when the first page was full. For example,
                            // 20 of 20 rows enables it, and 7 rows disables it.
                            listViewFrame.setLoadMoreEnable(ListUtils.size(registeredUsers) == registeredPageSize);
                            showUsers(registeredUsers);
                            mAssociatedUsersType1.setText("已注册(" + associated.data.regCnt + ")");
                            mAssociatedUsersType2.setText("未注册(" + associated.data.unRegCnt + ")");
                            // The counts are compared as strings, so the eye and the hint are
                            // hidden only when both are exactly "0".
                            if ("0".equals(associated.data.regCnt) && "0".equals(associated.data.unRegCnt)) {
                                mIv.setVisibility(View.GONE);
                                mSeeNumber.setVisibility(View.GONE);
                            } else {
                                mIv.setVisibility(View.VISIBLE);
                                // This respects a hint the user already dismissed: once
                                // numberVisible is false the hint stays gone.
                                if (numberVisible)
                                    mSeeNumber.setVisibility(View.VISIBLE);
                            }
                            // On the initial load only, the screen switches to the unregistered
                            // tab when that list has rows. Checking that button fires its
                            // listener, which hides this frame and refreshes the unregistered
                            // list. parseInt throws if unRegCnt is not an integer.
                            if (type == 0) {
                                if (Integer.parseInt(associated.data.unRegCnt) > 0) {
                                    mAssociatedUsersType2.setChecked(true);
                                    mAssociatedUsersType1.setChecked(false);
                                }
                            }
                        }
                        showData(ListUtils.size(registeredUsers));
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load-more moves the offset back a page so that the next
                        // load-more asks for the same rows again. Passing true keeps load-more
                        // available.
                        if (type == 1)
                            listViewFrame.refreshComplete();
                        if (type == 2) {
                            registeredOffset -= registeredPageSize;
                            listViewFrame.loadMoreComplete(true);
                        }
                        // Every failure drops the password and closes the eye, so the next load is
                        // sent without one.
                        password = "";
                        mIv.setImageResource(R.drawable.ic_eye_close);
                        showData(1);
                        ToastUtils.showError(e);
                        com.orhanobut.logger.Logger.d(e);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((Data) o);
                    }
                });
    }

    /**
     * Mirrors loadRegisteredUsers for unregistered customers, using status "0", listViewFrame2,
     * adapter2 and its own offset. Unlike the registered loader, it never switches tabs after an
     * initial load, and it passes its rows straight to adapter2.
     */
    private void loadUnregisteredUsers(final int type, String pwd) {
        if (type == 0 || type == 1) {
            unregisteredOffset = 0;
        } else if (type == 2) {
            unregisteredOffset += unregisteredPageSize;
        }
        uhouzzApiService.registerCustomer(String.valueOf(unregisteredOffset), String.valueOf(unregisteredPageSize), "0", pwd)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    public void handleResult(Data<AssociatedUsersResult> associated) {
                        if (TextUtils.isEmpty(password)) {
                            mIv.setImageResource(R.drawable.ic_eye_close);
                        } else {
                            mIv.setImageResource(R.drawable.ic_eye_open);
                        }
                        if (type == 2) {
                            unregisteredUsers.addAll(associated.data.list);
                            listViewFrame2.loadMoreComplete(ListUtils.size(associated.data.list) == unregisteredPageSize);
                            adapter2.setUsers(unregisteredUsers);
                        } else {
                            if (type == 1)
                                listViewFrame2.refreshComplete();
                            unregisteredUsers.clear();
                            unregisteredUsers.addAll(associated.data.list);
                            // Enabled only when the first page was full (20 rows); a shorter page
                            // means there is nothing more to load.
                            listViewFrame2.setLoadMoreEnable(ListUtils.size(unregisteredUsers) == unregisteredPageSize);
                            adapter2.setUsers(unregisteredUsers);
                            mAssociatedUsersType1.setText("已注册(" + associated.data.regCnt + ")");
                            mAssociatedUsersType2.setText("未注册(" + associated.data.unRegCnt + ")");
                            if ("0".equals(associated.data.regCnt) && "0".equals(associated.data.unRegCnt)) {
                                mIv.setVisibility(View.GONE);
                                mSeeNumber.setVisibility(View.GONE);
                            } else {
                                mIv.setVisibility(View.VISIBLE);
                                if (numberVisible)
                                    mSeeNumber.setVisibility(View.VISIBLE);
                            }
                        }
                        showData(ListUtils.size(unregisteredUsers));
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure this applies the same rollback as the registered loader: it
                        // stops the refresh, moves the offset back for a failed load-more, and
                        // clears the password.
                        if (type == 1)
                            listViewFrame2.refreshComplete();
                        if (type == 2) {
                            unregisteredOffset -= unregisteredPageSize;
                            listViewFrame2.loadMoreComplete(true);
                        }
                        password = "";
                        mIv.setImageResource(R.drawable.ic_eye_close);
                        showData(1);
                        ToastUtils.showError(e);
                        com.orhanobut.logger.Logger.d(e);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((Data) o);
                    }
                });
    }

    /**
     * Feeds only the registered adapter. An empty input, as judged by ListUtils, is replaced by an
     * empty list, so the adapter ends up with no rows. setUsers copies the rows, so the adapter
     * never shares registeredUsers.
     */
    void showUsers(List<AssociatedUsersResult.AssociatedUsersItemResult> users) {
        if (!ListUtils.isEmpty(users))
            adapter.setUsers(users);
        else
            adapter.setUsers(Collections.<AssociatedUsersResult.AssociatedUsersItemResult>emptyList());
    }

    /**
     * The parameter is passed through as the load type (0, 1 or 2), not as a row offset. Both
     * lists are loaded, and a non-empty password is hashed before each request.
     */
    @Override
    public void firstRequest(int offset) {
        if (TextUtils.isEmpty(password)) {
            loadRegisteredUsers(offset, password);
            loadUnregisteredUsers(offset, password);
        } else {
            loadRegisteredUsers(offset, Md5Utils.md5(password));
            loadUnregisteredUsers(offset, Md5Utils.md5(password));
        }
    }

    @Override
    public String getTitleString() {
        return "关联用户";
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // The eye starts closed because password is empty until the user enters one.
        mIv.setImageResource(R.drawable.ic_eye_close);
        adapter = new UsersAdapter();
        adapter2 = new UsersAdapter();
        // The button is checked before any listener is attached, so this call starts no load.
        mAssociatedUsersType1.setChecked(true);
        mAssociatedUsersType1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    listViewFrame.setVisibility(View.VISIBLE);
                    listViewFrame2.setVisibility(View.GONE);
                    // Each time this tab is checked, the registered list is reloaded from the
                    // first page; the unchecked event does nothing.
                    loadRegisteredUsers(1, TextUtils.isEmpty(password) ? password : Md5Utils.md5(password));
                }
            }
        });
        mAssociatedUsersType2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    listViewFrame.setVisibility(View.GONE);
                    listViewFrame2.setVisibility(View.VISIBLE);
                    loadUnregisteredUsers(1, TextUtils.isEmpty(password) ? password : Md5Utils.md5(password));
                }
            }
        });
        // Each list view has its own adapter, showing the rows of its own category.
        list.setAdapter(adapter);
        list2.setAdapter(adapter2);
        // At this point the lists hold no rows, so load-more starts disabled; a successful load
        // later enables it when a full page arrives.
        if (ListUtils.size(registeredUsers) < 20)
            listViewFrame.setLoadMoreEnable(false);
        listViewFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull refresh reloads the first page, using the hashed password or an empty
                // string.
                loadRegisteredUsers(1, TextUtils.isEmpty(password) ? password : Md5Utils.md5(password));
            }
        });
        listViewFrame.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                loadRegisteredUsers(2, TextUtils.isEmpty(password) ? password : Md5Utils.md5(password));
            }
        });
        if (ListUtils.size(unregisteredUsers) < 20)
            listViewFrame2.setLoadMoreEnable(false);
        listViewFrame2.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadUnregisteredUsers(1, TextUtils.isEmpty(password) ? password : Md5Utils.md5(password));
            }
        });
        listViewFrame2.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                loadUnregisteredUsers(2, TextUtils.isEmpty(password) ? password : Md5Utils.md5(password));
            }
        });
    }

    @OnClick({R.id.iv, R.id.see_number})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv:
                // With no password held, tapping the eye opens a dialog asking for one. With a
                // password held, the tap hides the numbers again (the else branch below).
                if (TextUtils.isEmpty(password)) {
                    final View view = View.inflate(mActivity, R.layout.item_see_number_dialog, null);
                    final EditText editText = (EditText) view.findViewById(R.id.input_pas);
                    TextView textView = (TextView) view.findViewById(R.id.set_pas);
                    Button button = (Button) view.findViewById(R.id.confirm);
                    final AlertDialog dialog = new AlertDialog.Builder(mActivity).setView(view).setCancelable(true).create();
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // This opens the password-setting screen and leaves the dialog open.
                            startActivity(UserForgetLoginPasswordActivity.createWxSetPasswordIntent(mActivity, true));
                        }
                    });
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Empty input shows a toast and keeps the current password. The dialog
                            // closes in both cases.
                            if (TextUtils.isEmpty(editText.getText().toString()))
                                ToastUtils.showToast("密码不能为空");
                            else {
                                // The password is stored as typed and hashed only when passed to
                                // the loader. Only the tab that is currently checked is reloaded.
                                password = editText.getText().toString();
                                if (mAssociatedUsersType1.isChecked())
                                    loadRegisteredUsers(1, TextUtils.isEmpty(password) ? password : Md5Utils.md5(password));
                                else if (mAssociatedUsersType2.isChecked())
                                    loadUnregisteredUsers(1, TextUtils.isEmpty(password) ? password : Md5Utils.md5(password));
                            }
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    // Clearing the password and refreshing the current tab sends the next request
                    // with an empty password.
                    password = "";
                    mIv.setImageResource(R.drawable.ic_eye_close);
                    if (mAssociatedUsersType1.isChecked()) {
                        loadRegisteredUsers(1, password);
                    } else if (mAssociatedUsersType2.isChecked()) {
                        loadUnregisteredUsers(1, password);
                    }
                }
                break;
            case R.id.see_number:
                // Hiding the hint this way is permanent, because numberVisible is never set back
                // to true.
                numberVisible = false;
                mSeeNumber.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_associated_users);
        // The first load fetches only the registered list with type 0. The unregistered list loads
        // when its tab gets checked, which may happen automatically after this load.
        loadRegisteredUsers(0, password);
    }

    /**
     * Delivered on the main thread. The event's text replaces the stored password, and only the
     * checked tab is reloaded; empty text is sent unhashed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void seeNumberEvent(PasswordEvent passwordEvent) {
        password = passwordEvent.text;
        if (mAssociatedUsersType1.isChecked())
            loadRegisteredUsers(1, TextUtils.isEmpty(password) ? password : Md5Utils.md5(password));
        else if (mAssociatedUsersType2.isChecked())
            loadUnregisteredUsers(1, TextUtils.isEmpty(password) ? password : Md5Utils.md5(password));
    }

    /**
     * Holds the views of one list row; the generated binding fills these package-private fields
     * when ButterKnife.bind runs.
     */
    public static class ViewHolder {
        @BindView(R.id.icon)
        ImageView mIcon;
        @BindView(R.id.status)
        TextView mStatus;
        @BindView(R.id.phone)
        TextView mPhone;
        @BindView(R.id.time)
        TextView mTime;
        @BindView(R.id.customer_tv)
        TextView mCustomerTv;
        @BindView(R.id.line)
        View line;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds its own copy of the rows it is given, and refreshes the list whenever setUsers
     * replaces that copy.
     */
    class UsersAdapter extends BaseAdapter {
        List<AssociatedUsersResult.AssociatedUsersItemResult> users = new ArrayList<>();

        public AssociatedUsersResult.AssociatedUsersItemResult getUser(int position) {
            // Out-of-range positions return null instead of throwing.
            if (position < 0 || position >= getCount()) {
                return null;
            }
            return users.get(position);
        }

        public void setUsers(List<AssociatedUsersResult.AssociatedUsersItemResult> users) {
            this.users.clear();
            this.users.addAll(users);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return ListUtils.size(users);
        }

        @Override
        public Object getItem(int position) {
            return getUser(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so the ids cannot be used to tell rows apart.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row view is inflated only when none can be reused; a reused view already
            // carries its ViewHolder in its tag.
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.item_associated_users, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            AssociatedUsersResult.AssociatedUsersItemResult user = getUser(position);
            // This screen always hides the customer label, even on a reused row view.
            holder.mCustomerTv.setVisibility(View.GONE);
            Glide.with(mActivity).load(user.avatar).placeholder(R.drawable.chat_default_user_avatar).error(R.drawable.chat_default_user_avatar)
                    .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new image.glide.transform.avatar.AvatarTransform(mActivity)}).into(holder.mIcon);
            holder.mPhone.setText(user.countrycode + " " + user.phone);
            // When updatetime is present, it is parsed and printed with the same pattern, so the
            // view shows the value in that form.
            if (TextUtils.isEmpty(user.updatetime)) {
                holder.mTime.setVisibility(View.GONE);
            } else {
                holder.mTime.setVisibility(View.VISIBLE);
                Calendar calendar = Calendar.getInstance();
                Date time1 = DateUtils.parseDate(user.updatetime, "yyyy-MM-dd HH:mm");
                calendar.setTime(time1);
                holder.mTime.setText(DateUtils.formatDate(time1, "yyyy-MM-dd HH:mm"));
            }
            // A status other than 1 or 0 leaves the label's text and color as they were, which on
            // a reused row view means the previous row's values.
            if (user.status == 1) {
                holder.mStatus.setTextColor(ContextCompat.getColor(mActivity, R.color.green));
                holder.mStatus.setText("已注册");
            } else if (user.status == 0) {
                holder.mStatus.setTextColor(ContextCompat.getColor(mActivity, R.color.red));
                holder.mStatus.setText("未注册");
            }
            return convertView;
        }
    }
}
