// Stand-in for the host's chat input: an EditText that tells a listener whether there is
// something to send.
package com.yy.mobile.ui.chatemotion;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class ChatInputEditText extends EditText {
    public interface OnSendEnableListener {
        void onSendEnable(boolean enable);
    }

    private OnSendEnableListener onSendEnableListener;

    public ChatInputEditText(Context context) {
        super(context);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (onSendEnableListener != null) onSendEnableListener.onSendEnable(s.length() > 0);
            }
        });
    }

    public void setOnSendEnableListener(OnSendEnableListener listener) {
        onSendEnableListener = listener;
        listener.onSendEnable(length() > 0);
    }
}
