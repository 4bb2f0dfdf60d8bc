/*
 * Works as a Kotlin one-argument callback whose kind picks one of two jobs. With kind 0 it takes a
 * Theme, loads its background image into the home fragment's background view through Coil, and
 * passes the navigator view, the fragment's context and the theme to ThemeTabColorizer. With any
 * other kind it takes a red packet entity and sets the header layout's background drawable and the
 * open button's visibility and label from the packet's status code. A null theme is ignored, but a
 * null red packet resets the header to its light, buttonless form.
 */
package app.home;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.binding.FragmentHomeBinding;

import com.zhy.qianyan.R;
import com.zhy.qianyan.core.data.database.entity.ChatGiftRedPacketInfoEntity;
import com.zhy.qianyan.core.data.model.Theme;

import app.flags.RedPacketStatus;

import app.talk.tabs.ThemeTabColorizer;
import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ThemeRedPacketHandler implements Function1 {
    // Selects which of the two callbacks this instance runs.
    public final int kind;
    public final Object target;
    /**
     * Held as a plain View and cast by kind at invoke time, as the constructor note describes.
     */
    public final View view;

    /**
     * The caller must pair kind with matching objects: for 0, target is a HomeFragment and view is
     * cast to CommonNavigator; otherwise target is a RelativeLayout and view is a TextView.
     */
    public ThemeRedPacketHandler(View view, int i, Object obj) {
        this.kind = i;
        this.target = obj;
        this.view = view;
    }

    @Override
    public final Object invoke(Object obj) {
        View view = this.view;
        Object target = this.target;
        switch (this.kind) {
            case 0:
                Theme theme = (Theme) obj;
                // A null theme leaves both the background and the tab colors as they were.
                if (theme != null) {
                    HomeFragment homeFragment = (HomeFragment) target;
                    FragmentHomeBinding homeBinding = homeFragment.binding;
                    // Throws if the fragment's binding is null, so this needs the fragment's view
                    // to exist.
                    Intrinsics.checkNotNull(homeBinding);
                    ImageView imageView = homeBinding.backgroundImage;
                    String background = theme.getBackground();
                    ImageLoader imageLoader = Coil.imageLoader(imageView.getContext());
                    ImageRequest.Builder builder = new ImageRequest.Builder(imageView.getContext());
                    builder.data(background);
                    builder.target(imageView);
                    // The background load runs asynchronously, so the tab colors below are usually
                    // applied before the image appears.
                    imageLoader.enqueue(builder.build());
                    // requireContext throws if the fragment is not attached, so this path needs an
                    // attached fragment.
                    Context contextRequireContext = homeFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(contextRequireContext, "requireContext(...)");
                    ThemeTabColorizer.applyThemeColors((CommonNavigator) view, contextRequireContext, theme);
                }
                return Unit.INSTANCE;
            default:
                ChatGiftRedPacketInfoEntity chatGiftRedPacketInfoEntity = (ChatGiftRedPacketInfoEntity) obj;
                RelativeLayout topLayout = (RelativeLayout) target;
                TextView txtBtnOpen = (TextView) view;
                // A null entity gets the same look as status 0: a light header and a hidden
                // button.
                if (chatGiftRedPacketInfoEntity == null) {
                    topLayout.setBackgroundResource(R.drawable.bg_red_packet_header_light);
                    txtBtnOpen.setVisibility(View.GONE);
                } else {
                    int redPacketStatus = chatGiftRedPacketInfoEntity.getRedPacketStatus();
                    RedPacketStatus status = RedPacketStatus.CAN_OPEN;
                    // Statuses 1, 2 and 3 share the dark header and the visible button and differ
                    // only in the label resource; for example, status 2 shows has_been_received.
                    if (redPacketStatus == 1) {
                        topLayout.setBackgroundResource(R.drawable.bg_red_packet_header_dark);
                        txtBtnOpen.setVisibility(View.VISIBLE);
                        txtBtnOpen.setText(R.string.open_lucky_money);
                    } else if (redPacketStatus == 2) {
                        topLayout.setBackgroundResource(R.drawable.bg_red_packet_header_dark);
                        txtBtnOpen.setVisibility(View.VISIBLE);
                        txtBtnOpen.setText(R.string.has_been_received);
                    } else if (redPacketStatus == 3) {
                        topLayout.setBackgroundResource(R.drawable.bg_red_packet_header_dark);
                        txtBtnOpen.setVisibility(View.VISIBLE);
                        txtBtnOpen.setText(R.string.red_packet_expired);
                    } else if (redPacketStatus == 0) {
                        topLayout.setBackgroundResource(R.drawable.bg_red_packet_header_light);
                        txtBtnOpen.setVisibility(View.GONE);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
