// Stand-in for the host's chat plug-in part of the input bar: a fragment the chat component adds
// as its child.
package com.yy.mobile.ui.chatemotion;

import android.support.v4.app.Fragment;

public class ChatPluginComponent extends Fragment {
}
