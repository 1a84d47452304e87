/*
 * Wires a search box already in an activity's layout (a text field, a search button and a clear
 * icon) and reacts to every edit of it. Each change runs afterTextChanged, which shows or hides
 * the clear icon, enables or disables the button, feeds the text to an optional Filter and, when
 * listening is true, to the OnSearchListener. Otherwise the listener hears only button clicks.
 * Setters return this so calls can be chained.
 */
package zj.health.patient;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lanrelor.resource.R;
import com.yaming.utils.ViewUtils;

public class CustomSearchView implements TextWatcher {
    public interface OnSearchListener { void onSearch(String query); }
    /**
     * When true, every edit, including clearing the text, fires onSearch, not just a button click.
     */
    public boolean listening = false;
    ImageView quitButton;
    Button searchButton;
    EditText searchEdit;
    private Filter filter;
    public OnSearchListener listener;
    int searchType;

    public CustomSearchView(Activity activity) {
        searchEdit = ButterKnife.findById(activity, R.id.search_edit);
        searchButton = ButterKnife.findById(activity, R.id.search_button);
        quitButton = ButterKnife.findById(activity, R.id.search_quit);
        // Registering itself as the watcher is what routes every edit, including setText calls,
        // through afterTextChanged.
        searchEdit.addTextChangedListener(this);
        // The button stays disabled until the field holds text, matching the empty-text branch of
        // afterTextChanged.
        searchButton.setEnabled(false);
        quitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing goes through setText, so afterTextChanged then hides this icon,
                // disables the button and filters on the empty string.
                setText("");
            }
        });
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSearch(searchEdit.getText().toString());
                }
            }
        });
    }

    public final CustomSearchView setFilter(Filter filter) {
        this.filter = filter;
        // A filter implies searching, so the search button is made visible as well.
        return setSearchButtonVisible(true);
    }

    public final CustomSearchView setHint(int hint) {
        searchEdit.setHint(hint);
        return this;
    }

    public final CustomSearchView setOnSearchListener(OnSearchListener listener) {
        this.listener = listener;
        return this;
    }

    public final CustomSearchView setSearchType(int type) {
        this.searchType = type;
        return this;
    }

    public final CustomSearchView setSearchButtonVisible(boolean visible) {
        ViewUtils.setGone(searchButton, !visible);
        return this;
    }

    public final CustomSearchView setText(String text) {
        int length;
        searchEdit.setText(text);
        if (text == null) {
            length = 0;
        } else {
            length = text.length();
        }
        // Puts the cursor after the new text; null text counts as length 0, so the cursor goes to
        // the start.
        searchEdit.setSelection(length);
        return this;
    }

    public void afterTextChanged(Editable editable) {
        // Empty text hides the clear icon and disables search; any non-empty text, even a single
        // space, shows and enables them.
        if (editable == null || TextUtils.isEmpty(editable.toString())) {
            ViewUtils.setGone(quitButton, true);
            searchButton.setEnabled(false);
        } else {
            ViewUtils.setGone(quitButton, false);
            searchButton.setEnabled(true);
        }
        if (filter != null) {
            filter.filter(editable.toString());
        }
        if (listening && listener != null) {
            listener.onSearch(editable.toString());
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int count, int after) {
    }
}
