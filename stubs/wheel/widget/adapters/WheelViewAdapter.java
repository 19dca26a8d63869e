// Stand-in for android-wheel's WheelViewAdapter: the items of a wheel.
package wheel.widget.adapters;

public interface WheelViewAdapter {
    int getItemsCount();

    CharSequence getItemText(int index);
}
