/*
 * Hilt view component that fills injected fields of custom views from providers held by
 * AppComponent3. Each inject method receives one view and assigns its fields from the matching
 * provider's get().
 */
package app.di;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.internal.GeneratedComponent;

import app.core.shared.view.DiaryAudioViewInjector;
import app.core.shared.view.DiaryAudioWithoutTranslationViewInjector;
import app.core.shared.view.DiaryTranslateTextViewInjector;
import app.core.shared.view.scrap.panel.anim.ScrapAnimPanelViewInjector;
import app.scrap.sticker.TextStickerView;
import app.scrap.text.FontsViewInjector;

import com.zhy.qianyan.view.DiaryAudioView;
import com.zhy.qianyan.view.DiaryAudioWithoutTranslationView;
import com.zhy.qianyan.view.DiaryTranslateTextView;
import com.zhy.qianyan.view.scrap.panel.anim.ScrapAnimPanelView;
import com.zhy.qianyan.view.scrap.panel.text.ScrapTextFontsView;

public final class ViewInjector implements DiaryAudioViewInjector, DiaryTranslateTextViewInjector,
        DiaryAudioWithoutTranslationViewInjector, ScrapAnimPanelViewInjector, FontsViewInjector, ViewComponent, GeneratedComponent {
    /**
     * Source of every provider read below.
     */
    public final AppComponent3 component;

    public ViewInjector(AppComponent3 component) {
        this.component = component;
    }

    public void inject(TextStickerView textStickerView) {
        // Whether repeated get() calls return one shared instance depends on how AppComponent3
        // scopes each provider.
        textStickerView.mGson = component.gsonProvider.get();
    }

    @Override
    public void injectView(DiaryAudioView diaryAudioView) {
        // The audio view with translation has no injected members.
    }

    @Override
    public void injectView(DiaryTranslateTextView diaryTranslateTextView) {
        diaryTranslateTextView.gson = component.gsonProvider.get();
    }

    @Override
    public void injectView(ScrapAnimPanelView scrapAnimPanelView) {
        scrapAnimPanelView.mGson = component.gsonProvider.get();
        scrapAnimPanelView.setDownloader(component.fileHelperProvider.get());
    }

    @Override
    public void inject(DiaryAudioWithoutTranslationView diaryAudioWithoutTranslationView) {
        diaryAudioWithoutTranslationView.audioTrackManager = component.downloaderProvider.get();
    }

    @Override
    public void injectFonts(ScrapTextFontsView scrapTextFontsView) {
        scrapTextFontsView.mGson = component.gsonProvider.get();
    }

}
