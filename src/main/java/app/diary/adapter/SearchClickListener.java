package app.diary.adapter;

import android.view.View;

import app.router.Router2;

public final class SearchClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // Opens the search route with no context and no result callback.
        Router2.build("qianyan://app/app/search").navigate(null, null);
    }
}
