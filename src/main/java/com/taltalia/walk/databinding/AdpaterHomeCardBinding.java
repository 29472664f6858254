/*
 * Gives typed access to the two children of the adpater_home_card layout, an image view and a text
 * view, under a ConstraintLayout root. Both inflate overloads inflate the layout and pass the root
 * to bind, which finds iv_card and then tv_step and returns the binding only when both exist.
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

public final class AdpaterHomeCardBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, unlike the LinearLayoutCompat roots of the other card bindings, so
   * the cast in bind expects that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCard;

  @NonNull
  public final AppCompatTextView tvStep;

  private AdpaterHomeCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCard, @NonNull AppCompatTextView tvStep) {
    this.rootView = rootView;
    this.ivCard = ivCard;
    this.tvStep = tvStep;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdpaterHomeCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdpaterHomeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attachment, if requested, is done by addView
    // before bind runs.
    View root = inflater.inflate(R.layout.adpater_home_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdpaterHomeCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_card;
      AppCompatImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      // Reached only when iv_card was found. If tv_step is then missing, id has just been set to
      // R.id.tv_step, so the exception names tv_step.
      id = R.id.tv_step;
      AppCompatTextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      return new AdpaterHomeCardBinding((ConstraintLayout) rootView, ivCard, tvStep);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
