/*
 * Binds R.layout.activity_open_car1, whose root is a MotionLayout, and exposes a text view, an
 * image view, a RiveAnimationView and a plain View alongside the root. bind checks credits, moon,
 * riv_car and viewMid in that order and throws NullPointerException naming the first missing one.
 * Otherwise it returns a binding whose fields are final.
 */
package com.taltalia.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.rive.runtime.kotlin.RiveAnimationView;

import com.taltalia.walk.R;

public final class ActivityOpenCar1Binding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final TextView credits;

  /**
   * Refers to the same MotionLayout object as rootView; both fields are set from the one view
   * given to bind.
   */
  @NonNull
  public final MotionLayout ml;

  @NonNull
  public final ImageView moon;

  @NonNull
  public final RiveAnimationView rivCar;

  @NonNull
  public final View viewMid;

  private ActivityOpenCar1Binding(@NonNull MotionLayout rootView, @NonNull TextView credits,
      @NonNull MotionLayout ml, @NonNull ImageView moon, @NonNull RiveAnimationView rivCar,
      @NonNull View viewMid) {
    this.rootView = rootView;
    this.credits = credits;
    this.ml = ml;
    this.moon = moon;
    this.rivCar = rivCar;
    this.viewMid = viewMid;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenCar1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenCar1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_open_car1, parent, false);
    // Attachment happens here rather than in inflate, so root stays the inflated MotionLayout.
    // This needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenCar1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.credits;
      TextView credits = ViewBindings.findChildViewById(rootView, id);
      if (credits == null) {
        break missingId;
      }

      // Not looked up: ml is the root itself, and findChildViewById searches only the root's
      // descendants. The cast throws ClassCastException if the root is not a MotionLayout.
      MotionLayout ml = (MotionLayout) rootView;

      id = R.id.moon;
      ImageView moon = ViewBindings.findChildViewById(rootView, id);
      if (moon == null) {
        break missingId;
      }

      id = R.id.riv_car;
      RiveAnimationView rivCar = ViewBindings.findChildViewById(rootView, id);
      if (rivCar == null) {
        break missingId;
      }

      id = R.id.viewMid;
      View viewMid = ViewBindings.findChildViewById(rootView, id);
      if (viewMid == null) {
        break missingId;
      }

      return new ActivityOpenCar1Binding((MotionLayout) rootView, credits, ml, moon, rivCar,
          viewMid);
    }
    // For example, with credits and moon present but riv_car absent, id holds R.id.riv_car here
    // and the message ends with com.taltalia.walk:id/riv_car.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
