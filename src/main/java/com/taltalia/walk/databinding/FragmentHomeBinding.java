/*
 * Inflates the fragment_home layout and holds its ConstraintLayout root plus eleven typed view
 * references. Ten of them come from id lookups in bind. clBg is not looked up: it is the root view
 * itself, so clBg and getRoot() return the same object. bind builds the binding only when every
 * lookup succeeds. Otherwise it throws a NullPointerException naming the first id it could not
 * find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.rive.runtime.kotlin.RiveAnimationView;

import com.taltalia.walk.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The same object as clBg, because bind passes the root view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Never looked up by id, so a missing view is never reported for it; it is always the layout's
   * root.
   */
  @NonNull
  public final ConstraintLayout clBg;

  @NonNull
  public final ConstraintLayout clKeep;

  @NonNull
  public final AppCompatImageView ivLeft;

  @NonNull
  public final AppCompatImageView ivRight;

  @NonNull
  public final AppCompatImageView ivStep;

  @NonNull
  public final LinearLayoutCompat llStep;

  @NonNull
  public final RecyclerView recyclerCard;

  @NonNull
  public final RiveAnimationView rivView;

  @NonNull
  public final AppCompatTextView tvStep;

  @NonNull
  public final AppCompatTextView tvStepNext;

  @NonNull
  public final AppCompatTextView tvTip;

  /**
   * Private, so instances come only from bind, which passes rootView twice, once as the root and
   * once as clBg.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clBg,
      @NonNull ConstraintLayout clKeep, @NonNull AppCompatImageView ivLeft,
      @NonNull AppCompatImageView ivRight, @NonNull AppCompatImageView ivStep,
      @NonNull LinearLayoutCompat llStep, @NonNull RecyclerView recyclerCard,
      @NonNull RiveAnimationView rivView, @NonNull AppCompatTextView tvStep,
      @NonNull AppCompatTextView tvStepNext, @NonNull AppCompatTextView tvTip) {
    this.rootView = rootView;
    this.clBg = clBg;
    this.clKeep = clKeep;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.ivStep = ivStep;
    this.llStep = llStep;
    this.recyclerCard = recyclerCard;
    this.rivView = rivView;
    this.tvStep = tvStep;
    this.tvStepNext = tvStepNext;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and without attaching, so the caller has to add getRoot() to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the fragment_home root, which bind needs both as the
    // root and as clBg.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout containing the ten looked-up child ids.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The root itself serves as clBg; each other required child is looked up in turn
    // and the first missing one is reported below.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException at once and no id is checked.
      ConstraintLayout clBg = (ConstraintLayout) rootView;

      // Lookups run from cl_keep through tv_tip, so if both iv_left and tv_tip are absent, only
      // iv_left is named in the exception.
      id = R.id.cl_keep;
      ConstraintLayout clKeep = ViewBindings.findChildViewById(rootView, id);
      if (clKeep == null) {
        break missingId;
      }

      id = R.id.iv_left;
      AppCompatImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      AppCompatImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_step;
      AppCompatImageView ivStep = ViewBindings.findChildViewById(rootView, id);
      if (ivStep == null) {
        break missingId;
      }

      id = R.id.ll_step;
      LinearLayoutCompat llStep = ViewBindings.findChildViewById(rootView, id);
      if (llStep == null) {
        break missingId;
      }

      id = R.id.recycler_card;
      RecyclerView recyclerCard = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCard == null) {
        break missingId;
      }

      id = R.id.riv_view;
      RiveAnimationView rivView = ViewBindings.findChildViewById(rootView, id);
      if (rivView == null) {
        break missingId;
      }

      id = R.id.tv_step;
      AppCompatTextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      id = R.id.tv_step_next;
      AppCompatTextView tvStepNext = ViewBindings.findChildViewById(rootView, id);
      if (tvStepNext == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // rootView and clBg are the same reference; both casts were already proven by the cast at
      // the top of the block.
      return new FragmentHomeBinding((ConstraintLayout) rootView, clBg, clKeep, ivLeft, ivRight,
          ivStep, llStep, recyclerCard, rivView, tvStep, tvStepNext, tvTip);
    }
    // After a break, id is the lookup that returned null, and its resource name, for example one
    // ending in id/tv_step_next, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
