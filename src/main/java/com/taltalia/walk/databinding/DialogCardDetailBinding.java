/*
 * Inflates the dialog_card_detail layout and keeps typed references to its LinearLayoutCompat root
 * and ten child views found by id. Both inflate overloads end in bind. bind resolves every child
 * before it calls the constructor, so an instance exists only when all ten views were found. A
 * missing id raises a NullPointerException that names it.
 */
package com.taltalia.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.rive.runtime.kotlin.RiveAnimationView;

import com.taltalia.walk.R;
import com.taltalia.walk.widget.GaProgressBar;

public final class DialogCardDetailBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which fulfils the ViewBinding contract; it is the
   * same view object that was handed to bind.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnSure;

  @NonNull
  public final ConstraintLayout clBg;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivProgress;

  @NonNull
  public final GaProgressBar progressBar;

  @NonNull
  public final RiveAnimationView rivView;

  @NonNull
  public final AppCompatTextView tvCard;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvProgress;

  @NonNull
  public final AppCompatTextView tvTip;

  /**
   * Private, so every instance comes from bind after each reference has been checked for null.
   */
  private DialogCardDetailBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnSure, @NonNull ConstraintLayout clBg,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivProgress,
      @NonNull GaProgressBar progressBar, @NonNull RiveAnimationView rivView,
      @NonNull AppCompatTextView tvCard, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvProgress, @NonNull AppCompatTextView tvTip) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.clBg = clBg;
    this.ivClose = ivClose;
    this.ivProgress = ivProgress;
    this.progressBar = progressBar;
    this.rivView = rivView;
    this.tvCard = tvCard;
    this.tvName = tvName;
    this.tvProgress = tvProgress;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller must add getRoot() to a view hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the inflater returns the layout's own root, which bind
    // needs. With attach true it would return the parent instead. A non-null parent is still used
    // to build the root's layout params.
    View root = inflater.inflate(R.layout.dialog_card_detail, parent, false);
    // attachToParent true needs a non-null parent; with a null one, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCardDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // A break leaves this labeled block, skips the return and reaches the error path with id still
    // holding the id that failed.
    missingId: {
      id = R.id.btn_sure;
      AppCompatButton btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.cl_bg;
      ConstraintLayout clBg = ViewBindings.findChildViewById(rootView, id);
      if (clBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_progress;
      AppCompatImageView ivProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivProgress == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      GaProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.riv_view;
      RiveAnimationView rivView = ViewBindings.findChildViewById(rootView, id);
      if (rivView == null) {
        break missingId;
      }

      id = R.id.tv_card;
      AppCompatTextView tvCard = ViewBindings.findChildViewById(rootView, id);
      if (tvCard == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      AppCompatTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root of another type throws
      // ClassCastException here instead of the missing-view error.
      return new DialogCardDetailBinding((LinearLayoutCompat) rootView, btnSure, clBg, ivClose,
          ivProgress, progressBar, rivView, tvCard, tvName, tvProgress, tvTip);
    }
    // getResourceName turns the numeric id into a package:type/entry string, so a missing tv_tip
    // gives a message ending in id/tv_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
