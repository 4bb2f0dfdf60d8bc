package app.message;

import android.animation.ObjectAnimator;
import android.os.BaseBundle;

import androidx.constraintlayout.widget.ConstraintLayout;

import adapter.ChatRoomHeaderAdapter;
import app.chat.custom.AttachmentParser;
import app.dialog2.ActionSheetFragment;
import com.zhy.qianyan.ui.message.ChatRoomDetailActivity;
import com.zhy.qianyan.view.scrap.panel.sticker.ScrapStickerPanelView;
import kotlin.jvm.functions.Function0;

import java.util.List;

/**
 * The kind picks what is built: 0 the chat room detail's header, 1 a slide animator, 2 the target id, any other the
 * parser's class name.
 */
public final class LazySupplier implements Function0 {
    public final int kind;
    public final Object owner;

    public LazySupplier(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        Object owner = this.owner;

        switch(kind){
            case 0:
                ChatRoomDetailActivity activity = (ChatRoomDetailActivity) owner;
                // The header shows the room's name, member count and limit. A null count or limit
                // throws when it is unboxed.
                return new ChatRoomHeaderAdapter(activity.getGroupNameProvider().getValue(), ((Number)activity.getChatRoomSupplier().getValue()).intValue(), (
                ((Number)activity.getGroupLimitSupplier().getValue()).intValue()));

            case 1:
                ScrapStickerPanelView backgroundTab = (ScrapStickerPanelView) owner;
                // Animates translationY from panelWidth to 0 over 300 ms. For example, a width of
                // 400 starts 400 px down.
                return ObjectAnimator.ofFloat((ConstraintLayout)backgroundTab.binding.getRoot(), "translationY", new float[] {backgroundTab.panelWidth, 0.0F}).setDuration(300L);

            case 2:
                List<Integer> deletableTypes = ActionSheetFragment.deletableTypes;
                BaseBundle arguments = ((ActionSheetFragment) owner).getArguments();

                // Null when there are no arguments or no target_id entry.
                return arguments!=null?arguments.getString("target_id"):null;

            default:
                return ((AttachmentParser) owner).getClass().getSimpleName();
        }
    }
}
