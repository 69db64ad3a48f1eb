/*
 * Shows a flight order list for one transport type and closes when a row is tapped. onCreate sets
 * the layout and calls CheckFirstRequest(0); transportType comes from the launching intent in
 * initData and the adapter is created in initView, so both must have run before firstRequest
 * delivers data. firstRequest fetches the list on an IO thread, then on the main thread hands it
 * to MyAdapter, refreshes the ListView and reports the row count to showData, or shows a network
 * error and a toast on failure.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.Data;
import com.braredex.jinshiliuxue.data.MyFlightResult;
import com.braredex.jinshiliuxue.ui.view.ZZFrameLayout;
import com.braredex.jinshiliuxue.util.ListUtils;
import com.braredex.jinshiliuxue.util.ToastUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.List;

public class TransportMyFlightActivity extends BaseActivity {

  /**
   * Sent as the only argument of getFlightOrderList; stays null when there is no intent or no
   * transportType extra.
   */
  private String transportType;

  @BindView(R.id.layout_kongbai)
  LinearLayout mLayoutKongbai;
  @BindView(R.id.my_hangban_listview)
  ListView mMyHangbanListview;
  @BindView(R.id.layout_hangban)
  LinearLayout mLayoutHangban;
  @BindView(R.id.zzFrameLayout)
  ZZFrameLayout mZzFrameLayout;

  SimpleDateFormat dateFormatCompact = new SimpleDateFormat("yyyyMMdd");
  SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
  SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
  private MyAdapter adapter;

  @Override
  public void firstRequest(int page) {
    // Network work runs on Schedulers.io(); the callbacks run on the main thread because they
    // touch the adapter and views.
    addSubscription(flightApiService.getFlightOrderList(transportType)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<Data<MyFlightResult>>() {
          @Override
          public void onNext(Data<MyFlightResult> data) {
            // The adapter stores this list reference as is; notifyDataSetChanged is what makes the
            // ListView redraw its rows from it.
            adapter.setFlightList(data.data.flightList);
            adapter.notifyDataSetChanged();
            // Reports the number of rows together with a message string to showData.
            showData(ListUtils.size(data.data.flightList), getString(R.string.info1_text_activity_search_history));
          }

          @Override
          public void onCompleted() {

          }

          @Override
          public void onError(Throwable e) {
            // The adapter keeps whatever list it had; only the error state and a toast are shown.
            showNetError(0);
            ToastUtils.showError(e);
          }
        }));
  }

  class MyAdapter extends BaseAdapter {

    /**
     * Null until the first successful response; getCount treats null as zero rows.
     */
    public List<MyFlightResult.FlightListEntity> flightList = null;

    /**
     * Used by both getItem and getView; the index must lie in 0..getCount()-1.
     */
    public MyFlightResult.FlightListEntity getFlightAt(int i) {
      return flightList.get(i);
    }

    public void setFlightList(List<MyFlightResult.FlightListEntity> infos) {
      this.flightList = infos;
    }

    @Override
    public int getCount() {
      if (flightList == null) return 0;
      return flightList.size();
    }

    @Override
    public Object getItem(int position) {
      return getFlightAt(position);
    }

    @Override
    public long getItemId(int position) {
      // The position doubles as the row id, so ids follow list order rather than the flight
      // itself.
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      ViewHolder viewHolder;
      // A row is inflated only when the ListView has no recycled view; recycled rows carry their
      // ViewHolder in the tag, so the three text views are not looked up again.
      if (convertView == null) {
        convertView = View.inflate(parent.getContext(), R.layout.item_my_hangban, null);
        viewHolder = new ViewHolder(convertView);
        convertView.setTag(viewHolder);
      } else {
        viewHolder = (ViewHolder) convertView.getTag();
      }

      MyFlightResult.FlightListEntity flightEntity = getFlightAt(position);
      // Each text is set only when its values are present. Otherwise the row's text is
      // cleared.
      if (!TextUtils.isEmpty(flightEntity.flightNumber)) {
        viewHolder.hangbanhao.setText(flightEntity.flightNumber);
      } else {
        viewHolder.hangbanhao.setText("");
      }
      // Example: depTime "08:00" and arrTime "11:30" show as "08:00 - 11:30".
      if (!TextUtils.isEmpty(flightEntity.depTime) && !TextUtils.isEmpty(flightEntity.arrTime)) {
        viewHolder.flightTime.setText(flightEntity.depTime+" - "+flightEntity.arrTime);
      } else {
        viewHolder.flightTime.setText("");
      }
      // Example: depCity "A" and arrCity "B" show as "A⇀B".
      if (!TextUtils.isEmpty(flightEntity.depCity) && !TextUtils.isEmpty(flightEntity.arrCity)) {
        viewHolder.qishidi.setText(flightEntity.depCity+"⇀"+flightEntity.arrCity);
      } else {
        viewHolder.qishidi.setText("");
      }
      return convertView;
    }

    class ViewHolder {
      @BindView(R.id.hangbanhao)
      TextView hangbanhao;
      @BindView(R.id.flight_time)
      TextView flightTime;
      @BindView(R.id.qishidi)
      TextView qishidi;

      /**
       * Fills the three text fields from the row view through the holder's binding class.
       */
      ViewHolder(View itemView) {
        ButterKnife.bind(this, itemView);
      }
    }
  }

  @Override
  public String getTitleString() {
    return getString(R.string.text4_activity_pick_up_airport);
  }

  @Override
  public void initData() {
    Intent intent = getIntent();
    // Without an intent transportType stays null.
    if (intent != null) {
      transportType = intent.getStringExtra("transportType");
    }
  }

  @Override
  public void initView() {
    adapter = new MyAdapter();
    mMyHangbanListview.setAdapter(adapter);
    mMyHangbanListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping any row only closes the activity; no result is set and the tapped flight is not
        // used.
        finish();
      }
    });

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_airport_transport_my_flight);

    // The page value 0 is not used by firstRequest, which always loads the whole list.
    CheckFirstRequest(0);
  }
}
