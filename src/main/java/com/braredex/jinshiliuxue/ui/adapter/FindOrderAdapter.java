/*
 * Shows rental orders as RecyclerView rows and opens the apartment detail screen for the row that
 * is tapped. setOrders copies the caller's orders into the adapter's own list and refreshes the
 * view. onBindViewHolder then fills one row per order with the name, school, room type, lease
 * dates and a rent line whose suffix depends on the lease unit. It picks the avatar from the
 * order's sex code plus the first character of Md5Utils.md5 of the username.
 */
package com.braredex.jinshiliuxue.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.OrderBusinessResult;
import com.braredex.jinshiliuxue.ui.activity.RentApartmentDetailActivity;
import com.braredex.jinshiliuxue.util.ListUtils;
import com.braredex.jinshiliuxue.util.Md5Utils;

import java.util.ArrayList;
import java.util.List;

public class FindOrderAdapter extends RecyclerView.Adapter<FindOrderAdapter.ViewHolder>{

    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Adapter-owned list that backs every position. It is replaced only through setOrders.
     */
    List<OrderBusinessResult> orders = new ArrayList<>();

    public FindOrderAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.view_order_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The RecyclerView passes a position below getItemCount, so it indexes orders directly.
        final OrderBusinessResult order = orders.get(position);
        holder.mFindName.setText(order.username);
        holder.mFindSchool.setText(order.school_name);
        holder.mFindRoomType.setText("房型:"+ order.house_layout);
        holder.mFindRoomDate.setText("租期:"+order.checkin_date + "至" + order.checkout_date);
        // lease_unit "1" to "4" selects a per-day, per-week, per-month or per-year suffix. Any
        // other value, including null, leaves the price text as it already was, because equals is
        // called on the literal.
        if ("1".equals(order.lease_unit)) {
            holder.mFindRoomPrice.setText("租金:"+ order.sign + " " + order.rent + "/日");
        } else if ("2".equals(order.lease_unit)) {
            holder.mFindRoomPrice.setText("租金:"+ order.sign + " " + order.rent + "/周");
        } else if ("3".equals(order.lease_unit)) {
            holder.mFindRoomPrice.setText("租金:"+ order.sign + " " + order.rent + "/月");
        } else if ("4".equals(order.lease_unit)) {
            holder.mFindRoomPrice.setText("租金:"+ order.sign + " " + order.rent + "/年");
        }

        // Only the first character of the hash string is kept, so a given username always gets the
        // same avatar variant.
        String endchart = Md5Utils.md5(order.username).substring(0,1);
        // Sex codes "0" and "3" hide the sex icon and show ic_alien. "1" and "2" show the man or
        // woman icon and a variant picture. Any other code leaves both views unchanged.
        if ("0".equals(order.sex)) {
            holder.mFindSexIcon.setVisibility(View.GONE);
            holder.mFindOrderIcon.setImageResource(R.drawable.ic_alien);
        } else if ("1".equals(order.sex)) {
            holder.mFindSexIcon.setVisibility(View.VISIBLE);
            holder.mFindSexIcon.setImageResource(R.drawable.icon_man);
            // "1" to "5" pick variant 1, "6" to "9" and "a" pick variant 2, and "b" to "f" pick
            // variant 3. Anything else, such as "0", falls back to variant 1. For example, a
            // username whose hash starts with "c" gets find_man_order3.
            if ("1".equals(endchart)
                    ||"2".equals(endchart)
                    ||"3".equals(endchart)
                    ||"4".equals(endchart)
                    ||"5".equals(endchart)) {
                holder.mFindOrderIcon.setImageResource(R.drawable.find_man_order1);
            } else if ("6".equals(endchart)
                    ||"7".equals(endchart)
                    ||"8".equals(endchart)
                    ||"9".equals(endchart)
                    ||"a".equals(endchart)) {
                holder.mFindOrderIcon.setImageResource(R.drawable.find_man_order2);
            } else if ("b".equals(endchart)
                    ||"c".equals(endchart)
                    ||"d".equals(endchart)
                    ||"e".equals(endchart)
                    ||"f".equals(endchart)) {
                holder.mFindOrderIcon.setImageResource(R.drawable.find_man_order3);
            } else {
                holder.mFindOrderIcon.setImageResource(R.drawable.find_man_order1);
            }
        } else if ("2".equals(order.sex)) {
            holder.mFindSexIcon.setVisibility(View.VISIBLE);
            holder.mFindSexIcon.setImageResource(R.drawable.icon_woman);
            // Same character buckets as the male branch, mapped to the woman pictures.
            if ("1".equals(endchart)
                    ||"2".equals(endchart)
                    ||"3".equals(endchart)
                    ||"4".equals(endchart)
                    ||"5".equals(endchart)) {
                holder.mFindOrderIcon.setImageResource(R.drawable.find_woman_order1);
            } else if ("6".equals(endchart)
                    ||"7".equals(endchart)
                    ||"8".equals(endchart)
                    ||"9".equals(endchart)
                    ||"a".equals(endchart)) {
                holder.mFindOrderIcon.setImageResource(R.drawable.find_woman_order2);
            } else if ("b".equals(endchart)
                    ||"c".equals(endchart)
                    ||"d".equals(endchart)
                    ||"e".equals(endchart)
                    ||"f".equals(endchart)) {
                holder.mFindOrderIcon.setImageResource(R.drawable.find_woman_order3);
            } else {
                holder.mFindOrderIcon.setImageResource(R.drawable.find_woman_order1);
            }
        } else if ("3".equals(order.sex)) {
            holder.mFindSexIcon.setVisibility(View.GONE);
            holder.mFindOrderIcon.setImageResource(R.drawable.ic_alien);
        }

        // The listener captures this bind's order and is replaced on every bind, so a recycled row
        // never opens a previous order's house.
        holder.mFindOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(RentApartmentDetailActivity.createIntent(context, order.house_id, order.flight_school_id));
            }
        });

    }

    /**
     * Clears and refills the adapter's own list, so later changes to the passed list do not show
     * until setOrders is called again. notifyDataSetChanged rebinds every visible row.
     */
    public void setOrders(List<OrderBusinessResult> orders) {
        this.orders.clear();
        this.orders.addAll(orders);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return ListUtils.size(orders);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.find_order_icon)
        ImageView mFindOrderIcon;
        @BindView(R.id.find_name)
        TextView mFindName;
        @BindView(R.id.find_school)
        TextView mFindSchool;
        @BindView(R.id.find_sex_icon)
        ImageView mFindSexIcon;
        @BindView(R.id.find_room_type)
        TextView mFindRoomType;
        @BindView(R.id.find_room_date)
        TextView mFindRoomDate;
        @BindView(R.id.find_room_price)
        TextView mFindRoomPrice;
        @BindView(R.id.find_room)
        TextView mFindRoom;
        @BindView(R.id.find_order)
        LinearLayout mFindOrder;

        /**
         * Binding in the constructor fills all nine view fields once per inflated row, before
         * onBindViewHolder uses them.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
