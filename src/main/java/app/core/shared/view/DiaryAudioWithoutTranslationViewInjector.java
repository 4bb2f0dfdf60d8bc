package app.core.shared.view;

import com.zhy.qianyan.view.DiaryAudioWithoutTranslationView;

/**
 * Member injection of the audio view without translation, implemented by the view component (app.di.ViewInjector).
 */
public interface DiaryAudioWithoutTranslationViewInjector {
    void inject(DiaryAudioWithoutTranslationView view);
}
