/*
 * Gives typed access to five views of the activity_setting layout: a button, three
 * ConstraintLayout views and a text view. Both inflate overloads inflate the layout and pass its
 * root to bind, which must find every one of those views before the private constructor stores
 * them. getRoot then returns the LinearLayoutCompat root.
 */
package com.taltalia.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.walk.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btExit;

  @NonNull
  public final ConstraintLayout clLogout;

  @NonNull
  public final ConstraintLayout clPermission;

  @NonNull
  public final ConstraintLayout clPersonal;

  @NonNull
  public final AppCompatTextView tvPermission;

  /**
   * Called only from bind once all five lookups have returned non-null views, so no field is ever
   * null.
   */
  private ActivitySettingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btExit, @NonNull ConstraintLayout clLogout,
      @NonNull ConstraintLayout clPermission, @NonNull ConstraintLayout clPersonal,
      @NonNull AppCompatTextView tvPermission) {
    this.rootView = rootView;
    this.btExit = btExit;
    this.clLogout = clLogout;
    this.clPermission = clPermission;
    this.clPersonal = clPersonal;
    this.tvPermission = tvPermission;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters here. Attachment happens through
    // addView below, so bind runs on the same root whether or not it was attached.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in the order bt_exit, cl_logout, cl_permission, cl_personal, tv_permission,
      // and id is reassigned before each. If bt_exit is present and cl_logout is not, id still
      // holds R.id.cl_logout when the break reaches the throw.
      id = R.id.bt_exit;
      AppCompatButton btExit = ViewBindings.findChildViewById(rootView, id);
      if (btExit == null) {
        break missingId;
      }

      id = R.id.cl_logout;
      ConstraintLayout clLogout = ViewBindings.findChildViewById(rootView, id);
      if (clLogout == null) {
        break missingId;
      }

      id = R.id.cl_permission;
      ConstraintLayout clPermission = ViewBindings.findChildViewById(rootView, id);
      if (clPermission == null) {
        break missingId;
      }

      id = R.id.cl_personal;
      ConstraintLayout clPersonal = ViewBindings.findChildViewById(rootView, id);
      if (clPersonal == null) {
        break missingId;
      }

      id = R.id.tv_permission;
      AppCompatTextView tvPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvPermission == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a LinearLayoutCompat.
      return new ActivitySettingBinding((LinearLayoutCompat) rootView, btExit, clLogout,
          clPermission, clPersonal, tvPermission);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Converts the int id into its resource name so the message names the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
