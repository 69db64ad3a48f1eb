/*
 * Shows the user's promotion income: a list header with the withdrawable balance, total income and
 * paid, unpaid and associated-user counts, above a paged list of income orders loaded from
 * getSpokenOrderList. The initial load, pull-to-refresh and load-more pass request types 0, 1 and
 * 2 to CheckFirstRequest. firstRequest uses the same three types to reset or advance the shared
 * offset, to replace or append incomeItems and to end the refresh or load-more indicator. A header
 * menu opens a bottom popup that can reveal a search overlay, where each edit of the search box
 * queries searchCustomer and fills separate order and customer result lists. The withdraw button
 * checks the user's cards before choosing the next screen, and an ApplyWithdrawSuccessEvent
 * reloads from the first page.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.event.ApplyWithdrawSuccessEvent;
import com.braredex.jinshiliuxue.data.CooperationIncomeResult;
import com.braredex.jinshiliuxue.data.CustomerSearchResult;
import com.braredex.jinshiliuxue.data.Data;
import com.braredex.jinshiliuxue.data.MyCardBean;
import com.braredex.jinshiliuxue.ui.view.InterceptTouchView;
import com.braredex.jinshiliuxue.ui.view.MyFixedListView;
import com.braredex.jinshiliuxue.ui.view.ZZFrameLayout;
import com.braredex.jinshiliuxue.util.HistoryCache;
import com.braredex.jinshiliuxue.util.DateUtils;
import com.braredex.jinshiliuxue.util.ListUtils;
import com.braredex.jinshiliuxue.util.ToastUtils;

import rx.Subscriber;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 收益 activity
 */
public class PromotionIncomeActivity extends BaseActivity {

    /**
     * initView adds the hand-inflated header to this list before setting its adapter.
     */
    @BindView(R.id.listview)
    ListView list;
    /**
     * These three views, and the other header views below, live in the list header rather than the
     * activity layout. initView finds them on the inflated header instead of Butter Knife binding
     * them, so they stay null until initView runs.
     */
    private TextView noDataView;
    private TextView balanceView;
    private TextView balanceRulesView;

    @BindView(R.id.listview_frame)
    PtrClassicFrameLayout listViewFrame;

    private ImageButton backButton;
    private ImageView moreIcon;
    private TextView allIncomeView;
    private TextView relatedNumAnimView;
    private TextView paidNumView;
    private TextView unpaidNumView;
    private TextView relatedNumView;
    private Button applyWithdrawButton;

    private IncomeAdapter incomeAdapter;
    /**
     * The start index sent for the next page. It is 0 for the initial load and for refresh, grows
     * by pageSize on each load-more, and moves back by pageSize when a load-more fails. With
     * pageSize 20, two load-mores request offsets 20 and 40.
     */
    int offset = 0;
    /**
     * A response with exactly this many items is taken to mean that more pages may exist.
     */
    int pageSize = 20;
    /**
     * Holds the latest server response and is replaced on every success, so it is null until the
     * first success. The withdraw button reads withdrawAmount from it.
     */
    public CooperationIncomeResult incomeResult;
    /**
     * Holds every item loaded so far across pages. It is cleared for types 0 and 1 and appended to
     * for type 2, and its contents are then copied into the adapter.
     */
    public List<CooperationIncomeResult.ListEntity> incomeItems = new LinkedList<>();
    /**
     * Used only as the parent when inflating the popup menu, so the menu's layout params resolve
     * without the menu being attached here.
     */
    @BindView(R.id.zzFrameLayout)
    ZZFrameLayout zzFrameLayout;
    /**
     * A dim layer that is shown while the more-menu popup is open and hidden by the popup's
     * dismiss listener.
     */
    @BindView(R.id.gray_layout)
    View grayLayout;
    @BindView(R.id.search_bg)
    InterceptTouchView mSearchBg;
    @BindView(R.id.search_cancel)
    TextView mSearchCancel;
    @BindView(R.id.search_et)
    EditText mSearchEt;
    @BindView(R.id.search_scroll)
    ScrollView mSearchScroll;
    /**
     * Shows order matches from the search through spokenAdapter, and is hidden when the search
     * returns none.
     */
    @BindView(R.id.spoken_list)
    MyFixedListView mSpokenList;
    /**
     * Shows customer matches through customerAdapter, and is hidden when the search returns none.
     */
    @BindView(R.id.customer_list)
    MyFixedListView mCustomerList;
    @BindView(R.id.no_data_tv)
    TextView mDes;
    @BindView(R.id.advisory)
    TextView mAdvisory;
    @BindView(R.id.advisory_txt)
    TextView mAdvisoryTxt;
    @BindView(R.id.bg)
    ImageView mBg;
    /**
     * Shown only when both parts of a search result are empty; its advisory text then starts a
     * conversation.
     */
    @BindView(R.id.no_data_layout)
    LinearLayout mNoDataLayout;
    /**
     * The search overlay, opened from the popup's search entry and closed by the cancel button.
     */
    @BindView(R.id.ll_search)
    LinearLayout mSearchLayout;
    public SpokenAdapter spokenAdapter;
    public CustomerAdapter customerAdapter;

    /**
     * The intent carries no extras, because everything this screen shows is requested from the
     * server.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, PromotionIncomeActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first, then type 0 loads the first page. Type 0 resets offset and
        // replaces the list like a refresh, but has no refresh indicator to stop.
        setContentView(R.layout.activity_promotion_income);

        CheckFirstRequest(0);
    }

    @Override
    public String getTitleString() {
        return "";
    }

    /**
     * Builds the list header, attaches the three adapters and wires every click, refresh,
     * load-more and text listener. The header is added before setAdapter, which ListView requires
     * on older Android versions.
     */
    @Override
    public void initView() {
        incomeAdapter = new IncomeAdapter();
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View header = inflater.inflate(R.layout.promotion_income_header, null);
        backButton = (ImageButton) header.findViewById(R.id.back);
        moreIcon = (ImageView) header.findViewById(R.id.iv);
        allIncomeView = (TextView) header.findViewById(R.id.all_income);
        relatedNumAnimView = (TextView) header.findViewById(R.id.related_num_animation);
        paidNumView = (TextView) header.findViewById(R.id.paied_num);
        unpaidNumView = (TextView) header.findViewById(R.id.unpaied_num);
        relatedNumView = (TextView) header.findViewById(R.id.related_num);
        balanceView = (TextView) header.findViewById(R.id.income_balance);
        balanceRulesView = (TextView) header.findViewById(R.id.income_balance_rules);
        noDataView = (TextView) header.findViewById(R.id.no_data);
        applyWithdrawButton = (Button) header.findViewById(R.id.apply_withdraw);

        list.addHeaderView(header);
        list.setAdapter(incomeAdapter);

        spokenAdapter = new SpokenAdapter();
        mSpokenList.setAdapter(spokenAdapter);
        customerAdapter = new CustomerAdapter();
        mCustomerList.setAdapter(customerAdapter);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Each tap inflates a fresh menu and popup, so the listeners below act only on the popup
        // created by that tap.
        moreIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View moreView = getLayoutInflater().inflate(R.layout.layout_more_info, zzFrameLayout, false);

                TextView searchBtn = (TextView) moreView.findViewById(R.id.more_search);
                TextView recordBtn = (TextView) moreView.findViewById(R.id.more_record);
                TextView rulesBtn = (TextView) moreView.findViewById(R.id.more_record_rules);
                TextView cancelBtn = (TextView) moreView.findViewById(R.id.more_cancle);

                // The popup is full width, as tall as its content, and focusable, so it takes key
                // focus and Back closes it before the activity sees Back.
                final PopupWindow popupwindow = new PopupWindow(moreView,
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                // A non-null background together with setOutsideTouchable lets a touch outside the
                // popup dismiss it on older Android versions.
                popupwindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));

                popupwindow.setFocusable(true);
                popupwindow.setOutsideTouchable(true);

                // 刷新状态
                popupwindow.update();

                // 动画效果
                popupwindow.setAnimationStyle(R.style.popwin_animation);

                // The popup is anchored to the bottom of the decor view while the dim layer turns
                // on. The dismiss listener turns the dim layer off again however the popup closes:
                // cancel, search, an outside touch or Back.
                popupwindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                grayLayout.setVisibility(View.VISIBLE);

                popupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        grayLayout.setVisibility(View.GONE);
                    }
                });

                // Closing the popup here also hides the dim layer through the dismiss listener,
                // and then the search overlay opens.
                searchBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupwindow.dismiss();
                        mSearchLayout.setVisibility(View.VISIBLE);

                    }
                });

                // The record and rules entries open their screens while the popup stays open; only
                // the search and cancel entries dismiss it.
                recordBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(WithdrawalsRecordActivity.createIntent(mActivity));
                    }
                });

                rulesBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(WithdrawalsRecordRulesActivity.createIntent(mActivity));
                    }
                });

                cancelBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupwindow.dismiss();
                    }
                });
            }
        });

        // Fetches the user's withdrawal cards on an IO thread and handles the reply on the main
        // thread. The progress dialog is closed in both onCompleted and onError.
        applyWithdrawButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog();
                uhouzzApiService.getMyCard()
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Data<List<MyCardBean>>>() {
                            @Override
                            public void onCompleted() {
                                cancelDialog();
                            }

                            @Override
                            public void onError(Throwable e) {
                                cancelDialog();
                                ToastUtils.showError(e);
                            }

                            @Override
                            public void onNext(Data<List<MyCardBean>> listData) {
                                // With at least one card, the apply screen gets the balance text
                                // from incomeResult and a new ArrayList of the cards. With no
                                // card, the user is sent to add a withdrawal method first.
                                if (ListUtils.size(listData.data) > 0) {
                                    startActivity(PromotionApplyWithdrawActivity.createIntent(mActivity,
                                            String.valueOf(incomeResult.withdrawAmount),
                                            new ArrayList<MyCardBean>(listData.data)));
                                } else {
                                    startActivity(new Intent(mActivity, PromotionAddWithdrawWayActivity.class));
                                }
                            }
                        });
            }
        });

        // The paid, unpaid and associated counts in the header each open their own list screen.
        paidNumView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(PromotionTransactionListActivity.createIntent(mActivity));
            }
        });

        unpaidNumView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(PromotionUnpayListActivity.createIntent(mActivity));
            }
        });

        relatedNumView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(AssociatedUsersActivity.createIntent(mActivity));
            }
        });

        // Pull-to-refresh sends type 1, which resets offset and stops the refresh indicator once a
        // reply or an error arrives.
        listViewFrame.setPtrHandler(new com.chanven.lib.cptr.PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(com.chanven.lib.cptr.PtrFrameLayout frame) {
                CheckFirstRequest(1);
            }
        });
        // Load-more sends type 2, which asks for the page at offset plus pageSize.
        listViewFrame.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                CheckFirstRequest(2);
            }
        });

        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                // Spaces are stripped before searching, so "ab c" is sent as "abc" and a box
                // holding only spaces counts as empty.
                text = text.replace(" ", "");
                // Drops the subscriptions kept under the "search" key, the same key the new
                // request is added with below. A reply to an earlier query therefore cannot
                // overwrite the lists after a newer query starts. This also runs when the text
                // becomes empty.
                getCompositeSubscription("search").clear();
                // When the text is empty after stripping, the result area is hidden and no request
                // is sent.
                if (TextUtils.isEmpty(text)) {
                    mSearchScroll.setVisibility(View.GONE);
                } else {
                    mSearchScroll.setVisibility(View.VISIBLE);
                    addSubscription(baseApiService.searchCustomer(text).subscribeOn(rx.schedulers.Schedulers.io())
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<Data<CustomerSearchResult>>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    ToastUtils.showError(e);
                                }

                                @Override
                                public void onNext(Data<CustomerSearchResult> customerSearchResultData) {
                                    // Each result list is shown only when its part of the reply is
                                    // non-empty. An empty part hides its list but leaves that
                                    // adapter's old rows in place.
                                    if (!ListUtils.isEmpty(customerSearchResultData.data.spokenList)) {
                                        mSpokenList.setVisibility(View.VISIBLE);
                                        spokenAdapter.setSpokenItems(customerSearchResultData.data.spokenList);
                                    } else {
                                        mSpokenList.setVisibility(View.GONE);
                                    }
                                    if (!ListUtils.isEmpty(customerSearchResultData.data.customerList)) {
                                        mCustomerList.setVisibility(View.VISIBLE);
                                        customerAdapter.setCustomers(customerSearchResultData.data.customerList);
                                    } else {
                                        mCustomerList.setVisibility(View.GONE);
                                    }

                                    // When both parts are empty, the no-data layout appears and
                                    // the advisory text gets a new click listener, which replaces
                                    // the one from an earlier reply. Otherwise the no-data layout
                                    // is hidden.
                                    if (ListUtils.isEmpty(customerSearchResultData.data.spokenList) &&
                                            ListUtils.isEmpty(customerSearchResultData.data.customerList)) {
                                        mNoDataLayout.setVisibility(View.VISIBLE);
                                        mAdvisory.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                conversationWrapper();
                                            }
                                        });
                                    } else {
                                        mNoDataLayout.setVisibility(View.GONE);
                                    }
                                }
                            }), "search");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        balanceRulesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(WithdrawalsRecordRulesActivity.createIntent(mActivity));
            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * Loads one page of income orders and refreshes the whole header from the reply. Types 0 and 1
     * reset offset to 0 and replace the list, and type 2 advances offset by pageSize and appends.
     * Any other type leaves offset as it is and, on success, replaces the list as type 0 does.
     */
    @Override
    public void firstRequest(final int requestType) {
        if (requestType == 0 || requestType == 1) {
            offset = 0;
        } else if (requestType == 2) {
            offset += pageSize;
        }

        addSubscription(uhouzzApiService.getSpokenOrderList(String.valueOf(offset), String.valueOf(pageSize), "2")
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Data<CooperationIncomeResult>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error undoes what the request changed. A refresh stops its indicator.
                        // A load-more moves offset back, so with pageSize 20 a failed request at
                        // 40 returns it to 20 and the next try asks for the same page;
                        // loadMoreComplete(true) keeps load-more available. Type 0 changes
                        // neither, and every type then calls showNetError(0) and shows a toast.
                        if (requestType == 1) {
                            listViewFrame.refreshComplete();
                        } else if (requestType == 2) {
                            offset -= pageSize;
                            listViewFrame.loadMoreComplete(true);
                        }
                        showNetError(0);
                        ToastUtils.showError(e);
                    }

                    @Override
                    public void onNext(Data<CooperationIncomeResult> data) {
                        // The reply replaces incomeResult even on load-more, so the header figures
                        // always come from the newest reply.
                        incomeResult = data.data;

                        // Load-more reports whether more may follow: a full page of 20 keeps it
                        // enabled, and 13 items turn it off. Other types stop the indicator for
                        // type 1, set load-more by the same test, and clear incomeItems so the new
                        // page replaces the old list.
                        if (requestType == 2) {
                            listViewFrame.loadMoreComplete(ListUtils.size(incomeResult.list) == pageSize);
                        } else {
                            if (requestType == 1) {
                                listViewFrame.refreshComplete();
                            }
                            listViewFrame.setLoadMoreEnable(ListUtils.size(incomeResult.list) == pageSize);
                            incomeItems.clear();
                        }
                        // The page is appended after any clear, so types 0 and 1 end with only
                        // this page and type 2 with every page so far. addAll throws if
                        // incomeResult.list is null.
                        incomeItems.addAll(incomeResult.list);

                        showData(ListUtils.size(incomeItems));
                        // The adapter copies incomeItems. If the list is empty, the header's
                        // no-data text shows instead.
                        showIncomeList(incomeItems);
                        showData(1);

                        // The rmb string resource is put in front of the server's amount text.
                        balanceView.setText(getString(R.string.rmb) + incomeResult.withdrawAmount);
                        allIncomeView.setText("累计收入  " + getString(R.string.rmb) + incomeResult.totalAmount);

                        // The count is on the first line and its label on the second, shown at 12
                        // dp from the label's first character. For unpaidCount 3 the text is
                        // "3\n未支付", so the span covers indexes 2 to 5.
                        String unpaid = incomeResult.unpaidCount + "\n未支付";
                        SpannableString unpaidString = new SpannableString(unpaid);
                        unpaidString.setSpan(new AbsoluteSizeSpan(12, true), unpaid.indexOf("未"), unpaid.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        unpaidNumView.setText(unpaidString);

                        String paid = incomeResult.paidCount + "\n已支付";
                        SpannableString paidString = new SpannableString(paid);
                        paidString.setSpan(new AbsoluteSizeSpan(12, true), paid.indexOf("已"), paid.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        paidNumView.setText(paidString);

                        // 上次记录的关联用户数，用于显示新增数量
                        int lastCount = (int) HistoryCache.getValue(mActivity, "customerCount", 0);
                        // The old count was read just above, before this call overwrites it.
                        // Swapping the two calls would make the increment always zero. On first
                        // use the default of 0 applies, so any positive count shows as new.
                        HistoryCache.putValue(mActivity, "customerCount", incomeResult.customerCount);
                        String related = incomeResult.customerCount + "\n关联用户";
                        SpannableString relatedString = new SpannableString(related);
                        relatedString.setSpan(new AbsoluteSizeSpan(12, true), related.indexOf("关"), related.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        relatedNumView.setText(relatedString);

                        // Only the exact text "0" disables withdrawal, and any other balance text
                        // enables it. The state is set on every reply, so it follows the latest
                        // balance.
                        if ("0".equals(incomeResult.withdrawAmount)) {
                            applyWithdrawButton.setClickable(false);
                            applyWithdrawButton.setEnabled(false);
                        } else {
                            applyWithdrawButton.setClickable(true);
                            applyWithdrawButton.setEnabled(true);
                        }

                        // Counts associated users added since the last stored count: a stored 5
                        // and a current 8 show "+3" and play the rise-and-fade. If there is no
                        // increase, the view is left as it is.
                        int currentCount = incomeResult.customerCount;
                        int increment = currentCount - lastCount;
                        if (increment > 0) {
                            relatedNumAnimView.setText("+" + increment);
                            relatedNumAnimView.setVisibility(View.VISIBLE);
                            playRelatedNumAnimation();
                        }
                    }
                }));
    }

    /**
     * Gives items to the income adapter, which copies them. For an empty list, the header's
     * no-data text shows and the adapter gets an empty list so that old rows disappear.
     */
    void showIncomeList(List<CooperationIncomeResult.ListEntity> items) {
        if (!ListUtils.isEmpty(items)) {
            noDataView.setVisibility(View.GONE);
            incomeAdapter.setEntries(items);
        } else {
            noDataView.setVisibility(View.VISIBLE);
            incomeAdapter.setEntries(Collections.<CooperationIncomeResult.ListEntity>emptyList());
        }
    }

    /**
     * Fades the "+N" badge from opaque to clear while moving it 50 pixels up over 1200 ms, with
     * one shared interpolator. When the animation ends the badge is hidden; otherwise it would
     * snap back fully visible to its resting place.
     */
    private void playRelatedNumAnimation() {
        AnimationSet animation = new AnimationSet(true);
        AlphaAnimation alphaAnima = new AlphaAnimation(1.0f, 0.0f);
        animation.addAnimation(alphaAnima);
        TranslateAnimation transAnim = new TranslateAnimation(0, 0, 0, -50);
        animation.addAnimation(transAnim);
        animation.setDuration(1200);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                relatedNumAnimView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        relatedNumAnimView.startAnimation(animation);
    }

    /**
     * Adapter for the income list. It keeps its own ArrayList copy of the items, so later changes
     * to incomeItems show only after another setEntries.
     */
    class IncomeAdapter extends BaseAdapter {
        List<CooperationIncomeResult.ListEntity> entries = new ArrayList<CooperationIncomeResult.ListEntity>();

        /**
         * Returns null instead of throwing for out-of-range positions, which getView relies on for
         * the row before position 0.
         */
        public CooperationIncomeResult.ListEntity getEntry(int position) {
            if (position < 0 || position >= getCount())
                return null;
            return entries.get(position);
        }

        /**
         * Clears the list and then copies into it, so passing this adapter's own list would leave
         * it empty. notifyDataSetChanged redraws the rows.
         */
        public void setEntries(List<CooperationIncomeResult.ListEntity> entries) {
            this.entries.clear();
            this.entries.addAll(entries);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return ListUtils.size(entries);
        }

        @Override
        public Object getItem(int i) {
            return getEntry(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        /**
         * Reuses the row view and its ViewHolder through the view tag, then fills the row from
         * entry i.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            if (view == null) {
                view = View.inflate(viewGroup.getContext(), R.layout.item_promotion_all_detail, null);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            // Compares this entry's year and month with the row before it to decide on a month
            // title. At position 0 there is no previous row, so year 0 stays and the first row
            // always differs. Calendar.MONTH is zero-based, which does not matter for an equality
            // test.
            final CooperationIncomeResult.ListEntity previous = getEntry(i - 1);
            int previousYear = 0;
            int previousMonth = 0;
            if (previous != null) {
                Calendar previousCal = Calendar.getInstance();
                previousCal.setTime(DateUtils.parseDate(previous.updatetime, "yyyy-MM-dd HH:mm:ss"));
                previousYear = previousCal.get(Calendar.YEAR);
                previousMonth = previousCal.get(Calendar.MONTH);
            }
            final CooperationIncomeResult.ListEntity entry = getEntry(i);
            Calendar currentCal = Calendar.getInstance();
            Date currentDate = DateUtils.parseDate(entry.updatetime, "yyyy-MM-dd HH:mm:ss");
            currentCal.setTime(currentDate);
            int currentYear = currentCal.get(Calendar.YEAR);
            int currentMonth = currentCal.get(Calendar.MONTH);
            if (currentYear == previousYear && currentMonth == previousMonth) {
                viewHolder.month.setVisibility(View.GONE);
            } else {
                viewHolder.month.setVisibility(View.VISIBLE);
                viewHolder.month.setText(DateUtils.formatDate(currentDate, "yyyy年MM月"));
            }
            // 月份标题始终隐藏
            viewHolder.month.setVisibility(View.GONE);
            // The divider is made visible on every row, whether the view is new or recycled.
            viewHolder.line.setVisibility(View.VISIBLE);
            // bind sets the icon, the name line, the status, the time and the description from the
            // entry.
            viewHolder.bind(entry);
            // The listener is set on every call rather than once per view, so a recycled view
            // opens the detail for the final entry it now shows.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(PromotionTransactionDetailActivity.buildFullIntent(PromotionIncomeActivity.this,
                            entry.custid, entry.orderid, entry.order_src_type, entry.status, entry.orderStatus,
                            entry.is_paied, entry.addprice, entry.splitratio, entry.amount, entry.des));
                }
            });
            return view;
        }
    }

    /**
     * Adapter for order matches in the search overlay. It reuses the income row layout through
     * ViewHolder1 and fills each row inline rather than through a bind method.
     */
    class SpokenAdapter extends BaseAdapter {
        List<CustomerSearchResult.SpokenListEntity> spokenItems = new ArrayList<CustomerSearchResult.SpokenListEntity>();

        /**
         * Returns null for out-of-range positions, as IncomeAdapter.getEntry does.
         */
        public CustomerSearchResult.SpokenListEntity getSpokenItem(int position) {
            if (position < 0 || position >= getCount())
                return null;
            return spokenItems.get(position);
        }

        public void setSpokenItems(List<CustomerSearchResult.SpokenListEntity> spokenItems) {
            this.spokenItems.clear();
            this.spokenItems.addAll(spokenItems);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return ListUtils.size(spokenItems);
        }

        @Override
        public Object getItem(int i) {
            return getSpokenItem(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder1 viewHolder;
            if (view == null) {
                view = View.inflate(viewGroup.getContext(), R.layout.item_promotion_all_detail, null);
                viewHolder = new ViewHolder1(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder1) view.getTag();
            }
            // Only the first row shows the "订单" section title in the month view. Both branches are
            // needed because rows are recycled.
            if (i == 0) {
                viewHolder.month.setVisibility(View.VISIBLE);
                viewHolder.month.setText("订单");
            } else {
                viewHolder.month.setVisibility(View.GONE);
            }

            // Unlike income rows, search rows hide the time and show the phone number in
            // priceDetail.
            viewHolder.time.setVisibility(View.GONE);
            final CustomerSearchResult.SpokenListEntity entry = getSpokenItem(i);
            viewHolder.priceDetail.setVisibility(View.VISIBLE);
            viewHolder.priceDetail.setText("手机号：" + entry.phonenumber);
            viewHolder.contact.setText(entry.des);
            // The price color comes from the text_black resource here, while ViewHolder.bind uses
            // a fixed ARGB value.
            viewHolder.price.setTextColor(ContextCompat.getColor(PromotionIncomeActivity.this, R.color.text_black));
            // The order type picks the name label, the icon and which status field to read: the
            // string status for "1", the int orderStatus for "2" and is_paied for "3". The
            // status-to-text-and-color tables match those in ViewHolder.bind. A type outside these
            // three leaves the name, icon and status as they were.
            switch (entry.order_src_type) {
                case "1"://1: 住房
                    viewHolder.price.setText("入住人：" + entry.username);
                    viewHolder.icon.setImageResource(R.drawable.promotion_house);
                    switch (entry.status) {
                        case "0":
                        case "11":
                            viewHolder.status.setTextColor(0xFFFF5A5F);
                            viewHolder.status.setText(R.string.watit_deal);
                            break;
                        case "1":
                            viewHolder.status.setTextColor(0xFFFF5A5F);
                            viewHolder.status.setText(R.string.flight_order_status0);
                            break;
                        case "2":
                            viewHolder.status.setTextColor(0xFFFF5A5F);
                            viewHolder.status.setText(R.string.promotion_order_status1);
                            break;
                        case "3":
                            viewHolder.status.setTextColor(0xFFFF5A5F);
                            viewHolder.status.setText(R.string.flight_order_status8);
                            break;
                        case "4":
                            viewHolder.status.setTextColor(0xFF666666);
                            viewHolder.status.setText(R.string.flight_order_status7);
                            break;
                        case "5":
                            viewHolder.status.setTextColor(0xFF666666);
                            viewHolder.status.setText("退款失败");
                            break;
                        case "6":
                            viewHolder.status.setTextColor(0xFF666666);
                            viewHolder.status.setText("支付失败");
                            break;
                        case "7":
                            viewHolder.status.setTextColor(0xFF30A080);
                            viewHolder.status.setText("已入住");
                            break;
                        case "8":
                            viewHolder.status.setTextColor(0xFF666666);
                            viewHolder.status.setText("已过期");
                            break;
                        case "9":
                            viewHolder.status.setTextColor(0xFF666666);
                            viewHolder.status.setText(R.string.flight_order_status5);
                            break;
                        case "10":
                            viewHolder.status.setTextColor(0xFF30A080);
                            viewHolder.status.setText("等待入住");
                            break;
                        case "12":
                            viewHolder.status.setTextColor(0xFFFF5A5F);
                            viewHolder.status.setText(R.string.no_cotact);
                            break;
                        case "13":
                            viewHolder.status.setTextColor(0xFFFF5A5F);
                            viewHolder.status.setText(R.string.contacted);
                            break;
                        case "20":
                            viewHolder.status.setTextColor(0xFF30A080);
                            viewHolder.status.setText(R.string.pay_service_fee);
                            break;
                        case "21":
                            viewHolder.status.setTextColor(0xFF30A080);
                            viewHolder.status.setText(R.string.pay_deposit);
                            break;
                        case "22":
                            viewHolder.status.setTextColor(0xFF30A080);
                            viewHolder.status.setText(R.string.conform_deal);
                            break;
                    }
                    break;
                // Flight rows here show username, while ViewHolder.bind builds the name line from
                // the passengers list.
                case "2"://2: 机票
                    viewHolder.price.setText("乘机人：" + entry.username);
                    switch (entry.orderStatus) {
                        case 20:
                            viewHolder.status.setTextColor(0xFF30A080);
                            viewHolder.status.setText("已出票");
                            break;
                        case 0:
                            viewHolder.status.setTextColor(0xFFFF5A5F);
                            viewHolder.status.setText(R.string.watit_deal);
                            break;
                        case 1:
                            viewHolder.status.setTextColor(0xFF30A080);
                            viewHolder.status.setText(R.string.flight_order_status1);
                            break;
                        case 2:
                            viewHolder.status.setTextColor(0xFF30A080);
                            viewHolder.status.setText(R.string.flight_order_status2);
                            break;
                        case 3:
                            viewHolder.status.setTextColor(0xFF30A080);
                            viewHolder.status.setText(R.string.flight_order_status3);
                            break;
                        case 4:
                            viewHolder.status.setTextColor(0xFFFF5A5F);
                            viewHolder.status.setText(R.string.flight_order_status4);
                            break;
                        case 5:
                            viewHolder.status.setTextColor(0xFF666666);
                            viewHolder.status.setText(R.string.flight_order_status5);
                            break;
                        case 6:
                            viewHolder.status.setTextColor(0xFFFF5A5F);
                            viewHolder.status.setText(R.string.flight_order_status6);
                            break;
                        case 7:
                            viewHolder.status.setTextColor(0xFF666666);
                            viewHolder.status.setText(R.string.flight_order_status7);
                            break;
                        case 8:
                            viewHolder.status.setTextColor(0xFFFF5A5F);
                            viewHolder.status.setText(R.string.flight_order_status8);
                            break;
                        case 9:
                            viewHolder.status.setTextColor(0xFF30A080);
                            viewHolder.status.setText(R.string.flight_order_status9);
                            break;
                        case 10:
                            viewHolder.status.setTextColor(0xFFFF5A5F);
                            viewHolder.status.setText(R.string.flight_order_status10);
                            break;
                        case 11:
                            viewHolder.status.setTextColor(0xFFFF5A5F);
                            viewHolder.status.setText(R.string.flight_order_status11);
                            break;
                        case 12:
                            viewHolder.status.setTextColor(0xFFFF5A5F);
                            viewHolder.status.setText(R.string.flight_order_status0);
                            break;
                        case 13:
                            viewHolder.status.setTextColor(0xFFFF5A5F);
                            viewHolder.status.setText("待加价");
                            break;
                    }
                    viewHolder.icon.setImageResource(R.drawable.promotion_flight);
                    break;
                case "3"://3:用车
                    viewHolder.price.setText("联系人：" + entry.username);
                    viewHolder.icon.setImageResource(R.drawable.promotion_car);
                    switch (entry.is_paied) {
                        case "0":
                            viewHolder.status.setTextColor(0xFFFF5A5F);
                            viewHolder.status.setText(R.string.transport_order_status0);
                            break;
                        case "1":
                            viewHolder.status.setTextColor(0xFF30A080);
                            viewHolder.status.setText(R.string.transport_order_status1);
                            break;
                        case "2":
                            viewHolder.status.setTextColor(0xFF666666);
                            viewHolder.status.setText(R.string.transport_order_status2);
                            break;
                        case "3":
                            viewHolder.status.setTextColor(0xFF30A080);
                            viewHolder.status.setText(R.string.transport_order_status3);
                            break;
                        case "4":
                            viewHolder.status.setTextColor(0xFF30A080);
                            viewHolder.status.setText(R.string.transport_order_status4);
                            break;
                        case "5":
                            viewHolder.status.setTextColor(0xFFFF5A5F);
                            viewHolder.status.setText(R.string.transport_order_status5);
                            break;
                        case "6":
                            viewHolder.status.setTextColor(0xFF666666);
                            viewHolder.status.setText(R.string.transport_order_status6);
                            break;
                    }
                    break;
            }

            // The listener is set on each bind, so it opens the detail for the entry at this
            // position, as in the income list.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(PromotionTransactionDetailActivity.buildFullIntent(PromotionIncomeActivity.this,
                            entry.custid, entry.orderid, entry.order_src_type, entry.status, entry.orderStatus,
                            entry.is_paied, entry.addprice, entry.splitratio, entry.amount, entry.des));
                }
            });
            return view;
        }
    }

    /**
     * Adapter for customer matches in the search overlay, using the associated-users row layout
     * through ViewHolder2.
     */
    class CustomerAdapter extends BaseAdapter {
        List<CustomerSearchResult.CustomerListEntity> customers = new ArrayList<CustomerSearchResult.CustomerListEntity>();

        public CustomerSearchResult.CustomerListEntity getCustomer(int position) {
            if (position < 0 || position >= getCount())
                return null;
            return customers.get(position);
        }

        public void setCustomers(List<CustomerSearchResult.CustomerListEntity> customers) {
            this.customers.clear();
            this.customers.addAll(customers);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return ListUtils.size(customers);
        }

        @Override
        public Object getItem(int i) {
            return getCustomer(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup parent) {
            ViewHolder2 viewHolder;
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.item_associated_users, null);
                viewHolder = new ViewHolder2(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder2) convertView.getTag();
            }
            CustomerSearchResult.CustomerListEntity entry = getCustomer(i);

            // Only the first row shows the customer section title, set both ways because rows are
            // recycled.
            if (i == 0) {
                viewHolder.mCustomerTv.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mCustomerTv.setVisibility(View.GONE);
            }
            // Glide loads the avatar into the row icon. The default user image shows while loading
            // and on failure, and AvatarTransform is applied.
            Glide.with(mActivity)
                    .load(entry.avatar)
                    .placeholder(R.drawable.chat_default_user_avatar)
                    .error(R.drawable.chat_default_user_avatar)
                    .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new image.glide.transform.avatar.AvatarTransform(mActivity)})
                    .into(viewHolder.mIcon);
            // The country code and phone number are joined by one space.
            viewHolder.mPhone.setText(entry.countrycode + " " + entry.phone);

            Calendar currentCal = Calendar.getInstance();
            // updatetime is parsed with minute precision and shown in the same pattern.
            Date currentDate = DateUtils.parseDate(entry.updatetime, "yyyy-MM-dd HH:mm");
            currentCal.setTime(currentDate);
            viewHolder.mTime.setText(DateUtils.formatDate(currentDate, "yyyy-MM-dd HH:mm"));
            // Status "1" shows 已注册 in green and "0" shows 未注册 in red. Any other value sets neither
            // the text nor the color.
            if ("1".equals(entry.status)) {
                viewHolder.mStatus.setTextColor(ContextCompat.getColor(mActivity, R.color.green));
                viewHolder.mStatus.setText("已注册");
            } else if ("0".equals(entry.status)) {
                viewHolder.mStatus.setTextColor(ContextCompat.getColor(mActivity, R.color.red));
                viewHolder.mStatus.setText("未注册");
            }

            return convertView;
        }
    }

    /**
     * Holder for income rows. ButterKnife.bind fills its fields through
     * PromotionIncomeActivity$ViewHolder_ViewBinding, which throws if the row lacks any of these
     * ids.
     */
    public static class ViewHolder {
        @BindView(R.id.month)
        TextView month;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.contact)
        TextView contact;
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.price_detail)
        TextView priceDetail;
        @BindView(R.id.line)
        View line;

        /**
         * Binding happens in the constructor, so the holder is ready as soon as getView creates it
         * for a new row.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Fills one income row. The price color and priceDetail visibility are reset first because
         * the holder is reused across rows. The order type then selects the label, icon and status
         * field, as in SpokenAdapter.getView, and the time and description are set for every type.
         */
        public void bind(CooperationIncomeResult.ListEntity entry) {
            price.setTextColor(0xFF333333);
            priceDetail.setVisibility(View.GONE);
            switch (entry.order_src_type) {
                case "1"://1: 住房
                    price.setText("入住人：" + entry.username);
                    icon.setImageResource(R.drawable.promotion_house);
                    switch (entry.status) {
                        case "0":
                        case "11":
                            status.setTextColor(0xFFFF5A5F);
                            status.setText(R.string.watit_deal);
                            break;
                        case "1":
                            status.setTextColor(0xFFFF5A5F);
                            status.setText(R.string.flight_order_status0);
                            break;
                        case "2":
                            status.setTextColor(0xFFFF5A5F);
                            status.setText(R.string.promotion_order_status1);
                            break;
                        case "3":
                            status.setTextColor(0xFFFF5A5F);
                            status.setText(R.string.flight_order_status8);
                            break;
                        case "4":
                            status.setTextColor(0xFF666666);
                            status.setText(R.string.flight_order_status7);
                            break;
                        case "5":
                            status.setTextColor(0xFF666666);
                            status.setText("退款失败");
                            break;
                        case "6":
                            status.setTextColor(0xFF666666);
                            status.setText("支付失败");
                            break;
                        case "7":
                            status.setTextColor(0xFF30A080);
                            status.setText("已入住");
                            break;
                        case "8":
                            status.setTextColor(0xFF666666);
                            status.setText("已过期");
                            break;
                        case "9":
                            status.setTextColor(0xFF666666);
                            status.setText(R.string.flight_order_status5);
                            break;
                        case "10":
                            status.setTextColor(0xFF30A080);
                            status.setText("等待入住");
                            break;
                        case "12":
                            status.setTextColor(0xFFFF5A5F);
                            status.setText(R.string.no_cotact);
                            break;
                        case "13":
                            status.setTextColor(0xFFFF5A5F);
                            status.setText(R.string.contacted);
                            break;
                        case "20":
                            status.setTextColor(0xFF30A080);
                            status.setText(R.string.pay_service_fee);
                            break;
                        case "21":
                            status.setTextColor(0xFF30A080);
                            status.setText(R.string.pay_deposit);
                            break;
                        case "22":
                            status.setTextColor(0xFF30A080);
                            status.setText(R.string.conform_deal);
                            break;
                    }
                    break;
                case "2"://2: 机票
                    // Builds the passenger text. The first passenger gives surname/given name. A
                    // second adds ";", its surname, "......等" and the total count with "人", and
                    // later passengers add nothing. Three passengers with surnames S1 and S2 and
                    // first given name G1 give "S1/G1;S2......等3人", one gives "S1/G1", and an
                    // empty list leaves only the label.
                    StringBuffer buffer = new StringBuffer();
                    for (int j = 0; j < entry.passengers.size(); j++) {
                        if (j == 0) {
                            buffer.append(entry.passengers.get(j).surname);
                            buffer.append("/");
                            buffer.append(entry.passengers.get(j).givenname);
                        } else if (j == 1) {
                            buffer.append(';');
                            buffer.append(entry.passengers.get(j).surname);
                            buffer.append("......");
                            buffer.append("等");
                            buffer.append(entry.passengers.size());
                            buffer.append("人");
                        }
                    }

                    price.setText("乘机人：" + buffer.toString());
                    switch (entry.orderStatus) {
                        case 20:
                            status.setTextColor(0xFF30A080);
                            status.setText("已出票");
                            break;
                        case 0:
                            status.setTextColor(0xFFFF5A5F);
                            status.setText(R.string.watit_deal);
                            break;
                        case 1:
                            status.setTextColor(0xFF30A080);
                            status.setText(R.string.flight_order_status1);
                            break;
                        case 2:
                            status.setTextColor(0xFF30A080);
                            status.setText(R.string.flight_order_status2);
                            break;
                        case 3:
                            status.setTextColor(0xFF30A080);
                            status.setText(R.string.flight_order_status3);
                            break;
                        case 4:
                            status.setTextColor(0xFFFF5A5F);
                            status.setText(R.string.flight_order_status4);
                            break;
                        case 5:
                            status.setTextColor(0xFF666666);
                            status.setText(R.string.flight_order_status5);
                            break;
                        case 6:
                            status.setTextColor(0xFFFF5A5F);
                            status.setText(R.string.flight_order_status6);
                            break;
                        case 7:
                            status.setTextColor(0xFF666666);
                            status.setText(R.string.flight_order_status7);
                            break;
                        case 8:
                            status.setTextColor(0xFFFF5A5F);
                            status.setText(R.string.flight_order_status8);
                            break;
                        case 9:
                            status.setTextColor(0xFF30A080);
                            status.setText(R.string.flight_order_status9);
                            break;
                        case 10:
                            status.setTextColor(0xFFFF5A5F);
                            status.setText(R.string.flight_order_status10);
                            break;
                        case 11:
                            status.setTextColor(0xFFFF5A5F);
                            status.setText(R.string.flight_order_status11);
                            break;
                        case 12:
                            status.setTextColor(0xFFFF5A5F);
                            status.setText(R.string.flight_order_status0);
                            break;
                        case 13:
                            status.setTextColor(0xFFFF5A5F);
                            status.setText("待加价");
                            break;
                    }
                    icon.setImageResource(R.drawable.promotion_flight);
                    break;
                case "3"://3:用车
                    price.setText("联系人：" + entry.username);
                    icon.setImageResource(R.drawable.promotion_car);
                    switch (entry.is_paied) {
                        case "0":
                            status.setTextColor(0xFFFF5A5F);
                            status.setText(R.string.transport_order_status0);
                            break;
                        case "1":
                            status.setTextColor(0xFF30A080);
                            status.setText(R.string.transport_order_status1);
                            break;
                        case "2":
                            status.setTextColor(0xFF666666);
                            status.setText(R.string.transport_order_status2);
                            break;
                        case "3":
                            status.setTextColor(0xFF30A080);
                            status.setText(R.string.transport_order_status3);
                            break;
                        case "4":
                            status.setTextColor(0xFF30A080);
                            status.setText(R.string.transport_order_status4);
                            break;
                        case "5":
                            status.setTextColor(0xFFFF5A5F);
                            status.setText(R.string.transport_order_status5);
                            break;
                        case "6":
                            status.setTextColor(0xFF666666);
                            status.setText(R.string.transport_order_status6);
                            break;
                    }
                    break;
            }
            // The timestamp is parsed with seconds and shown as month-day hour:minute.
            Calendar currentCal = Calendar.getInstance();
            Date currentDate = DateUtils.parseDate(entry.updatetime, "yyyy-MM-dd HH:mm:ss");
            currentCal.setTime(currentDate);
            time.setText(DateUtils.formatDate(currentDate, "MM-dd HH:mm"));
            contact.setText(entry.des);
        }
    }

    /**
     * Has the same fields and ids as ViewHolder but no bind method, because SpokenAdapter fills it
     * directly. It is bound through PromotionIncomeActivity$ViewHolder1_ViewBinding.
     */
    public static class ViewHolder1 {
        @BindView(R.id.month)
        TextView month;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.contact)
        TextView contact;
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.price_detail)
        TextView priceDetail;
        @BindView(R.id.line)
        View line;

        public ViewHolder1(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for customer rows, bound through PromotionIncomeActivity$ViewHolder2_ViewBinding on
     * construction.
     */
    public static class ViewHolder2 {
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

        ViewHolder2(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Closes the search overlay by hiding the no-data and search layouts and clearing the box. The
     * cleared box makes the text watcher hide the results and drop pending search requests. The
     * keyboard is hidden only when the input method service exists and reports itself active.
     */
    @OnClick({R.id.search_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_cancel:
                mNoDataLayout.setVisibility(View.GONE);
                mSearchLayout.setVisibility(View.GONE);
                mSearchEt.setText("");
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(mSearchEt.getWindowToken(), 0);
                    }
                }
                break;
        }
    }

    /**
     * When EventBus delivers an ApplyWithdrawSuccessEvent, the first page reloads with type 0, so
     * the balance, counts and list reflect the withdrawal.
     */
    @Subscribe
    public void applyWithDrawSuccessEvent(ApplyWithdrawSuccessEvent e) {
        CheckFirstRequest(0);
    }
}
