/*
 * Inflates or wraps the activity_login_phone layout and exposes its LinearLayoutCompat root with
 * seven children: two buttons, a check box, two edit texts and two text views. Both inflate
 * overloads inflate without attaching, optionally add the view to the parent, and call bind. bind
 * looks each child up by ID and builds the binding only when all seven are present.
 */
package com.taltalia.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.walk.R;

/**
 * Holds the views of activity_login_phone.
 */
public final class ActivityLoginPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btSms;

  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final AppCompatCheckBox cbLogin;

  @NonNull
  public final AppCompatEditText etPhone;

  @NonNull
  public final AppCompatEditText etSms;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvPrivate;

  private ActivityLoginPhoneBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btSms, @NonNull AppCompatButton btnLogin,
      @NonNull AppCompatCheckBox cbLogin, @NonNull AppCompatEditText etPhone,
      @NonNull AppCompatEditText etSms, @NonNull TextView tvPrivacy, @NonNull TextView tvPrivate) {
    this.rootView = rootView;
    this.btSms = btSms;
    this.btnLogin = btnLogin;
    this.cbLogin = cbLogin;
    this.etPhone = etPhone;
    this.etSms = etSms;
    this.tvPrivacy = tvPrivacy;
    this.tvPrivate = tvPrivate;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent here with attach false lets its layout params apply. attachToParent true
    // needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_login_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginPhoneBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order and set id first. So when several views are absent, the
    // exception names the first missing one of bt_sms, btn_login, cb_login, et_phone, et_sms,
    // tv_privacy and tv_private.
    missingId: {
      id = R.id.bt_sms;
      AppCompatButton btSms = ViewBindings.findChildViewById(rootView, id);
      if (btSms == null) {
        break missingId;
      }

      id = R.id.btn_login;
      AppCompatButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cb_login;
      AppCompatCheckBox cbLogin = ViewBindings.findChildViewById(rootView, id);
      if (cbLogin == null) {
        break missingId;
      }

      id = R.id.et_phone;
      AppCompatEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_sms;
      AppCompatEditText etSms = ViewBindings.findChildViewById(rootView, id);
      if (etSms == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_private;
      TextView tvPrivate = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivate == null) {
        break missingId;
      }

      // The root must itself be a LinearLayoutCompat; any other root type fails this cast with a
      // ClassCastException after all lookups succeed.
      return new ActivityLoginPhoneBinding((LinearLayoutCompat) rootView, btSms, btnLogin, cbLogin,
          etPhone, etSms, tvPrivacy, tvPrivate);
    }
    // Reached only by a break; the resource name of the absent ID becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
