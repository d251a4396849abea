/*
 * Runs a task's doInBackground on the application's cached thread pool, then passes its result to
 * onPostExecute on the main thread through a Handler bound to the main Looper.
 */
package com.by.zhangying.adhelper.util;

import android.os.Handler;
import android.os.Looper;

import com.by.zhangying.adhelper.application.RequestApplication;

public class ThreadUtil {

    public abstract static class ExecuteTask<Result> implements Runnable {
        private void execute() {
            RequestApplication.getCachedThreadPool().execute(this);
        }

        @Override
        public void run() {
            final Result result = doInBackground();
            // The result is held in a final local so the posted lambda delivers that exact value.
            // An exception in doInBackground ends run before anything is posted.
            sMainHandler.post(() -> onPostExecute(result));
        }

        protected abstract Result doInBackground();

        protected void onPostExecute(Result result) {
        }
    }

    public static<T> void execute(ExecuteTask<T> task) {
        if (task != null) {
            task.execute();
        }
    }

    private final static Handler sMainHandler = new Handler(Looper.getMainLooper());
}
