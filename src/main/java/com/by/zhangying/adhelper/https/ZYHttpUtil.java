/*
 * Eager singleton that forwards each user, feedback and pay call to ADRequestManager, always with
 * three trailing zeros. The user calls set the tag on their callback before sending, so it is in
 * place before any reply can reach it. sendCode, uploadIcon, feedback and the pay calls send no
 * tag.
 */
package com.by.zhangying.adhelper.https;

import com.by.zhangying.adhelper.config.ADContant;
import com.by.zhangying.adhelper.https.cb.BooleanCallback;
import com.by.zhangying.adhelper.https.cb.FeedbackCallback;
import com.by.zhangying.adhelper.https.cb.FeedbackCheckCallback;
import com.by.zhangying.adhelper.https.cb.PayCallback;
import com.by.zhangying.adhelper.https.cb.PayHistoryCallback;
import com.by.zhangying.adhelper.https.cb.PayListCallback;
import com.by.zhangying.adhelper.https.cb.StringCallback;
import com.by.zhangying.adhelper.https.cb.UserCallback;

import java.io.File;
import java.util.Map;

/**
 * The calls UserManager and FeedbackManager make, on ADRequestManager with the default timeouts.
 * Each value goes in the place of the form field it is sent as, and the user calls carry the tag
 * UserManager sorts their replies by.
 */
public class ZYHttpUtil {

    private static final ZYHttpUtil INSTANCE = new ZYHttpUtil();

    /**
     * The one instance is made when the class loads, so getInstance needs no lock.
     */
    public static ZYHttpUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Looked up on every call, never cached here.
     */
    private ADRequestManager manager() {
        return ADRequestManager.getInstance();
    }

    public void sendCode(int type, String uname, StringCallback callback) {
        manager().sendCode(type, uname, callback, 0, 0, 0);
    }

    public void register(String uname, String upswd, String vcode, String nickname, UserCallback callback) {
        // The call below reorders the values: vcode goes second and upswd third, with null for the
        // argument after nickname.
        callback.setTag(ADContant.TAG_REGISTER);
        // ADRequestManager.register sends its first value as phone and its second as code.
        manager().register(uname, vcode, upswd, nickname, null, callback, 0, 0, 0);
    }

    public void login(String uname, String upswd, UserCallback callback) {
        callback.setTag(ADContant.TAG_LOGIN);
        // Values pass in the order received, as they also do in forget, logout and userInfo.
        manager().login(uname, upswd, callback, 0, 0, 0);
    }

    public void forget(String uname, String vcode, String newpswd, UserCallback callback) {
        callback.setTag(ADContant.TAG_FORGET);
        manager().forget(uname, vcode, newpswd, callback, 0, 0, 0);
    }

    public void logout(String pwd, String uid, String uname, String dtoken, BooleanCallback callback) {
        callback.setTag(ADContant.TAG_LOGOUT);
        manager().logout(pwd, uid, uname, dtoken, callback, 0, 0, 0);
    }

    public void userInfo(Map<String, Object> ext, String nickname, String icon, String uid, String dtoken, UserCallback callback) {
        callback.setTag(ADContant.TAG_INFO);
        manager().userInfo(ext, nickname, icon, uid, dtoken, callback, 0, 0, 0);
    }

    /**
     * Callers supply uid and dtoken themselves; nothing here reads them from UserManager.
     */
    public void uploadIcon(File file, String uid, String dtoken, StringCallback callback) {
        manager().uploadIcon(file, uid, dtoken, callback, 0, 0, 0);
    }

    public void feedback(String content, String contact, FeedbackCallback callback) {
        manager().feedback(content, contact, callback, 0, 0, 0);
    }

    public void feedbackCheck(String fid, FeedbackCheckCallback callback) {
        manager().feedbackCheck(fid, callback, 0, 0, 0);
    }

    public void payList(String ptype, String uid, String dtoken, PayListCallback callback) {
        // ADRequestManager.payList sends its second value as uid and its third as dtoken.
        manager().payList(ptype, uid, dtoken, callback, 0, 0, 0);
    }

    public void pay(String ptype, String pid, String uid, String dtoken, PayCallback callback) {
        // ADRequestManager.pay sends its values as ptype, pid, uid and dtoken in that order.
        manager().pay(ptype, pid, uid, dtoken, callback, 0, 0, 0);
    }

    /**
     * Passes the same ptype, uid and dtoken triple as payList, in the same order.
     */
    public void payHistory(String ptype, String uid, String dtoken, PayHistoryCallback callback) {
        manager().payHistory(ptype, uid, dtoken, callback, 0, 0, 0);
    }
}
