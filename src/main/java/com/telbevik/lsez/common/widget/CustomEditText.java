/*
 * An EditText whose keyboard input connection only lets through text made entirely of CJK
 * ideographs, or entirely of ASCII letters, spaces and slashes. It wraps the platform connection
 * and screens each commit from the input method.
 */
package com.telbevik.lsez.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

public class CustomEditText extends EditText {

    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Every connection the keyboard asks for is wrapped. The false flag passes mutable=false to
     * InputConnectionWrapper.
     */
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        return new mInputConnection(super.onCreateInputConnection(outAttrs), false);
    }

    class mInputConnection extends InputConnectionWrapper implements InputConnection {

        public mInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        //只允许输入全是中文，或全是英文字母、空格和斜杠的文字，否则屏蔽
        @Override
        public boolean commitText(CharSequence text, int newCursorPosition) {
            // The whole committed chunk must match one pattern on its own. "abc" and "a /b" pass,
            // while "ab中", "123" and an empty string fail, because + needs at least one character.
            // Returning false drops the chunk, so the field stays unchanged.
            String str = text.toString();
            if (!str.matches("[\u4e00-\u9fa5]+") && !str.matches("[a-zA-Z /]+")) {
                return false;
            }
            return super.commitText(text, newCursorPosition);
        }

        /**
         * Key events and selection changes pass straight through unfiltered; only commitText
         * screens text.
         */
        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            return super.sendKeyEvent(event);
        }

        @Override
        public boolean setSelection(int start, int end) {
            return super.setSelection(start, end);
        }
    }
}
