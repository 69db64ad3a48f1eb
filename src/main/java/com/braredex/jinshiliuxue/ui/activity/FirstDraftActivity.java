/*
 * Shows the first-draft progress of a study order as a vertical timeline. createIntent packs a
 * StudyOrderDetailResult into the Intent, initData reads it back, and initView passes its
 * first_draft list to MyAdapter, which draws one row per entry. Each row shows a done or a pending
 * state, depending on whether the entry has a time. The top connector of the first row and the
 * bottom connector of the last row are painted over.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.StudyOrderDetailResult;

import java.util.ArrayList;
import java.util.List;

public class FirstDraftActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageButton mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.first_draft_progress_list)
    ListView mFirstDraftProgressList;
    private StudyOrderDetailResult studyOrderDetail;
    private MyAdapter adapter;

    /**
     * The extra key must match the one read in initData, and the result is read back with
     * getParcelableExtra, so the bean travels as a Parcelable.
     */
    public static Intent createIntent(Activity activity, StudyOrderDetailResult studyOrderDetailResult) {
        Intent intent = new Intent(activity, FirstDraftActivity.class);
        intent.putExtra("studyOrderDetailResult", studyOrderDetailResult);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_draft);
    }

    @Override
    public void firstRequest(int id) {

    }

    @Override
    public String getTitleString() {
        return "文书初稿";
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // If the extra is absent, studyOrderDetail stays null.
            studyOrderDetail = intent.getParcelableExtra("studyOrderDetailResult");
        }
    }

    @Override
    public void initView() {
        // Reads studyOrderDetail, so this depends on initData having run first and having found
        // the extra.
        adapter = new MyAdapter();
        mFirstDraftProgressList.setAdapter(adapter);
        // first_draft must not be null, because setItems passes it to addAll.
        adapter.setItems(studyOrderDetail.first_draft);
    }

    /**
     * Keeps its own list, so the rows change only through setItems.
     */
    class MyAdapter extends BaseAdapter {
        List<StudyOrderDetailResult.FirstDraftEntity> items = new ArrayList<>();

        public StudyOrderDetailResult.FirstDraftEntity getEntity(int i) {
            return items.get(i);
        }

        /**
         * Replaces the contents rather than the list reference, then notifies the ListView so it
         * redraws with the new count.
         */
        public void setItems(List<StudyOrderDetailResult.FirstDraftEntity> items) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return getEntity(i);
        }

        @Override
        public long getItemId(int i) {
            // Ids are plain positions, so they are not stable across setItems calls.
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled. A row is inflated and its holder stored as the tag only when no
            // convertView is given, and later calls take the holder back from the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_visa_progress, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            StudyOrderDetailResult.FirstDraftEntity entity = getEntity(position);
            // The first row paints its upper connector white_91 and the last row paints its lower
            // one. Every other row gets its original drawable back, which matters because a
            // recycled row may still be white from an earlier position. With three entries, row 0
            // loses the top line, row 2 loses the bottom line and row 1 keeps both; with one
            // entry, both lines are white.
            if (position == 0) {
                holder.mLineAbove.setBackgroundResource(R.color.white_91);
            } else {
                holder.mLineAbove.setBackgroundDrawable(holder.mLineAboveBackground);
            }
            if (position == items.size() - 1) {
                holder.mLineBellow.setBackgroundResource(R.color.white_91);
            } else {
                holder.mLineBellow.setBackgroundDrawable(holder.mLineBellowBackground);
            }
            // An entry without a time is still pending
            if (TextUtils.isEmpty(entity.time)) {
                holder.mTime.setText("");
                holder.mIv1.setImageResource(R.drawable.visa_progress_undo);
                holder.mTitle.setText(entity.title);
                holder.mTitle.setTextColor(getResources().getColor(R.color.text_hint));
            } else {
                // A row with a time shows that time with the done icon, and both the time and the
                // title are drawn in c_38ad92.
                holder.mTime.setText(entity.time);
                holder.mTime.setTextColor(getResources().getColor(R.color.c_38ad92));
                holder.mIv1.setImageResource(R.drawable.visa_progress_done);
                holder.mTitle.setText(entity.title);
                holder.mTitle.setTextColor(getResources().getColor(R.color.c_38ad92));
            }
            return convertView;
        }

        class ViewHolder {
            @BindView(R.id.time)
            TextView mTime;
            @BindView(R.id.line_above)
            View mLineAbove;
            @BindView(R.id.iv1)
            ImageView mIv1;
            @BindView(R.id.line_bellow)
            View mLineBellow;
            @BindView(R.id.ll)
            LinearLayout mLl;
            @BindView(R.id.title)
            TextView mTitle;
            /**
             * These hold the original connector drawables, captured right after binding and before
             * getView changes any background, so recycled rows can have them restored.
             */
            Drawable mLineAboveBackground;
            Drawable mLineBellowBackground;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
                mLineAboveBackground = mLineAbove.getBackground();
                mLineBellowBackground = mLineBellow.getBackground();
            }
        }
    }
}
