/*
 * Passes the Back key's release, caught before the input method sees it, to an optional listener,
 * then hands the key on to the normal EditText handling.
 */
package com.TalneTec.ChristmasPhotoEditor.CustomClass;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * An EditText that tells its listener when Back closes the soft keyboard.
 */
public class SoftKeyboard extends EditText {

    public interface BackPressedListener {
        void onImeBack(SoftKeyboard view);
    }

    BackPressedListener backPressedListener;

    public SoftKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBackPressedListener(BackPressedListener listener) {
        backPressedListener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the ACTION_UP half of a Back press notifies, so one press calls the listener once;
        // with no listener set nothing is sent.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && backPressedListener != null) {
            backPressedListener.onImeBack(this);
        }
        // The key is not consumed here, so the default pre-IME handling still runs after the
        // listener.
        return super.onKeyPreIme(keyCode, event);
    }
}
