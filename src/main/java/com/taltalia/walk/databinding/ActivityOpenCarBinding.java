/*
 * Binds R.layout.activity_open_car, whose root is a ConstraintLayout, and exposes twenty-three
 * view fields. flBg is the root itself, and the other twenty-two are required descendants, among
 * them a FrameLayout with front and back card images, a progress bar, a RecyclerView and a
 * RiveAnimationView. Either inflate overload reads the layout and hands the root to bind. bind
 * checks the ids top to bottom and throws NullPointerException naming the first missing one, or
 * builds an instance whose fields are final and set once in the private constructor.
 */
package com.taltalia.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.rive.runtime.kotlin.RiveAnimationView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.taltalia.walk.R;
import com.taltalia.walk.widget.GaProgressBar;

public final class ActivityOpenCarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 翻卡  背面
   */
  @NonNull
  public final RoundedImageView cardBack;

  /**
   * 翻卡
   */
  @NonNull
  public final FrameLayout cardContainer;

  /**
   * 翻卡
   */
  @NonNull
  public final ImageView cardFront;

  @NonNull
  public final ConstraintLayout clMoveLayout;

  @NonNull
  public final ConstraintLayout clParam;

  @NonNull
  public final ConstraintLayout clRight;

  /**
   * The same object as rootView, not a separate child, so changes made through flBg apply to the
   * root layout.
   */
  @NonNull
  public final ConstraintLayout flBg;

  /**
   * 点击区域
   */
  @NonNull
  public final FrameLayout flClick;

  @NonNull
  public final AppCompatImageView ivBs;

  @NonNull
  public final AppCompatImageView ivProgress;

  @NonNull
  public final AppCompatImageView ivProgressIcon;

  @NonNull
  public final ConstraintLayout llBs;

  /**
   * 进度条
   */
  @NonNull
  public final GaProgressBar progressBar;

  @NonNull
  public final RecyclerView recycleOpen;

  /**
   * 动画区域
   */
  @NonNull
  public final RiveAnimationView rivCar;

  @NonNull
  public final AppCompatTextView tvBsNum;

  @NonNull
  public final AppCompatTextView tvCardNum;

  @NonNull
  public final AppCompatTextView tvCardSize;

  @NonNull
  public final AppCompatTextView tvCardType;

  @NonNull
  public final AppCompatTextView tvHintText;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvProgress;

  @NonNull
  public final View viewMid;

  /**
   * The parameter order must match the argument list in bind position by position. Four
   * ConstraintLayout parameters and seven AppCompatTextView parameters sit next to each other, so
   * swapping two of them would compile and silently wire the wrong view.
   */
  private ActivityOpenCarBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView cardBack, @NonNull FrameLayout cardContainer,
      @NonNull ImageView cardFront, @NonNull ConstraintLayout clMoveLayout,
      @NonNull ConstraintLayout clParam, @NonNull ConstraintLayout clRight,
      @NonNull ConstraintLayout flBg, @NonNull FrameLayout flClick,
      @NonNull AppCompatImageView ivBs, @NonNull AppCompatImageView ivProgress,
      @NonNull AppCompatImageView ivProgressIcon, @NonNull ConstraintLayout llBs,
      @NonNull GaProgressBar progressBar, @NonNull RecyclerView recycleOpen,
      @NonNull RiveAnimationView rivCar, @NonNull AppCompatTextView tvBsNum,
      @NonNull AppCompatTextView tvCardNum, @NonNull AppCompatTextView tvCardSize,
      @NonNull AppCompatTextView tvCardType, @NonNull AppCompatTextView tvHintText,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvProgress,
      @NonNull View viewMid) {
    this.rootView = rootView;
    this.cardBack = cardBack;
    this.cardContainer = cardContainer;
    this.cardFront = cardFront;
    this.clMoveLayout = clMoveLayout;
    this.clParam = clParam;
    this.clRight = clRight;
    this.flBg = flBg;
    this.flClick = flClick;
    this.ivBs = ivBs;
    this.ivProgress = ivProgress;
    this.ivProgressIcon = ivProgressIcon;
    this.llBs = llBs;
    this.progressBar = progressBar;
    this.recycleOpen = recycleOpen;
    this.rivCar = rivCar;
    this.tvBsNum = tvBsNum;
    this.tvCardNum = tvCardNum;
    this.tvCardSize = tvCardSize;
    this.tvCardType = tvCardType;
    this.tvHintText = tvHintText;
    this.tvName = tvName;
    this.tvProgress = tvProgress;
    this.viewMid = viewMid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenCarBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means nothing is attached and the root's layout_* attributes get no parent
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's LayoutParams match it. Attaching stays false here
    // because inflate would otherwise return the parent, not the root that bind needs.
    View root = inflater.inflate(R.layout.activity_open_car, parent, false);
    // attachToParent true with a null parent throws NullPointerException at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenCarBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any of the twenty-two lookups jump straight to the throw. id is
    // always assigned just before its lookup, so after a break it names the view that failed.
    missingId: {
      id = R.id.card_back;
      // findChildViewById returns a generic type that is cast on assignment. A view with this id
      // but of another class fails here with ClassCastException, not NullPointerException.
      RoundedImageView cardBack = ViewBindings.findChildViewById(rootView, id);
      if (cardBack == null) {
        break missingId;
      }

      id = R.id.card_container;
      FrameLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.card_front;
      ImageView cardFront = ViewBindings.findChildViewById(rootView, id);
      if (cardFront == null) {
        break missingId;
      }

      // Id names mix snake_case and camelCase, as in cl_moveLayout and tv_bsNum. Each must match
      // its R.id field exactly, or this does not compile.
      id = R.id.cl_moveLayout;
      ConstraintLayout clMoveLayout = ViewBindings.findChildViewById(rootView, id);
      if (clMoveLayout == null) {
        break missingId;
      }

      id = R.id.cl_param;
      ConstraintLayout clParam = ViewBindings.findChildViewById(rootView, id);
      if (clParam == null) {
        break missingId;
      }

      id = R.id.cl_right;
      ConstraintLayout clRight = ViewBindings.findChildViewById(rootView, id);
      if (clRight == null) {
        break missingId;
      }

      // No lookup is done because findChildViewById searches descendants only. If cl_right is
      // missing, the NullPointerException comes first; otherwise a root that is not a
      // ConstraintLayout fails this cast before fl_click is checked.
      ConstraintLayout flBg = (ConstraintLayout) rootView;

      id = R.id.fl_click;
      FrameLayout flClick = ViewBindings.findChildViewById(rootView, id);
      if (flClick == null) {
        break missingId;
      }

      id = R.id.iv_bs;
      AppCompatImageView ivBs = ViewBindings.findChildViewById(rootView, id);
      if (ivBs == null) {
        break missingId;
      }

      id = R.id.iv_progress;
      AppCompatImageView ivProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivProgress == null) {
        break missingId;
      }

      id = R.id.iv_progressIcon;
      AppCompatImageView ivProgressIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivProgressIcon == null) {
        break missingId;
      }

      id = R.id.ll_bs;
      ConstraintLayout llBs = ViewBindings.findChildViewById(rootView, id);
      if (llBs == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      GaProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycle_open;
      // The RecyclerView is only located here; this binding sets neither an adapter nor a layout
      // manager on it.
      RecyclerView recycleOpen = ViewBindings.findChildViewById(rootView, id);
      if (recycleOpen == null) {
        break missingId;
      }

      id = R.id.riv_car;
      RiveAnimationView rivCar = ViewBindings.findChildViewById(rootView, id);
      if (rivCar == null) {
        break missingId;
      }

      id = R.id.tv_bsNum;
      AppCompatTextView tvBsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvBsNum == null) {
        break missingId;
      }

      id = R.id.tv_cardNum;
      AppCompatTextView tvCardNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNum == null) {
        break missingId;
      }

      id = R.id.tv_cardSize;
      AppCompatTextView tvCardSize = ViewBindings.findChildViewById(rootView, id);
      if (tvCardSize == null) {
        break missingId;
      }

      id = R.id.tv_cardType;
      AppCompatTextView tvCardType = ViewBindings.findChildViewById(rootView, id);
      if (tvCardType == null) {
        break missingId;
      }

      id = R.id.tv_hintText;
      AppCompatTextView tvHintText = ViewBindings.findChildViewById(rootView, id);
      if (tvHintText == null) {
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

      // viewMid is the last required view, so reaching the return means all twenty-two lookups
      // succeeded.
      id = R.id.viewMid;
      View viewMid = ViewBindings.findChildViewById(rootView, id);
      if (viewMid == null) {
        break missingId;
      }

      // The argument order mirrors the constructor. rootView and flBg are the same object passed
      // twice.
      return new ActivityOpenCarBinding((ConstraintLayout) rootView, cardBack, cardContainer,
          cardFront, clMoveLayout, clParam, clRight, flBg, flClick, ivBs, ivProgress,
          ivProgressIcon, llBs, progressBar, recycleOpen, rivCar, tvBsNum, tvCardNum, tvCardSize,
          tvCardType, tvHintText, tvName, tvProgress, viewMid);
    }
    // Reached only after a break. If tv_name alone is absent, the message ends with
    // com.taltalia.walk:id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown type is NullPointerException even though nothing null was dereferenced, so code
    // that handles a missing layout view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
