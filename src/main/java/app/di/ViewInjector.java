package app.di;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.internal.GeneratedComponent;

import app.scrap.anim.AnimPanelInjector;
import app.scrap.sticker.StickerActionListener;
import app.scrap.sticker.TextStickerView;
import app.scrap.text.FontsViewInjector;

import app.view.inject.AudioViewInjector;
import app.view.inject.GenericViewInjector;
import app.view.inject.TranslateTextViewInjector;

import com.zhy.qianyan.view.DiaryAudioWithoutTranslationView;
import com.zhy.qianyan.view.DiaryTranslateTextView;
import com.zhy.qianyan.view.scrap.panel.anim.ScrapAnimPanelView;
import com.zhy.qianyan.view.scrap.panel.text.ScrapTextFontsView;

/**
 * Field injector for custom views. Each view's fields stay unset until its own inject method is
 * called with this component.
 */
public final class ViewInjector implements AudioViewInjector, TranslateTextViewInjector, GenericViewInjector,
        AnimPanelInjector, FontsViewInjector, StickerActionListener, ViewComponent, GeneratedComponent {
    public final AppComponent3 component;

    public ViewInjector(AppComponent3 component) {
        this.component = component;
    }

    @Override
    public void inject(TextStickerView textStickerView) {
        textStickerView.gson = component.gsonProvider.get();
    }

    @Override
    public void inject(DiaryTranslateTextView diaryTranslateTextView) {
        diaryTranslateTextView.gson = component.gsonProvider.get();
    }

    @Override
    public void inject(ScrapAnimPanelView scrapAnimPanelView) {
        scrapAnimPanelView.mGson = component.gsonProvider.get();
    }

    @Override
    public void inject(DiaryAudioWithoutTranslationView diaryAudioWithoutTranslationView) {
        // The audio view gets the audio track manager instead of the Gson instance the other views
        // receive.
        diaryAudioWithoutTranslationView.audioTrackManager = component.downloaderProvider.get();
    }

    @Override
    public void inject(ScrapTextFontsView scrapTextFontsView) {
        scrapTextFontsView.gson = component.gsonProvider.get();
    }

}
