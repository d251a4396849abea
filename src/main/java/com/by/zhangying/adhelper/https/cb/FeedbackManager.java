/*
 * Keeps a persisted list of feedback ids returned by submissions and checks them one at a time
 * against the server, reporting results to an optional auto listener and callback. The list is
 * stored as JSON through SharedPreUtils and mirrored in the static sList, which is loaded on a
 * background thread when the class initialises. Adds and removals run on ThreadUtil tasks and
 * rewrite the whole list. A hand-rolled lock on sLockStatus guards each read and write of the
 * stored JSON, while sCanCheck lets only one check run at a time, picking ids in round-robin order
 * through a persisted index.
 */
package com.by.zhangying.adhelper.https.cb;

import com.by.zhangying.adhelper.config.ADContant;
import com.by.zhangying.adhelper.https.ZYHttpUtil;
import com.by.zhangying.adhelper.https.entity.FeedbackBean;
import com.by.zhangying.adhelper.util.ADUtil;
import com.by.zhangying.adhelper.util.SharedPreUtils;
import com.by.zhangying.adhelper.util.ThreadUtil;
import com.google.gson.reflect.TypeToken;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class FeedbackManager {
    public static final String SP_FEEDBACK_LIST = "sp_feedback_list";
    public static final String SP_FEEDBACK_INDEX = "sp_feedback_index";
    /**
     * Created lazily in getFids and read by setFids. Every path to setFids first loads sList
     * through getFids, so it is set by then.
     */
    private static TypeToken<? extends ArrayList> sTypeToken;
    private static List<String> sList;
    /**
     * Position of the next id to check, loaded from SP_FEEDBACK_INDEX on first use and written
     * back after every pick.
     */
    private static Integer sIndex;
    /**
     * True means the storage lock is free; lock() flips it to false and unLock() sets it back.
     */
    private static AtomicBoolean sLockStatus = new AtomicBoolean(true);
    /**
     * False while a check request is in flight, which turns further checkNextFeedback calls into
     * no-ops.
     */
    private static AtomicBoolean sCanCheck = new AtomicBoolean(true);

    /**
     * When false, check results still update the stored list, but no auto listener is called.
     */
    private static AtomicBoolean sAutoManager = new AtomicBoolean(false);

    static {
        if (sList == null) {
            ThreadUtil.execute(new ThreadUtil.ExecuteTask<Void>() {
                @Override
                protected Void doInBackground() {
                    sList = new ArrayList<>(getFids());
                    return null;
                }
            });
        }
    }

    private FeedbackManager() {
    }

    private static void addFid(final String fid) {
        if (ADUtil.isEmpty(fid)) return;
        ThreadUtil.execute(new ThreadUtil.ExecuteTask<Void>() {
            @Override
            protected Void doInBackground() {
                if (sList == null) {
                    sList = new ArrayList<>(getFids());
                }
                // Duplicates are skipped, and storage is written only when the list changed.
                if (!sList.contains(fid)) {
                    sList.add(fid);
                    setFids(sList);
                }
                return null;
            }
        });
    }

    public static void addFids(final String... fids) {
        if (fids == null || fids.length <= 0) return;
        ThreadUtil.execute(new ThreadUtil.ExecuteTask<Void>() {
            @Override
            protected Void doInBackground() {
                if (sList == null) {
                    sList = new ArrayList<>(getFids());
                }
                // Each fid is added once. Unlike addFid, empty strings are not filtered out, and
                // the list is written even if nothing was new.
                for (String fid : fids) {
                    if (!sList.contains(fid)) {
                        sList.add(fid);
                    }
                }
                setFids(sList);
                return null;
            }
        });
    }

    public static void clear() {
        SharedPreUtils.getInstance().remove(SP_FEEDBACK_LIST);
        SharedPreUtils.getInstance().remove(SP_FEEDBACK_INDEX);
    }

    public static void feedback(String content, String platform, FeedbackCallback callback) {
        ZYHttpUtil.getInstance().feedback(content, platform, callback);
    }

    /**
     * Reads the JSON list under the lock. A missing value parses to null and becomes an empty
     * immutable list, which callers copy into an ArrayList before changing it.
     */
    private static List<String> getFids() {
        if (sTypeToken == null) {
            sTypeToken = TypeToken.get(new ArrayList<String>().getClass());
        }
        lock();
        List<String> list = ADContant.getGson().fromJson(SharedPreUtils.getInstance().getString(SP_FEEDBACK_LIST), sTypeToken.getType());
        unLock();
        return list == null ? Collections.emptyList() : list;
    }

    private static String getNextFid() {
        if (sList == null) {
            sList = new ArrayList<>(getFids());
        }
        if (sList.size() > 0) {
            if (sIndex == null) {
                sIndex = SharedPreUtils.getInstance().getInt(SP_FEEDBACK_INDEX, 0);
            }
            // Picks ids in turn, wrapping to the start. With three ids and a stored index of 3,
            // the index resets to 0, 1 is saved and the first id is returned; an index of 1 saves
            // 2 and returns the second id. An empty list returns null and leaves the index alone.
            sIndex = sIndex < sList.size() ? sIndex : 0;
            SharedPreUtils.getInstance().put(SP_FEEDBACK_INDEX, (++sIndex).intValue());
            return sList.get(sIndex - 1);
        }
        return null;
    }

    public static boolean isAutoManager() {
        return sAutoManager.get();
    }

    public static void lock() {
        // Spins until it wins the flag: getAndSet(false) returns true only for the caller that
        // found it free. Losers sleep 100 ms and retry; an interrupt is printed and the wait goes
        // on. Every lock() must be followed by unLock(), or later callers spin forever.
        while (!sLockStatus.getAndSet(false)) {
            try {
                TimeUnit.MILLISECONDS.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    protected static void onFeedbackCheckError(int code, Throwable throwable) {
        if (sAutoManager.get()) {
            // The listener is read through a weak reference; if it has been collected, the error
            // is dropped.
            OnFeedbackAutoListener listener = sWeakReferenceListener.get();
            if (listener != null) {
                listener.onFeedbackError(code, throwable);
            }
        }
    }

    protected static void onFeedbackCheckSuccess(String fid, FeedbackBean bean) {
        if (bean == null) {
            if (sAutoManager.get()) {
                OnFeedbackAutoListener listener = sWeakReferenceListener.get();
                if (listener != null) {
                    listener.onFeedbackEmpty();
                }
            }
        } else {
            // The id is dropped from storage as soon as a result arrives, even when auto
            // management is off.
            removeFid(fid);
            if (sAutoManager.get()) {
                OnFeedbackAutoListener listener = sWeakReferenceListener.get();
                if (listener != null) {
                    listener.onFeedbackShowDialog(fid, bean);
                }
            }
        }
    }

    protected static void onFeedbackError(int code, Throwable throwable) {
    }

    protected static void onFeedbackSuccess(String fid) {
        // Called with the string returned by a feedback submission, which becomes an id for later
        // checks.
        addFid(fid);
    }

    private static void removeFid(final String fid) {
        ThreadUtil.execute(new ThreadUtil.ExecuteTask<Void>() {
            @Override
            protected Void doInBackground() {
                if (sList == null) {
                    sList = new ArrayList<>(getFids());
                }
                sList.remove(fid);
                setFids(sList);
                return null;
            }
        });
    }

    public static void setAutoManager(boolean autoManager) {
        sAutoManager.set(autoManager);
    }

    private static void setFids(final List<String> fids) {
        setFids(fids, false);
    }

    /**
     * Both branches hold the lock around the JSON write. True runs it on a ThreadUtil task; false
     * writes on the calling thread, which for the shown callers is already a background task.
     */
    private static void setFids(final List<String> fids, boolean runOnThread) {
        if (runOnThread) {
            ThreadUtil.execute(new ThreadUtil.ExecuteTask<Void>() {
                @Override
                protected Void doInBackground() {
                    lock();
                    SharedPreUtils.getInstance().put(SP_FEEDBACK_LIST, ADContant.getGson().toJson(fids, sTypeToken.getType()));
                    unLock();
                    return null;
                }
            });
        } else {
            lock();
            SharedPreUtils.getInstance().put(SP_FEEDBACK_LIST, ADContant.getGson().toJson(fids, sTypeToken.getType()));
            unLock();
        }
    }

    /**
     * Held weakly so the manager does not keep a caller's callback alive; checkNextFeedback
     * forwards results to it only while it still exists.
     */
    private static WeakReference<FeedbackCheckCallback> sFeedbackCheckCallback;
    private static OnFeedbackAutoListener sOnFeedbackAutoListener;
    /**
     * The default listener held by a static field, so the weak reference to it is never cleared.
     */
    private static OnFeedbackAutoListener DEFAULT_AUTO_LISTENER = new OnFeedbackAutoListener() {
    };
    private static WeakReference<OnFeedbackAutoListener> sWeakReferenceListener = new WeakReference<>(DEFAULT_AUTO_LISTENER);


    private static void setFeedbackCheckCallback(FeedbackCheckCallback callback) {
        if (callback == null) {
            sFeedbackCheckCallback = null;
        } else {
            sFeedbackCheckCallback = new WeakReference<>(callback);
        }
    }

    /**
     * Null restores the default listener.
     */
    private static void setOnFeedbackAutoListener(OnFeedbackAutoListener listener) {
        if (listener == null) {
            sOnFeedbackAutoListener = null;
            sWeakReferenceListener = new WeakReference<>(DEFAULT_AUTO_LISTENER);
        } else {
            // Lambdas and anonymous classes are held strongly so the weak reference does not lose them
            if (ADUtil.Other.isLambdaOrAnonymousClasses(listener)) {
                sOnFeedbackAutoListener = listener;
                sWeakReferenceListener = new WeakReference<>(sOnFeedbackAutoListener);
            } else {
                // Other listeners are held only weakly, so the caller must keep them alive to
                // receive events.
                sOnFeedbackAutoListener = null;
                sWeakReferenceListener = new WeakReference<>(listener);
            }
        }
    }

    public static void unLock() {
        sLockStatus.set(true);
    }

    @Deprecated
    private static void checkNextFeedback(FeedbackCheckCallback callback) {
        checkNextFeedback(null, callback);
    }

    public static void checkNextFeedback(OnFeedbackAutoListener listener) {
        checkNextFeedback(listener, null);
    }


    public static void checkNextFeedback() {
        checkNextFeedback(null, null);
    }

    private static void checkNextFeedback(OnFeedbackAutoListener autoListener, FeedbackCheckCallback callback) {
        // Listener and callback are replaced on every call, even one that is then skipped because
        // a check is already running, so the running check reports to the newest ones.
        setOnFeedbackAutoListener(autoListener);
        setFeedbackCheckCallback(callback);
        // Only one caller gets past this until sCanCheck is set back to true.
        if (sCanCheck.getAndSet(false)) {
            ThreadUtil.execute(new ThreadUtil.ExecuteTask<String>() {
                @Override
                protected String doInBackground() {
                    return getNextFid();
                }

                @Override
                protected void onPostExecute(String fid) {
                    // With no stored ids, the gate is reopened without sending any request.
                    if (ADUtil.isEmpty(fid)) {
                        sCanCheck.set(true);
                    } else {
                        // Every outcome reopens the gate before forwarding. Forwarding calls
                        // onEmpty, onError and onSuccess directly rather than the onI methods, so
                        // the manager hooks run once, from this anonymous callback's inherited
                        // handlers.
                        ZYHttpUtil.getInstance().feedbackCheck(fid, new FeedbackCheckCallback() {
                            @Override
                            public void onEmpty() {
                                sCanCheck.set(true);
                                if (sFeedbackCheckCallback != null && sFeedbackCheckCallback.get() != null) {
                                    sFeedbackCheckCallback.get().onEmpty();
                                }
                            }

                            @Override
                            public void onError(int code, Throwable throwable) {
                                sCanCheck.set(true);
                                if (sFeedbackCheckCallback != null && sFeedbackCheckCallback.get() != null) {
                                    sFeedbackCheckCallback.get().onError(code, throwable);
                                }
                            }

                            @Override
                            public void onSuccess(FeedbackBean data) {
                                sCanCheck.set(true);
                                if (sFeedbackCheckCallback != null && sFeedbackCheckCallback.get() != null) {
                                    sFeedbackCheckCallback.get().onSuccess(data);
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Every method defaults to FeedbackDefaults, so implementers override only what they need.
     */
    public interface OnFeedbackAutoListener {
        default void onFeedbackEmpty() {
            FeedbackDefaults.onFeedbackEmpty(this);
        }

        default void onFeedbackError(int code, Throwable throwable) {
            FeedbackDefaults.onFeedbackError(this, code, throwable);
        }

        default void onFeedbackShowDialog(String fid, FeedbackBean content) {
            FeedbackDefaults.onFeedbackShowDialog(this, fid, content);
        }

    }
}
