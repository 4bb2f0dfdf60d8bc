package app.scrap4;

import app.scrap2.TemplateSelectHandler;

import android.view.View;

import com.zhy.qianyan.core.data.bean.ScrapTemplateBean;

/**
 * Passes the bound template to the adapter's host when one is set. With no host, the click has no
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
        TemplateSelectHandler host = presenter.host;
        if (host != null) {
            host.invoke(template);
        }
    }
}
