/*
 * Lets a caller receive a HelpData result or, failing that, an error message.
 */
package com.calvemex.weathers.callback;

import com.calvemex.weathers.entity.HelpData;

public interface HelpDataCallback {
    void onHelpData(HelpData helpData);
    void onHelpError(String msg);
}
