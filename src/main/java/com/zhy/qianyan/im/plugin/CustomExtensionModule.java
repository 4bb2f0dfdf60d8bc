/*
 * Replaces the default extension's plugin list with one of its own. The other overrides only call
 * the superclass, and getEmoticonTabs returns the default tabs unchanged.
 */
package com.zhy.qianyan.im.plugin;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.RongExtension;
import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.ImagePlugin;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

public class CustomExtensionModule extends DefaultExtensionModule {
    @Override
    public void onInit(String s) {
        super.onInit(s);
    }

    @Override
    public void onDisconnect() {
        super.onDisconnect();
    }

    @Override
    public void onConnect(String s) {
        super.onConnect(s);
    }

    @Override
    public void onAttachedToExtension(RongExtension extension) {
        super.onAttachedToExtension(extension);
    }

    @Override
    public void onDetachedFromExtension() {
        super.onDetachedFromExtension();
    }

    @Override
    public void onReceivedMessage(Message message) {
        super.onReceivedMessage(message);
    }

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        // A new list is built on each call, and the conversation type is ignored, so every
        // conversation gets the same eight plugins. They appear in the order they are added here:
        // image, camera, gift red packet, face, diary, topic, pk and dice. To change what the
        // input panel offers, or its order, edit this list.
        List<IPluginModule> modules = new ArrayList<IPluginModule>( );
        modules.add(new ImagePlugin());
        modules.add(new CustomCameraPlugin());
        modules.add(new CustomGiftRedPacketPlugin());
        modules.add(new CustomFacePlugin());
        modules.add(new CustomDiaryPlugin());
        modules.add(new CustomTopicPlugin());
        modules.add(new CustomPkPlugin());
        modules.add(new CustomDicePlugin());
        return modules;
    }

    @Override
    public List<IEmoticonTab> getEmoticonTabs() {
        return super.getEmoticonTabs();
    }

}
