package app.core.shared.view;

import com.zhy.qianyan.view.DiaryAudioView;

/**
 * Member injection of the audio view with translation, implemented by the view component (app.di.ViewInjector).
 */
public interface DiaryAudioViewInjector {
    void injectView(DiaryAudioView view);
}
