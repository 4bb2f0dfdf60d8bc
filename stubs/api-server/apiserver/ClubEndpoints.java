package apiserver;

import apiserver.ApiServer.ApiError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The endpoints of clubs: the tags, the club list by tag or name, my clubs and the recommended
 * ones, one club, creating, joining and leaving a club (its chat is an IM team of the stand-in IM
 * server, joined and left with it), the visitor check before its chat opens, and the gifts given
 * for a club's rank.
 */
final class ClubEndpoints {

    private ClubEndpoints() {
    }

    static void register(ApiServer server) {
        ApiState state = server.state;

        server.v1("GET", "tag/club", call -> {
            List<Map<String, Object>> tags = new ArrayList<>();
            for (Map.Entry<Integer, String> tag : state.clubTags.entrySet()) {
                Map<String, Object> t = new LinkedHashMap<>();
                t.put("tag_id", tag.getKey());
                t.put("tag_name", tag.getValue());
                tags.add(t);
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("clubTags", tags);
            return result;
        });

        // Clubs of a tag (0 or none: every tag) whose name holds club_name, a page ("p") of "rn".
        server.v1("GET", "club", call -> {
            int me = StartEndpoints.userOf(call);
            int tagId = Integer.parseInt(call.query.getOrDefault("tag_id", "0"));
            String keyword = call.query.getOrDefault("club_name", "");
            List<Map<String, Object>> clubs = new ArrayList<>();
            for (ApiState.Club club : state.clubs.values()) {
                if ((tagId == 0 || club.tagId == tagId) && club.name.contains(keyword)) clubs.add(club(state, me, club));
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("clubs", page(call, clubs));
            return result;
        });

        server.v1("GET", "myClubs", call -> {
            int me = StartEndpoints.userOf(call);
            List<Map<String, Object>> clubs = new ArrayList<>();
            for (ApiState.Club club : state.clubs.values()) {
                if (!club.members.contains(me)) continue;
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("clubId", club.id);
                c.put("clubName", club.name);
                c.put("clubIcon", club.icon);
                c.put("declaration", club.declaration);
                c.put("weekRank", 0);
                c.put("weekSweetness", 0);
                c.put("weekRankMsg", "");
                List<String> avatars = new ArrayList<>();
                for (int id : club.members) avatars.add(state.user(id).avatar);
                c.put("userAvtars", avatars);
                clubs.add(c);
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("result", page(call, clubs));
            return result;
        });

        // The clubs the caller is not in.
        server.v1("GET", "recommendClubs", call -> {
            int me = StartEndpoints.userOf(call);
            List<Map<String, Object>> clubs = new ArrayList<>();
            for (ApiState.Club club : state.clubs.values()) {
                if (club.members.contains(me)) continue;
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("clubId", club.id);
                c.put("clubName", club.name);
                c.put("clubIcon", club.icon);
                c.put("declaration", club.declaration);
                c.put("membersNum", club.members.size());
                c.put("membersMax", MEMBERS_MAX);
                c.put("isMember", 0);
                clubs.add(c);
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("result", clubs);
            return result;
        });

        // (before club/{clubId}, which would take their names for a club id)
        // The club rank: clubs by member count, most first (ties by age), a page ("p") of "rn";
        // my_club is the caller's best placed club. No tab banner and no curtain messages are kept.
        server.v1("GET", "club/rank", call -> {
            int me = StartEndpoints.userOf(call);
            List<ApiState.Club> ranked = new ArrayList<>(state.clubs.values());
            ranked.sort((a, b) -> b.members.size() != a.members.size() ? b.members.size() - a.members.size() : a.id - b.id);
            List<Map<String, Object>> ranks = new ArrayList<>();
            Map<String, Object> mine = null;
            for (ApiState.Club club : ranked) {
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("clubId", club.id);
                c.put("isMember", club.members.contains(me) ? 1 : 0);
                c.put("club_name", club.name);
                c.put("declaration", club.declaration);
                c.put("icon", club.icon);
                c.put("rank", ranks.size() + 1);
                c.put("members_num", club.members.size());
                ranks.add(c);
                if (mine == null && club.members.contains(me)) mine = c;
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("club_ranks", page(call, ranks));
            result.put("my_club", mine);
            // the milliseconds left of the week, as the rank's countdown reads it
            long week = 7L * 24 * 3600 * 1000;
            result.put("weekRank_endTime", week - System.currentTimeMillis() % week);
            return result;
        });

        server.v1("GET", "club/getClubTabpageData", call -> {
            Map<String, Object> tab = new LinkedHashMap<>();
            tab.put("type", 0);
            tab.put("advertList", new ArrayList<>());
            tab.put("dynamicMsgList", new ArrayList<>());
            return Collections.singletonMap("result", tab);
        });

        // The discover tab's curtain: the gifts given for every club's rank after "lastTime" (ms),
        // oldest first; each reads "<giver>为<club>冲榜送出<gift>".
        server.v1("GET", "club/getClubTabCurtainMsgList", call -> {
            List<Map<String, Object>> msgs = new ArrayList<>();
            for (RankGift given : rankGifts(state, null, Long.parseLong(call.query.getOrDefault("lastTime", "0")))) {
                Map<String, Object> msg = new LinkedHashMap<>();
                msg.put("msgType", 0);
                msg.put("giftImg", given.gift.get("icon"));
                msg.put("mgsContent", given.giver.nickname + "为" + given.club.name + "冲榜送出" + given.gift.get("giftName"));
                msg.put("buttonName", "");
                msg.put("clubId", given.club.id);
                msg.put("groupId", given.club.id);
                msg.put("timeStamp", given.time);
                msg.put("user", DiaryEndpoints.user(given.giver));
                msgs.add(msg);
            }
            return Collections.singletonMap("result", msgs);
        });

        // The gift barrage over a club's chat: the gifts its members gave in it (the club "clubId" as the gift's room),
        // newest first, those after "lastTime" (ms) when given; each reads "<giver>为社团冲榜送出<gift>".
        server.v1("GET", "club/getClubImCurtainMsgList", call -> {
            ApiState.Club club = state.club(Integer.parseInt(call.query.get("clubId")));
            long after = Long.parseLong(call.query.getOrDefault("lastTime", "0"));
            List<Map<String, Object>> barrages = new ArrayList<>();
            for (RankGift given : rankGifts(state, club, after)) {
                ApiState.User giver = given.giver;
                Map<String, Object> gift = given.gift;
                List<Map<String, Object>> contents = new ArrayList<>();
                for (Object text : new Object[] {giver.nickname, "为社团冲榜送出", gift.get("giftName")}) {
                    Map<String, Object> content = new LinkedHashMap<>();
                    content.put("text", text);
                    content.put("font", 12);
                    content.put("color", "#FFFFFF");
                    content.put("bold", "0");
                    content.put("index", contents.size());
                    content.put("line", 1);
                    contents.add(content);
                }
                Map<String, Object> barrage = new LinkedHashMap<>();
                barrage.put("objId", given.sent.get("id"));
                barrage.put("user", DiaryEndpoints.user(giver));
                barrage.put("userId", giver.userId);
                barrage.put("giftId", gift.get("id"));
                barrage.put("giftName", gift.get("giftName"));
                barrage.put("giftImg", gift.get("icon"));
                barrage.put("dynamicImg", gift.get("imgL"));
                barrage.put("contentList", contents);
                barrage.put("clubId", club.id);
                barrage.put("groupId", club.id);
                barrage.put("timeStamp", given.time);
                barrages.add(barrage);
            }
            barrages.sort((a, b) -> Long.compare((Long) b.get("timeStamp"), (Long) a.get("timeStamp")));
            return Collections.singletonMap("result", barrages);
        });

        // Whom the caller may invite into a club: the users they follow or who follow them, not
        // yet its members, whose nickname holds "nickname", a page ("p") of "rn".
        server.v1("GET", "club/invitation/users", call -> {
            int me = StartEndpoints.userOf(call);
            ApiState.Club club = state.club(Integer.parseInt(call.query.get("club_id")));
            List<Map<String, Object>> users = new ArrayList<>();
            for (ApiState.User user : state.users.values()) {
                boolean friend = state.follows(me).contains(user.userId) || state.follows(user.userId).contains(me);
                if (friend && !club.members.contains(user.userId) && user.nickname.contains(call.query.getOrDefault("nickname", ""))) {
                    users.add(MessageEndpoints.listUser(state, me, user));
                }
            }
            return Collections.singletonMap("users", page(call, users));
        });

        // A member's tasks for the club ("club_id"): the task codes the app acts on, each done
        // in its own screen; no progress is kept (can_finish_times 0). Before club/{clubId}, which would take its path.
        server.v1("GET", "club/rankTask", call -> {
            ApiState.Club club = state.club(Integer.parseInt(call.query.get("club_id")));
            if (!club.members.contains(StartEndpoints.userOf(call))) throw new ApiError(0, "你不是社团成员");
            List<Map<String, Object>> tasks = new ArrayList<>();
            for (String[] task : TASKS) {
                Map<String, Object> t = new LinkedHashMap<>();
                t.put("task_code", task[0]);
                t.put("icon", "");
                t.put("title", task[1]);
                t.put("content", task[2]);
                t.put("handle", "去完成");
                t.put("can_finish_times", 0);
                t.put("finished_times", 0);
                tasks.add(t);
            }
            return Collections.singletonMap("list", tasks);
        });

        server.v1("GET", "club/{clubId}", call -> {
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("club", club(state, StartEndpoints.userOf(call), state.club(Integer.parseInt(call.path.get("clubId")))));
            return result;
        });

        // A club's chat as its IM team's group, named by its group id ("club_" and the club's id):
        // the club, its members, the creator first, and whether the caller created it.
        server.v1("GET", "club/ryim/group/{group_id}", call -> {
            int me = StartEndpoints.userOf(call);
            ApiState.Club club = state.club(Integer.parseInt(call.path.get("group_id").replace("club_", "")));
            List<Map<String, Object>> members = new ArrayList<>();
            for (int id : club.members) {
                Map<String, Object> member = new LinkedHashMap<>(MessageEndpoints.listUser(state, me, state.user(id)));
                member.put("tid", club.tid);
                member.put("username", state.user(id).nickname);
                member.put("isOwner", id == club.owner ? 1 : 0);
                member.put("isManager", id == club.owner || id == club.manager ? 1 : 0);
                member.put("groupType", id == club.owner ? 1 : id == club.manager ? 2 : 0);
                members.add(member);
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("tid", club.tid);
            result.put("group_id", "club_" + club.id);
            result.put("group_name", club.name);
            result.put("avtar", club.icon);
            result.put("status", 1);
            result.put("ifVoice", club.ifVoice);
            result.put("nickname", club.nicknames.getOrDefault(me, state.user(me).nickname));
            result.put("create_user_id", club.owner);
            result.put("group_admin", club.owner == me ? 1 : 0);
            result.put("is_muted", 0);
            result.put("count", club.members.size());
            result.put("club_id", club.id);
            result.put("club_sn", club.sweetness);
            result.put("member_max_num", MEMBERS_MAX);
            result.put("club_join_type", 0);
            result.put("members", members);
            result.put("clubUserTitles", titles(club));
            result.put("starUsers", stars(state, me, club));
            Integer effect = club.entryEffects.get(me);
            result.put("open_entry_effect", entryEffectShown(club, me));
            result.put("open_gift_effect", club.giftEffectSwitches.getOrDefault(me, 0));
            if (effect != null) result.put("gentryEffectGoods", Collections.singletonMap("icon", state.entryEffects.get(effect)));
            return result;
        });

        // A club chat's titles ("groupId" is its team's tid): the club's, those the member holds
        // (every one, but for those a test names: no activity is kept), the member's choice and whether it shows.
        server.v1("GET", "imClub/myTitles", call -> {
            int me = StartEndpoints.userOf(call);
            ApiState.Club club = chat(state, call.query.get("groupId"), me);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("clubUserTitles", titles(club));
            result.put("acquiredList", club.withoutTitles.contains(me) ? new ArrayList<>() : titles(club));
            result.put("selected", club.selectedTitles.getOrDefault(me, 0));
            result.put("is_title", club.showTitles.getOrDefault(me, 0));
            return result;
        });

        // The creator renames a title ("id") within its length bounds.
        server.v1("POST", "imClub/setTitles", call -> {
            int me = StartEndpoints.userOf(call);
            ApiState.Club club = chat(state, ApiServer.string(call.body, "groupId"), me);
            if (club.owner != me) throw new ApiError(0, "只有社长可以设置头衔");
            int id = call.body.get("id").getAsInt();
            String title = ApiServer.string(call.body, "title");
            if (id < 1 || id > TITLES.length) throw new ApiError(0, "头衔不存在");
            if (title == null || title.trim().length() < TITLE_MIN || title.trim().length() > TITLE_MAX) throw new ApiError(0, "请输入" + TITLE_MIN + "-" + TITLE_MAX + "个字符的头衔");
            club.titles.put(id, title.trim());
            return new LinkedHashMap<>();
        });

        // A member chooses a title ("id") and whether titles show ("is_title").
        server.v1("POST", "imClub/selectedTitle", call -> {
            int me = StartEndpoints.userOf(call);
            ApiState.Club club = chat(state, ApiServer.string(call.body, "groupId"), me);
            int id = call.body.get("id").getAsInt();
            if (id < 1 || id > TITLES.length) throw new ApiError(0, "头衔不存在");
            club.selectedTitles.put(me, id);
            club.showTitles.put(me, call.body.get("is_title").getAsInt());
            return new LinkedHashMap<>();
        });

        // The entry effects a member of the club ("groupId") may choose for its chat, a page ("p") of "rn".
        server.v1("GET", "imClub/getEntryEffectList", call -> {
            member(state, call);
            List<Map<String, Object>> effects = new ArrayList<>();
            for (Map.Entry<Integer, String> effect : state.entryEffects.entrySet()) {
                Map<String, Object> e = new LinkedHashMap<>();
                e.put("id", effect.getKey());
                e.put("img", effect.getValue());
                effects.add(e);
            }
            return Collections.singletonMap("list", page(call, effects));
        });

        // A member's choice of one of the effects on offer ("goodId") for the club ("groupId").
        server.v1("GET", "imClub/setEntryEffectToIm", call -> {
            ApiState.Club club = member(state, call);
            int effect = Integer.parseInt(call.query.get("goodId"));
            if (!state.entryEffects.containsKey(effect)) throw new ApiError(0, "入场动效不存在");
            club.entryEffects.put(StartEndpoints.userOf(call), effect);
            return new LinkedHashMap<>();
        });

        // A member turns the club chat's entry effects (type 1) or gift effects (type 2) on or off ("flag" 1 or 0) for themself.
        server.v1("GET", "imClub/switchEntryEffectToIm", call -> {
            ApiState.Club club = member(state, call);
            int flag = Integer.parseInt(call.query.get("flag"));
            (Integer.parseInt(call.query.get("type")) == 1 ? club.entryEffectSwitches : club.giftEffectSwitches).put(StartEndpoints.userOf(call), flag);
            return new LinkedHashMap<>();
        });

        // The creator appoints a member as the chat's manager ("setAdminUserId" of the club
        // "groupId"), in place of the one before ("oldAdminUserId"), who may not be appointed
        // again within three days.
        server.v1("POST", "imClub/adminSet", call -> {
            int me = StartEndpoints.userOf(call);
            ApiState.Club club = state.club(call.body.get("groupId").getAsInt());
            if (club.owner != me) throw new ApiError(0, "只有社长可以设置管理员");
            int chosen = call.body.get("setAdminUserId").getAsInt();
            if (chosen == club.owner || !club.members.contains(chosen)) throw new ApiError(0, "该用户不能设置为管理员");
            Long replaced = club.replacedManagers.get(chosen);
            if (replaced != null && System.currentTimeMillis() - replaced < 3 * 24 * 3600 * 1000L) throw new ApiError(0, "该用户3天内不能重新设置为管理员");
            if (club.manager != 0) club.replacedManagers.put(club.manager, System.currentTimeMillis());
            club.manager = chosen;
            return new LinkedHashMap<>();
        });

        // A club's members whose nickname holds "nickname", in the order they joined (the creator,
        // groupType 1, first); order_type 1 lists them by the sweetness they gave the club, most
        // first (2 is the order of joining; 3, by latest activity, is not kept and keeps that order).
        server.v1("GET", "club_users", call -> {
            ApiState.Club club = state.club(Integer.parseInt(call.query.get("club_id")));
            List<Integer> ids = new ArrayList<>(club.members);
            if ("1".equals(call.query.get("order_type"))) ids.sort(java.util.Comparator.comparing(id -> -club.contributions.getOrDefault(id, 0)));
            List<Map<String, Object>> users = new ArrayList<>();
            for (int id : ids) {
                ApiState.User user = state.user(id);
                if (!user.nickname.contains(call.query.getOrDefault("nickname", ""))) continue;
                Map<String, Object> member = new LinkedHashMap<>();
                member.put("user_id", user.userId);
                member.put("nickname", user.nickname);
                member.put("avtar", user.avatar);
                member.put("isOwner", id == club.owner ? 1 : 0);
                member.put("groupType", id == club.owner ? 1 : 0);
                member.put("user_type", id == club.owner ? 2 : 0);
                // the React Native version reads the user's id beside the member too
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("user_id", user.userId);
                entry.put("member", member);
                users.add(entry);
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("clubUsers", page(call, users));
            return result;
        });

        // A new club with a unique name and a known tag; its creator, who has passed the real-name
        // check (else code 40), is its first member.
        server.v1("POST", "club", call -> {
            ApiState.User owner = state.user(StartEndpoints.userOf(call));
            if (!state.verified.contains(owner.userId)) throw new ApiError(40, "请先完成实名认证");
            String name = ApiServer.string(call.body, "club_name");
            if (name == null || name.trim().isEmpty()) throw new ApiError(0, "请输入社团名称");
            for (ApiState.Club club : state.clubs.values()) {
                if (club.name.equals(name)) throw new ApiError(0, "社团名称已存在");
            }
            int tagId = call.body.get("tag_id").getAsInt();
            if (!state.clubTags.containsKey(tagId)) throw new ApiError(0, "请选择社团标签");
            ApiState.Club club = state.addClub(name, owner.userId);
            club.tagId = tagId;
            club.icon = ApiServer.string(call.body, "icon");
            club.declaration = ApiServer.string(call.body, "declaration");
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("clubId", club.id);
            return result;
        });

        // Only the owner edits a club; its new name stays unique and its tag known.
        server.v1("PUT", "club", call -> {
            ApiState.User owner = state.user(StartEndpoints.userOf(call));
            ApiState.Club club = state.club(call.body.get("club_id").getAsInt());
            if (club.owner != owner.userId) throw new ApiError(0, "只有社长可以编辑社团");
            String name = ApiServer.string(call.body, "club_name");
            if (name == null || name.trim().isEmpty()) throw new ApiError(0, "请输入社团名称");
            for (ApiState.Club other : state.clubs.values()) {
                if (other != club && other.name.equals(name)) throw new ApiError(0, "社团名称已存在");
            }
            int tagId = call.body.get("tag_id").getAsInt();
            if (!state.clubTags.containsKey(tagId)) throw new ApiError(0, "请选择社团标签");
            club.name = name;
            club.tagId = tagId;
            club.icon = ApiServer.string(call.body, "icon");
            club.declaration = ApiServer.string(call.body, "declaration");
            return new LinkedHashMap<>();
        });

        server.v1("POST", "club/join", call -> join(state.club(call.body.get("club_id").getAsInt()), StartEndpoints.userOf(call)));

        // The invited caller's answer to an invitation into the club ("club_id"): accepting (1) joins it, else it is dropped.
        server.v1("POST", "club/invitation/handle", call -> {
            int me = StartEndpoints.userOf(call);
            ApiState.Club club = state.club(call.body.get("club_id").getAsInt());
            Set<Integer> invited = state.clubInvitations.getOrDefault(club.id, new LinkedHashSet<>());
            if (!invited.contains(me)) throw new ApiError(0, "邀请已失效");
            if (call.body.get("accept").getAsInt() == 1) return join(club, me);
            invited.remove(me);
            return new LinkedHashMap<>();
        });

        // An invitation names no club: it goes into the club the caller created; its users must
        // exist and not be members yet.
        server.v1("POST", "club_user/invitation", call -> {
            int me = StartEndpoints.userOf(call);
            ApiState.Club club = ownClub(state, me);
            Set<Integer> invited = state.clubInvitations.computeIfAbsent(club.id, id -> new LinkedHashSet<>());
            for (com.google.gson.JsonElement user : call.body.getAsJsonArray("club_users")) {
                int userId = state.user(userId(user.getAsJsonObject())).userId;
                if (!club.members.contains(userId)) invited.add(userId);
            }
            return new LinkedHashMap<>();
        });

        // Removing members names no club either: they leave the club the caller created, and its
        // IM team; the creator is not removed.
        server.v1("DELETE", "club_user", call -> {
            int me = StartEndpoints.userOf(call);
            ApiState.Club club = ownClub(state, me);
            List<String> removed = new ArrayList<>();
            for (com.google.gson.JsonElement user : call.body.getAsJsonArray("club_users")) {
                Integer userId = userId(user.getAsJsonObject());
                if (userId != me && club.members.remove(userId)) removed.add(String.valueOf(userId));
            }
            if (removed.isEmpty()) throw new ApiError(0, "请选择要移除的成员");
            com.netease.nimlib.ImServer.get().removeTeamMembers(club.tid, removed);
            return new LinkedHashMap<>();
        });

        // A member's edit of their club's chat ("group_id", "club_" and the club's id): their own nickname in it
        // ("nickname", not empty, in its IM team too); its creator turns its voice ("ifVoice", the mic seats) on (1) or off (0).
        server.v1("PUT", "club/ryim/group", call -> {
            int me = StartEndpoints.userOf(call);
            ApiState.Club club = state.club(Integer.parseInt(ApiServer.string(call.body, "group_id").replace("club_", "")));
            if (!club.members.contains(me)) throw new ApiError(0, "你不是社团成员");
            String nickname = ApiServer.string(call.body, "nickname");
            if (nickname != null) {
                if (nickname.trim().isEmpty()) throw new ApiError(0, "请输入群昵称");
                club.nicknames.put(me, nickname.trim());
                com.netease.nimlib.ImServer.get().setTeamNick(club.tid, String.valueOf(me), nickname.trim());
            }
            if (call.body.has("ifVoice")) {
                if (club.owner != me) throw new ApiError(0, "只有社长可以开启喊麦");
                club.ifVoice = call.body.get("ifVoice").getAsInt();
            }
            return new LinkedHashMap<>();
        });

        // Any member but the creator may leave.
        server.v1("POST", "club/leave", call -> {
            int me = StartEndpoints.userOf(call);
            ApiState.Club club = state.club(call.body.get("club_id").getAsInt());
            if (club.owner == me) throw new ApiError(0, "社长不能退出社团");
            if (!club.members.remove(Integer.valueOf(me))) throw new ApiError(0, "你不是社团成员");
            com.netease.nimlib.ImServer.get().removeTeamMembers(club.tid, Collections.singletonList(String.valueOf(me)));
            return new LinkedHashMap<>();
        });

        // The gifts a member gives for their club's rank (ApiState.clubGifts, a test adds them), a page ("p") of "rn".
        server.v1("GET", "club/gifts", call -> {
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("club_gifts", page(call, state.clubGifts));
            result.put("count", state.clubGifts.size());
            return result;
        });

        // A member gives a club gift: its price ("val" candy) comes off their balance (30 when short) into
        // their candy record, and its sweetness is added to the club's; the club's chat is told of it (the rush barrage).
        server.v1("POST", "club/gift/send", call -> {
            ApiState.User me = state.user(StartEndpoints.userOf(call));
            ApiState.Club club = state.club(call.body.get("club_id").getAsInt());
            if (!club.members.contains(me.userId)) throw new ApiError(0, "你不是社团成员");
            Map<String, Object> gift = null;
            for (Map<String, Object> g : state.clubGifts) if (((Number) g.get("id")).intValue() == call.body.get("gift_id").getAsInt()) gift = g;
            if (gift == null) throw new ApiError(0, "礼物不存在");
            int price = ((Number) gift.get("val")).intValue();
            if (me.balance < price) throw new ApiError(30, "糖豆不足");
            me.balance -= price;
            state.bag(me.userId).candyRecords.add(WalletEndpoints.record(me, "社团打榜" + gift.get("name"), 0, 2, price));
            int sweetness = ((Number) gift.get("sweetness")).intValue();
            club.sweetness += sweetness;
            club.contributions.merge(me.userId, sweetness, Integer::sum);
            Map<String, Object> barrage = new LinkedHashMap<>();
            barrage.put("type", String.valueOf(gift.get("type")));
            barrage.put("avtar", me.avatar);
            barrage.put("sex", me.sex);
            barrage.put("content", me.nickname + "为社团送出了" + gift.get("name"));
            barrage.put("giftIcon", gift.get("icon"));
            barrage.put("targetId", club.tid);
            ChatGiftEndpoints.sendCard(state, me, "club_" + club.id, "QY:ClubGiftSendMessage", barrage);
            return Map.of("sweetness", sweetness);
        });

        // The club's ("club_id") members ranked by the sweetness their club gifts gave it, a page "p" of "rn", and the caller's.
        server.v1("POST", "rank/contributionRank", call -> {
            int me = StartEndpoints.userOf(call);
            ApiState.Club club = state.club(call.body.get("club_id").getAsInt());
            List<Integer> ranked = new ArrayList<>(club.members);
            ranked.sort(java.util.Comparator.comparing(id -> -club.contributions.getOrDefault(id, 0)));
            List<Map<String, Object>> ranks = new ArrayList<>();
            for (int id : ranked) {
                Map<String, Object> rank = new LinkedHashMap<>();
                rank.put("userinfo", DiaryEndpoints.user(state.user(id)));
                rank.put("rankValue", club.contributions.getOrDefault(id, 0));
                rank.put("rankSort", ranks.size() + 1);
                ranks.add(rank);
            }
            int rows = call.body.get("rn").getAsInt(), from = Math.min(ranks.size(), call.body.get("p").getAsInt() * rows);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("ranks", ranks.subList(from, Math.min(ranks.size(), from + rows)));
            result.put("mySweetness", club.contributions.getOrDefault(me, 0));
            result.put("myRank", ranked.contains(me) ? String.valueOf(ranked.indexOf(me) + 1) : "");
            return result;
        });

        // The club's creator gives its weekly rank reward ("reward_id", its "num" of VIP) once: as a VIP red packet
        // of as many shares, into the club's chat (deal_type 1, "group_id" the club) or that of one of their groups (2).
        server.v1("POST", "club/rankWeek/rewardVipDeal", call -> {
            ApiState.User me = state.user(StartEndpoints.userOf(call));
            ApiState.RankReward reward = state.rankRewards.get(call.body.get("reward_id").getAsInt());
            if (reward == null || state.club(reward.clubId).owner != me.userId) throw new ApiError(0, "奖励不存在");
            if (reward.packet != 0) throw new ApiError(0, "奖励已赠送");
            if (call.body.get("num").getAsInt() != reward.num) throw new ApiError(0, "赠送数量有误");
            int target = call.body.get("group_id").getAsInt();
            boolean toClub = call.body.get("deal_type").getAsInt() == 1;
            if (toClub ? target != reward.clubId : !state.groups.containsKey(target) || !state.groups.get(target).members.contains(me.userId)) {
                throw new ApiError(0, "赠送对象有误");
            }
            ApiState.RedPacket red = state.addVipRedPacket(me.userId, toClub ? 3 : 2, (toClub ? "club_" : "group_") + target);
            for (int i = 0; i < reward.num; i++) red.shares.add(30);
            reward.packet = red.id;
            Map<String, Object> card = new LinkedHashMap<>();
            card.put("redId", red.id);
            card.put("sendUserId", me.userId);
            card.put("totalNum", reward.num);
            card.put("redState", 0);
            card.put("content", "");
            ChatGiftEndpoints.sendCard(state, me, red.refVal, "QY:SendVipRedMessage", card);
            return new LinkedHashMap<>();
        });

        // A member of a club ("group_id") gives "num" of gift "gift_id" to each of "user_ids" on its mic seats: the
        // price (payNum each) comes off their coins, 14 when short of them; the pieces go to each one's bag.
        server.v1("POST", "imClub/giftSend", call -> {
            ApiState.User me = state.user(StartEndpoints.userOf(call));
            ApiState.Club club = state.club(call.body.get("group_id").getAsInt());
            if (!club.members.contains(me.userId)) throw new ApiError(0, "你不是社团成员");
            Map<String, Object> gift = state.gift(call.body.get("gift_id").getAsInt());
            int num = call.body.get("num").getAsInt();
            List<ApiState.User> receivers = new ArrayList<>();
            for (com.google.gson.JsonElement id : call.body.getAsJsonArray("user_ids")) receivers.add(state.user(id.getAsInt()));
            int price = ((Number) gift.get("payNum")).intValue() * num * receivers.size();
            if (me.balance < price) throw new ApiError(14, "浅币不足");
            me.balance -= price;
            state.bag(me.userId).coinRecords.add(WalletEndpoints.record(me, "赠送" + gift.get("giftName"), price, 2, null));
            for (ApiState.User receiver : receivers) state.bag(receiver.userId).held.merge(((Number) gift.get("id")).intValue(), num, Integer::sum);
            return new LinkedHashMap<>();
        });

        // A member of a club (type 1) or group (type 2) pays 99 coins to take a mic seat, which the app asks for
        // while no owner, manager or vip holds one; 14 when short of them.
        server.v1("POST", "im/voiceActivate", call -> {
            ApiState.User me = state.user(StartEndpoints.userOf(call));
            int id = call.body.get("group_id").getAsInt();
            List<Integer> members = call.body.get("type").getAsInt() == 1 ? state.club(id).members : state.groups.get(id).members;
            if (!members.contains(me.userId)) throw new ApiError(0, "你不在该聊天中");
            if (me.balance < VOICE_PRICE) throw new ApiError(14, "浅币不足");
            me.balance -= VOICE_PRICE;
            state.bag(me.userId).coinRecords.add(WalletEndpoints.record(me, "激活喊麦", VOICE_PRICE, 2, null));
            return new LinkedHashMap<>();
        });

        // The public chat rooms, each with its member count.
        server.v2("api/sprooms", call -> {
            state.signedIn(call.loginSign);
            List<Map<String, Object>> rooms = new ArrayList<>();
            List<String> tids = new ArrayList<>();
            for (ApiState.Group group : state.groups.values()) {
                if (!group.chatRoom) continue;
                Map<String, Object> room = new LinkedHashMap<>();
                room.put("name", group.name);
                room.put("tid", group.tid);
                room.put("icon", "");
                room.put("group_id", String.valueOf(group.id));
                room.put("cnt", group.members.size());
                room.put("total", ROOM_MEMBERS_MAX);
                rooms.add(room);
                tids.add(group.tid);
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("list", rooms);
            result.put("allrooms", tids);
            return result;
        });

        // Joining a public chat room makes the caller a member of its IM team, unless it is full.
        server.v2("api/spjoin", call -> {
            ApiState.User me = state.signedIn(call.loginSign);
            ApiState.Group room = room(state, ApiServer.string(call.params, "tid"));
            if (!room.members.contains(me.userId)) {
                if (room.members.size() >= ROOM_MEMBERS_MAX) throw new ApiError(0, "聊天室人数已满");
                room.members.add(me.userId);
                com.netease.nimlib.ImServer.get().addTeamMembers(room.tid, Collections.singletonList(String.valueOf(me.userId)));
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("nmecode", 200);
            result.put("group_id", String.valueOf(room.id));
            return result;
        });

        // A member's heartbeat; one who has left is refused.
        server.v2("api/spheartbeat", call -> {
            ApiState.User me = state.signedIn(call.loginSign);
            ApiState.Group room = room(state, ApiServer.string(call.params, "tid"));
            if (!room.members.contains(me.userId)) throw new ApiError(0, "你已不在聊天室中");
            room.heartbeats.put(me.userId, System.currentTimeMillis());
            return null;
        });

        // A public chat room's members, the owner first, a page ("page" index) of "pageSize".
        server.v2("api/spmembers", call -> {
            ApiState.User me = state.signedIn(call.loginSign);
            ApiState.Group room = room(state, ApiServer.string(call.params, "roomId"));
            int index = call.params.get("page").getAsInt();
            int size = call.params.get("pageSize").getAsInt();
            List<Map<String, Object>> members = new ArrayList<>();
            for (int id : room.members) members.add(MessageEndpoints.listUser(state, me.userId, state.user(id)));
            return Collections.singletonMap("list", members.subList(Math.min(index * size, members.size()), Math.min((index + 1) * size, members.size())));
        });

        // Before the club's chat opens: the club, its IM team, and whether the caller is a member
        // (visitorStatus 1) or a visitor (0).
        server.v2("v2/qianyan/club/visitor/check", call -> {
            ApiState.User me = state.signedIn(call.loginSign);
            ApiState.Club club = state.club(call.params.get("clubId").getAsInt());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("clubId", club.id);
            data.put("clubName", club.name);
            data.put("icon", club.icon);
            data.put("lvl", 1);
            data.put("declaration", club.declaration);
            data.put("notice", club.notice);
            data.put("membersNum", club.members.size());
            data.put("membersMax", MEMBERS_MAX);
            data.put("joinType", 0);
            data.put("versionLVL", 1);
            data.put("rank", 0);
            Map<String, Object> imClub = new LinkedHashMap<>();
            imClub.put("tid", club.tid);
            imClub.put("groupId", String.valueOf(club.id));
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("data", data);
            result.put("imClub", imClub);
            result.put("visitorStatus", club.members.contains(me.userId) ? 1 : 0);
            return result;
        });
    }

    static final int MEMBERS_MAX = 500;
    static final int ROOM_MEMBERS_MAX = 300;
    /** The coins that one activation of the mic seats costs. */
    static final int VOICE_PRICE = 99;

    /** The club ("groupId") of which the caller is a member. */
    private static ApiState.Club member(ApiState state, ApiServer.V1Call call) {
        ApiState.Club club = state.club(Integer.parseInt(call.query.get("groupId")));
        if (!club.members.contains(StartEndpoints.userOf(call))) throw new ApiError(0, "你不是社团成员");
        return club;
    }

    /** The club tasks by the codes that the discover tab acts on: code, title, what it asks. */
    static final String[][] TASKS = {
            {"PUBLIC_DIARY", "发布日记", "发布一篇日记"},
            {"PUBLISH_COMMENT", "评论日记", "评论一篇日记"},
            {"CHAT", "社团聊天", "在社团聊天中发言"},
            {"SEND_GIFT", "赠送礼物", "在社团聊天中送出礼物"},
            {"INVITE_FRIEND", "邀请好友", "邀请好友加入社团"},
            {"CREATE_COLLECTION", "创建文集", "创建一个文集"},
            {"SCRAP_SHEET", "制作手帐", "制作一页手帐"},
    };

    /** A new club's titles, lowest first; a title's name is 2 to 6 characters. */
    static final String[] TITLES = {"萌新", "社员", "骨干", "元老", "名宿"};
    static final int TITLE_MIN = 2;
    static final int TITLE_MAX = 6;

    private static List<Map<String, Object>> titles(ApiState.Club club) {
        List<Map<String, Object>> titles = new ArrayList<>();
        for (int id = 1; id <= TITLES.length; id++) {
            Map<String, Object> title = new LinkedHashMap<>();
            title.put("id", id);
            title.put("title", club.titles.getOrDefault(id, TITLES[id - 1]));
            title.put("min", TITLE_MIN);
            title.put("max", TITLE_MAX);
            title.put("color", "#7C4AFF");
            titles.add(title);
        }
        return titles;
    }

    /** The club whose chat's IM team is tid, of which the caller is a member. */
    private static ApiState.Club chat(ApiState state, String tid, int me) {
        for (ApiState.Club club : state.clubs.values()) {
            // the React Native version names the chat by its group id, "club_" and the club's id
            if (club.tid.equals(tid) || ("club_" + club.id).equals(tid)) {
                if (!club.members.contains(me)) throw new ApiError(0, "你不是社团成员");
                return club;
            }
        }
        throw new ApiError(0, "社团不存在");
    }

    /** The club the caller created, which invitations and removals name no club for. */
    private static Map<String, Object> join(ApiState.Club club, int me) {
        if (club.members.contains(me)) throw new ApiError(0, "你已经是社团成员了");
        if (club.members.size() >= MEMBERS_MAX) throw new ApiError(0, "社团人数已满");
        club.members.add(me);
        com.netease.nimlib.ImServer.get().addTeamMembers(club.tid, Collections.singletonList(String.valueOf(me)));
        return new LinkedHashMap<>();
    }

    /** A listed user's id: "userId" as the native version sends it, "user_id" as the React Native version does. */
    private static int userId(com.google.gson.JsonObject user) {
        return (user.has("userId") ? user.get("userId") : user.get("user_id")).getAsInt();
    }

    private static ApiState.Club ownClub(ApiState state, int me) {
        for (ApiState.Club club : state.clubs.values()) {
            if (club.owner == me) return club;
        }
        throw new ApiError(0, "你还没有创建社团");
    }

    private static ApiState.Group room(ApiState state, String tid) {
        for (ApiState.Group group : state.groups.values()) {
            if (group.chatRoom && group.tid.equals(tid)) return group;
        }
        throw new ApiError(0, "聊天室不存在");
    }

    private static List<Map<String, Object>> page(ApiServer.V1Call call, List<Map<String, Object>> all) {
        int index = Integer.parseInt(call.query.getOrDefault("p", "0"));
        int size = Integer.parseInt(call.query.getOrDefault("rn", "20"));
        // a search asks for every match at once (rn 0)
        if (size == 0) return all;
        return all.subList(Math.min(index * size, all.size()), Math.min((index + 1) * size, all.size()));
    }

    /** A gift given for a club's rank: who gave it, its record, the gift, the club and when (ms). */
    private static final class RankGift {
        final ApiState.User giver;
        final Map<String, Object> sent, gift;
        final ApiState.Club club;
        final long time;

        RankGift(ApiState.User giver, Map<String, Object> sent, Map<String, Object> gift, ApiState.Club club, long time) {
            this.giver = giver;
            this.sent = sent;
            this.gift = gift;
            this.club = club;
            this.time = time;
        }
    }

    /** The gifts that members gave in their club (its id as the gift's room) after "after" (ms), of the one club or (null) of every club, oldest first. */
    private static List<RankGift> rankGifts(ApiState state, ApiState.Club only, long after) {
        List<RankGift> gifts = new ArrayList<>();
        for (Map.Entry<Integer, ApiState.Bag> bag : state.bags.entrySet()) {
            for (Map<String, Object> sent : bag.getValue().sent) {
                long time;
                try {
                    time = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse((String) sent.get("create_time")).getTime();
                } catch (java.text.ParseException e) {
                    throw new IllegalStateException(e);
                }
                for (ApiState.Club club : state.clubs.values()) {
                    if ((only != null && only != club) || !club.members.contains(bag.getKey()) || !String.valueOf(club.id).equals(sent.get("content")) || time <= after) continue;
                    gifts.add(new RankGift(state.user(bag.getKey()), sent, state.gift(((Number) sent.get("gift_id")).intValue()), club, time));
                }
            }
        }
        gifts.sort((a, b) -> Long.compare(a.time, b.time));
        return gifts;
    }

    /** The club's stars, as the caller sees them. */
    static List<Map<String, Object>> stars(ApiState state, int me, ApiState.Club club) {
        List<Map<String, Object>> stars = new ArrayList<>();
        for (int id : club.stars) stars.add(MessageEndpoints.listUser(state, me, state.user(id)));
        return stars;
    }

    /** Whether the member's entry effect shows in the club's chat: as they switched it, else 1 once they chose one. */
    static int entryEffectShown(ApiState.Club club, int me) {
        return club.entryEffectSwitches.getOrDefault(me, club.entryEffects.containsKey(me) ? 1 : 0);
    }

    /** A club as the lists and the club home carry it, as the caller sees it. */
    static Map<String, Object> club(ApiState state, int me, ApiState.Club club) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("club_id", club.id);
        c.put("club_name", club.name);
        c.put("icon", club.icon);
        c.put("tag_name", state.clubTags.getOrDefault(club.tagId, ""));
        c.put("tag_id", club.tagId);
        c.put("sub_tag", "");
        c.put("notice", club.notice);
        c.put("declaration", club.declaration);
        c.put("user_id", club.owner);
        c.put("lvl", 1);
        c.put("sweetness", club.sweetness);
        c.put("next_sweetness", 100);
        c.put("rank", 0);
        c.put("is_member", club.members.contains(me) ? 1 : 0);
        c.put("members_num", club.members.size());
        c.put("members_max", MEMBERS_MAX);
        c.put("club_members_count", club.members.size());
        c.put("is_creater", club.owner == me ? 1 : 0);
        c.put("create_time", "");
        c.put("join_type", 0);
        c.put("club_name_edit_count", 0);
        c.put("user", MessageEndpoints.listUser(state, me, state.user(club.owner)));
        Map<String, Object> imClub = new LinkedHashMap<>();
        imClub.put("tid", club.tid);
        imClub.put("group_id", club.id);
        imClub.put("club_id", club.id);
        imClub.put("group_name", club.name);
        imClub.put("avtar", club.icon);
        imClub.put("status", 1);
        imClub.put("if_voice", club.ifVoice);
        imClub.put("create_user_id", club.owner);
        imClub.put("group_id_str", "club_" + club.id);
        imClub.put("club_version_lvl", 1);
        imClub.put("group_admin", club.owner == me ? 1 : 0);
        imClub.put("clubUserTitles", new ArrayList<>());
        c.put("imClub", imClub);
        c.put("week_sn", 0);
        c.put("clubTheme", new LinkedHashMap<>());
        c.put("starUsers", stars(state, me, club));
        c.put("open_entry_effect", entryEffectShown(club, me));
        c.put("showAuth", 0);
        c.put("auth", 0);
        return c;
    }
}
