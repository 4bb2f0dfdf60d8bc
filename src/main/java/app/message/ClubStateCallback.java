/*
 * Routes one Function1 observer to one of three UI-state handlers, chosen by kind. Kind 0 applies
 * MessageUiModel to a ClubConversationActivity, kind 1 applies a scrap material pick to a
 * ScrapCardPanelPagerFragment, and any other kind applies ShareUiModel to a
 * ClubInfoDialogFragment. In the conversation handler, each Event on the state is consumed in a
 * fixed order. Club data is first written into shared caches (ClubCache team info, TeamTitleStore,
 * TeamStarStore, UserCache), and then the activity, message list, MC panel and barrage panel are
 * refreshed so they read the new values.
 */
package app.message;

import converters.date.Result2;
import app.flags.ReminderToasts;
import androidx.lifecycle.ViewModelKt;
import app.barrage.BarragePanel;
import app.cache.ClubCache;
import app.cache.TeamStarStore;
import app.cache.TeamTitleStore;
import app.cache.UserCache;
import app.chat.MessageHelper;
import app.chat.RtcManager;
import app.chat.attachment.EntranceMessage;
import app.chat.sticker.ShareUiModel;
import app.di.AppContext;
import app.dialog2.ClubInfoDialogFragment;
import team.TeamInfo;
import com.zhy.qianyan.core.data.model.UserTitle;
import app.user.ChatUser;
import app.signing.RequestSigner;
import app.event.Event;
import app.flags.DateExtensionsKt;
import app.toast.ToastUtils;
import com.zhy.qianyan.utils.StringUtil;
import app.mc.MCPanel;
import com.zhy.qianyan.view.scrap.panel.PanelCallback;
import app.scrap.card.ScrapCardAdapter;
import app.scrap.card.ScrapCardPanelEntry;
import app.scrap.card.ScrapCardPanelPagerFragment;
import app.session.SessionKeyBuilder;
import app.ui.binding.ChatBinding;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zhy.qianyan.core.data.bean.ChooseBean;
import com.zhy.qianyan.core.data.database.entity.AccountEntity;
import com.zhy.qianyan.core.data.database.entity.ChatGroupInfoEntity;
import com.zhy.qianyan.core.data.database.entity.ChatGroupRemindJoinMCEntity;
import com.zhy.qianyan.core.data.model.ChatRoomInfoResponse;
import com.zhy.qianyan.core.data.model.ClubTitle;
import com.zhy.qianyan.core.data.model.EnterChatAnimSimpleInfo;
import com.zhy.qianyan.core.data.model.Group;
import com.zhy.qianyan.core.data.model.GroupMember;
import com.zhy.qianyan.core.data.model.ScrapToolResource;
import com.zhy.qianyan.core.data.model.User;
import com.zhy.qianyan.core.data.model.UserInfoByCustomResponse;
import com.zhy.qianyan.ui.message.ClubConversationActivity;
import com.zhy.qianyan.ui.message.ConversationFragment;
import com.zhy.qianyan.view.chatmc.ChatMCSeatView;
import com.zhy.qianyan.view.scrap.bean.MaterialDataBean;
import com.zhy.qianyan.view.scrap.panel.card.ScrapCardPanelView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Observer for three separate UI states, chosen by kind. The target is cast to the host type for
 * that kind on every call, so kind and target must be paired at construction. Each Event is
 * checked for handled before consume, so a state delivered again does not repeat its toasts,
 * navigation or messages.
 */
public final class ClubStateCallback implements Function1 {
    // Selects which observer this instance acts as: 0 = club conversation state, 1 = scrap card selection, else club info dialog state
    public final int kind;

    /**
     * Host object that invoke casts according to kind. A mismatched pair only fails, with
     * ClassCastException, on the first invoke.
     */
    public final Object target;

    /**
     * Stores kind and target without checking that they match.
     */
    public ClubStateCallback(int kind, Object target) {
        this.kind = kind;

        this.target = target;
    }

    /**
     * Dispatches on kind and returns Unit.INSTANCE on every path. p is the value emitted to this
     * observer.
     */
    @Override
    public final Object invoke(Object p) {
        switch (this.kind) {
            case 0: {
                ClubConversationActivity mActivity = (ClubConversationActivity) this.target;
                MessageUiModel state = (MessageUiModel) p;
                Unit result;
                // A null state is ignored and the activity is left untouched.
                if (state == null) {
                    result = Unit.INSTANCE;
                } else {
                    // This branch only shows progress. The buy MC outcomes below are the only
                    // places here that call hideProgress.
                    if (state.showProgress) {
                        mActivity.showProgress();
                    }
                    Event clubInfoSuccess = state.getClubInfoSuccess;
                    // getContentIfNotHandled can still yield null, so the payload is checked again
                    // before use.
                    if (clubInfoSuccess != null && !clubInfoSuccess.hasBeenHandled) {
                        Group group = (Group) clubInfoSuccess.getContentIfNotHandled();
                        if (group != null) {
                            // The cached TeamInfo is updated in place. If there is no cache entry,
                            // these fields are skipped, but the member, title, star and view steps
                            // below still run.
                            TeamInfo teamInfo = ClubCache.getTeamInfo(mActivity.getTeamId());
                            if (teamInfo != null) {
                                Integer clubId = group.getClubId();
                                // A missing club id is stored as 0.
                                teamInfo.clubId = clubId != null ? clubId.intValue() : 0;
                                Integer memberMaxNum = group.getMemberMaxNum();
                                // A missing member limit defaults to 300.
                                teamInfo.memberMaxNum = memberMaxNum != null ? memberMaxNum.intValue() : 300;
                                teamInfo.memberCount = group.getCount();
                                Integer enableMineEnterChatAnim = group.getEnableMineEnterChatAnim();
                                // The animation flags are true only for exactly 1, so null or 2
                                // both give false.
                                teamInfo.mineEnterChatAnim = enableMineEnterChatAnim != null && enableMineEnterChatAnim.intValue() == 1;
                                Integer enableGiftAnim = group.getEnableGiftAnim();
                                teamInfo.giftAnim = enableGiftAnim != null && enableGiftAnim.intValue() == 1;
                                EnterChatAnimSimpleInfo enterChatAnim = group.getEnterChatAnimUrl();
                                String icon;
                                // The icon becomes "" when either the animation info or its icon
                                // is null.
                                if (enterChatAnim == null || (icon = enterChatAnim.getIcon()) == null) {
                                    icon = "";
                                }
                                teamInfo.enterChatAnimIcon = icon;
                                Integer clubJoinType = group.getClubJoinType();
                                teamInfo.clubJoinType = clubJoinType != null ? clubJoinType.intValue() : 0;
                                // The manager fields are reset before the member scan. If no
                                // member qualifies, they stay 0 and "".
                                teamInfo.managerUserId = 0;
                                teamInfo.managerUsername = "";
                            }

                            // A member counts as manager only with isManager 1 and isOwner 0. Each
                            // match overwrites the cached fields, so with two such members the
                            // later one in the list is kept.
                            for (GroupMember member : group.getMembers()) {
                                if (member.isManager() == 1 && member.isOwner() == 0) {
                                    TeamInfo managerTeamInfo = ClubCache.getTeamInfo(mActivity.getTeamId());
                                    if (managerTeamInfo != null) {
                                        managerTeamInfo.managerUserId = member.getUserId();
                                        managerTeamInfo.managerUsername = member.getUsername();
                                    }
                                }
                            }

                            // Each ClubTitle is converted to a UserTitle and stored under this
                            // team id. A null list leaves TeamTitleStore untouched.
                            List<ClubTitle> clubTitles = group.getClubTitles();
                            if (clubTitles != null) {
                                String teamId = mActivity.getTeamId();
                                ArrayList<UserTitle> titles = new ArrayList<>(clubTitles.size());
                                for (ClubTitle title : clubTitles) {
                                    titles.add(new UserTitle(title.getId(), title.getMin(), title.getMax(),
                                            title.getTitle(), title.getColor()));
                                }
                                for (UserTitle title : titles) {
                                    TeamTitleStore.put(teamId, title);
                                }
                            }

                            // A null or empty star list skips this block, so no new avatar-frame
                            // map is put for this team.
                            List<User> clubStars = group.getClubStars();
                            if (clubStars != null && !clubStars.isEmpty()) {
                                // Maps user id to avatar frame. Stars with a null frame get no
                                // entry.
                                ConcurrentHashMap<Integer, String> avatarFrames = new ConcurrentHashMap<>();
                                for (User star : clubStars) {
                                    String avatarFrame = star.getAvatarFrame();
                                    if (avatarFrame != null) {
                                        avatarFrames.put(star.getUserId(), avatarFrame);
                                    }

                                    // Only stars already in UserCache are refreshed. Uncached
                                    // stars are not added.
                                    ChatUser userInfo = UserCache.get(star.getUserId());
                                    if (userInfo != null) {
                                        userInfo.setNickname(star.getNickname());
                                        userInfo.avatar = star.getAvatar();
                                        userInfo.sex = star.getSex();
                                        userInfo.level = star.getLevel();
                                        userInfo.sLevel = star.getSLevel();
                                        userInfo.suffixLevel = star.getSuffixLevel();
                                        userInfo.vip = star.getVip();
                                        UserCache.put(userInfo);
                                    }
                                }

                                String teamId = mActivity.getTeamId();
                                TeamStarStore.stars.put(teamId, avatarFrames);
                            }

                            // Called after the caches above are updated, so the refresh reads the
                            // new club data.
                            mActivity.refreshClubState();
                            Integer clubSn = group.getClubSn();
                            // A missing club number is shown as the formatted value of 0.
                            int clubSnValue = clubSn != null ? clubSn.intValue() : 0;
                            ChatBinding binding = mActivity.mBinding;
                            String clubSnText = StringUtil.getNumFormat(clubSnValue);
                            binding.clubSnView.setText(clubSnText);
                            ConversationFragment conversationFragment = mActivity.getConversationFragment();
                            if (conversationFragment != null) {
                                conversationFragment.refreshMessageList();
                            }

                            MCPanel mcPanel = mActivity.mcPanel;
                            if (mcPanel != null) {
                                ChatMCSeatView seatView = mcPanel.seatView;
                                seatView.refreshSeatState();
                            }

                            // The entrance notice runs only when the own-entrance flag is 1, the
                            // icon is non-empty and a barrage panel exists.
                            Integer enableMineEnterChatAnim = group.getEnableMineEnterChatAnim();
                            if (enableMineEnterChatAnim != null && enableMineEnterChatAnim.intValue() == 1) {
                                EnterChatAnimSimpleInfo enterChatAnim = group.getEnterChatAnimUrl();
                                if (enterChatAnim != null) {
                                    String icon = enterChatAnim.getIcon();
                                    if (icon != null && icon.length() > 0) {
                                        BarragePanel barragePanel = mActivity.barragePanel;
                                        if (barragePanel != null) {
                                            // The timestamps are kept in the app-wide AppContext,
                                            // keyed by session id, so the limit holds across
                                            // screens. Example: last shown at 10000 ms and now
                                            // 12500 ms gives 2500, which is not over 3000, so
                                            // nothing happens. At 13001 ms the block runs.
                                            HashMap<String, Long> timestamps = AppContext.INSTANCE.getTimestamps();
                                            Long lastShown = timestamps.get(barragePanel.params.sessionId);
                                            long lastShownTime = lastShown != null ? lastShown.longValue() : 0L;
                                            // Show the own entrance animation at most once every three seconds per session
                                            if (System.currentTimeMillis() - lastShownTime > 3000L) {
                                                // The time is recorded before the account and team
                                                // checks, so the three-second window restarts even
                                                // when nothing is sent.
                                                timestamps.put(barragePanel.params.sessionId, System.currentTimeMillis());
                                                AccountEntity account = RequestSigner.currentAccount;
                                                if (account != null) {
                                                    String sessionId = barragePanel.params.sessionId;
                                                    // isStar is 1 when TeamStarStore holds an entry for
                                                    // the current user in this session.
                                                    int isStar;
                                                    if (TeamStarStore.get(account.getUserId(), sessionId) == null) {
                                                        isStar = 0;
                                                    } else {
                                                        isStar = 1;
                                                    }
                                                    String userName = SessionKeyBuilder.getNickname(barragePanel.params.sessionId, String.valueOf(account.getUserId()));
                                                    TeamInfo sessionTeamInfo = ClubCache.getTeamInfo(barragePanel.params.sessionId);
                                                    // Nothing is sent or queued when the session's
                                                    // TeamInfo is not cached.
                                                    if (sessionTeamInfo != null) {
                                                        String messageSessionId = barragePanel.params.sessionId;
                                                        EntranceMessage entrance = new EntranceMessage();
                                                        entrance.setUserId(account.getUserId());
                                                        entrance.setVip(account.getVip());
                                                        entrance.setAvtar(account.getAvatar());
                                                        entrance.setDynamicImg(sessionTeamInfo.enterChatAnimIcon);
                                                        entrance.setNickName(userName);
                                                        entrance.setStar(isStar);
                                                        entrance.setSex(account.getSex());
                                                        entrance.setLvl(account.getLevel());
                                                        // Built as a Team-session message for the barrage
                                                        // session and sent with a no-op completion. The same
                                                        // message object is then passed to deleteMessage.
                                                        IMMessage message = MessageHelper.createMessage(messageSessionId, SessionTypeEnum.Team, entrance);
                                                        MessageHelper.sendWithDefaults(message, () -> Unit.INSTANCE);
                                                        MessageHelper.deleteMessage(message);
                                                        // A separate entry for the local barrage queue.
                                                        // Unlike the sent message, it does not set sex or
                                                        // level.
                                                        EntranceMessage queued = new EntranceMessage();
                                                        queued.setUserId(account.getUserId());
                                                        queued.setNickName(userName);
                                                        queued.setAvtar(account.getAvatar());
                                                        queued.setDynamicImg(sessionTeamInfo.enterChatAnimIcon);
                                                        queued.setStar(isStar);
                                                        queued.setVip(account.getVip());
                                                        // Duplicate detection relies on EntranceMessage
                                                        // equality. If an equal entry is already queued,
                                                        // nothing is added and showNextEnterChat is not
                                                        // called.
                                                        if (!barragePanel.enterQueue.contains(queued)) {
                                                            barragePanel.enterQueue.addLast(queued);
                                                            barragePanel.showNextEnterChat();
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    Event clubInfoFail = state.getClubInfoFail;
                    if (clubInfoFail != null && !clubInfoFail.hasBeenHandled) {
                        Result2.Error error = (Result2.Error) clubInfoFail.getContentIfNotHandled();
                        if (error != null) {
                            // The server's error message is always toasted, whatever the code.
                            ToastUtils.showToast(mActivity, error.errorMessage);
                            int code = error.code;
                            // Only codes 139010 and 2 close the conversation. Other codes just
                            // toast.
                            if (code == 139010 || code == 2) {
                                MCPanel mcPanel = mActivity.mcPanel;
                                // Local audio is turned off only if the user is on the mic, and
                                // this happens before the recent contact is removed and the
                                // activity finishes.
                                if (mcPanel != null && mcPanel.isUserInMc()) {
                                    RtcManager.enableLocalAudio2(false);
                                }
                                MessageHelper.deleteRecentContact(mActivity.getTeamId(), SessionTypeEnum.Team);
                                mActivity.finish();
                            }
                        }
                    }

                    Event chatRoomInfo = state.getChatRoomInfo;
                    if (chatRoomInfo != null && !chatRoomInfo.hasBeenHandled) {
                        ChatRoomInfoResponse response = (ChatRoomInfoResponse) chatRoomInfo.getContentIfNotHandled();
                        if (response != null) {
                            // The background goods id and url are copied into the cached TeamInfo.
                            // applyChatBackground is called even when no cache entry exists.
                            TeamInfo teamInfo = ClubCache.getTeamInfo(mActivity.getTeamId());
                            if (teamInfo != null) {
                                teamInfo.backgroundGoodsId = response.getData().getChatRoomBackground().getBackgroundGoodsId();
                                teamInfo.backgroundUrl = response.getData().getChatRoomBackground().getUrl();
                            }

                            mActivity.applyChatBackground();
                        }
                    }

                    Event queryGroupChatInfo = state.queryGroupChatInfo;
                    if (queryGroupChatInfo != null && !queryGroupChatInfo.hasBeenHandled) {
                        ChatGroupInfoEntity entity = (ChatGroupInfoEntity) queryGroupChatInfo.getContentIfNotHandled();
                        if (entity != null) {
                            // The activity's groupInfo is replaced with the new entity. soundOff
                            // is true only when isSoundOff equals 1.
                            mActivity.groupInfo = entity;
                            TeamInfo teamInfo = ClubCache.getTeamInfo(mActivity.getTeamId());
                            if (teamInfo != null) {
                                teamInfo.soundOff = entity.isSoundOff() == 1;
                            }

                            MCPanel mcPanel = mActivity.mcPanel;
                            if (mcPanel != null) {
                                mcPanel.refreshSoundState();
                            }
                        }
                    }

                    Event buyMCSuccess = state.buyMCSuccess;
                    // Calling getContentIfNotHandled in the condition consumes the event, and a
                    // null payload skips the whole block.
                    if (buyMCSuccess != null && !buyMCSuccess.hasBeenHandled && buyMCSuccess.getContentIfNotHandled() != null) {
                        mActivity.hideProgress();
                        MCPanel mcPanel = mActivity.mcPanel;
                        if (mcPanel != null) {
                            // The long success toast is shown only when an MC panel exists.
                            ReminderToasts.showLongToast("\u6210\u529f\u6fc0\u6d3b\u558a\u9ea6\uff0c\u6263\u966439\u7cd6\u8c46");
                            // isOnSeat is set before openMc, so the panel already counts the user
                            // as seated when it opens.
                            mcPanel.isOnSeat = true;
                            mcPanel.openMc();
                        }
                    }

                    Event buyMCFail = state.buyMCFail;
                    if (buyMCFail != null && !buyMCFail.hasBeenHandled) {
                        Result2.Error error = (Result2.Error) buyMCFail.getContentIfNotHandled();
                        // Progress is hidden only for a non-null error. The code and message are
                        // then passed to the MC panel to show the seat error.
                        if (error != null) {
                            mActivity.hideProgress();
                            MCPanel mcPanel = mActivity.mcPanel;
                            if (mcPanel != null) {
                                mcPanel.showSeatError(error.code, error.errorMessage);
                            }
                        }
                    }

                    Event updateGroupChatInfoSuccess = state.updateGroupChatInfoSuccess;
                    // The payload is consumed in the condition and is used only as a trigger to
                    // refresh the sound state.
                    if (updateGroupChatInfoSuccess != null && !updateGroupChatInfoSuccess.hasBeenHandled
                            && updateGroupChatInfoSuccess.getContentIfNotHandled() != null) {
                        MCPanel mcPanel = mActivity.mcPanel;
                        if (mcPanel != null) {
                            mcPanel.refreshSoundState();
                        }
                    }

                    Event queryChatRemoveMCSuccess = state.queryChatRemoveMCSuccess;
                    if (queryChatRemoveMCSuccess != null && !queryChatRemoveMCSuccess.hasBeenHandled) {
                        Date date = (Date) queryChatRemoveMCSuccess.getContentIfNotHandled();
                        if (date != null) {
                            // A future date is kept on the MC panel as lastRemindDate. A date that
                            // is not in the future starts a deletion of the removal record.
                            if (DateExtensionsKt.isFuture(date)) {
                                MCPanel mcPanel = mActivity.mcPanel;
                                if (mcPanel != null) {
                                    mcPanel.lastRemindDate = date;
                                }
                            } else {
                                // groupId and chatType are read before launch, so the coroutine
                                // uses the values from this moment.
                                MessageViewModel viewModel = mActivity.getViewModel();
                                String groupId = mActivity.getGroupId();
                                int chatType = mActivity.chatType;
                                // Launched in the view model's scope, so the call follows the
                                // ViewModel's lifetime rather than the activity's.
                                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> DeleteChatRemoveMcCoroutineKt.deleteChatRemoveMc(viewModel, groupId, chatType, continuation));
                            }
                        }
                    }

                    Event queryGroupChatRemindJoinMCSuccess = state.queryGroupChatRemindJoinMCSuccess;
                    if (queryGroupChatRemindJoinMCSuccess != null && !queryGroupChatRemindJoinMCSuccess.hasBeenHandled) {
                        ChatGroupRemindJoinMCEntity entity = (ChatGroupRemindJoinMCEntity) queryGroupChatRemindJoinMCSuccess.getContentIfNotHandled();
                        if (entity != null) {
                            MCPanel mcPanel = mActivity.mcPanel;
                            if (mcPanel != null) {
                                // The remind-to-join entity is handed to the MC panel as is.
                                mcPanel.remindJoinMc(entity);
                            }
                        }
                    }

                    Event userInfoByCustomSuccess = state.getUserInfoByCustomSuccess;
                    if (userInfoByCustomSuccess != null && !userInfoByCustomSuccess.hasBeenHandled) {
                        Pair pair = (Pair) userInfoByCustomSuccess.getContentIfNotHandled();
                        if (pair != null) {
                            // pair.getFirst() holds the user id as a Number, and pair.getSecond() holds the response.
                            // A missing vip is stored as 0. The seat is updated whether or not the
                            // user was cached.
                            int userId = ((Number) pair.getFirst()).intValue();
                            UserInfoByCustomResponse response = (UserInfoByCustomResponse) pair.getSecond();
                            ChatUser userInfo = UserCache.get(userId);
                            if (userInfo != null) {
                                Integer userVip = response.getData().getUserVip();
                                userInfo.vip = userVip != null ? userVip.intValue() : 0;
                                UserCache.put(userInfo);
                            }

                            MCPanel mcPanel = mActivity.mcPanel;
                            if (mcPanel != null) {
                                mcPanel.updateSeat(userId);
                            }
                        }
                    }

                    Event userInfoByCustomFail = state.getUserInfoByCustomFail;
                    // On failure the cache is left unchanged, and the seat is still refreshed for
                    // that user id.
                    if (userInfoByCustomFail != null && !userInfoByCustomFail.hasBeenHandled) {
                        Pair pair = (Pair) userInfoByCustomFail.getContentIfNotHandled();
                        if (pair != null) {
                            int userId = ((Number) pair.getFirst()).intValue();
                            MCPanel mcPanel = mActivity.mcPanel;
                            if (mcPanel != null) {
                                mcPanel.updateSeat(userId);
                            }
                        }
                    }

                    result = Unit.INSTANCE;
                }

                return result;
            }
            // p is cast without a null check. Nothing happens when the target fragment has no
            // current card.
            case 1: {
                MaterialDataBean dataBean = (MaterialDataBean) p;
                int index = 0;
                ScrapCardPanelEntry currentCard = ((ScrapCardPanelPagerFragment) this.target).currentCard;
                if (currentCard != null) {
                    ScrapCardPanelView panelView = currentCard.view;
                    // onDismiss runs before onMaterialSelected. The callback is read again
                    // afterwards, so if onDismiss clears it, the selection is not forwarded.
                    PanelCallback clearCallback = panelView.callback;
                    if (clearCallback != null) {
                        clearCallback.onDismiss();
                    }

                    PanelCallback selectCallback = panelView.callback;
                    if (selectCallback != null) {
                        selectCallback.onMaterialSelected(dataBean);
                    }

                    // Clear the selection on every other loaded page
                    for (Object item : panelView.fragments) {
                        // index counts every fragment in list order and is compared with the
                        // current card's position.
                        int nextIndex = index + 1;
                        ScrapCardPanelPagerFragment fragment = (ScrapCardPanelPagerFragment) item;
                        // The current page and fragments not yet added are skipped.
                        if (currentCard.position != index && fragment.isAdded()) {
                            ScrapCardAdapter adapter = fragment.adapter.getValue();
                            // -1 means the page has no selection.
                            int selected = adapter.selectedPosition;
                            if (selected != -1) {
                                ChooseBean<ScrapToolResource> chosen = adapter.peek(selected);
                                if (chosen != null) {
                                    // The chosen flag is flipped, and the item is notified with a
                                    // Unit payload so only that row rebinds.
                                    chosen.setChoose(!chosen.isChoose());
                                    adapter.notifyItemChanged(adapter.selectedPosition, Unit.INSTANCE);
                                }
                            }

                            // The position is reset to -1 even when peek returns null.
                            adapter.selectedPosition = -1;
                        }

                        index = nextIndex;
                    }
                }

                return Unit.INSTANCE;
            }
            default: {
                // ShareUiModel state for the club info dialog. A null state is ignored.
                ShareUiModel shareState = (ShareUiModel) p;
                Unit result;
                if (shareState == null) {
                    result = Unit.INSTANCE;
                } else {
                    boolean showProgress = shareState.showProgress;
                    ClubInfoDialogFragment dialog = (ClubInfoDialogFragment) this.target;
                    if (showProgress) {
                        // Progress shown here is hidden only by the success or error branches
                        // below.
                        dialog.showHostProgress();
                    }

                    Event onConnectSuccess = shareState.getImTokenAndConnectSuccess;
                    // The payload is consumed in the condition. On success, progress is hidden
                    // before the club conversation opens.
                    if (onConnectSuccess != null && !onConnectSuccess.hasBeenHandled && onConnectSuccess.getContentIfNotHandled() != null) {
                        dialog.hideHostProgress();
                        dialog.openClubConversation();
                    }

                    Event onConnectError = shareState.getImTokenAndConnectError;
                    // A null error message consumes the event but leaves the progress showing and
                    // the dialog open.
                    if (onConnectError != null && !onConnectError.hasBeenHandled) {
                        String errorMessage = (String) onConnectError.getContentIfNotHandled();
                        if (errorMessage != null) {
                            dialog.hideHostProgress();
                            ToastUtils.showToast(dialog, errorMessage);
                            // The dialog is dismissed after the toast, so the toast uses the
                            // dialog while it is still attached.
                            dialog.dismiss();
                        }
                    }

                    result = Unit.INSTANCE;
                }

                return result;
            }
        }
    }
}
