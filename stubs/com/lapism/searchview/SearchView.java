/* Replacement for lapism's SearchView (not served): a one-line box that submits to onQueryTextSubmit. */
package com.lapism.searchview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class SearchView extends EditText {

    public interface OnQueryTextListener {
        boolean onQueryTextChange(String newText);

        boolean onQueryTextSubmit(String query);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        // Only submits; unlike lapism's view, this stub never calls onQueryTextChange.
        setOnEditorActionListener((v, actionId, event) -> listener.onQueryTextSubmit(getText().toString()));
    }

    public void setTextInput(CharSequence text) {
        setText(text);
    }

    public void close(boolean animate) {
        clearFocus();
    }
}
