// Stand-in for the app's user server: keeps the sessions it issued on this device, no network.
package com.lanvezo.xjclivetool.wxapi;

import android.content.SharedPreferences;

import com.lanvezo.xjclivetool.AD.MyApp;
import com.lanvezo.xjclivetool.AD.OnBasicListener;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class HttpUtilXYPro {
    private static final HttpUtilXYPro ourInstance = new HttpUtilXYPro();

    public static HttpUtilXYPro getInstance() {
        return ourInstance;
    }

    private SharedPreferences getServer() {
        return MyApp.getContext().getSharedPreferences("stub_user_server", 0);
    }

    private Set<String> getSessions() {
        return new HashSet<>(getServer().getStringSet("sessions", new HashSet<String>()));
    }

    /**
     * Signs a phone user in: a new session.
     */
    public String login() {
        String session = UUID.randomUUID().toString();
        Set<String> sessions = getSessions();
        sessions.add(session);
        getServer().edit().putStringSet("sessions", sessions).apply();
        return session;
    }

    /**
     * Forgets the account of the session.
     */
    public void delUser(String session) {
        Set<String> sessions = getSessions();
        sessions.remove(session);
        getServer().edit().putStringSet("sessions", sessions).apply();
    }

    /**
     * Asks for the signed-in user: an issued session answers success, any other is offline.
     */
    public void findUserBean(OnBasicListener listener, OnOffLine onOffLine) {
        if (getSessions().contains(YYPaySDK.getSessionID(MyApp.getContext()))) {
            listener.result(true, "");
        } else {
            onOffLine.result(true);
        }
    }

    public interface OnOffLine {
        void result(boolean isOffLine);
    }
}
