/*
 * Holds typed references to fourteen views of the activity_personal layout so callers need no
 * lookups of their own. Either inflate overload builds the layout and hands its root to bind,
 * which finds each required child by id and gives them, with the root, to the private constructor.
 * A caller that already holds an inflated root can call bind directly. All fields are final and
 * set once, and a missing child makes bind throw instead of returning a partly filled object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.taltalia.walk.R;

public final class ActivityPersonalBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout clBirthday;

  @NonNull
  public final ConstraintLayout clId;

  @NonNull
  public final ConstraintLayout clNick;

  @NonNull
  public final ConstraintLayout clPhone;

  @NonNull
  public final ConstraintLayout clProfile;

  @NonNull
  public final ConstraintLayout clSex;

  @NonNull
  public final ConstraintLayout clWx;

  @NonNull
  public final RoundedImageView riIcon;

  @NonNull
  public final AppCompatTextView tvBirthday;

  @NonNull
  public final AppCompatTextView tvId;

  @NonNull
  public final AppCompatTextView tvNick;

  @NonNull
  public final AppCompatTextView tvPhone;

  @NonNull
  public final AppCompatTextView tvSex;

  @NonNull
  public final AppCompatTextView tvWx;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field starts out null.
   */
  private ActivityPersonalBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clBirthday, @NonNull ConstraintLayout clId,
      @NonNull ConstraintLayout clNick, @NonNull ConstraintLayout clPhone,
      @NonNull ConstraintLayout clProfile, @NonNull ConstraintLayout clSex,
      @NonNull ConstraintLayout clWx, @NonNull RoundedImageView riIcon,
      @NonNull AppCompatTextView tvBirthday, @NonNull AppCompatTextView tvId,
      @NonNull AppCompatTextView tvNick, @NonNull AppCompatTextView tvPhone,
      @NonNull AppCompatTextView tvSex, @NonNull AppCompatTextView tvWx) {
    this.rootView = rootView;
    this.clBirthday = clBirthday;
    this.clId = clId;
    this.clNick = clNick;
    this.clPhone = clPhone;
    this.clProfile = clProfile;
    this.clSex = clSex;
    this.clWx = clWx;
    this.riIcon = riIcon;
    this.tvBirthday = tvBirthday;
    this.tvId = tvId;
    this.tvNick = tvNick;
    this.tvPhone = tvPhone;
    this.tvSex = tvSex;
    this.tvWx = tvWx;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout parameters for the root; false keeps the inflater
    // from attaching it. addView below attaches only when asked, so bind runs on the same root in
    // both cases.
    View root = inflater.inflate(R.layout.activity_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a null result breaks out with id naming that view, and
    // control falls to the throw. For example, with cl_birthday and cl_id present but cl_nick
    // absent, the block is left at the third lookup, the message names cl_nick, and the remaining
    // eleven views are never searched.
    missingId: {
      id = R.id.cl_birthday;
      // findChildViewById searches below the root, not the root itself. Its generic return is cast
      // to ConstraintLayout on assignment, so a found view of another class throws
      // ClassCastException.
      ConstraintLayout clBirthday = ViewBindings.findChildViewById(rootView, id);
      if (clBirthday == null) {
        break missingId;
      }

      id = R.id.cl_id;
      ConstraintLayout clId = ViewBindings.findChildViewById(rootView, id);
      if (clId == null) {
        break missingId;
      }

      id = R.id.cl_nick;
      ConstraintLayout clNick = ViewBindings.findChildViewById(rootView, id);
      if (clNick == null) {
        break missingId;
      }

      id = R.id.cl_phone;
      ConstraintLayout clPhone = ViewBindings.findChildViewById(rootView, id);
      if (clPhone == null) {
        break missingId;
      }

      id = R.id.cl_profile;
      ConstraintLayout clProfile = ViewBindings.findChildViewById(rootView, id);
      if (clProfile == null) {
        break missingId;
      }

      id = R.id.cl_sex;
      ConstraintLayout clSex = ViewBindings.findChildViewById(rootView, id);
      if (clSex == null) {
        break missingId;
      }

      id = R.id.cl_wx;
      ConstraintLayout clWx = ViewBindings.findChildViewById(rootView, id);
      if (clWx == null) {
        break missingId;
      }

      id = R.id.ri_icon;
      RoundedImageView riIcon = ViewBindings.findChildViewById(rootView, id);
      if (riIcon == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      AppCompatTextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_id;
      AppCompatTextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      AppCompatTextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      AppCompatTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      AppCompatTextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tv_wx;
      AppCompatTextView tvWx = ViewBindings.findChildViewById(rootView, id);
      if (tvWx == null) {
        break missingId;
      }

      return new ActivityPersonalBinding((LinearLayoutCompat) rootView, clBirthday, clId, clNick,
          clPhone, clProfile, clSex, clWx, riIcon, tvBirthday, tvId, tvNick, tvPhone, tvSex, tvWx);
    }
    // getResourceName gives the full name, such as "com.taltalia.walk:id/cl_wx", so the message
    // names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means bind and both inflate overloads never hand back a
    // null binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
