/*
 * Binds each search-suggestion string to one text row, registers that row as a click target, and
 * sets the row height to 80% of the base adapter's baseSize.
 */
package app.valvozo.adapter;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.by.zhangying.adhelper.R;
import com.zx.taokesdk.core.base.BaseRecyclerAdapter;
import com.zx.taokesdk.core.util.RecyclerViewHolder;

import java.util.List;

public class SearchAssociateAdapter extends BaseRecyclerAdapter<String> {

    public SearchAssociateAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(RecyclerViewHolder helper, String item) {
        helper.addOnClickListener(R.id.tk_srch_asso_text);
        helper.setText(R.id.tk_srch_asso_text, item);
        // Rows fill the parent's width; the cast truncates, so a baseSize of 100 gives a height of
        // 80 pixels.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (baseSize * 0.8));
        helper.setLayoutParams(R.id.tk_srch_asso_text, lp);
    }
}
