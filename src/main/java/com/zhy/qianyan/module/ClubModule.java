package com.zhy.qianyan.module;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.Gson;

import java.util.List;

/**
 * React Native module exposed to JS as "ClubModule": the native club screens tell JS that the user
 * left a club, was removed from one, or removed members (JS then reloads its club pages).
 */
public class ClubModule extends ReactContextBaseJavaModule {
    public static ReactContext reactContext;

    public ClubModule(ReactApplicationContext context) {
        super(context);
        reactContext = context;
    }

    @Override
    public String getName() {
        return "ClubModule";
    }

    public static void quitClub(int clubId) {
        WritableMap params = Arguments.createMap();
        params.putInt("club_id", clubId);
        UtilModule.sendTransMisson(reactContext, "quit_club", params);
    }

    public static void removeFromClub() {
        UtilModule.sendTransMisson(reactContext, "remove_from_club", null);
    }

    /** The members that stay, as JSON. */
    public static void removeClubMemberSuccess(List<?> members) {
        WritableMap params = Arguments.createMap();
        params.putString("members", new Gson().toJson(members));
        UtilModule.sendTransMisson(reactContext, "remove_club_member_success", params);
    }
}
