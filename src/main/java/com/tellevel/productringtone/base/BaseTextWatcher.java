/*
 * Text watcher that hides an EditText's cursor while the field is empty and focused, and shows it
 * otherwise.
 */
package com.tellevel.productringtone.base;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

public abstract class BaseTextWatcher implements TextWatcher {
    private EditText editText;

    public BaseTextWatcher() {
    }

    public BaseTextWatcher(EditText editText) {
        this.editText = editText;
        // Starts with the cursor hidden, before any text change.
        editText.setCursorVisible(false);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Examples: empty text with focus hides the cursor; text "a" shows it; empty text without
        // focus also shows it.
        if (TextUtils.isEmpty(s.toString()) && editText.hasFocus()) {
            editText.setCursorVisible(false);
        } else {
            editText.setCursorVisible(true);
        }
    }
}
