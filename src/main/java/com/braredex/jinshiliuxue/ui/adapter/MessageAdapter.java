/*
 * Shows a chat-style list of text messages, passenger cards and flight-order cards in a
 * RecyclerView, each with its own row layout and holder. The message list is the only data:
 * getItemViewType maps each entry's class (and, for text, its isFromMe flag) to a code,
 * onCreateViewHolder inflates the layout for that code, and onBindViewHolder picks a branch by
 * holder class and casts the message at the same position to match. The type chosen for a position
 * therefore has to agree with the message class that the bind branch expects. addMessage appends
 * and refreshes the whole list.
 */
package com.braredex.jinshiliuxue.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.FlightOrderData;
import com.braredex.jinshiliuxue.data.Passenger;
import com.braredex.jinshiliuxue.data.message.BaseMessage;
import com.braredex.jinshiliuxue.data.message.FlightMessage;
import com.braredex.jinshiliuxue.data.message.PassengerMessage;
import com.braredex.jinshiliuxue.data.message.TextMessage;
import com.braredex.jinshiliuxue.ui.activity.FlightEditPassengerActivity;
import com.braredex.jinshiliuxue.util.ListUtils;
import com.braredex.jinshiliuxue.util.UserSessionManager;

import image.glide.transform.avatar.AvatarTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * The raw RecyclerView.Adapter type is used, so both callbacks deal in the base ViewHolder and
 * each bind branch narrows it with instanceof.
 */
public class MessageAdapter extends RecyclerView.Adapter {

    /**
     * Public backing list; getMessages returns this same list, so changes made through it or this
     * field are not announced to the RecyclerView unless the caller notifies the adapter.
     */
    public ArrayList<BaseMessage> messages = new ArrayList<>();

    public List<BaseMessage> getMessages() {
        return messages;
    }

    /**
     * Appends at the end and calls notifyDataSetChanged, which rebinds every visible row rather
     * than inserting just the new one.
     */
    public void addMessage(BaseMessage msg) {
        messages.add(msg);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The row count is the list size, so an empty list shows no rows.
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Codes: 101 is text from me, 102 is text from others, 202 is a passenger and 302 is a
        // flight; each code needs a case in onCreateViewHolder below.
        BaseMessage message = messages.get(position);
        if (message instanceof TextMessage) {
            // true, 我发送的
            if (message.isFromMe) {
                return 101;
            } else {
                return 102;
            }
        } else if (message instanceof PassengerMessage) {
            // 乘机人
            return 202;
        } else if (message instanceof FlightMessage) {
            // 航班
            return 302;
        }

        // Any other message class gets the base adapter's type code, 0.
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each code inflates its own layout and wraps it in the holder whose bindings expect that
        // layout's ids; a layout missing one of those ids fails when the holder is created.
        switch (viewType) {
            case 101:
                return new RightTextMessageViewHold(View.inflate(parent.getContext(), R.layout.item_chat_text_right_layout, null));
            case 102:
                return new LeftMessageViewHold(View.inflate(parent.getContext(), R.layout.item_chat_left_layout, null));
            case 202:
                return new RightPassengerMessageViewHold(View.inflate(parent.getContext(), R.layout.item_chat_passenger_right_layout, null));
            case 302:
                return new LeftFlightMessageViewHold(View.inflate(parent.getContext(), R.layout.item_chat_flight_left_layout, null));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // hint and textView collect what the incoming-text branch wants shown and are applied once
        // after all branches; the other branches leave textView null and skip that last step.
        BaseMessage message = messages.get(position);
        String hint = "";
        TextView textView = null;
        // Incoming text: the cast to TextMessage relies on code 102 being given only to
        // TextMessage entries.
        if (holder instanceof LeftMessageViewHold) {
            LeftMessageViewHold vh = (LeftMessageViewHold) holder;
            textView = vh.text;
            hint = ((TextMessage) message).text;
        } else if (holder instanceof RightTextMessageViewHold) {
            RightTextMessageViewHold vh = (RightTextMessageViewHold) holder;
            // Outgoing text: the text is set directly, and the avatar is the signed-in user's
            // picture from the session, not from the message.
            vh.text.setText(((TextMessage) message).text);

            // Glide shows the default avatar drawable while loading and on error, and it applies
            // AvatarTransform to the loaded bitmap before setting it.
            Glide.with(vh.avatar.getContext())
                    .load(UserSessionManager.getUserInfo().profileimgurl)
                    .placeholder(R.drawable.chat_default_user_avatar)
                    .error(R.drawable.chat_default_user_avatar)
                    .bitmapTransform(new Transformation[]{new AvatarTransform(vh.avatar.getContext())})
                    .into(vh.avatar);

        } else if (holder instanceof RightPassengerMessageViewHold) {
            // Passenger row: the avatar again comes from the session user, and the passenger's own
            // details fill the other views.
            Passenger passenger = ((PassengerMessage) message).passenger;
            RightPassengerMessageViewHold vh = (RightPassengerMessageViewHold) holder;
            // The name is the surname, one space, then the given name; a null part shows as the
            // text "null".
            vh.name.setText(passenger.surname + " " + passenger.givenname);

            Glide.with(vh.avatar.getContext())
                    .load(UserSessionManager.getUserInfo().profileimgurl)
                    .placeholder(R.drawable.chat_default_user_avatar)
                    .error(R.drawable.chat_default_user_avatar)
                    .bitmapTransform(new Transformation[]{new AvatarTransform(vh.avatar.getContext())})
                    .into(vh.avatar);

            // Gender "M" selects the man drawable; any other value, null included, selects the
            // woman drawable.
            vh.passengerAvatar.setImageResource(TextUtils.equals(passenger.gender, "M") ?
                    R.drawable.avatar_passenger_man : R.drawable.avatar_passenger_woman);

            // -2 means no valid age type. It stays when ageType is null or not an integer, because
            // the parse exception is swallowed.
            int type = -2;
            try {
                type = Integer.parseInt(passenger.ageType);
            } catch (Exception e) {
            }

            // Valid types are -1 to 2 and are read from ticketTypes at index type+1 (0 to 3);
            // types 1 and 2 show only the first three characters of their label, and any other
            // value shows nothing. With ageType "0", code shows "(" + ticketTypes.get(1) + ")".
            if (TextUtils.isEmpty(passenger.cardNum)) {
                // 无证件号: 只显示乘机人类型
                vh.code.setText(type > -2 && type < 3 ? "(" + (type != 1 && type != 2 ? FlightEditPassengerActivity.ticketTypes.get(type + 1) : FlightEditPassengerActivity.ticketTypes.get(type + 1).substring(0, 3)) + ")" : "");
                // Without a card number the type goes into code and priceType is cleared, so a
                // recycled row drops any earlier type text.
                vh.priceType.setText("");
            } else {
                // 有证件号: 显示证件号和乘机人类型
                vh.code.setText(passenger.cardNum);
                vh.priceType.setText(type > -2 && type < 3 ? "(" + (type != 1 && type != 2 ? FlightEditPassengerActivity.ticketTypes.get(type + 1) : FlightEditPassengerActivity.ticketTypes.get(type + 1).substring(0, 3)) + ")" : "");
            }
        } else if (holder instanceof LeftFlightMessageViewHold) {
            // fromSegments must be non-empty, since the first and last entries are read without a
            // check; a one-segment trip uses the same segment for both ends.
            FlightOrderData orderData = ((FlightMessage) message).flightOrderData;
            FlightOrderData.FlightBean flightBean = orderData.flight;

            LeftFlightMessageViewHold vh = (LeftFlightMessageViewHold) holder;
            // The return section is hidden first so that a recycled holder that last showed a
            // round trip does not keep it; it is shown again only when retSegments has entries.
            vh.returnLayout.setVisibility(View.GONE);

            // seatType "C" gives the business-class label; any other value, null included, gives
            // economy.
            String className = TextUtils.equals(flightBean.seatType, "C") ? vh.goLayout.getContext().getString(R.string.business_class) : vh.goLayout.getContext().getString(R.string.economy_class);

            // 第一段
            FlightOrderData.FlightBean.SegmentsBean depBean = flightBean.fromSegments.get(0);
            // 最后一段
            FlightOrderData.FlightBean.SegmentsBean arrBean = flightBean.fromSegments.get(flightBean.fromSegments.size() - 1);

            String goStartTime = depBean.depTime;
            String goArriveTime = arrBean.arrTime;
            // Only a time string exactly 19 characters long is used, and the five characters at
            // indexes 11 to 15 are shown; null or any other length leaves the view's current text
            // unchanged.
            if (goStartTime != null && goStartTime.length() == 19) {
                vh.goStartTime.setText(goStartTime.substring(11, 16));
            }
            if (goArriveTime != null && goArriveTime.length() == 19) {
                vh.goArriveTime.setText(goArriveTime.substring(11, 16));
            }
            // The travel time is shown as the text stored in flightBean, without parsing.
            vh.goFlightTime.setText(flightBean.fromFlightTime);

            vh.goStartTerminal.setText(depBean.depAirportZh);
            vh.goStartTerminalNum.setText(depBean.terminal);

            vh.goArriveTerminal.setText(arrBean.arrAirportZh);
            vh.goArriveTerminalNum.setText(arrBean.arrTerminal);

            StringBuilder infosBi = new StringBuilder();
            Glide.with(vh.goFlightCompanyIcon.getContext())
                    .load(depBean.carrierUrl).fitCenter()
                    .into(vh.goFlightCompanyIcon);
            // When fromCarrierCodes has more than one entry, the first segment's carrier name is
            // followed by the and_so_on string; then " | " and the class label follow.
            infosBi.append(ListUtils.size(flightBean.fromCarrierCodes) > 1 ?
                    (depBean.carrierZh + vh.goFlightCompanyIcon.getContext().getString(R.string.and_so_on)) :
                    depBean.carrierZh)
                    .append(" | ").append(className);
            // Set again after stop cities are appended below, so the final text is carrier, class,
            // then any stop cities.
            vh.goFlightInfo.setText(infosBi);


            // Non-empty stopCities values are collected in segment order; empty or null values are
            // skipped.
            List<String> goStopCities = new ArrayList<>();
            for (int i = 0; i < flightBean.fromSegments.size(); i++) {
                FlightOrderData.FlightBean.SegmentsBean segment = flightBean.fromSegments.get(i);
                if (!TextUtils.isEmpty(segment.stopCities)) {
                    goStopCities.add(segment.stopCities);
                }
            }

            // More than one segment shows the transfer label even when stop cities exist;
            // otherwise any stop city shows the stop label. INVISIBLE keeps the tag's space in the
            // layout, unlike GONE.
            if (flightBean.fromSegments.size() > 1) {
                vh.goFlightStopTag.setVisibility(View.VISIBLE);
                vh.goFlightStopTag.setText(R.string.transfer_short);
            } else if (goStopCities.size() > 0) {
                vh.goFlightStopTag.setVisibility(View.VISIBLE);
                vh.goFlightStopTag.setText(R.string.stop);
            } else {
                vh.goFlightStopTag.setVisibility(View.INVISIBLE);
            }
            // The first city is joined with " | " and later ones with a full-width slash; with
            // stop cities A and B the tail reads " | A／B".
            for (int j = 0; j < goStopCities.size(); j++) {
                String s = goStopCities.get(j);
                infosBi.append(j == 0 ? " | " : "／").append(s);
            }
            vh.goFlightInfo.setText(infosBi);

            // No return segments means a one-way trip: icGo is hidden and returnLayout stays GONE
            // from above.
            if (ListUtils.isEmpty(flightBean.retSegments)) {
                // 单程
                vh.icGo.setVisibility(View.GONE);
            } else {
                // Round trip: the return leg repeats the outbound steps on retSegments,
                // retFlightTime and retCarrierCodes, writing into the return views.
                vh.icGo.setVisibility(View.VISIBLE);
                vh.returnLayout.setVisibility(View.VISIBLE);
                // 第一段
                FlightOrderData.FlightBean.SegmentsBean depBean1 = flightBean.retSegments.get(0);
                // 最后一段
                FlightOrderData.FlightBean.SegmentsBean arrBean1 = flightBean.retSegments.get(flightBean.retSegments.size() - 1);

                String goStartTime1 = depBean1.depTime;
                String goArriveTime1 = arrBean1.arrTime;
                if (goStartTime1 != null && goStartTime1.length() == 19) {
                    vh.returnStartTime.setText(goStartTime1.substring(11, 16));
                }
                if (goArriveTime1 != null && goArriveTime1.length() == 19) {
                    vh.returnArriveTime.setText(goArriveTime1.substring(11, 16));
                }
                vh.returnFlightTime.setText(flightBean.retFlightTime);

                vh.returnStartTerminal.setText(depBean1.depAirportZh);
                vh.returnStartTerminalNum.setText(depBean1.terminal);

                vh.returnArriveTerminal.setText(arrBean1.arrAirportZh);
                vh.returnArriveTerminalNum.setText(arrBean1.arrTerminal);

                StringBuilder infosBi1 = new StringBuilder();
                Glide.with(vh.returnFlightCompanyIcon.getContext())
                        .load(depBean1.carrierUrl).fitCenter()
                        .into(vh.returnFlightCompanyIcon);
                infosBi1.append(ListUtils.size(flightBean.retCarrierCodes) > 1 ?
                        (depBean1.carrierZh + vh.returnFlightInfo.getContext().getString(R.string.and_so_on)) :
                        depBean1.carrierZh)
                        .append(" | ").append(className);
                vh.returnFlightInfo.setText(infosBi1);

                List<String> returnStopCities = new ArrayList<>();
                for (int i = 0; i < flightBean.retSegments.size(); i++) {
                    FlightOrderData.FlightBean.SegmentsBean segment = flightBean.retSegments.get(i);
                    if (!TextUtils.isEmpty(segment.stopCities)) {
                        returnStopCities.add(segment.stopCities);
                    }
                }
                // Same tag rule as the outbound leg: several segments mean transfer, otherwise a
                // stop city means stop.
                if (flightBean.retSegments.size() > 1) {
                    vh.returnFlightStopTag.setVisibility(View.VISIBLE);
                    vh.returnFlightStopTag.setText(R.string.transfer_short);
                } else if (returnStopCities.size() > 0) {
                    vh.returnFlightStopTag.setVisibility(View.VISIBLE);
                    vh.returnFlightStopTag.setText(R.string.stop);
                } else {
                    vh.returnFlightStopTag.setVisibility(View.INVISIBLE);
                }
                for (int j = 0; j < returnStopCities.size(); j++) {
                    String s = returnStopCities.get(j);
                    infosBi1.append(j == 0 ? " | " : "／").append(s);
                }
                vh.returnFlightInfo.setText(infosBi1);
            }

            // 价格
            int passengerSize = ListUtils.size(orderData.passengers);
            // The caption includes the count only for more than one passenger; 3 passengers give
            // "3人含税总价", and otherwise the plain "含税总价" is shown.
            vh.tv1.setText(passengerSize > 1 ? String.format("%s人含税总价", passengerSize + "") : "含税总价");
            vh.price.setText(orderData.totalPrice);

            // priceDiff is the total minus currSuppPrice; if either value is null or cannot be
            // parsed, the exception is caught and the difference becomes 0.
            float priceDiff;
            try {
                priceDiff = Float.valueOf(orderData.totalPrice) - Float.valueOf(orderData.currSuppPrice);
            } catch (Exception e) {
                priceDiff = 0;
                e.printStackTrace();
            }
            // Only a negative difference shows the saving: a total of "900" and a currSuppPrice of
            // "1000" give -100, shown as "100.0" because the negated float is turned into text.
            // Zero or a positive difference shows the lowest-price message.
            vh.priceHint.setText(
                    priceDiff < 0 ?
                            String.format("同比携程便宜%s元", -priceDiff + "") :
                            "已为您提供最低报价"
            );
        }

        // Applied only in the incoming text branch; a null or empty hint clears the label instead
        // of leaving recycled text.
        if (textView != null) {
            textView.setText(TextUtils.isEmpty(hint) ? "" : hint);
        }
    }

    /**
     * Holder for incoming text (code 102). ButterKnife.bind fills the annotated fields through the
     * matching _ViewBinding class, which is why the fields stay package-private.
     */
    class LeftMessageViewHold extends RecyclerView.ViewHolder {
        // 头像
        @BindView(R.id.avatar)
        ImageView avatar;
        // 显示的文字
        @BindView(R.id.text)
        TextView text;

        public LeftMessageViewHold(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Holder for outgoing text (code 101); it uses the same two ids as the incoming holder but is
     * bound from its own layout.
     */
    class RightTextMessageViewHold extends RecyclerView.ViewHolder {
        // 头像
        @BindView(R.id.avatar)
        ImageView avatar;
        // 显示的文字
        @BindView(R.id.text)
        TextView text;

        public RightTextMessageViewHold(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Holder for passenger rows (code 202); code and priceType swap roles depending on whether a
     * card number exists.
     */
    class RightPassengerMessageViewHold extends RecyclerView.ViewHolder {
        // 头像
        @BindView(R.id.avatar)
        ImageView avatar;
        // 乘机人头像
        @BindView(R.id.passenger_avatar)
        ImageView passengerAvatar;
        // 乘机人姓名
        @BindView(R.id.name)
        TextView name;
        // 乘机人类型
        @BindView(R.id.price_type)
        TextView priceType;
        // 乘机人证件号，或者乘机人类型
        @BindView(R.id.code)
        TextView code;

        public RightPassengerMessageViewHold(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Holder for flight rows (code 302); onBindViewHolder toggles returnLayout per row, and the
     * binding requires every listed id in item_chat_flight_left_layout.
     */
    class LeftFlightMessageViewHold extends RecyclerView.ViewHolder {
        // 头像
        @BindView(R.id.avatar)
        ImageView avatar;
        // 显示的文字
        @BindView(R.id.text)
        TextView text;
        @BindView(R.id.ic_go)
        ImageView icGo;
        @BindView(R.id.go_flight_company_icon)
        ImageView goFlightCompanyIcon;
        @BindView(R.id.go_start_time)
        TextView goStartTime;
        @BindView(R.id.go_arrive_time)
        TextView goArriveTime;
        @BindView(R.id.go_start_terminal)
        TextView goStartTerminal;
        @BindView(R.id.go_start_terminal_num)
        TextView goStartTerminalNum;
        @BindView(R.id.go_arrive_terminal)
        TextView goArriveTerminal;
        @BindView(R.id.go_arrive_terminal_num)
        TextView goArriveTerminalNum;
        @BindView(R.id.go_flight_time)
        TextView goFlightTime;
        @BindView(R.id.go_flight_info)
        TextView goFlightInfo;
        @BindView(R.id.return_flight_info)
        TextView returnFlightInfo;

        @BindView(R.id.go_flight_stop_tag)
        TextView goFlightStopTag;

        @BindView(R.id.rl2)
        RelativeLayout rl2;
        @BindView(R.id.go_layout)
        RelativeLayout goLayout;

        @BindView(R.id.ic_return)
        ImageView icReturn;
        @BindView(R.id.return_flight_company_icon)
        ImageView returnFlightCompanyIcon;
        @BindView(R.id.return_start_time)
        TextView returnStartTime;
        @BindView(R.id.return_arrive_time)
        TextView returnArriveTime;
        @BindView(R.id.return_start_terminal)
        TextView returnStartTerminal;
        @BindView(R.id.return_start_terminal_num)
        TextView returnStartTerminalNum;
        @BindView(R.id.return_arrive_terminal)
        TextView returnArriveTerminal;
        @BindView(R.id.return_arrive_terminal_num)
        TextView returnArriveTerminalNum;
        @BindView(R.id.return_flight_time)
        TextView returnFlightTime;
        @BindView(R.id.return_flight_stop_tag)
        TextView returnFlightStopTag;
        @BindView(R.id.rl1)
        RelativeLayout rl1;
        @BindView(R.id.return_layout)
        RelativeLayout returnLayout;

        @BindView(R.id.price_tag)
        TextView priceTag;
        @BindView(R.id.price)
        TextView price;

        @BindView(R.id.price_hint)
        TextView priceHint;
        @BindView(R.id.tv1)
        TextView tv1;

        public LeftFlightMessageViewHold(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
