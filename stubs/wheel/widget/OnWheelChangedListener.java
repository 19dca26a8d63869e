// Stand-in for android-wheel's OnWheelChangedListener.
package wheel.widget;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
