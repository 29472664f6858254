/*
 * Inflates the dialog_privacy layout and exposes its ConstraintLayout root together with two
 * buttons and a text view. Each inflate call ends in bind, which checks all three children in a
 * fixed order. bind throws a NullPointerException naming the first child it cannot find.
 */
package com.taltalia.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.walk.R;

public final class DialogPrivacyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAgress;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatTextView tvPrivacy;

  /**
   * Private, so construction goes through bind, which supplies only references it has verified.
   */
  private DialogPrivacyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAgress, @NonNull AppCompatButton btnCancel,
      @NonNull AppCompatTextView tvPrivacy) {
    this.rootView = rootView;
    this.btnAgress = btnAgress;
    this.btnCancel = btnCancel;
    this.tvPrivacy = tvPrivacy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving placement of getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the result is the layout's root, the view bind expects. The
    // parent, when given, is added to separately.
    View root = inflater.inflate(R.layout.dialog_privacy, parent, false);
    // Calling with attachToParent true and a null parent throws a NullPointerException from
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // If btn_agress and tv_privacy are both absent, only btn_agress is reported, because the
      // first null lookup breaks out at once.
      id = R.id.btn_agress;
      AppCompatButton btnAgress = ViewBindings.findChildViewById(rootView, id);
      if (btnAgress == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      AppCompatTextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      // The root is cast only after the three lookups pass; a non-ConstraintLayout root throws
      // ClassCastException at this point.
      return new DialogPrivacyBinding((ConstraintLayout) rootView, btnAgress, btnCancel,
          tvPrivacy);
    }
    // Converts the failing numeric id into its resource name, for example one ending in
    // id/tv_privacy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
