/*
 * Lets the application component inject QianyanApplication; BaseApplication calls it once.
 */
package app.di;

import com.zhy.qianyan.QianyanApplication;

public interface ApplicationInjector {

    void inject(QianyanApplication qianyanApplication);
}
