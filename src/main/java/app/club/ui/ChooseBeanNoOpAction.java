package app.club.ui;

import com.zhy.qianyan.core.data.bean.ChooseBean;

// Callback that ignores the chosen position and item.
public final class ChooseBeanNoOpAction implements Bb.p_2 {
    @Override
    public final Object A(Object position, Object chooseBean) {
        ((Integer) position).intValue();
        Cb.n_2.f((ChooseBean) chooseBean, "<unused var>");
        return nb.s_2.a;
    }
}
