/*
 * Renders plain text chat messages as left or right bubbles and builds their conversation-list
 * summaries. newView inflates the item and stores a ViewHolder in the view's tag, and bindView
 * reuses that holder each time the row is recycled. When the current user appears in the message's
 * mentioned-ID list, matcherSearchText colours each "@nickname" occurrence. Texts over 500
 * characters are set on the view after a 50 ms delay, and the holder's boundMessage drops the
 * delayed update if the row has since been bound to another message. Link taps go first to the
 * RongIM behaviour or click listener, then fall back to a web-view intent for http links.
 */
package com.zhy.qianyan.im.provider;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.zhy.qianyan.R;
import com.zhy.qianyan.bean.UserInfo;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.emoticon.AndroidEmoji;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.AutoLinkTextView;
import io.rong.imkit.widget.ILinkClickListener;
import io.rong.imkit.widget.LinkTextViewMovementMethod;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@ProviderTag(
        messageContent = TextMessage.class
)
public class CustomTextMessageItemProvider extends IContainerItemProvider.MessageProvider<TextMessage> {
    /**
     * Set in newView and read in bindView and matcherSearchText for colour lookups, so newView
     * must run on this instance before either of them.
     */
    private Context context;

    public CustomTextMessageItemProvider() {
    }

    /**
     * The inflated layout must contain an AutoLinkTextView with id android.R.id.text1, because the
     * cast and every later setText rely on it.
     */
    public View newView(Context context, ViewGroup group) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.rc_item_text_message, null);
        CustomTextMessageItemProvider.ViewHolder holder = new CustomTextMessageItemProvider.ViewHolder();
        holder.message = (AutoLinkTextView) view.findViewById(android.R.id.text1);
        view.setTag(holder);
        return view;
    }

    /**
     * Returns no summary; the Context overload below builds the summary text.
     */
    public Spannable getContentSummary(TextMessage data) {
        return null;
    }

    /**
     * Null data or null content gives null, and longer text is cut to its first 100 characters
     * before emoji conversion, so a 150-character message yields a 100-character summary.
     */
    public Spannable getContentSummary(Context context, TextMessage data) {
        if (data == null) {
            return null;
        } else {
            String content = data.getContent();
            if (content != null) {
                if (content.length() > 100) {
                    content = content.substring(0, 100);
                }

                return new SpannableString(AndroidEmoji.ensure(content));
            } else {
                return null;
            }
        }
    }

    private SpannableString matcherSearchText(String text) {
        SpannableString spanText;
        spanText = new SpannableString(text);
        try {
            // The text is matched in lower case, so the nickname is lowered and taken literally
            String reg = Pattern.quote(("@" + UserInfo.getUserInfo().getNickname()).toLowerCase());
            Pattern pattern = Pattern.compile(reg);
            SpannableString t = new SpannableString(text.toLowerCase());
            Matcher matcher = pattern.matcher(t);
            // Every occurrence is coloured, not just the first.
            while (matcher.find()){
                int start = matcher.start();
                int end = matcher.end();

                spanText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_color5)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            // Any exception is only printed, and the text is returned with whatever spans were
            // already applied.
            e.printStackTrace();
        }
        return spanText;
    }

    @Override
    public void bindView(View v, int position, TextMessage content, UIMessage message) {
        CustomTextMessageItemProvider.ViewHolder holder = (CustomTextMessageItemProvider.ViewHolder) v.getTag();
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            holder.message.setBackgroundResource(R.drawable.chat_right_bubble);
            holder.message.setTextColor(ContextCompat.getColor(context, R.color.rc_send_text_color));
        } else {
            holder.message.setBackgroundResource(R.drawable.chat_left_bubble);
            holder.message.setTextColor(ContextCompat.getColor(context, R.color.rc_revice_text_color));
        }
        // Recording the bound message lets the delayed runnable tell whether this row still shows
        // it.
        holder.boundMessage = message;
        final AutoLinkTextView textView = holder.message;
        if (message.getTextMessageContent() != null) {
            // Each ID in the mentioned list is compared as a string with the current user's
            // numeric ID, and any match enables highlighting.
            boolean isMentionedMe = false;
            if (content.getMentionedInfo() != null) {
                List<String> mentionedUserIdList = content.getMentionedInfo().getMentionedUserIdList();
                for (String userId : mentionedUserIdList) {
                    if (userId.equals(String.valueOf(UserInfo.getUserInfo().getUserId()))) {
                        isMentionedMe = true;
                    }
                }
            }
            final boolean finalIsMentionedMe = isMentionedMe;
            int length = message.getTextMessageContent().length();
            // The delay only applies when the view has a Handler, that is when it is attached, and
            // when the length is strictly over 500; a 500-character text is set at once and an
            // 800-character one 50 ms later.
            if (v.getHandler() != null && length > 500) {
                v.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Recycled rows may be rebound within the 50 ms, so a stale runnable
                        // returns without overwriting the newer message.
                        if (holder.boundMessage != message) {
                            return;
                        }
                        if (finalIsMentionedMe) {
                            textView.setText(matcherSearchText(message.getTextMessageContent().toString()));
                        } else {
                            textView.setText(message.getTextMessageContent());
                        }
                    }
                }, 50);
            } else {
                if (finalIsMentionedMe) {
                    textView.setText(matcherSearchText(message.getTextMessageContent().toString()));
                } else {
                    textView.setText(message.getTextMessageContent());
                }
            }
        }
        // A new movement method is installed on each bind so the listener captures this row's
        // message.
        holder.message.setMovementMethod(new LinkTextViewMovementMethod(new ILinkClickListener() {
            @Override
            public boolean onLinkClick(String link) {
                boolean result = false;
                // The behaviour listener takes precedence; the click listener is asked only when
                // no behaviour listener is registered.
                RongIM.ConversationBehaviorListener listener = RongContext.getInstance().getConversationBehaviorListener();
                RongIM.ConversationClickListener clickListener = RongContext.getInstance().getConversationClickListener();
                if (listener != null) {
                    result = listener.onMessageLinkClick(v.getContext(), link);
                } else if (clickListener != null) {
                    result = clickListener.onMessageLinkClick(v.getContext(), link, message.getMessage());
                }

                // The link counts as handled only when a listener existed and returned true;
                // otherwise the default handling below runs.
                if ((listener != null || clickListener != null) && result) {
                    return true;
                }

                // Links whose lower-cased form starts with "http" open the web-view action inside
                // this app's own package, with the original link passed as the "url" extra.
                String str = link.toLowerCase();
                if (str.startsWith("http") || str.startsWith("https")) {
                    Intent intent = new Intent("io.rong.imkit.intent.action.webview");
                    intent.setPackage(v.getContext().getPackageName());
                    intent.putExtra("url", link);
                    v.getContext().startActivity(intent);
                    result = true;
                }
                return result;
            }
        }));
    }

    /**
     * Taps on the bubble are deliberately ignored; only link taps are handled, through the
     * movement method.
     */
    public void onItemClick(View view, int position, TextMessage data, UIMessage message) {

    }

    /**
     * Per-row cache of the text view plus the message it currently shows; longClick starts as
     * false.
     */
    private static class ViewHolder {
        AutoLinkTextView message;
        UIMessage boundMessage;
        boolean longClick;

        private ViewHolder() {
            this.longClick = false;
        }
    }
}
