package app.article.adapter;

import android.os.Message;

import diary.ExpandAdapter;

import flags.FlagRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import request.RequestConfig;
import request.Requester;

import app.signing.DensityUtils;

/**
 * Mode 0 computes a text size in sp. Mode 1 expands an ExpandAdapter's view. Other modes build and
 * return a Requester for a FlagRequest.
 */
public final class LazyValueSupplier implements Function0 {
    public final int mode;
    public final Object target;

    public LazyValueSupplier(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                PageTemplateAdapter pageTemplateAdapter = (PageTemplateAdapter) this.target;
                int dp = DensityUtils.dp(10);
                // Subtracts dp(10) from the pixel size, then divides by scaledDensity to get sp.
                // For example, 60px minus 30px with scaledDensity 3 gives 10.0.
                return Float.valueOf((((Number) pageTemplateAdapter.titleTextSize.getValue()).floatValue() - dp) / pageTemplateAdapter.getContext().getResources().getDisplayMetrics().scaledDensity);
            case 1:
                ((ExpandAdapter) this.target).expandView.setExpand(true);
                return Unit.INSTANCE;
            default:
                FlagRequest flagRequest = (FlagRequest) this.target;
                Requester requester = new Requester(flagRequest.context);
                RequestConfig requestConfig = new RequestConfig();
                // Placeholder and fade are both turned off. requester.config is built from this
                // object, and the object itself is sent as message 3.
                requestConfig.placeholderEnabled = false;
                requestConfig.fadeEnabled = false;
                requester.config = new RequestConfig(requestConfig);
                // sendToTarget queues the message on requester.handler, so it is handled later on
                // that handler's thread, not inside this call.
                Message obtainMessage = requester.handler.obtainMessage(3);
                obtainMessage.obj = requestConfig;
                obtainMessage.sendToTarget();
                return requester;
        }
    }
}
