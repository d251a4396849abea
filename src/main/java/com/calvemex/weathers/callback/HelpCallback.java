/*
 * Lets a caller receive a Help result or, failing that, an error message.
 */
package com.calvemex.weathers.callback;

import com.calvemex.weathers.entity.Help;

public interface HelpCallback {
    void onHelp(Help help);
    void onHelpError(String msg);
}
