/*
 * Shows the user's saved flight passengers in a list, in one of two modes chosen by the selectable
 * intent extra. In pick mode, taps toggle passengers into a set, ids passed in by the caller are
 * blocked and greyed, and the confirm button posts the set on the event bus before finishing. In
 * manage mode, taps open the editor, a long press offers deletion through the flight API, and the
 * add button opens an editable blank form. The list is loaded by firstRequest and reloaded when a
 * passenger-added event arrives; the adapter reads the activity's selection state directly when it
 * draws rows.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.Data;
import com.braredex.jinshiliuxue.data.Passenger;
import com.braredex.jinshiliuxue.event.PassengerAddedEvent;
import com.braredex.jinshiliuxue.ui.view.ZZFrameLayout;
import com.braredex.jinshiliuxue.util.ListUtils;
import com.braredex.jinshiliuxue.util.ToastUtils;

import rx.functions.Action0;
import rx.Subscriber;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class FlightSelectPassengerActivity extends BaseActivity {

    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.lv_passenger)
    ListView lvPassenger;
    @BindView(R.id.activity_flight_select_passenger)
    LinearLayout activityFlightSelectPassenger;
    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.zzFrameLayout)
    ZZFrameLayout zzFrameLayout;

    @Override
    public String getTitleString() {
        return getString(R.string.used_passenger);
    }

    MyAdapter adapter;
    /**
     * Set only in initData; it is false unless the caller used createIntent, and it decides both
     * what a tap does and whether the row ticks show.
     */
    public boolean selectable;

    /**
     * Passengers chosen on this screen, in tap order, which is the order the confirm event
     * carries; a second tap on the same passenger removes it, and membership follows Passenger's
     * equals and hashCode.
     */
    LinkedHashSet<Passenger> selectedPassengers;

    /**
     * Ids the caller already holds; these rows are greyed, shown ticked, and cannot be toggled
     * here.
     */
    ArrayList<String> selectedIds;

    /**
     * Builds the launch intent for pick mode; initData reads both extras back under the same keys.
     */
    public static Intent createIntent(Activity activity, String[] selectedPassengers) {
        Intent intent = new Intent(activity, FlightSelectPassengerActivity.class);
        intent.putExtra("selectedPassengers", selectedPassengers);
        intent.putExtra("selectable", true);
        return intent;
    }

    @Override
    public void initData() {
        // tvRight must already be bound when this runs, because its visibility is set here.
        Intent intent = getIntent();
        selectable = intent.getBooleanExtra("selectable", false);
        selectedPassengers = new LinkedHashSet<>();
        selectedIds = new ArrayList<>();
        if (selectable) {
            tvRight.setVisibility(View.VISIBLE);
            // The ids are copied into a list so contains can be checked on each tap and each row
            // draw.
            String[] passengerIds = intent.getStringArrayExtra("selectedPassengers");
            for (int i = 0; i < passengerIds.length; i++) {
                selectedIds.add(passengerIds[i]);
            }
        } else {
            tvRight.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        tvRight.setText(R.string.enter);
        tvRight.setTextColor(ContextCompat.getColor(mActivity, R.color.text_red));
        adapter = new MyAdapter();
        lvPassenger.setAdapter(adapter);
        lvPassenger.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                final Passenger passenger = adapter.getPassenger(i);
                if (selectable) {
                    // A held id only shows a toast, so the caller's earlier choice cannot be
                    // undone from here; any other passenger is toggled in or out of the set and
                    // the list is redrawn to update its tick.
                    if (selectedIds.contains(passenger.id)) {
                        ToastUtils.showToast(getString(R.string.sent_passenger));
                    } else {
                        if (selectedPassengers.contains(passenger)) {
                            selectedPassengers.remove(passenger);
                        } else {
                            selectedPassengers.add(passenger);
                        }
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    startActivity(FlightEditPassengerActivity.newIntentEditable(mActivity, passenger, true));
                }
            }
        });
        lvPassenger.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Long press acts only in manage mode; returning false in pick mode reports the
                // press as not handled.
                if (!selectable) {
                    final Passenger passenger = adapter.getPassenger(i);
                    new AlertDialog.Builder(mActivity)
                            .setItems(new String[]{getString(R.string.delete)}, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // The progress dialog stays up until the delete call completes
                                    // or fails; the row is removed locally only in onNext, so a
                                    // failed delete leaves the list as it was.
                                    showDialog();
                                    addSubscription(flightApiService.deletePassenger(passenger.id)
                                            .subscribeOn(rx.schedulers.Schedulers.io())
                                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                            .subscribe(new Subscriber<Data>() {
                                                @Override
                                                public void onCompleted() {
                                                    cancelDialog();
                                                }

                                                @Override
                                                public void onError(Throwable throwable) {
                                                    cancelDialog();
                                                    ToastUtils.showError(throwable);
                                                }

                                                @Override
                                                public void onNext(Data data) {
                                                    adapter.passengers.remove(passenger);
                                                    adapter.notifyDataSetChanged();
                                                }
                                            }));
                                }
                            })
                            .create()
                            .show();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_select_passenger);
        // Requests the initial load with key 0, the same key firstRequest passes to its loading
        // and error states.
        CheckFirstRequest(0);
    }

    @Override
    public void firstRequest(int i) {
        // The request runs on an io thread and results arrive on the main thread; because
        // doOnSubscribe sits below subscribeOn, showLoading runs on the thread that subscribes,
        // not on io.
        addSubscription(flightApiService.getPassengerList()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoading(0);
                    }
                })
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Data<List<Passenger>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        showNetError(0);
                    }

                    @Override
                    public void onNext(Data<List<Passenger>> listData) {
                        // The item count goes to showData before the rows reach the adapter, which
                        // ignores a null list and keeps its old rows.
                        showData(ListUtils.size(listData.data));
                        adapter.setPassengers(listData.data);
                    }
                }));
    }

    @OnClick({R.id.tv_add, R.id.back, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                // The add form opens with no passenger, with newIntent in pick mode and with the
                // editable variant in manage mode.
                startActivity(selectable ? FlightEditPassengerActivity.newIntent(mActivity, null) : FlightEditPassengerActivity.newIntentEditable(mActivity, null, true));
                break;
            case R.id.back:
                finish();
                break;
            case R.id.tv_right:
                // The set itself is posted, so subscribers receive it by its type; it holds only
                // passengers tapped here, not the ids passed in.
                mEventBus.post(selectedPassengers);
                finish();
                break;
        }
    }

    /**
     * Every PassengerAddedEvent re-runs the initial load with key 0.
     */
    @Subscribe
    public void refreshPassengers(PassengerAddedEvent event) {
        CheckFirstRequest(0);
    }

    /**
     * Keeps its own copy of the passenger list and draws each row from it together with the
     * activity's selectable flag, selectedIds and selectedPassengers, so changes to those show
     * only after notifyDataSetChanged.
     */
    class MyAdapter extends BaseAdapter {
        public List<Passenger> passengers;

        MyAdapter() {
            passengers = new ArrayList<>();
        }

        public Passenger getPassenger(int index) {
            return passengers.get(index);
        }

        /**
         * Replaces the contents rather than the list reference; a null list is ignored and the
         * current rows stay.
         */
        public void setPassengers(List<Passenger> passengers) {
            if (passengers != null) {
                this.passengers.clear();
                this.passengers.addAll(passengers);
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return passengers.size();
        }

        @Override
        public Object getItem(int i) {
            return getPassenger(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }


        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // A row is inflated once and its holder is kept in the tag, and recycled rows reuse
            // it, so each property set below has to be set on every path, as the name colour and
            // card line are.
            if (view == null) {
                view = View.inflate(viewGroup.getContext(), R.layout.item_select_passenger_layout, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            final Passenger passenger = getPassenger(i);

            if (selectedIds.contains(passenger.id)) {
                holder.name.setTextColor(ContextCompat.getColor(viewGroup.getContext(), R.color.text_hint));
            } else {
                holder.name.setTextColor(ContextCompat.getColor(viewGroup.getContext(), R.color.text_black));
            }
            // A row is ticked if it was chosen here or is held by the caller; selectable never
            // changes after initData, so hiding the tick in manage mode needs no matching restore.
            if (selectable) {
                holder.ivSelect.setSelected(selectedPassengers.contains(passenger) || selectedIds.contains(passenger.id));
            } else {
                holder.ivSelect.setVisibility(View.GONE);
            }

            holder.name.setText(passenger.surname + " " + passenger.givenname);
            // Incomplete passengers hide the card line; otherwise it shows type and number and is
            // made visible again for recycled rows.
            if (FlightEditPassengerActivity.isPassengerInfoIncomplete(passenger)) {
                holder.cardNum.setVisibility(View.GONE);
            } else {
                holder.cardNum.setText(passenger.cardType + " " + passenger.cardNum);
                holder.cardNum.setVisibility(View.VISIBLE);
            }
            // A new listener on each draw captures this row's passenger, so a recycled row opens
            // the passenger it now shows.
            holder.editPassenger.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(FlightEditPassengerActivity.newIntentEditable(mActivity, passenger, true));
                }
            });
            // ageType runs from -1 to 2 and indexes ticketTypes shifted by one
            int typeInt = -2;
            // A null or non-numeric ageType leaves -2, which clears the label.
            try {
                typeInt = Integer.parseInt(passenger.ageType);
            } catch (Exception ignored) {
            }
            // Example: ageType "1" gives typeInt 1, so entry 2 of ticketTypes is shown cut to its
            // first three characters; "0" shows entry 1 whole; "-1" shows entry 0; "5" or "abc"
            // clears the label.
            if (typeInt > -2 && typeInt < 3) {
                if (typeInt == 1 || typeInt == 2)
                    holder.passengerType.setText("(" + FlightEditPassengerActivity.ticketTypes.get(typeInt + 1).substring(0, 3) + ")");
                else
                    holder.passengerType.setText("(" + FlightEditPassengerActivity.ticketTypes.get(typeInt + 1) + ")");
            } else {
                holder.passengerType.setText("");
            }


            return view;
        }

        class ViewHolder {
            @BindView(R.id.iv_select)
            ImageView ivSelect;
            @BindView(R.id.name)
            TextView name;
            @BindView(R.id.card_num)
            TextView cardNum;
            @BindView(R.id.passenger_type)
            TextView passengerType;
            @BindView(R.id.edit_passenger)
            View editPassenger;

            /**
             * Fills the fields above from the row view passed in.
             */
            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
