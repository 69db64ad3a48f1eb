/*
 * Reuses the unpaid list page, with its rows and paging, but loads paid spoken orders through
 * getPayedSpokenOrderList with type "1". firstRequest moves offset by mode, then replaces or
 * extends the inherited unpaidEntities list and redraws it. Paid entries are copied into the
 * unpaid row class through a JSON round trip so the same rows can show them.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.google.gson.reflect.TypeToken;
import com.braredex.jinshiliuxue.data.CooperationIncomePayedResult;
import com.braredex.jinshiliuxue.data.Data;
import com.braredex.jinshiliuxue.data.PromotionUnpayResult;
import com.braredex.jinshiliuxue.util.ListUtils;
import com.braredex.jinshiliuxue.util.ToastUtils;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 已支付的推广订单：与未支付列表同样的页面、分页和行，只是取已支付（type 1）的订单
 */
public class PromotionTransactionListActivity extends PromotionUnpayListActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, PromotionTransactionListActivity.class);
    }

    /**
     * 收入页用这个名字打开已支付列表；不写就会调到父类的 createIntent，打开的是未支付列表
     */
    public static Intent createIntent(Context context) {
        return newIntent(context);
    }

    // mode: 0 首次加载，1 下拉刷新，2 加载更多
    @Override
    public void firstRequest(final int mode) {
        // Modes 0 and 1 restart at offset 0, and mode 2 advances one page; e.g. offset 20 with
        // pageSize 10 becomes 30. Any other mode leaves offset unchanged.
        if (mode == 1 || mode == 0) {
            offset = 0;
        } else if (mode == 2) {
            offset += pageSize;
        }
        addSubscription(uhouzzApiService.getPayedSpokenOrderList(String.valueOf(offset), String.valueOf(pageSize), "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Data<CooperationIncomePayedResult>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mode == 1) {
                            listViewFrame.refreshComplete();
                        } else if (mode == 2) {
                            // A failed load-more rolls offset back, so the next attempt asks for
                            // the same page again; true is passed, as for a full page.
                            offset -= pageSize;
                            listViewFrame.loadMoreComplete(true);
                        }
                        showNetError(mode);
                        ToastUtils.showError(e);
                    }

                    @Override
                    public void onNext(Data<CooperationIncomePayedResult> data) {
                        // 两种订单字段相同，转成列表行用的类型
                        List<PromotionUnpayResult.UnpaiedEntity> page = gson.fromJson(gson.toJson(data.data.list),
                                new TypeToken<List<PromotionUnpayResult.UnpaiedEntity>>() {
                                }.getType());
                        if (mode == 2) {
                            // A page shorter than pageSize ends paging. Exactly pageSize keeps
                            // load-more on, even if the next page then turns out empty.
                            listViewFrame.loadMoreComplete(ListUtils.size(page) == pageSize);
                        } else {
                            if (mode == 1) {
                                listViewFrame.refreshComplete();
                            }
                            listViewFrame.setLoadMoreEnable(ListUtils.size(page) == pageSize);
                            // First load and refresh replace the list; only load-more appends to
                            // it.
                            unpaidEntities.clear();
                        }
                        if (page != null) {
                            unpaidEntities.addAll(page);
                        }
                        showList(unpaidEntities);
                        showData(ListUtils.size(unpaidEntities));
                    }
                }));
    }

    @Override
    public String getTitleString() {
        return "已支付";
    }
}
