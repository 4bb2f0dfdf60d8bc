package app.blacklist;

import app.paging.BlackUserPagingSource;

import Bb.a_2;

public final class ModelFactory implements a_2 {
    public final BlackListViewModel holder;
    public final int number;

    public ModelFactory(BlackListViewModel holder, int number) {
        this.holder = holder;
        this.number = number;
    }

    @Override
    public final Object c() {
        return new BlackUserPagingSource(this.holder.repository, this.number);
    }
}
