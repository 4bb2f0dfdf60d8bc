package com.zhy.qianyan.view.reactview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.MainActivity;
import com.zhy.qianyan.MainApplication;
import com.zhy.qianyan.MyReactPackage;
import com.zhy.qianyan.module.SplashScreenModule;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The custom views that the app's React package gives JS, used as the React Native host uses them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class ReactViewsTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    /** The test's screens close with it, so that none handles the next test's events. */
    @After
    public void closeActivities() {
        AppStart.closeActivities();
    }

    private static Activity host;

    /** The view manager that the app's package registers under JS's name, as the host looks it up. */
    private static ViewManager manager(String name) {
        host = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (ViewManager manager : new MyReactPackage().createViewManagers(AppStart.reactHost().getCurrentReactContext())) {
            if (manager.getName().equals(name)) return manager;
        }
        throw new AssertionError("no view manager " + name);
    }

    /** The last event of that name that the view sent to JS. */
    private static ReadableMap lastEvent(ThemedReactContext context, int tag, String name) {
        ReadableMap last = null;
        for (List<Object> call : context.sentToJs) {
            if (call.get(2).equals(tag) && call.get(3).equals(name)) last = (ReadableMap) call.get(4);
        }
        return last;
    }

    /** JS's banner place shows the banner that the launch screen's ad loaded, and lets it go when JS drops the place. */
    @Test
    public void bannerPlaceShowsTheLaunchBannerUntilDropped() {
        RNBUDBannerViewManager manager = (RNBUDBannerViewManager) manager("BUDBanner");
        RNBUDBannerView place = manager.createViewInstance(new ThemedReactContext(host));
        View banner = new View(host);
        SplashScreenModule.bannerRNView = banner;

        manager.setViewShow(place, 1f);
        assertSame(place, banner.getParent());

        manager.onDropViewInstance(place);
        assertEquals(0, place.getChildCount());
        SplashScreenModule.bannerRNView = null;
    }

    /** The text input shows JS's props and diary text with its mentions; a typed @ asks JS for a user, whose pick becomes a mention in what JS gets back. */
    @Test
    public void textInputTurnsMentionsIntoJsMarkup() {
        RNTextInputManager manager = (RNTextInputManager) manager("RNEditText");
        ThemedReactContext context = new ThemedReactContext(host);
        RNEditTextView input = manager.createViewInstance(context);
        input.setId(41);
        manager.setPlaceholder(input, "写点什么");
        manager.setColorRN(input, "#336699");
        assertEquals("写点什么", input.getHint().toString());
        assertEquals(Color.parseColor("#336699"), input.getCurrentTextColor());

        manager.setDiaryContent(input, "和{at id=7,name=阿布}去看海");
        assertEquals("和@阿布去看海", input.getText().toString());
        assertEquals("和{at id=7,name=阿布}去看海", lastEvent(context, 41, "onRNContentTransform").getString("content"));

        input.setSelection(input.length());
        input.getText().append("@");
        assertTrue(lastEvent(context, 41, "onRNShowAtUser").getBoolean("atUser"));
        WritableMap user = Arguments.createMap();
        user.putString("name", "小满");
        user.putInt("id", 9);
        WritableArray users = Arguments.createArray();
        users.pushMap(user);
        manager.receiveCommand(input, manager.getCommandsMap().get("addAtUserInfo"), users);
        assertEquals("和@阿布去看海 @小满", input.getText().toString());
        assertEquals("和{at id=7,name=阿布}去看海 {at id=9,name=小满}", lastEvent(context, 41, "onRNContentTransform").getString("content"));
        // a later pick, with no @ typed for it, takes nothing of the text before it
        manager.receiveCommand(input, manager.getCommandsMap().get("addAtUserInfo"), users);
        assertEquals("和@阿布去看海 @小满 @小满", input.getText().toString());
        // Backspace at a mention's end takes the mention alone
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        assertEquals("和@阿布去看海 @小满 ", input.getText().toString());
    }

    /** Diary text with braces that start "at" but make no mention keeps them as typed, beside its mentions. */
    @Test
    public void textInputKeepsBracesThatAreNoMention() {
        RNTextInputManager manager = (RNTextInputManager) manager("RNEditText");
        RNEditTextView input = manager.createViewInstance(new ThemedReactContext(host));
        manager.setDiaryContent(input, "{atlas}和{at id=x,name=y}里有{at id=7,name=阿布}");
        assertEquals("{atlas}和{at id=x,name=y}里有@阿布", input.getText().toString());
    }
}
