/*
 * Zero-argument factory whose variant picks what it builds: 0 gives a new ScrapTemplateAdapter, 1
 * gives a boxed pixel width, and any other value gives a new ClubTagAdapter.
 */
package app.scrap2;

import app.scrap4.ScrapTemplateAdapter;
import app.club.ui.ClubTagAdapter;
import app.signing.DensityUtils;
import com.zhy.qianyan.core.utils.DeviceInfoUtils;
import com.zhy.qianyan.ui.scrap.ScrapTemplateActivity;
import com.zhy.qianyan.view.scrap.panel.text.ScrapTextPanelView;

import kotlin.jvm.functions.Function0;

public final class ScrapFactory implements Function0 {
    public final int variant;

    public ScrapFactory(int variant) {
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                int requestCode = ScrapTemplateActivity.requestCode;
                return new ScrapTemplateAdapter();
            case 1:
                int screenWidthInPx = ScrapTextPanelView.DEFAULT_FLAG;
                // The width is the screen width minus 30 dp in pixels; if 30 dp converts to 90 px,
                // a 1080 px screen gives 990.
                return Integer.valueOf(DeviceInfoUtils.INSTANCE.getScreenWidthInPx() - DensityUtils.dp2px(30));
            default:
                return new ClubTagAdapter();
        }
    }
}
