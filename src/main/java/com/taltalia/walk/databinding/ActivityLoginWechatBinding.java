/*
 * Holds the login layout's root LinearLayoutCompat and five required descendant views in final
 * fields, so callers reach each widget without repeated lookups. Either inflate overload reads
 * R.layout.activity_login_wechat and hands the root to bind. bind finds each view by id in a fixed
 * order and then builds the instance, or throws NullPointerException naming the first id it cannot
 * find.
 */
package com.taltalia.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.walk.R;

public final class ActivityLoginWechatBinding implements ViewBinding {
  /**
   * The same view that was given to bind, cast to LinearLayoutCompat; getRoot returns it.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * 勾选框
   */
  @NonNull
  public final AppCompatCheckBox cbLogin;

  /**
   * 微信登录
   */
  @NonNull
  public final LinearLayoutCompat llWechat;

  @NonNull
  public final AppCompatTextView tvPhone;

  @NonNull
  public final TextView tvPrivacy;

  /**
   * 文案
   */
  @NonNull
  public final TextView tvPrivate;

  private ActivityLoginWechatBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatCheckBox cbLogin, @NonNull LinearLayoutCompat llWechat,
      @NonNull AppCompatTextView tvPhone, @NonNull TextView tvPrivacy,
      @NonNull TextView tvPrivate) {
    this.rootView = rootView;
    this.cbLogin = cbLogin;
    this.llWechat = llWechat;
    this.tvPhone = tvPhone;
    this.tvPrivacy = tvPrivacy;
    this.tvPrivate = tvPrivate;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginWechatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginWechatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout_* attributes become LayoutParams for that
    // parent. Attaching is always false here, because inflate would otherwise return the parent
    // instead of the inflated root that bind needs.
    View root = inflater.inflate(R.layout.activity_login_wechat, parent, false);
    // attachToParent true needs a non-null parent; with null, addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginWechatBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so a break leaves id holding exactly the missing view's id for
    // the message below.
    missingId: {
      id = R.id.cb_login;
      AppCompatCheckBox cbLogin = ViewBindings.findChildViewById(rootView, id);
      if (cbLogin == null) {
        break missingId;
      }

      id = R.id.ll_wechat;
      LinearLayoutCompat llWechat = ViewBindings.findChildViewById(rootView, id);
      if (llWechat == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      AppCompatTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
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

      return new ActivityLoginWechatBinding((LinearLayoutCompat) rootView, cbLogin, llWechat,
          tvPhone, tvPrivacy, tvPrivate);
    }
    // For example, if cb_login is found but ll_wechat is absent, id is R.id.ll_wechat and the
    // message ends with com.taltalia.walk:id/ll_wechat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
