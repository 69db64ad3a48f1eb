/*
 * Robolectric checks of three custom views and how they react to calls and touches. ZZFrameLayout
 * must show exactly one of loading, empty, error or the content, with the shown state last among
 * its children. TagFlowLayout must wrap tags into rows by width and rebuild the rows when a tag is
 * removed. RangeSeekBar must move the thumb nearest the touch, keep the thumbs from crossing and
 * report whole values to its listener. Two helpers measure and lay out a view at a fixed width and
 * send it one-finger touches.
 */
package com.braredex.jinshiliuxue.ui.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.host.Screen;
import com.braredex.jinshiliuxue.ui.view.flowlayout.FlowLayout;
import com.braredex.jinshiliuxue.ui.view.flowlayout.TagAdapter;
import com.braredex.jinshiliuxue.ui.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ViewRulesTest {

    /** BaseActivity switches the frame between loading, empty, error and content; the state shown lies on top. */
    @Test
    public void frameShowsOneStateOverTheContent() {
        Context app = Screen.app();
        // The frame builds its own empty and error views on creation; the content is added after
        // them.
        ZZFrameLayout frame = new ZZFrameLayout(app, null);
        TextView content = new TextView(app);
        frame.addView(content); // a layout's children come after the frame's own views
        // The empty and error states are the parents of the message view and the reload button, so
        // the whole panel's visibility is checked, not just one widget.
        View empty = (View) frame.findViewById(R.id.zz_empty_msg).getParent();
        View error = (View) frame.findViewById(R.id.reload_btn).getParent();

        frame.showLoading();
        // The loading state is only reachable as the frame's last child, whose first child is a
        // ProgressBar.
        View loading = frame.getChildAt(frame.getChildCount() - 1);
        assertTrue(((ViewGroup) loading).getChildAt(0) instanceof ProgressBar);
        assertVisible(loading, empty, error);

        // advisory is made visible first so that show() can be seen to hide it.
        frame.findViewById(R.id.advisory).setVisibility(View.VISIBLE);
        frame.show("没有订单");
        assertSame(empty, frame.getChildAt(frame.getChildCount() - 1));
        assertVisible(empty, loading, error);
        assertEquals("没有订单", ((TextView) frame.findViewById(R.id.zz_empty_msg)).getText().toString());
        // Showing an empty message also sets advisory to GONE.
        assertEquals(View.GONE, frame.findViewById(R.id.advisory).getVisibility());

        frame.showError();
        assertSame(error, frame.getChildAt(frame.getChildCount() - 1));
        assertVisible(error, loading, empty);

        frame.showContent();
        assertEquals(View.VISIBLE, content.getVisibility());
        // showContent hides all three state panels at once.
        assertVisible(content, loading, empty, error);
    }

    private static void assertVisible(View shown, View... hidden) {
        assertEquals(View.VISIBLE, shown.getVisibility());
        for (View v : hidden) {
            assertEquals(View.GONE, v.getVisibility());
        }
    }

    /** The study screens' tags: as many per row as fit, the rest on new rows; deleting one rebuilds the rows. */
    @Test
    public void tagsFlowIntoRows() {
        final Context app = Screen.app();
        final List<String> tags = new ArrayList<>(Arrays.asList("英国", "美国", "澳大利亚", "加拿大", "新西兰"));
        // Each tag gets a 4 dp margin on every side, converted to pixels for the display density.
        final int m = (int) (4 * app.getResources().getDisplayMetrics().density);
        TagFlowLayout layout = new TagFlowLayout(app, null);
        layout.setAdapter(new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String tag) {
                View v = new View(app);
                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(100, 40);
                lp.setMargins(m, m, m, m);
                v.setLayoutParams(lp);
                return v;
            }
        });
        int w = 2 * (100 + 2 * m) + 10; // two tags and their margins fit a row, three do not
        measureAndLayout(layout, w);
        assertEquals(5, layout.getChildCount());
        assertEquals(3 * (40 + 2 * m), layout.getMeasuredHeight());
        // Worked number: the first tag spans m to 100 + m plus its right margin m, so the second
        // tag starts at 100 + 2m + m = 100 + 3m.
        assertEquals(100 + 3 * m, layout.getChildAt(1).getLeft());
        assertEquals(m, layout.getChildAt(1).getTop());
        assertEquals(m, layout.getChildAt(2).getLeft());
        // The third tag wraps to row two: row one is 40 + 2m high, plus this tag's top margin m.
        assertEquals(40 + 3 * m, layout.getChildAt(2).getTop());
        // Five tags at two per row make three rows, so the fifth sits at the start of row three.
        assertEquals(2 * (40 + 2 * m) + m, layout.getChildAt(4).getTop());

        tags.remove(0); // what a tag's delete button does
        layout.removeViewAt(0);
        // The tag is removed from both the list and the view, then the adapter is told, so the
        // layout rebuilds from four tags.
        layout.getAdapter().notifyDataChanged();
        measureAndLayout(layout, w);
        assertEquals(4, layout.getChildCount());
        // Four tags at two per row need only two rows, so the height drops from 3 × (40 + 2m) to 2
        // × (40 + 2m).
        assertEquals(2 * (40 + 2 * m), layout.getMeasuredHeight());
    }

    private static void measureAndLayout(View v, int width) {
        v.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    /** The rent filter's price bar: the nearer thumb follows the finger, the thumbs never cross, ends give the bounds. */
    @Test
    public void rangeBarReportsWholeValuesInRange() {
        Context app = Screen.app();
        // The bar runs from 0 to 5000 in whole numbers, with 1000 to 4000 selected before any
        // touch.
        RangeSeekBar<Integer> bar = new RangeSeekBar<>(0, 5000, app);
        bar.setSelectedMinValue(1000);
        bar.setSelectedMaxValue(4000);
        final int[] range = new int[2];
        bar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar<?> b, Integer minValue, Integer maxValue) {
                range[0] = minValue;
                range[1] = maxValue;
            }
        });
        measureAndLayout(bar, 1000);
        // The test takes the usable track to run from r to 1000 − r pixels, with r being 12 dp. A
        // value v therefore lies at x = r + (v / 5000) × (1000 − 2r).
        float r = 12 * app.getResources().getDisplayMetrics().density;

        // x at 20 % of the track is value 1000, where the min thumb already is, so the down touch
        // takes that thumb and reports 1000 to 4000.
        touch(bar, MotionEvent.ACTION_DOWN, r + 0.2f * (1000 - 2 * r));
        assertEquals(Arrays.toString(new int[]{1000, 4000}), Arrays.toString(range));
        touch(bar, MotionEvent.ACTION_MOVE, r + 0.5f * (1000 - 2 * r));
        // Dragging to 50 % moves the min thumb to 2500.
        assertEquals(Arrays.toString(new int[]{2500, 4000}), Arrays.toString(range));
        touch(bar, MotionEvent.ACTION_MOVE, 990);
        // x = 990 lies right of the max thumb, so the min thumb is clamped at the max value 4000
        // instead of passing it.
        assertEquals(Arrays.toString(new int[]{4000, 4000}), Arrays.toString(range));
        touch(bar, MotionEvent.ACTION_UP, 990);

        touch(bar, MotionEvent.ACTION_DOWN, 1000); // both thumbs at 4000: a touch to their right takes the max
        // The touch lands right of the track end and takes the max thumb, which is clamped to the
        // upper bound 5000.
        assertEquals(Arrays.toString(new int[]{4000, 5000}), Arrays.toString(range));
        touch(bar, MotionEvent.ACTION_MOVE, 0);
        // Dragging the max thumb to x = 0 stops it at the min value 4000.
        assertEquals(Arrays.toString(new int[]{4000, 4000}), Arrays.toString(range));
    }

    private static void touch(View v, int action, float x) {
        // The touch is placed at half the laid-out height, and the event is recycled after
        // dispatch since obtain takes it from a pool.
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, v.getHeight() / 2f, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }
}
