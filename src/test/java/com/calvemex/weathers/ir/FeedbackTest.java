/*
 * Drives the repository's two feedback calls against the local feedback server. submitHelp must
 * hand back a non-empty id, and submitFeedback for that id, asked before any answer is set, must
 * reach onHelpError with "data is null". Both callbacks append to one list, so its size tells the
 * test which reply has arrived.
 */
package com.calvemex.weathers.ir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.calvemex.weathers.CoreTestSupport;
import com.calvemex.weathers.callback.HelpCallback;
import com.calvemex.weathers.callback.HelpDataCallback;
import com.calvemex.weathers.entity.Help;
import com.calvemex.weathers.entity.HelpData;
import com.calvemex.weathers.server.FeedbackServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A suggestion's look-up before the feedback server has an answer for it ends in the error callback. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    private final List<String> got = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        CoreTestSupport.reset();
        FeedbackServer.start();
    }

    @Test
    public void aSuggestionWithNoAnswerYetReportsAnError() throws Exception {
        RemoteRepository.getInstance().submitHelp("遥控器没有反应", "13800000000", new HelpCallback() {
            @Override
            public void onHelp(Help help) {
                got.add(help.getData());
            }

            @Override
            public void onHelpError(String msg) {
                got.add("error " + msg);
            }
        });
        // Replies come asynchronously, so waitFor polls until the first one lands; entry 0 is then
        // either the id or an "error ..." line.
        CoreTestSupport.waitFor(() -> got.size() == 1);
        String id = got.get(0);
        // Passing id as the message shows the error text if the submission failed.
        assertFalse(id, id.isEmpty() || id.startsWith("error"));

        RemoteRepository.getInstance().submitFeedback(id, new HelpDataCallback() {
            @Override
            public void onHelpData(HelpData helpData) {
                got.add(helpData.getData().getQ() + " / " + helpData.getData().getA());
            }

            @Override
            public void onHelpError(String msg) {
                got.add("error " + msg);
            }
        });
        CoreTestSupport.waitFor(() -> got.size() == 2);
        // No answer was set for this id on the server, so it has nothing to return.
        assertEquals("error data is null", got.get(1));
    }
}
