/*
 * A search bar that inflates its own layout into itself and forwards each text edit to a single
 * listener. Clearing and closing both empty the field through setText, which fires the text
 * watcher, so the listener always gets an empty query before onSearchClosed. openSearch and
 * closeSearch only toggle visibility and focus.
 */
package com.pelveno.reader.helper;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.pelveno.reader.databinding.MaterialSearchViewBinding;

/**
 * A search bar: the typed text goes to the listener as it changes, the clear button empties it
 * and the close button hides the bar.
 */
public class MaterialSearchView extends FrameLayout {

    /**
     * Inflated with attachment to this view, so the layout's views become its children.
     */
    private final MaterialSearchViewBinding binding;
    /**
     * One listener at a time; setting a new one replaces the old, and edits made while it is null
     * are dropped.
     */
    private OnQueryTextListener listener;

    public MaterialSearchView(Context context) {
        this(context, null);
    }

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = MaterialSearchViewBinding.inflate(LayoutInflater.from(context), this, true);
        binding.editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) {
                    // Sends the full current text on every change, not only the edited part.
                    listener.onQueryTextChange(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Clearing goes through setText, so the listener receives "" and can reset its filter.
        binding.actionClearSearch.setOnClickListener(v -> binding.editTextSearch.setText(""));
        binding.actionCloseSearch.setOnClickListener(v -> closeSearch());
    }

    public void openSearch() {
        setVisibility(VISIBLE);
        // Focus is requested, but the soft keyboard is not shown here.
        binding.editTextSearch.requestFocus();
    }

    public void closeSearch() {
        // Emptying the text first sends "" to the listener before onSearchClosed.
        binding.editTextSearch.setText("");
        setVisibility(GONE);
        if (listener != null) {
            listener.onSearchClosed();
        }
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        this.listener = listener;
    }

    public interface OnQueryTextListener {
        void onQueryTextChange(String newText);

        void onSearchClosed();
    }
}
