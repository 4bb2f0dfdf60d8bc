/*
 * Turns group and club system events into a centered notice line with highlighted names. bindView
 * picks the wording from the message type and switches to club terms when ChatUtil.isClub reports
 * the group as a club. It joins member names from the users JSON array and renders the result with
 * Html.fromHtml. Conversation summaries come from GroupMessageUtil instead.
 */
package com.zhy.qianyan.im.provider;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zhy.qianyan.R;
import com.zhy.qianyan.bean.UserInfo;
import com.zhy.qianyan.chatroom.util.ChatUtil;
import com.zhy.qianyan.chatroom.util.GroupMessageUtil;
import com.zhy.qianyan.im.bean.CustomGroupMessage;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 系统提示的自定义气泡
 */
@ProviderTag(
        messageContent = CustomGroupMessage.class,
        showPortrait = false,
        showProgress = false,
        showSummaryWithName = false,
        showWarning = false,
        centerInHorizontal = true)
public class CustomGroupMessageProvider extends IContainerItemProvider.MessageProvider<CustomGroupMessage> {

    static class ViewHolder {
        TextView tvContent;
    }

    private Context mContext;
    private String TAG = "CustomGroupMessageProvider";

    /**
     * These three labels are reassigned at the start of every bind, so their initial values only
     * matter before the first bind.
     */
    private String groupChat =  "群聊";
    private String group = "群";
    private String groupOwner = "群主";

    @Override
    public View newView(Context context, ViewGroup parent) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_custom_group_message, null);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.tvContent = (TextView) view.findViewById(R.id.tvContent);
        view.setTag(viewHolder);
        return view;
    }

    @Override
    public void bindView(View v, int position, CustomGroupMessage customGroupMessage, UIMessage uiMessage) {
        ViewHolder viewHolder = (ViewHolder) v.getTag();
        String userName = customGroupMessage.getUsername();
        String type = customGroupMessage.getType();
        int userId = customGroupMessage.getUserId();
        String oname = "";
        String content = "";

        // Must run before the type branches, which embed these labels in the text.
        if(ChatUtil.isClub(customGroupMessage.getGroupId())){
            groupChat = "聊天室";
            group = "聊天室";
            groupOwner = "社长";
        }else{
            groupChat = "群聊";
            group = "群";
            groupOwner = "群主";
        }

        // user-provided names are escaped before being embedded in the HTML text
        if ("quitGroup".equals(type)) {
            // String.valueOf turns a null username into the literal text null.
            content = "“<font color=\"#BB8EF9\">" + TextUtils.htmlEncode(String.valueOf(userName)) + "</font>”退出了" + groupChat;
        } else if ("removeMember".equals(type)) {
            String users = customGroupMessage.getUsers();
            JSONArray jsonArray;
            boolean isCurrentUserRemove = false;
            try {
                jsonArray = new JSONArray(users);
                StringBuilder stringBuilder = new StringBuilder();
                // Joins names with commas and none after the last: users
                // [{userId:5,username:"A"},{userId:9,username:"B"}] gives A,B. If the current
                // user's id appears, the loop stops and the second-person removal text is used, so
                // the partial list is dropped.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject3 = jsonArray.getJSONObject(i);
                    int userId1 = jsonObject3.optInt("userId");
                    if (userId1 == UserInfo.getUserInfo().getUserId()) {
                        isCurrentUserRemove = true;
                        break;
                    }
                    stringBuilder.append(jsonObject3.optString("username"));
                    stringBuilder.append(i == jsonArray.length() - 1 ? "" : ",");
                }
                oname = stringBuilder.toString();
            } catch (JSONException e) {
                // A parse failure leaves oname empty, giving an empty quoted name in the text.
                e.printStackTrace();
            }
            if(isCurrentUserRemove){
                content = "您已被"+groupOwner+"移出了" + groupChat;
            }else{
                content = "“<font color=\"#BB8EF9\">" + TextUtils.htmlEncode(oname) + "</font>”被"+groupOwner+"移出了" + groupChat;
            }
        } else if ("addGroup".equals(type)) {
            String users = customGroupMessage.getUsers();
            JSONArray jsonArray;
            try {
                jsonArray = new JSONArray(users);
                StringBuilder stringBuilder = new StringBuilder();
                // Same comma join as for removals, but with no check for the current user.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject3 = jsonArray.getJSONObject(i);
                    stringBuilder.append(jsonObject3.optString("username"));
                    stringBuilder.append(i == jsonArray.length() - 1 ? "" : ",");
                }
                oname = stringBuilder.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            content = "“<font color=\"#BB8EF9\">" + TextUtils.htmlEncode(oname) + "</font>”加入了" + groupChat;
        } else if ("dissolveGroup".equals(type)) {
            // userId 0 selects the system wording, the current user's own id the second-person
            // wording, and any other id the owner wording.
            if(userId==0){
                content = "已被系统解散";
            }else if(userId == UserInfo.getUserInfo().getUserId()){
                content = "您已经解散该" + group;
            }else {
                content = "已被"+groupOwner+"解散";
            }
        } else if ("editGroupName".equals(type)) {
            if(userId == UserInfo.getUserInfo().getUserId()){
                content = "您修改" + group + "名为“<font color=\"#BB8EF9\">" + TextUtils.htmlEncode(String.valueOf(customGroupMessage.getGroupName())) + "</font>”";
            }else{
                content = groupOwner+"修改" + group + "名为“<font color=\"#BB8EF9\">" + TextUtils.htmlEncode(String.valueOf(customGroupMessage.getGroupName())) + "</font>”";
            }
        } else if ("createGroup".equals(type)) {
            // The creator sees the joined member names; every other member is told they joined.
            if(userId == UserInfo.getUserInfo().getUserId()){
                String users = customGroupMessage.getUsers();
                JSONArray jsonArray;
                try {
                    jsonArray = new JSONArray(users);
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject3 = jsonArray.getJSONObject(i);
                        stringBuilder.append(jsonObject3.optString("username"));
                        stringBuilder.append(i == jsonArray.length() - 1 ? "" : ",");
                    }
                    oname = stringBuilder.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                content = "“<font color=\"#BB8EF9\">" + TextUtils.htmlEncode(oname) + "</font>”加入了" + groupChat;
            }else{
                content = "您加入了"+groupChat;
            }
        }else {
            // Any unrecognised type falls back to the rc_message_unknown string resource.
            content = mContext.getString(R.string.rc_message_unknown);
        }
        // fromHtml applies the font color tags that highlight names.
        viewHolder.tvContent.setText(Html.fromHtml(content));
    }

    @Override
    public Spannable getContentSummary(CustomGroupMessage customGroupMessage) {
        return GroupMessageUtil.getGroupContentSummary(customGroupMessage);
    }

    @Override
    public Spannable getContentSummary(Context context, CustomGroupMessage customGroupMessage) {
        return GroupMessageUtil.getGroupContentSummary(customGroupMessage);
    }

    @Override
    public void onItemClick(View v, int position, CustomGroupMessage customGroupMessage, UIMessage uiMessage) {

    }


}
