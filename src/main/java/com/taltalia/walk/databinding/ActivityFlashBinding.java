/*
 * Wraps the activity_flash layout, whose root ConstraintLayout is the only view it exposes. Both
 * inflate overloads inflate without attaching, add the view to the parent only when asked, and
 * pass it to bind.
 */
package com.taltalia.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taltalia.walk.R;

/**
 * Holds the views of activity_flash. It has no views the code looks up, only its root.
 */
public final class ActivityFlashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityFlashBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFlashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFlashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_flash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFlashBinding bind(@NonNull View rootView) {
    // With no child lookups nothing else touches rootView, so a null would otherwise pass the cast
    // and give a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ActivityFlashBinding((ConstraintLayout) rootView);
  }
}
