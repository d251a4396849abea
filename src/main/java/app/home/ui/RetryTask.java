/*
 * Runs the callback's fragment request again with the retry count raised by one.
 */
package app.home.ui;

class RetryTask implements Runnable {

  final GoodsRequestCallback callback;

  RetryTask(GoodsRequestCallback callback) {
    this.callback = callback;
  }

  @Override public void run() {
    callback.fragment.requestGoods(callback.retryCount + 1);
  }
}
