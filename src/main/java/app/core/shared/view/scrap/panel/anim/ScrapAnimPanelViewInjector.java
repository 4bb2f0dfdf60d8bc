package app.core.shared.view.scrap.panel.anim;

import com.zhy.qianyan.view.scrap.panel.anim.ScrapAnimPanelView;

/**
 * Member injection of the scrap animation panel, implemented by the view component (app.di.ViewInjector).
 */
public interface ScrapAnimPanelViewInjector {
    void injectView(ScrapAnimPanelView view);
}
