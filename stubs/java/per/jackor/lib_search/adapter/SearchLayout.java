// Stand-in for lib_search's SearchLayout (per.jackor.lib_search.adapter): a search box and a
// search action; a search hands the typed text to the hosting Context when it implements
// OnSearchClickListener (the screens that use it do).
package per.jackor.lib_search.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SearchLayout extends LinearLayout {
    private final EditText editText;

    public SearchLayout(Context context) {
        this(context, null);
    }

    public SearchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView action = new TextView(context);
        action.setText("搜索");
        int pad = Math.round(10 * getResources().getDisplayMetrics().density);
        action.setPadding(pad, pad, pad, pad);
        addView(action, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        action.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                search();
                return true;
            }
        });
    }

    private void search() {
        if (getContext() instanceof OnSearchClickListener) {
            ((OnSearchClickListener) getContext()).onSearchClick(editText.getText().toString());
        }
    }

    public interface OnSearchClickListener {
        void onSearchClick(String keyword);
    }
}
