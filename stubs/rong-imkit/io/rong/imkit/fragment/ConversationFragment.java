// Stand-in for RongCloud IMKit's ConversationFragment: one conversation's screen, opened by the kit's
// conversation URI (rong://<package>/conversation/<type>?targetId=...). It lists the conversation's messages
// from RongIMClient's local server, each drawn by the message provider registered for its type, marks them
// read, sends the input bar's text, and shows messages as they arrive.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import androidx.fragment.app.Fragment;
import io.rong.imkit.R;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ConversationFragment extends Fragment {
    private Conversation.ConversationType conversationType;
    private String targetId;
    private final List<Message> messages = new ArrayList<>();
    private final List<IContainerItemProvider.MessageProvider<?>> viewTypes = new ArrayList<>();
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return messages.get(position).getMessageId();
        }

        @Override
        public int getViewTypeCount() {
            return 64;
        }

        @Override
        public int getItemViewType(int position) {
            IContainerItemProvider.MessageProvider<?> provider = RongIM.getMessageTemplate(messages.get(position).getContent().getClass());
            if (provider == null) return IGNORE_ITEM_VIEW_TYPE;
            if (!viewTypes.contains(provider)) viewTypes.add(provider);
            return viewTypes.indexOf(provider);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            IContainerItemProvider.MessageProvider<?> provider = RongIM.getMessageTemplate(messages.get(position).getContent().getClass());
            if (provider == null) return new View(parent.getContext());
            View view = convertView != null ? convertView : provider.newView(parent.getContext(), parent);
            provider.bindView(view, position, UIMessage.obtain(messages.get(position)));
            return view;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Uri uri = requireActivity().getIntent().getData();
        conversationType = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.US));
        targetId = uri.getQueryParameter("targetId");
        View view = inflater.inflate(R.layout.rc_fr_conversation, container, false);
        ListView list = view.findViewById(R.id.rc_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, item, position, id) -> click(item, position, false));
        list.setOnItemLongClickListener((parent, item, position, id) -> click(item, position, true));
        RongExtension extension = view.findViewById(R.id.rc_extension);
        extension.setConversation(conversationType, targetId, this, view.findViewById(R.id.rc_plugin_board));
        RongIM.openConversation = this;
        refresh();
        return view;
    }

    @Override
    public void onDestroyView() {
        if (RongIM.openConversation == this) RongIM.openConversation = null;
        super.onDestroyView();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private boolean click(View item, int position, boolean longPress) {
        IContainerItemProvider.MessageProvider provider = RongIM.getMessageTemplate(messages.get(position).getContent().getClass());
        UIMessage message = UIMessage.obtain(messages.get(position));
        if (longPress) provider.onItemLongClick(item, position, message.getMessage().getContent(), message);
        else provider.onItemClick(item, position, message.getMessage().getContent(), message);
        return true;
    }

    /** Shows the conversation's messages as the server now holds them, all read. */
    public void refresh() {
        messages.clear();
        // The whole conversation is loaded at once from the in-process client. The kit itself
        // fetches history a page at a time as the list scrolls up.
        messages.addAll(RongIMClient.getInstance().getMessages(conversationType, targetId));
        RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, targetId);
        adapter.notifyDataSetChanged();
    }

    /** A message that arrived: shown when it belongs to this conversation. */
    public void onReceived(Message message) {
        if (message.getConversationType() == conversationType && message.getTargetId().equals(targetId)) refresh();
    }

    public void sendText(String text) {
        RongIM.getInstance().sendMessage(Message.obtain(targetId, conversationType, TextMessage.obtain(text)), null, null,
                new io.rong.imlib.IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(Message message) {
                    }

                    @Override
                    public void onSuccess(Message message) {
                        refresh();
                    }

                    // Errors are ignored, so a failed send leaves the list unchanged. IMKit shows
                    // the failed message with a warning mark.
                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                    }
                });
    }

    /** The input bar's plugin toggle opens or closes the board below it. */
    public void onPluginToggleClick(View v, ViewGroup extensionBoard) {
        extensionBoard.setVisibility(extensionBoard.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
