// Stand-in for the ColorOS push SDK's PushService: turns start intents (extras type, content) into processMessage calls.
package com.coloros.mcssdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.coloros.mcssdk.mode.AppMessage;
import com.coloros.mcssdk.mode.CommandMessage;
import com.coloros.mcssdk.mode.SptDataMessage;

public class PushService extends Service {
    private static final int TYPE_APP = 4098;
    private static final int TYPE_SPT_DATA = 4103;
    private static final int TYPE_COMMAND = 4105;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String content = intent.getStringExtra("content");
            switch (intent.getIntExtra("type", 0)) {
                case TYPE_APP:
                    processMessage(this, new AppMessage(content));
                    break;
                case TYPE_SPT_DATA:
                    processMessage(this, new SptDataMessage(content));
                    break;
                case TYPE_COMMAND:
                    processMessage(this, new CommandMessage(content));
                    break;
            }
        }
        return START_NOT_STICKY;
    }

    public void processMessage(Context context, CommandMessage message) {
    }

    public void processMessage(Context context, AppMessage message) {
    }

    public void processMessage(Context context, SptDataMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
