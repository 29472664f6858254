/*
 * Holds typed references to the views of the item_nav layout: a ConstraintLayout root that doubles
 * as clNav, a back image and a navigation text. Either inflate overload creates the view tree and
 * passes it to bind, which looks up each required child by id and builds the holder with final
 * fields; callers then reach the views through the public fields and getRoot.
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

import com.taltalia.walk.R;

public final class ItemNavBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind takes it from the root by cast rather than by id lookup.
   */
  @NonNull
  public final ConstraintLayout clNav;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatTextView tvNav;

  private ItemNavBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clNav,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatTextView tvNav) {
    this.rootView = rootView;
    this.clNav = clNav;
    this.ivBack = ivBack;
    this.tvNav = tvNav;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets it supply layout params; attaching is
    // done below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNavBinding bind(@NonNull View rootView) {
    // Holds the id being checked, so after a break it names the first child that was not found,
    // iv_back before tv_nav.
    int id;
    missingId: {
      ConstraintLayout clNav = (ConstraintLayout) rootView;

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_nav;
      AppCompatTextView tvNav = ViewBindings.findChildViewById(rootView, id);
      if (tvNav == null) {
        break missingId;
      }

      return new ItemNavBinding((ConstraintLayout) rootView, clNav, ivBack, tvNav);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
