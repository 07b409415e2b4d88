package com.ixtero.virtuegarden_android.weight.view;

/**
 * A code input made of one box per character.
 */
public interface VerificationAction {

    void setOnVerificationCodeChangedListener(OnVerificationCodeChangedListener listener);

    interface OnVerificationCodeChangedListener {
        /** The text changed, as in TextWatcher.onTextChanged. */
        void onVerCodeChanged(CharSequence s, int start, int before, int count);

        /** Every box is filled. */
        void onInputCompleted(CharSequence s);
    }
}
