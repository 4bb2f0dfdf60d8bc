package app.diary.adapter;

import com.zhy.qianyan.core.data.model.CommentV2;

public final class CommentSubmitCallback implements Bb.p_2 {
    public final BaseFragment3 presenter;

    public CommentSubmitCallback(BaseFragment3 presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object A(Object p1, Object p2) {
        CommentV2 comment = (CommentV2) p1;
        String text = (String) p2;
        Cb.n_2.f(comment, "<unused var>");
        // The comment text is never read here. Any submitted comment makes the presenter refresh.
        this.presenter.refresh();
        return nb.s_2.a;
    }
}
