/*
 * Holds typed references to six views of the adpater_card layout: a ConstraintLayout, a
 * RoundedImageView, an image view, a GaProgressBar and two text views. Either inflate overload
 * inflates the layout and gives the root to bind. bind looks up all six children in order and
 * builds the binding only if none is missing, and getRoot returns the LinearLayoutCompat root.
 */
package com.taltalia.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.taltalia.walk.R;
import com.taltalia.walk.widget.GaProgressBar;

public final class AdpaterCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout clBg;

  @NonNull
  public final RoundedImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivProgress;

  /**
   * Typed as GaProgressBar, so the layout's progress_bar element must be that class or a subclass
   * for the assignment in bind to succeed.
   */
  @NonNull
  public final GaProgressBar progressBar;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvProgress;

  /**
   * Only bind calls this, after all six lookups have succeeded.
   */
  private AdpaterCardBinding(@NonNull LinearLayoutCompat rootView, @NonNull ConstraintLayout clBg,
      @NonNull RoundedImageView ivIcon, @NonNull AppCompatImageView ivProgress,
      @NonNull GaProgressBar progressBar, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvProgress) {
    this.rootView = rootView;
    this.clBg = clBg;
    this.ivIcon = ivIcon;
    this.ivProgress = ivProgress;
    this.progressBar = progressBar;
    this.tvName = tvName;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static AdpaterCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdpaterCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; addView below attaches the root when
    // attachToParent is true, before bind runs.
    View root = inflater.inflate(R.layout.adpater_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdpaterCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // The order is cl_bg, iv_icon, iv_progress, progress_bar, tv_name, tv_progress. The first
      // null stops the block with id naming that view, and the views after it are not looked up.
      id = R.id.cl_bg;
      ConstraintLayout clBg = ViewBindings.findChildViewById(rootView, id);
      if (clBg == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      RoundedImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_progress;
      AppCompatImageView ivProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivProgress == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // A view found under this id but of another class makes the assignment throw
      // ClassCastException rather than break out.
      GaProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      // Casting the root requires the layout's root element to be a LinearLayoutCompat.
      return new AdpaterCardBinding((LinearLayoutCompat) rootView, clBg, ivIcon, ivProgress,
          progressBar, tvName, tvProgress);
    }
    // For a missing tv_name the message reads "Missing required view with ID:
    // com.taltalia.walk:id/tv_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
