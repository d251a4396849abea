/*
 * Types three searches into the search screen, one of them a repeat, then reads the history table
 * directly. It checks that each word is kept once and that the newest comes first.
 */
package app.valvozo.db;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.widget.EditText;

import com.by.zhangying.adhelper.R;
import com.zx.taokesdk.core.activity.Shop;
import com.zx.taokesdk.core.activity.TKSearchActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchHistoryDbHelperTest {

    @Test
    public void searchesAreKeptOnceEachNewestFirst() {
        Shop.init();
        TKSearchActivity activity = Robolectric.buildActivity(TKSearchActivity.class).setup().get();
        EditText edit = activity.findViewById(R.id.tk_srch_edit);
        // The first word is searched again last, so it must move to the front rather than appear
        // twice.
        for (String word : new String[]{"耳机", "坚果", "耳机"}) {
            edit.setText(word);
            activity.findViewById(R.id.tk_srch_btn).performClick();
        }
        // The database name and version the screen uses are opened again here, so the query sees
        // the rows it wrote.
        SearchHistoryDbHelper helper = new SearchHistoryDbHelper(activity, "tksdk_db", null, 1);
        List<String> words = new ArrayList<>();
        // Descending _id puts the latest insert first. The expected order, repeated word before
        // the second word, shows the repeat was stored under a newer id rather than left on its
        // old row.
        try (Cursor cursor = helper.getReadableDatabase().rawQuery("select words from search order by _id desc", null)) {
            while (cursor.moveToNext()) words.add(cursor.getString(0));
        }
        helper.close();
        assertEquals(List.of("耳机", "坚果"), words);
    }
}
