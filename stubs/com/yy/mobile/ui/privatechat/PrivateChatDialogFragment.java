// Stand-in for the view-holding part of the host's private chat dialog. It is Java so that the
// plug-in sees these views with platform types (it both dereferences them and sets them to null).
package com.yy.mobile.ui.privatechat;

import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.yy.mobile.richtext.RichTextManager;
import com.yy.mobile.ui.basicchanneltemplate.component.IComponent;

import java.util.ArrayList;
import java.util.List;

public abstract class PrivateChatDialogFragment extends DialogFragment implements IComponent {
    protected View btnEmoticon;
    protected View btnKeyboard;
    protected EditText etInput;
    protected ListView lvChat;
    protected View emoticonsView;
    /** The other party of the chat. */
    protected long toUid;
    /** Rich-text features of the input. */
    protected List<RichTextManager.Feature> features = new ArrayList<>();

    {
        features.add(RichTextManager.Feature.EMOTICON);
    }
}
