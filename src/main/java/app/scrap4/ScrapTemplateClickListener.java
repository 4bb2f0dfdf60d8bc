package app.scrap4;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.view.View;

import com.zhy.qianyan.core.data.bean.ScrapTemplateBean;

/**
 * Passes the bound template to the adapter's onItemClick when one is set. With none, the click has no
 * effect.
 */
public final class ScrapTemplateClickListener implements View.OnClickListener {
    public final ScrapTemplateAdapter presenter;
    public final ScrapTemplateBean template;

    public ScrapTemplateClickListener(
            ScrapTemplateAdapter presenter,
            ScrapTemplateBean template) {
        this.presenter = presenter;
        this.template = template;
    }

    @Override
    public final void onClick(View view) {
        ScrapTemplateAdapter presenter = this.presenter;
        ScrapTemplateBean template = this.template;
        Function1<ScrapTemplateBean, Unit> host = presenter.getOnItemClick();
        if (host != null) {
            host.invoke(template);
        }
    }
}
