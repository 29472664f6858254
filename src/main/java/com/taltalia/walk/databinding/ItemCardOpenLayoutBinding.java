/*
 * Binds the views of item_card_open_layout, whose root is a ConstraintLayout that also serves as
 * clItemLayout. inflate creates the tree and passes its root to bind. bind casts the root, then
 * resolves the four child views in order, and throws a NullPointerException naming the first id it
 * cannot find. The binding is constructed only after every view is found.
 */
package com.taltalia.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.taltalia.walk.R;

/**
 * getRoot returns a ConstraintLayout, so the layout's top element must be that type.
 */
public final class ItemCardOpenLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final ConstraintLayout clItemLayout;

  @NonNull
  public final RoundedImageView ivCardIcon;

  @NonNull
  public final AppCompatImageView ivIconType;

  @NonNull
  public final AppCompatImageView ivNewCardSign;

  @NonNull
  public final AppCompatTextView tvCardNum;

  /**
   * Private; bind is the only way to obtain an instance.
   */
  private ItemCardOpenLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemLayout, @NonNull RoundedImageView ivCardIcon,
      @NonNull AppCompatImageView ivIconType, @NonNull AppCompatImageView ivNewCardSign,
      @NonNull AppCompatTextView tvCardNum) {
    this.rootView = rootView;
    this.clItemLayout = clItemLayout;
    this.ivCardIcon = ivCardIcon;
    this.ivIconType = ivIconType;
    this.ivNewCardSign = ivNewCardSign;
    this.tvCardNum = tvCardNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardOpenLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ItemCardOpenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_card_open_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardOpenLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // clItemLayout needs no lookup because it is the root itself. If the root is not a
      // ConstraintLayout, this cast fails with ClassCastException before any child is searched.
      ConstraintLayout clItemLayout = (ConstraintLayout) rootView;

      // These ids mix letter case (iv_card_Icon, iv_iconType), and the R.id names must match the
      // layout exactly.
      id = R.id.iv_card_Icon;
      RoundedImageView ivCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCardIcon == null) {
        break missingId;
      }

      id = R.id.iv_iconType;
      AppCompatImageView ivIconType = ViewBindings.findChildViewById(rootView, id);
      if (ivIconType == null) {
        break missingId;
      }

      id = R.id.iv_newCardSign;
      AppCompatImageView ivNewCardSign = ViewBindings.findChildViewById(rootView, id);
      if (ivNewCardSign == null) {
        break missingId;
      }

      id = R.id.tv_cardNum;
      AppCompatTextView tvCardNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNum == null) {
        break missingId;
      }

      return new ItemCardOpenLayoutBinding((ConstraintLayout) rootView, clItemLayout, ivCardIcon,
          ivIconType, ivNewCardSign, tvCardNum);
    }
    // Reached only through a break; the message names the id that failed, such as the one for
    // iv_newCardSign.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
