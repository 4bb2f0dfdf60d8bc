/*
 * Declares a single method that injects dependencies into a ScrapTextFontsView.
 */
package app.scrap.text;

import com.zhy.qianyan.view.scrap.panel.text.ScrapTextFontsView;

public interface FontsViewInjector {
    void injectFonts(ScrapTextFontsView view);
}
