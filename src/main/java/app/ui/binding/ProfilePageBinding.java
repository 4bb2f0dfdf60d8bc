package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.zhy.qianyan.view.AvatarGroupView;
import com.zhy.qianyan.view.AvatarView;
import com.zhy.qianyan.view.LikeView;
import com.zhy.qianyan.view.QYHorizontalScrollView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds the profile page views. Every field is assigned once in the constructor, and the leading
 * root layout argument is not kept.
 */
public final class ProfilePageBinding {

    public final Group headerGroup;

    public final TextView name;

    public final AppBarLayout appBar;

    public final AvatarGroupView avatarGroup;

    public final AvatarView avatar;

    public final ImageView cover;

    public final ImageView background;

    public final TextView title;

    public final View divider;

    public final Group infoGroup;

    public final TextView followers;

    public final TextView following;

    public final TextView likes;

    public final TextView fans;

    public final TextView posts;

    public final TextView views;

    public final TextView score;

    public final Group emptyGroup;

    public final TextView bio;

    public final ImageView badge;

    public final View line;

    public final ImageView shareIcon;

    public final ImageView moreIcon;

    public final TextView location;

    public final ConstraintLayout container;

    public final TextView age;

    public final QYHorizontalScrollView tagScroll;

    public final TextView tagText;

    public final ImageView tagIcon;

    public final LikeView likeView;

    public final TextView likeCount;

    public final MagicIndicator tabIndicator;

    public final TextView tabTitle;

    public final ImageView tabIcon;

    public final TextView tabSubtitle;

    public final Group tabGroup;

    public final TextView noteText;

    public final TextView noteCount;

    public final TextView noteTime;

    public final ImageView noteImage;

    public final View noteDivider;

    public final TextView noteDesc;

    public final SwipeRefreshLayout refreshLayout;

    public final ViewPager2 pager;

    public final ImageButton backButton;

    /**
     * Arguments map to fields strictly by position, and many share a type: twenty text views,
     * eight image views, four groups and three plain views. Swapping two arguments of the same
     * type still compiles but binds the wrong view, so keep the argument order in step with the
     * field list.
     */
    public ProfilePageBinding(ConstraintLayout constraintLayout, Group group, TextView textView, AppBarLayout appBarLayout, AvatarGroupView avatarGroupView, AvatarView avatarView, ImageView imageView, ImageView imageView2, TextView textView2, View view, Group group2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, Group group3, TextView textView10, ImageView imageView3, View view2, ImageView imageView4, ImageView imageView5, TextView textView11, ConstraintLayout constraintLayout2, TextView textView12, QYHorizontalScrollView qYHorizontalScrollView, TextView textView13, ImageView imageView6, LikeView likeView, TextView textView14, MagicIndicator magicIndicator, TextView textView15, ImageView imageView7, TextView textView16, Group group4, TextView textView17, TextView textView18, TextView textView19, ImageView imageView8, View view3, TextView textView20, SwipeRefreshLayout swipeRefreshLayout, ViewPager2 viewPager2, ImageButton imageButton) {
        this.headerGroup = group;
        this.name = textView;
        this.appBar = appBarLayout;
        this.avatarGroup = avatarGroupView;
        this.avatar = avatarView;
        this.cover = imageView;
        this.background = imageView2;
        this.title = textView2;
        this.divider = view;
        this.infoGroup = group2;
        this.followers = textView3;
        this.following = textView4;
        this.likes = textView5;
        this.fans = textView6;
        this.posts = textView7;
        this.views = textView8;
        this.score = textView9;
        this.emptyGroup = group3;
        this.bio = textView10;
        this.badge = imageView3;
        this.line = view2;
        this.shareIcon = imageView4;
        this.moreIcon = imageView5;
        this.location = textView11;
        // The second constraint layout argument becomes container. The first, leading one is the
        // root and is not stored.
        this.container = constraintLayout2;
        this.age = textView12;
        this.tagScroll = qYHorizontalScrollView;
        this.tagText = textView13;
        this.tagIcon = imageView6;
        this.likeView = likeView;
        this.likeCount = textView14;
        this.tabIndicator = magicIndicator;
        this.tabTitle = textView15;
        this.tabIcon = imageView7;
        this.tabSubtitle = textView16;
        this.tabGroup = group4;
        this.noteText = textView17;
        this.noteCount = textView18;
        this.noteTime = textView19;
        this.noteImage = imageView8;
        this.noteDivider = view3;
        this.noteDesc = textView20;
        // The refresh layout, pager and back button are the last three arguments, after all the
        // note views.
        this.refreshLayout = swipeRefreshLayout;
        this.pager = viewPager2;
        this.backButton = imageButton;
    }
}
