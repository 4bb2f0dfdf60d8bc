/*
 * Each call builds a new FocusFriendPagingSource from the view model's repository and from the
 * type, name, value and callback fixed at construction, so every source made by one provider gets
 * the same query arguments.
 */
package app.message;

import app.paging.FocusFriendPagingSource;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ChatRequestProvider implements Function0 {
    public final Function1 callback;
    public final String name;
    public final int type;
    /**
     * May be null; it is passed through to the paging source unchanged.
     */
    public final Integer value;
    public final UserListViewModel viewModel;

    public ChatRequestProvider(UserListViewModel userListViewModel, int type, String name, Integer value, Function1 callback) {
        this.viewModel = userListViewModel;
        this.type = type;
        this.name = name;
        this.value = value;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        return new FocusFriendPagingSource(this.viewModel.getQianyanRepository(), this.type, this.name, this.value, this.callback);
    }
}
