/*
 * Zero-argument supplier whose kind picks one of four results: 0 returns the mode argument of an
 * ArticleStatsFragment, 1 closes an MCPanel and returns Unit, 2 builds a ScrapBookListPagingSource
 * from the list view model's repository, and any other kind returns the red packet status argument
 * of a RedPacketDetailDialog.
 */
package app.article.collection;

import android.os.Bundle;

import java.io.Serializable;

import app.mc.MCPanel;
import app.paging.ScrapBookListPagingSource;
import app.scrap2.ScrapBookListViewModel;
import app.flags.RedPacketStatus;
import app.chat.sticker.RedPacketDetailDialog;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class MultiValueSupplier implements Function0 {
    public final int kind;
    public final Object target;

    public MultiValueSupplier(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                Bundle arguments = ((ArticleStatsFragment) this.target).getArguments();
                // Missing arguments or a missing mode key both give an empty string, never null.
                String str = "";
                if (arguments != null) {
                    String string = arguments.getString("mode");
                    if (string != null) {
                        str = string;
                    }
                }
                return str;
            }
            case 1:
                ((MCPanel) this.target).closeMc();
                return Unit.INSTANCE;
            case 2:
                // A new paging source is built on each call, as Paging needs after every
                // invalidation.
                return new ScrapBookListPagingSource(((ScrapBookListViewModel) this.target).getScrapRepository());
            default:
                Bundle arguments2 = ((RedPacketDetailDialog) this.target).getArguments();
                Serializable serializable = arguments2 != null ? arguments2.getSerializable("red_packet_status") : null;
                // An absent or wrongly typed value falls back to CAN_OPEN, so callers always get a
                // non-null status.
                RedPacketStatus redPacketStatus = serializable instanceof RedPacketStatus ? (RedPacketStatus) serializable : null;
                return redPacketStatus == null ? RedPacketStatus.CAN_OPEN : redPacketStatus;
        }
    }
}
