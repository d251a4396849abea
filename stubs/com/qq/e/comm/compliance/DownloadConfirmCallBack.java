// Stand-in for the Tencent GDT ad SDK: no ad network is reachable here, so every load reports "no ad".
package com.qq.e.comm.compliance;

public interface DownloadConfirmCallBack {
    void onConfirm();

    void onCancel();
}
