/*
 * Inflates the fragment_card layout and holds its LinearLayoutCompat root together with a
 * constraint layout, two RecyclerViews and a text view. Every path through inflate reaches bind.
 * bind checks the four children in order and creates the binding only when all four are present.
 * Otherwise it throws a NullPointerException with the missing id's resource name.
 */
package com.taltalia.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.walk.R;

public final class FragmentCardBinding implements ViewBinding {
  /**
   * Private root, exposed only through getRoot; the object is the one bind received.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout clNav;

  @NonNull
  public final RecyclerView recycleClose;

  @NonNull
  public final RecyclerView recycleOpen;

  @NonNull
  public final AppCompatTextView tvClose;

  /**
   * Private, so the only source of instances is bind, which passes in four checked references.
   */
  private FragmentCardBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clNav, @NonNull RecyclerView recycleClose,
      @NonNull RecyclerView recycleOpen, @NonNull AppCompatTextView tvClose) {
    this.rootView = rootView;
    this.clNav = clNav;
    this.recycleClose = recycleClose;
    this.recycleOpen = recycleOpen;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller adds getRoot() to a container, for example from a
    // fragment's view creation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the fragment_card root itself. A non-null parent only
    // shapes its layout params until the optional addView below.
    View root = inflater.inflate(R.layout.fragment_card, parent, false);
    // attachToParent true assumes the parent is non-null; a null parent throws a
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // The order cl_nav, recycle_close, recycle_open, tv_close determines which id is reported
      // when more than one is missing.
      id = R.id.cl_nav;
      ConstraintLayout clNav = ViewBindings.findChildViewById(rootView, id);
      if (clNav == null) {
        break missingId;
      }

      id = R.id.recycle_close;
      RecyclerView recycleClose = ViewBindings.findChildViewById(rootView, id);
      if (recycleClose == null) {
        break missingId;
      }

      id = R.id.recycle_open;
      RecyclerView recycleOpen = ViewBindings.findChildViewById(rootView, id);
      if (recycleOpen == null) {
        break missingId;
      }

      id = R.id.tv_close;
      AppCompatTextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      // The LinearLayoutCompat cast comes only after the four lookups succeed; a root of another
      // type throws ClassCastException.
      return new FragmentCardBinding((LinearLayoutCompat) rootView, clNav, recycleClose,
          recycleOpen, tvClose);
    }
    // Looks up the failing id's name, for example one ending in id/recycle_open, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
