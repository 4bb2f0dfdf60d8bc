/*
 * Holds the views of the diary editor, which a caller finds and passes in; nothing here inflates
 * or searches. Six extra fields are aliases: each refers to the very object passed for another
 * parameter, so both names reach one view and a change made through one is seen through the other.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import com.zhy.qianyan.view.DiaryAudioWithoutTranslationView;
import com.zhy.qianyan.view.DiaryHeaderView;

/**
 * The views of edit_diary, bound by its caller.
 */
public final class EditDiaryBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final DiaryAudioWithoutTranslationView audioView;

  @NonNull
  public final TextView chooseText;

  @NonNull
  public final ImageView colorImage;

  @NonNull
  public final ConstraintLayout optionLayout;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final EditText contentEdit;

  @NonNull
  public final FragmentContainerView panelContainer;

  @NonNull
  public final DiaryHeaderView headerView;

  @NonNull
  public final ImageView firstToolIcon;

  @NonNull
  public final ImageView secondToolIcon;

  @NonNull
  public final ImageView thirdToolIcon;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final RecyclerView pictureList;

  /**
   * Same object as firstToolIcon, assigned in the constructor.
   */
  @NonNull
  public final ImageView avatarView;

  /**
   * Same object as colorImage.
   */
  @NonNull
  public final ImageView iconImage;

  /**
   * Same object as headerView, so the two fields can never differ.
   */
  @NonNull
  public final DiaryHeaderView infoView;

  /**
   * Same object as secondToolIcon.
   */
  @NonNull
  public final ImageView pictureIcon;

  /**
   * Same object as chooseText; setting text through either field changes the one TextView.
   */
  @NonNull
  public final TextView tipText;

  /**
   * Same object as audioView but typed only as View, so using DiaryAudioWithoutTranslationView
   * methods through this name needs a cast.
   */
  @NonNull
  public final View voiceView;

  /**
   * Takes fourteen views and stores them unchanged; no argument is checked for null.
   */
  public EditDiaryBinding(@NonNull ConstraintLayout root, @NonNull DiaryAudioWithoutTranslationView audioView, @NonNull TextView chooseText, @NonNull ImageView colorImage, @NonNull ConstraintLayout optionLayout, @NonNull ImageView actionIcon, @NonNull EditText contentEdit, @NonNull FragmentContainerView panelContainer, @NonNull DiaryHeaderView headerView, @NonNull ImageView firstToolIcon, @NonNull ImageView secondToolIcon, @NonNull ImageView thirdToolIcon, @NonNull TextView actionText, @NonNull RecyclerView pictureList) {
    this.root = root;
    this.audioView = audioView;
    this.chooseText = chooseText;
    this.colorImage = colorImage;
    this.optionLayout = optionLayout;
    this.actionIcon = actionIcon;
    this.contentEdit = contentEdit;
    this.panelContainer = panelContainer;
    this.headerView = headerView;
    this.firstToolIcon = firstToolIcon;
    this.secondToolIcon = secondToolIcon;
    this.thirdToolIcon = thirdToolIcon;
    this.actionText = actionText;
    this.pictureList = pictureList;
    // other callers' names for the same views
    this.avatarView = firstToolIcon;
    this.iconImage = colorImage;
    this.infoView = headerView;
    this.pictureIcon = secondToolIcon;
    this.tipText = chooseText;
    this.voiceView = audioView;
  }
}
