/*
 * Wraps one static Sentry client that sends exceptions and events, tagged with the stored employee
 * as the user. init must run first: it keeps the context and builds the client with the Android
 * factory. Before init, every send method does nothing and collectMessage returns early. Each
 * getInstance call rereads the employee from shared preferences and sets that employee's id, name
 * and phone as the client's user.
 */
package com.telbevik.lsez.common.controller;

import android.content.Context;

import com.telbevik.lsez.common.annotation.SentryImpl;
import com.telbevik.lsez.common.utils.SharedPreferencesUtil;
import com.telbevik.lsez.login.Bean.EmployeeInfoBean;

import io.sentry.SentryClient;
import io.sentry.SentryClientFactory;
import io.sentry.android.AndroidSentryClientFactory;
import io.sentry.event.Event;
import io.sentry.event.EventBuilder;
import io.sentry.event.User;
import io.sentry.event.UserBuilder;
import io.sentry.event.interfaces.ExceptionInterface;

import java.util.HashMap;
import java.util.Map;

public class SentryController implements SentryImpl {
    private static String TAG = "SentryController";
    private static volatile SentryController sInstance;
    private static SentryClient sentryClient;
    private static Context mContext;
    private static EmployeeInfoBean employeeInfoBean;

    /**
     * Assigns both static fields; calling init again replaces the client.
     */
    public static void init(Context context) {
        mContext = context;
        sentryClient = SentryClientFactory.sentryClient("https://SENTRY_PUBLIC_KEY@sentry.example/SENTRY_PROJECT_ID"
                , new AndroidSentryClientFactory(context));
    }

    /**
     * Runs collectMessage on every call, not only the first, so the attached user follows
     * whichever employee is currently stored.
     */
    public static SentryController getInstance() {
        if(sInstance == null) {
            synchronized(SentryController.class) {
                if(sInstance == null) {
                    sInstance = new SentryController();
                }
            }
        }
        collectMessage();
        return sInstance;
    }

    private static void collectMessage() {
        if(mContext == null) {
            return;
        }
        //是否可以放在登录成功后获取
        employeeInfoBean = SharedPreferencesUtil.getEmployeeInfo(mContext);
        if(employeeInfoBean != null) {
            Map<String, Object> phoneMap = new HashMap<>();
            phoneMap.put("phone", employeeInfoBean.getPhone());
            User user = new UserBuilder().setId(employeeInfoBean.getId())
                    .setUsername(employeeInfoBean.getName())
                    .setData(phoneMap)
                    .build();
            // An existing user is cleared before the new one is set; when no employee is stored,
            // the previous user stays attached.
            if(sentryClient.getContext().getUser() != null) {
                sentryClient.getContext().clearUser();
            }
            sentryClient.getContext().setUser(user);
        }
    }

    @Override
    public void sendSentryExcepiton(Exception e) {
        if(sentryClient != null) {
            EventBuilder eventBuilder = new EventBuilder();
            ExceptionInterface exceptionInterface = new ExceptionInterface(e);
            eventBuilder.withSentryInterface(exceptionInterface);
            eventBuilder.withLevel(Event.Level.INFO);

            sentryClient.sendEvent(eventBuilder);
            sentryClient.sendException(e);
        }
    }

    @Override
    public void sendSentryExcepiton(Event event) {
        if(sentryClient != null) {
            sentryClient.sendEvent(event);
        }
    }

    @Override
    public void sendSentryExcepiton(EventBuilder eventBuilder) {
        if(sentryClient != null) {
            sentryClient.sendEvent(eventBuilder);
        }
    }

    @Override
    public void sendSentryExcepiton(Throwable t) {
        if(sentryClient != null) {
            sentryClient.sendException(t);
        }
    }

    @Override
    public void sendSentryExcepiton(String message, String exception) {
        if(sentryClient != null) {
            EventBuilder eventBuilder = new EventBuilder();
            eventBuilder.withMessage(message);
            ExceptionInterface exceptionInterface = new ExceptionInterface(new Exception(exception));
            eventBuilder.withSentryInterface(exceptionInterface);
            eventBuilder.withLevel(Event.Level.INFO);
            sentryClient.sendEvent(eventBuilder);
        }
    }
}
