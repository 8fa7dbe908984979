/*
 * Brings a chosen activity to the front when asked through a start command. A start intent whose
 * action is recorder.OPEN_APP carries the activity class as a serializable extra, and that
 * activity is launched only when CallRecActivityListener reports that none is visible. Binding
 * returns a ServiceBinder that hands out the service itself.
 */
package com.jalvolin.record.core.data.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.jalvolin.record.core.data.CallRecActivityListener;

public class OpenAppService extends Service {

    private ServiceBinder mIBinder;

    @Override
    public void onCreate() {
        super.onCreate();
        mIBinder = new ServiceBinder();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            return START_STICKY_COMPATIBILITY;
        }

        // Other actions, and intents without an action, are ignored.
        if (intent.getAction() != null && intent.getAction().equals("recorder.OPEN_APP")) {
            Class openActivity = (Class) intent.getSerializableExtra("open_activity");
            if (openActivity != null) {
                openActivityIfItClosed(openActivity);
            }
        }
        return START_STICKY;
    }

    private void openActivityIfItClosed(Class activity) {
        if (!CallRecActivityListener.isActivityVisible()) {
            Intent intent = new Intent(this, activity);
            // NEW_TASK is needed to start an activity from a service context; CLEAR_TOP closes
            // activities above an existing instance of the target.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return mIBinder;
    }

    public class ServiceBinder extends Binder {
        public OpenAppService getService() {
            // возвращает наш сервис для взаимодействия с ним
            // открыть доступ к переменным и методам
            return OpenAppService.this;
        }
    }
}
