/*
 * Click handler that passes the bound Scrap to the adapter's onItemClick.
 */
package app.scrap4;

import android.view.View;

import com.zhy.qianyan.core.data.model.Scrap;

public final class ScrapDeleteClickListener implements View.OnClickListener {
    public final ScrapAdapter presenter;
    public final Scrap scrap;

    public ScrapDeleteClickListener(ScrapAdapter presenter, Scrap scrap) {
        this.presenter = presenter;
        this.scrap = scrap;
    }

    @Override
    public final void onClick(View view) {
        ScrapAdapter presenter = this.presenter;
        Scrap scrap = this.scrap;
        // onItemClick is called with no null check, so the adapter must have it set before any
        // click.
        presenter.onItemClick.invoke(scrap);
    }
}
