/*
 * Shows the members of a conversation as RecyclerView rows with an avatar, nickname, staff status
 * and a coloured role tag. setMembers copies the given members into the adapter's list and
 * refreshes the view. onBindViewHolder fills a row for each member and hides the divider under the
 * last one. Every view is reset on each bind, except the role tag for unknown flags, because
 * RecyclerView reuses rows that still show a previous member's values.
 */
package com.braredex.jinshiliuxue.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.ConversationMember;
import com.braredex.jinshiliuxue.ui.view.RoundImageView;
import com.braredex.jinshiliuxue.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class GroupMenberAdapter extends RecyclerView.Adapter<GroupMenberAdapter.ViewHolder>{

    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Adapter-owned list, read by position in onBindViewHolder and counted by getItemCount.
     */
    List<ConversationMember> members = new ArrayList<>();

    public GroupMenberAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.group_member_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final ConversationMember member = members.get(position);

        // Only the last row hides its divider. The explicit else restores the divider on a
        // recycled row that used to be last. For example, with 3 members, positions 0 and 1 show
        // it and position 2 hides it.
        if (position == members.size() -1) {
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }

        // Glide loads the avatar asynchronously and shows ic_chat_avater both while loading and
        // when the load fails.
        Glide.with(context)
                .load(member.avatar)
                .placeholder(R.drawable.ic_chat_avater)
                .error(R.drawable.ic_chat_avater)
                .into(holder.mGroupMenberIcon);

        // An empty nickname or status clears the TextView's text.
        if (!TextUtils.isEmpty(member.nickname)) {
            holder.mGroupMenberName.setText(member.nickname);
        } else {
            holder.mGroupMenberName.setText("");
        }

        if (!TextUtils.isEmpty(member.staff_status_formated)) {
            holder.mGroupMenberStatus.setText(member.staff_status_formated);
        } else {
            holder.mGroupMenberStatus.setText("");
        }

        // Flag 0 hides the tag. Flags 1 to 4 each set the text and a background colour and make
        // the tag visible. Any other value leaves the tag as the reused row last had it.
        switch (member.identity_flag) {  //身份标示（1:客服,2:顾问,3:文书,4:文书助手）
            case 0:
                holder.mGroupMenberTip.setVisibility(View.GONE);
                break;
            case 1:
                // The background drawable is looked up from the context's resources on every bind.
                holder.mGroupMenberTip.setBackground(context.getResources().getDrawable(R.drawable.tv_blue_bg_corner));
                holder.mGroupMenberTip.setText("客服");
                holder.mGroupMenberTip.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.mGroupMenberTip.setText("顾问");
                holder.mGroupMenberTip.setVisibility(View.VISIBLE);
                holder.mGroupMenberTip.setBackground(context.getResources().getDrawable(R.drawable.tv_yellow_bg_corner));
                break;
            case 3:
                holder.mGroupMenberTip.setText("文书");
                holder.mGroupMenberTip.setVisibility(View.VISIBLE);
                holder.mGroupMenberTip.setBackground(context.getResources().getDrawable(R.drawable.tv_purple_bg_corner));
                break;
            case 4:
                holder.mGroupMenberTip.setText("文书助手");
                holder.mGroupMenberTip.setVisibility(View.VISIBLE);
                holder.mGroupMenberTip.setBackground(context.getResources().getDrawable(R.drawable.tv_crimson_bg_corner));
                break;

        }

        holder.mGroupMenberOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

    }

    /**
     * Clearing and then adding replaces the whole list, so no stale members remain.
     * notifyDataSetChanged redraws all rows, including the divider visibility that depends on the
     * new last position.
     */
    public void setMembers(List<ConversationMember> members) {
        this.members.clear();
        this.members.addAll(members);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return ListUtils.size(members);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.group_menber_icon)
        RoundImageView mGroupMenberIcon;
        @BindView(R.id.group_menber_name)
        TextView mGroupMenberName;
        @BindView(R.id.group_menber_status)
        TextView mGroupMenberStatus;
        @BindView(R.id.group_menber_tip)
        TextView mGroupMenberTip;
        @BindView(R.id.group_menber_order)
        LinearLayout mGroupMenberOrder;
        @BindView(R.id.line_view)
        View lineView;

        /**
         * Fills the six view fields so they are ready for the first bind.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
