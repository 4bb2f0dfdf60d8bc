package app.scrap5;

import Bb.l_2;

import Cb.n_2;

import com.zhy.qianyan.core.data.model.ScrapTag;

import nb.s_2;

public final class ScrapTagCallback implements l_2 {
    @Override
    public final Object m(Object obj) {
        ScrapTag scrapTag = (ScrapTag) obj;
        n_2.f(scrapTag, "it");
        return s_2.a;
    }
}
