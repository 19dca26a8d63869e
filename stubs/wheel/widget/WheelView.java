// Stand-in for android-wheel's WheelView: shows the items around the current one (current in bold); tapping an item selects it.
package wheel.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import wheel.widget.adapters.WheelViewAdapter;

/**
 * A TextView that shows the items as lines of text, unlike android-wheel's WheelView, which is a
 * custom-drawn View.
 */
public class WheelView extends TextView {
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private WheelViewAdapter adapter;
    private int currentItem;
    private int visibleItems = 5;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        this.adapter = adapter;
        update();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        update();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        if (adapter == null || index < 0 || index >= adapter.getItemsCount() || index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        update();
        for (OnWheelChangedListener l : new ArrayList<>(changingListeners)) {
            l.onChanged(this, old, currentItem);
        }
    }

    private void update() {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        for (int i = 0; i < visibleItems; i++) {
            int index = currentItem - visibleItems / 2 + i;
            if (i > 0) {
                sb.append('\n');
            }
            if (adapter != null && index >= 0 && index < adapter.getItemsCount()) {
                int start = sb.length();
                sb.append(adapter.getItemText(index));
                if (index == currentItem) {
                    sb.setSpan(new StyleSpan(Typeface.BOLD), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        setText(sb);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a tap's release selects the tapped line; android-wheel's drag and fling scrolling
        // is not imitated here.
        if (event.getAction() == MotionEvent.ACTION_UP && getLayout() != null) {
            int line = getLayout().getLineForVertical((int) event.getY() - getTotalPaddingTop());
            setCurrentItem(currentItem - visibleItems / 2 + line);
        }
        return true;
    }
}
