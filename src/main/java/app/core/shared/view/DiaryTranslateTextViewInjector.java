package app.core.shared.view;

import com.zhy.qianyan.view.DiaryTranslateTextView;

/**
 * Member injection of the translated text view, implemented by the view component (app.di.ViewInjector).
 */
public interface DiaryTranslateTextViewInjector {
    void injectView(DiaryTranslateTextView view);
}
