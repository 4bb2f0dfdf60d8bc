/*
 * Holds the talk edit screen's views in final fields that the constructor sets once; getRoot hands
 * out the same root as the public field.
 */
package app.ui.binding;

import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.imageview.ShapeableImageView;
import com.zhy.qianyan.view.TalkTagsView;

/**
 * The views of activity_talk_edit: the talk's icon, name and introduction (content), and its tags.
 */
public final class TalkEditBinding {

    public final ConstraintLayout root;

    public final EditText content;

    public final EditText name;

    public final Group tagsGroup;

    public final ShapeableImageView image;

    public final TalkTagsView tagsView;

    /**
     * Each view is stored as given, with no null checks, so a caller that passes null leaves that
     * field null for every reader.
     */
    public TalkEditBinding(ConstraintLayout root, EditText content, EditText name, Group tagsGroup, ShapeableImageView image, TalkTagsView tagsView) {
        this.root = root;
        this.content = content;
        this.name = name;
        this.tagsGroup = tagsGroup;
        this.image = image;
        this.tagsView = tagsView;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
