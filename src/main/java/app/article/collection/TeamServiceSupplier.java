/*
 * Supplier whose kind 0 returns a pixel size derived from the screen width, and any other kind
 * returns the NIM SDK's TeamService looked up through NIMClient.
 */
package app.article.collection;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.zhy.qianyan.core.utils.DeviceInfoUtils;
import com.zhy.qianyan.ui.found.article.EditArticlePageActivity;

import app.signing.DensityUtils;
import kotlin.jvm.functions.Function0;

public final class TeamServiceSupplier implements Function0 {
    public final int kind;

    public TeamServiceSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        if (kind == 0) {
            int defaultCode = EditArticlePageActivity.DEFAULT_CODE;
            // Screen width minus 30dp, times 1.6, truncated to int. Example: a 1080 px screen
            // where dp2px(30) gives 90 yields (1080 - 90) * 1.6 = 1584.
            return Integer.valueOf((int) ((DeviceInfoUtils.INSTANCE.getScreenWidthInPx() - DensityUtils.dp2px(30)) * 1.6f));
        }
        return (TeamService) NIMClient.getService(TeamService.class);
    }
}
