/*
 * Holds typed references to the views of the fragment_mine layout, so callers can reach its
 * button, rows, icon and text views without repeated lookups. Either inflate overload inflates the
 * layout and hands the root to bind. bind looks up the twelve required child views in a fixed
 * order, then passes them with the root to the private constructor. If any lookup fails, bind
 * throws a NullPointerException naming the missing id and returns no binding. All fields are final
 * and set once, so a binding stays tied to the one view tree it was built from.
 */
package com.taltalia.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.taltalia.walk.R;

/**
 * bind casts the root to LinearLayoutCompat, so the layout's top element must be that type or bind
 * fails with ClassCastException.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * The root view of the inflated layout, reachable only through getRoot.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btCopy;

  @NonNull
  public final ConstraintLayout clAbout;

  @NonNull
  public final ConstraintLayout clFeedback;

  @NonNull
  public final ConstraintLayout clNav;

  @NonNull
  public final ConstraintLayout clPersonal;

  @NonNull
  public final ConstraintLayout clStar;

  @NonNull
  public final ConstraintLayout clVersion;

  @NonNull
  public final AppCompatImageView ivSetting;

  @NonNull
  public final RoundedImageView riIcon;

  @NonNull
  public final AppCompatTextView tvId;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvVersion;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found in the same tree.
   */
  private FragmentMineBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatButton btCopy,
      @NonNull ConstraintLayout clAbout, @NonNull ConstraintLayout clFeedback,
      @NonNull ConstraintLayout clNav, @NonNull ConstraintLayout clPersonal,
      @NonNull ConstraintLayout clStar, @NonNull ConstraintLayout clVersion,
      @NonNull AppCompatImageView ivSetting, @NonNull RoundedImageView riIcon,
      @NonNull AppCompatTextView tvId, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvVersion) {
    this.rootView = rootView;
    this.btCopy = btCopy;
    this.clAbout = clAbout;
    this.clFeedback = clFeedback;
    this.clNav = clNav;
    this.clPersonal = clPersonal;
    this.clStar = clStar;
    this.clVersion = clVersion;
    this.ivSetting = ivSetting;
    this.riIcon = riIcon;
    this.tvId = tvId;
    this.tvName = tvName;
    this.tvVersion = tvVersion;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayoutCompat, so callers get the root's concrete
   * type without a cast.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a parent; the
   * caller adds it to a container itself.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only so it can build matching layout params; attaching is
   * done separately so bind always receives the layout's own root and not parent.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // parent is dereferenced here, so callers that pass true must also pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can be called directly on a root inflated elsewhere. Because the lookups run in the order
   * below, only the first missing view is reported: if both cl_nav and tv_name are absent, the
   * message names cl_nav.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the id that failed.
      id = R.id.bt_copy;
      AppCompatButton btCopy = ViewBindings.findChildViewById(rootView, id);
      if (btCopy == null) {
        break missingId;
      }

      id = R.id.cl_about;
      ConstraintLayout clAbout = ViewBindings.findChildViewById(rootView, id);
      if (clAbout == null) {
        break missingId;
      }

      id = R.id.cl_feedback;
      ConstraintLayout clFeedback = ViewBindings.findChildViewById(rootView, id);
      if (clFeedback == null) {
        break missingId;
      }

      id = R.id.cl_nav;
      ConstraintLayout clNav = ViewBindings.findChildViewById(rootView, id);
      if (clNav == null) {
        break missingId;
      }

      id = R.id.cl_personal;
      ConstraintLayout clPersonal = ViewBindings.findChildViewById(rootView, id);
      if (clPersonal == null) {
        break missingId;
      }

      id = R.id.cl_star;
      ConstraintLayout clStar = ViewBindings.findChildViewById(rootView, id);
      if (clStar == null) {
        break missingId;
      }

      id = R.id.cl_version;
      ConstraintLayout clVersion = ViewBindings.findChildViewById(rootView, id);
      if (clVersion == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      AppCompatImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ri_icon;
      RoundedImageView riIcon = ViewBindings.findChildViewById(rootView, id);
      if (riIcon == null) {
        break missingId;
      }

      id = R.id.tv_id;
      AppCompatTextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_version;
      AppCompatTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root of the wrong type fails with
      // ClassCastException here rather than with the missing-view exception.
      return new FragmentMineBinding((LinearLayoutCompat) rootView, btCopy, clAbout, clFeedback,
          clNav, clPersonal, clStar, clVersion, ivSetting, riIcon, tvId, tvName, tvVersion);
    }
    // Reached only through a break; getResourceName turns the int id into its full
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
