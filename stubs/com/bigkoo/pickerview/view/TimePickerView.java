// Stand-in for PickerView's TimePickerView: a DatePicker in a dialog; the submit button reports the date.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final Context context;
    private final OnTimeSelectListener listener;
    private final String submitText;

    public TimePickerView(Context context, OnTimeSelectListener listener, String submitText) {
        this.context = context;
        this.listener = listener;
        this.submitText = submitText;
    }

    public void show() {
        final DatePicker picker = new DatePicker(context);
        new AlertDialog.Builder(context).setView(picker)
                .setPositiveButton(submitText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the date is set here, leaving the current time of day, and the view
                        // is null, where PickerView passes the clicked view.
                        Calendar c = Calendar.getInstance();
                        c.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                        listener.onTimeSelect(c.getTime(), null);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
