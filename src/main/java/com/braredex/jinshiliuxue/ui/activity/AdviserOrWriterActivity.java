/*
 * Shows the task progress of one study order as a list: the adviser's tasks for flag "1" or the
 * writer's tasks for flag "2", with pending tasks listed ahead of finished ones. createIntent
 * packs the flag and the order into the intent, initData reads them back, and initView splits the
 * chosen task list and hands it to the matching adapter. The first finished row that follows a
 * pending row offers a link that narrows the list to pending tasks and reveals mShowDone, whose
 * click restores the full list. Writer rows can also show a prompt that opens a follow-up screen
 * for certain task titles when the order holds matching data.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.StudyOrderDetailResult;
import com.braredex.jinshiliuxue.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class AdviserOrWriterActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageButton mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.show_done)
    TextView mShowDone;
    @BindView(R.id.schedule_list)
    ListView mScheduleList;

    /**
     * Expected to be "1" (adviser) or "2" (writer). Any other value leaves the title null, creates
     * no adapter and leaves the list empty.
     */
    private String progressType;
    private StudyOrderDetailResult orderDetail;

    private AdviserPercentAdapter adviserAdapter;
    private WriterPercentAdapter writerAdapter;
    /**
     * Pending tasks followed by finished ones. The adapter shows this list at first and again
     * after mShowDone is clicked.
     */
    private List<StudyOrderDetailResult.AdviserEntity.TasksEntity> adviserSortedTasks;
    /**
     * Pending tasks only. The adapter switches to this list when the first finished row's link is
     * clicked.
     */
    private List<StudyOrderDetailResult.AdviserEntity.TasksEntity> adviserUndoneTasks;
    private List<StudyOrderDetailResult.WriterEntity.TasksEntity> writerSortedTasks;
    private List<StudyOrderDetailResult.WriterEntity.TasksEntity> writerUndoneTasks;

    /**
     * The extra keys "flag" and "studyOrderDetailResult" must match the ones initData reads, or
     * both fields stay null.
     */
    public static Intent createIntent(Activity context, String flag, StudyOrderDetailResult orderResult) {
        Intent intent = new Intent(context, AdviserOrWriterActivity.class);
        intent.putExtra("flag", flag);
        intent.putExtra("studyOrderDetailResult", orderResult);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adviser_or_writer);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // With no intent both fields stay null, so initView builds no list.
        if (intent != null) {
            progressType = intent.getStringExtra("flag");
            orderDetail = intent.getParcelableExtra("studyOrderDetailResult");
        }
    }

    @Override
    public String getTitleString() {
        // "1" selects the adviser title and "2" the writer title; any other flag returns null.
        if ("1".equals(progressType)) {
            return "顾问进度";
        } else if ("2".equals(progressType)) {
            return "文书进度";
        }
        return null;
    }

    /**
     * Needs progressType and orderDetail already read by initData. For flag "1" or "2",
     * orderDetail and its adviser or writer entry, with its tasks, must be non-null.
     */
    @Override
    public void initView() {
        // The phone icon is hidden here. Its click handler in onClick still dials if the icon is
        // shown.
        mIv.setVisibility(View.GONE);
        mIv.setImageResource(R.drawable.icon_black_phone);
        // Example: tasks [A done, B pending, C done, D pending] become adviserUndoneTasks [B, D]
        // and adviserSortedTasks [B, D, A, C]. Relative order inside each group is kept.
        if ("1".equals(progressType)) {
            adviserAdapter = new AdviserPercentAdapter();
            mScheduleList.setAdapter(adviserAdapter);
            List<StudyOrderDetailResult.AdviserEntity.TasksEntity> tasks = orderDetail.adviser.tasks;
            List<StudyOrderDetailResult.AdviserEntity.TasksEntity> doneTasks = new ArrayList<>();
            adviserUndoneTasks = new ArrayList<>();
            adviserSortedTasks = new ArrayList<>();
            // Only done values 0 and 1 are sorted. A task with any other value lands in neither
            // list and is never shown.
            for (int i = 0; i < tasks.size(); i++) {
                if (tasks.get(i).done == 1) {  // 已完成
                    doneTasks.add(tasks.get(i));
                } else if (tasks.get(i).done == 0) {    //　未完成
                    adviserUndoneTasks.add(tasks.get(i));
                }
            }
            // The pending tasks must be added first. getView finds the first finished row by
            // checking that the row above it is pending.
            adviserSortedTasks.addAll(adviserUndoneTasks);
            adviserSortedTasks.addAll(doneTasks);
            adviserAdapter.setTasks(adviserSortedTasks);
        } else if ("2".equals(progressType)) {
            writerAdapter = new WriterPercentAdapter();
            mScheduleList.setAdapter(writerAdapter);
            List<StudyOrderDetailResult.WriterEntity.TasksEntity> tasks = orderDetail.writer.tasks;
            List<StudyOrderDetailResult.WriterEntity.TasksEntity> doneTasks = new ArrayList<>();
            writerUndoneTasks = new ArrayList<>();
            writerSortedTasks = new ArrayList<>();
            // Same split as the adviser branch: done 1 goes to doneTasks, done 0 to
            // writerUndoneTasks, and other values are dropped.
            for (int i = 0; i < tasks.size(); i++) {
                if (tasks.get(i).done == 1) {  // 已完成
                    doneTasks.add(tasks.get(i));
                } else if (tasks.get(i).done == 0) {    //　未完成
                    writerUndoneTasks.add(tasks.get(i));
                }
            }
            writerSortedTasks.addAll(writerUndoneTasks);
            writerSortedTasks.addAll(doneTasks);
            writerAdapter.setTasks(writerSortedTasks);
        }
    }

    /**
     * Left empty: this screen fetches nothing and works only from the order passed in the intent.
     */
    @Override
    public void firstRequest(int flag) {

    }

    @OnClick({R.id.iv, R.id.show_done})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv:
                Intent phoneIntent;
                // Dials the shop's phone when the order has one, otherwise the service_phone
                // string resource. ACTION_DIAL only opens the dialer with the number filled in.
                if (orderDetail != null && orderDetail.shop != null && !TextUtils.isEmpty(orderDetail.shop.phone)) {
                    phoneIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + orderDetail.shop.phone));
                } else {
                    phoneIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.service_phone)));
                }
                startActivity(phoneIntent);
                break;
            case R.id.show_done:
                // Restores the full pending-then-finished list. An unknown flag returns before
                // hiding the button, because no adapter exists for it.
                if ("1".equals(progressType)) {
                    adviserAdapter.setTasks(adviserSortedTasks);
                } else if ("2".equals(progressType)) {
                    writerAdapter.setTasks(writerSortedTasks);
                } else {
                    return;
                }
                // Hidden again so the button shows only while finished tasks are folded away.
                mShowDone.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Feeds adviser tasks to mScheduleList. Rows are recycled through a ViewHolder stored in each
     * row's tag.
     */
    class AdviserPercentAdapter extends BaseAdapter {

        List<StudyOrderDetailResult.AdviserEntity.TasksEntity> tasks = new ArrayList<>();

        /**
         * Returns null for positions outside 0..getCount()-1, so getItem never throws. getView
         * itself assumes a valid position.
         */
        public StudyOrderDetailResult.AdviserEntity.TasksEntity getTask(int position) {
            if (position < 0 || position >= getCount()) {
                return null;
            }
            return tasks.get(position);
        }

        /**
         * Copies the elements into the adapter's own list and refreshes the ListView. Later
         * changes to the caller's list are not shown until setTasks is called again.
         */
        public void setTasks(List<StudyOrderDetailResult.AdviserEntity.TasksEntity> tasks) {
            this.tasks.clear();
            this.tasks.addAll(tasks);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return ListUtils.size(tasks);
        }

        @Override
        public Object getItem(int position) {
            return getTask(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;
            // A new row is inflated and bound only when the ListView has none to reuse; otherwise
            // the holder stored in the tag is reused.
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.item_schedule, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            final StudyOrderDetailResult.AdviserEntity.TasksEntity task = getTask(position);
            // Each branch sets the visibility of both layouts, because a recycled row may last
            // have shown the other state.
            if (task.done == 0) {  // 待办
                viewHolder.mUndoItemLayout.setVisibility(View.VISIBLE);
                viewHolder.mDoneItemLayout.setVisibility(View.GONE);
                viewHolder.mUndoItem.setText(task.title);
                viewHolder.mUrge.setVisibility(View.GONE);
                viewHolder.mUrge.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            } else if (task.done == 1) {    // 已完成
                // Only the first finished row gets the link. Example: in [B, D, A, C], A at
                // position 2 follows pending D, so it shows done_txt, and C does not. If every
                // task is finished, no row shows the link.
                if (position >= 1 && getTask(position - 1).done == 0) {
                    viewHolder.mDoneTxt.setVisibility(View.VISIBLE);
                    viewHolder.mDoneTxt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Narrows the list to pending tasks. The same row is no longer
                            // present, so the link disappears until mShowDone restores the full
                            // list.
                            adviserAdapter.setTasks(adviserUndoneTasks);
                            mShowDone.setVisibility(View.VISIBLE);
                        }
                    });
                } else {
                    viewHolder.mDoneTxt.setVisibility(View.GONE);
                }
                viewHolder.mUndoItemLayout.setVisibility(View.GONE);
                viewHolder.mDoneItemLayout.setVisibility(View.VISIBLE);
                viewHolder.mDoneItem.setText(task.title);
                viewHolder.mDoneTime.setText(task.createTime);
            }
            return convertView;
        }

        class ViewHolder {
            @BindView(R.id.urge)
            TextView mUrge;
            @BindView(R.id.undo_item)
            TextView mUndoItem;
            @BindView(R.id.undo_item_layout)
            RelativeLayout mUndoItemLayout;
            @BindView(R.id.done_txt)
            TextView mDoneTxt;
            @BindView(R.id.done_icon)
            ImageView mDoneIcon;
            @BindView(R.id.done_item)
            TextView mDoneItem;
            @BindView(R.id.done_time)
            TextView mDoneTime;
            @BindView(R.id.done_item_layout)
            LinearLayout mDoneItemLayout;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Writer counterpart of AdviserPercentAdapter. Its rows also decide, per task title, whether
     * to show the urge and done_urge prompts.
     */
    class WriterPercentAdapter extends BaseAdapter {

        List<StudyOrderDetailResult.WriterEntity.TasksEntity> tasks = new ArrayList<>();

        public StudyOrderDetailResult.WriterEntity.TasksEntity getTask(int position) {
            if (position < 0 || position >= getCount()) {
                return null;
            }
            return tasks.get(position);
        }

        public void setTasks(List<StudyOrderDetailResult.WriterEntity.TasksEntity> tasks) {
            this.tasks.clear();
            this.tasks.addAll(tasks);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return ListUtils.size(tasks);
        }

        @Override
        public Object getItem(int position) {
            return getTask(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.item_schedule, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // As in the adviser adapter, a task whose done value is neither 0 nor 1 would leave
            // the row's layouts as last bound. initView, however, only passes tasks with 0 or 1.
            final StudyOrderDetailResult.WriterEntity.TasksEntity task = getTask(position);
            if (task.done == 0) {  // 待办
                viewHolder.mUndoItemLayout.setVisibility(View.VISIBLE);
                viewHolder.mDoneItemLayout.setVisibility(View.GONE);
                viewHolder.mUndoItem.setText(task.title);
            } else if (task.done == 1) {    // 已完成
                if (position >= 1 && getTask(position - 1).done == 0) {
                    viewHolder.mDoneTxt.setVisibility(View.VISIBLE);
                    viewHolder.mDoneTxt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            writerAdapter.setTasks(writerUndoneTasks);
                            mShowDone.setVisibility(View.VISIBLE);
                        }
                    });
                } else {
                    viewHolder.mDoneTxt.setVisibility(View.GONE);
                }
                viewHolder.mUndoItemLayout.setVisibility(View.GONE);
                viewHolder.mDoneItemLayout.setVisibility(View.VISIBLE);
                viewHolder.mDoneItem.setText(task.title);
                viewHolder.mDoneTime.setText(task.createTime);
            }

            // Rebuilt on every row bind: it collects the order's schools whose has_lang is "1" and
            // whose status is "4". It serves as the data check for the "申请语言课" task.
            List<Object> applySchoolList = new ArrayList<>();
            if (ListUtils.size(orderDetail.schoolList) > 0) {
                for (int i = 0; i < orderDetail.schoolList.size(); i++) {
                    if ("1".equals(orderDetail.schoolList.get(i).has_lang)) {
                        if ("4".equals(orderDetail.schoolList.get(i).status)) {
                            applySchoolList.add(orderDetail.schoolList.get(i));
                        }
                    }
                }
            }
            // 催办
            if ("签证".equals(task.title) && ListUtils.size(orderDetail.visa) > 0 ||
                    "申请语言课".equals(task.title) && ListUtils.size(applySchoolList) > 0 ||
                    "发送申请初稿".equals(task.title) && ListUtils.size(orderDetail.first_draft) > 0 ||
                    "申请住宿".equals(task.title) && ListUtils.size(orderDetail.accommodationList) > 0) {
                // Because && binds tighter than ||, each title is paired only with its own list.
                // The prompt shows when the title matches one of the four and that list is
                // non-empty.
                viewHolder.mUrge.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mUrge.setVisibility(View.GONE);
            }
            // Reassigned on every bind so the listener captures this row's task, not the task a
            // recycled row last held.
            viewHolder.mUrge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent;
                    // The title chooses which follow-up screen opens. Any other title returns
                    // without starting anything, even if the prompt were visible.
                    if ("签证".equals(task.title)) {
                        intent = VisaProgressActivity.createIntent(mActivity, orderDetail);
                    } else if ("申请语言课".equals(task.title)) {
                        intent = LanguageLessonConfirmationFormActivity.newIntent(mActivity, orderDetail);
                    } else if ("发送申请初稿".equals(task.title)) {
                        intent = FirstDraftActivity.createIntent(mActivity, orderDetail);
                    } else if ("申请住宿".equals(task.title)) {
                        intent = ApplyAccommodationProcessActivity.newIntent(mActivity, orderDetail);
                    } else {
                        return;
                    }
                    startActivity(intent);
                }
            });

            // 已完成催办
            if ("签证".equals(task.title) && ListUtils.size(orderDetail.visa) > 0 ||
                    "申请语言课".equals(task.title) && ListUtils.size(applySchoolList) > 0 ||
                    "发送申请初稿".equals(task.title) && ListUtils.size(orderDetail.first_draft) > 0 ||
                    "申请住宿".equals(task.title) && ListUtils.size(orderDetail.accommodationList) > 0) {
                // Uses the same condition as mUrge, so both prompts are shown or hidden together.
                // Which one the user sees depends on which layout is visible for the task's done
                // state.
                viewHolder.mDoneUrge.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mDoneUrge.setVisibility(View.GONE);
            }
            // Opens the same screens as the mUrge handler, so either prompt leads to the same
            // place for a given title.
            viewHolder.mDoneUrge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent;
                    if ("签证".equals(task.title)) {
                        intent = VisaProgressActivity.createIntent(mActivity, orderDetail);
                    } else if ("申请语言课".equals(task.title)) {
                        intent = LanguageLessonConfirmationFormActivity.newIntent(mActivity, orderDetail);
                    } else if ("发送申请初稿".equals(task.title)) {
                        intent = FirstDraftActivity.createIntent(mActivity, orderDetail);
                    } else if ("申请住宿".equals(task.title)) {
                        intent = ApplyAccommodationProcessActivity.newIntent(mActivity, orderDetail);
                    } else {
                        return;
                    }
                    startActivity(intent);
                }
            });
            return convertView;
        }

        class ViewHolder {
            @BindView(R.id.urge)
            TextView mUrge;
            @BindView(R.id.done_urge)
            TextView mDoneUrge;
            @BindView(R.id.undo_item)
            TextView mUndoItem;
            @BindView(R.id.undo_item_layout)
            RelativeLayout mUndoItemLayout;
            @BindView(R.id.done_txt)
            TextView mDoneTxt;
            @BindView(R.id.done_icon)
            ImageView mDoneIcon;
            @BindView(R.id.done_item)
            TextView mDoneItem;
            @BindView(R.id.done_time)
            TextView mDoneTime;
            @BindView(R.id.done_item_layout)
            LinearLayout mDoneItemLayout;

            /**
             * Fills the fields above from the row view. A row missing any listed id fails here.
             */
            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
