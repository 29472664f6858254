/*
 * Wraps the root of item_card_open_row_layout, a LinearLayout, and looks up no children:
 * rowContainer is the root itself. inflate builds the view and may attach it, then bind checks and
 * casts the root.
 */
package com.taltalia.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltalia.walk.R;

public final class ItemCardOpenRowLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView; both are set from the one cast in bind.
   */
  @NonNull
  public final LinearLayout rowContainer;

  private ItemCardOpenRowLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rowContainer) {
    this.rootView = rootView;
    this.rowContainer = rowContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardOpenRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ItemCardOpenRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_card_open_row_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardOpenRowLayoutBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so this check is what stops a binding with null fields; it
    // throws with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails here with ClassCastException.
    LinearLayout rowContainer = (LinearLayout) rootView;

    return new ItemCardOpenRowLayoutBinding((LinearLayout) rootView, rowContainer);
  }
}
