/*
 * Binds the adpater_step layout, which holds a CircularProgressView and a text view under a
 * LinearLayoutCompat root. Either inflate overload inflates the layout and hands the root to bind,
 * which must find cprogress and then tv_day before the private constructor stores them. getRoot
 * then returns the root.
 */
package com.taltalia.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.walk.R;
import com.taltalia.walk.widget.CircularProgressView;

public final class AdpaterStepBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Declared as CircularProgressView, so the cprogress element in the layout must be that class or
   * a subclass; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircularProgressView cprogress;

  @NonNull
  public final AppCompatTextView tvDay;

  private AdpaterStepBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CircularProgressView cprogress, @NonNull AppCompatTextView tvDay) {
    this.rootView = rootView;
    this.cprogress = cprogress;
    this.tvDay = tvDay;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static AdpaterStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdpaterStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; addView attaches the root when requested, before
    // bind runs.
    View root = inflater.inflate(R.layout.adpater_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdpaterStepBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.cprogress;
      CircularProgressView cprogress = ViewBindings.findChildViewById(rootView, id);
      if (cprogress == null) {
        break missingId;
      }

      id = R.id.tv_day;
      AppCompatTextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      return new AdpaterStepBinding((LinearLayoutCompat) rootView, cprogress, tvDay);
    }
    // Converts the int id left by the break into its resource name, so the message names either
    // cprogress or tv_day.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
