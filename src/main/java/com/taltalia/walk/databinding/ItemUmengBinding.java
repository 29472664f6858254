/*
 * Binds the item_umeng layout: a LinearLayout root containing a content LinearLayout and the text
 * views tvLoginSms and tvLoginWx. bind checks ll_content, tv_login_sms and tv_login_wx in that
 * order and stops at the first one missing, so only that id appears in the thrown error; otherwise
 * it returns a holder whose final fields keep those views.
 */
package com.taltalia.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.walk.R;

public final class ItemUmengBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child found by id, distinct from rootView even though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvLoginSms;

  @NonNull
  public final TextView tvLoginWx;

  private ItemUmengBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContent,
      @NonNull TextView tvLoginSms, @NonNull TextView tvLoginWx) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.tvLoginSms = tvLoginSms;
    this.tvLoginWx = tvLoginWx;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUmengBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUmengBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_umeng, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUmengBinding bind(@NonNull View rootView) {
    // Tracks the id under test; with ll_content and tv_login_sms present but tv_login_wx absent,
    // it ends as R.id.tv_login_wx and the message names that view.
    int id;
    missingId: {
      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_login_sms;
      TextView tvLoginSms = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginSms == null) {
        break missingId;
      }

      id = R.id.tv_login_wx;
      TextView tvLoginWx = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginWx == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast requires a LinearLayout root.
      return new ItemUmengBinding((LinearLayout) rootView, llContent, tvLoginSms, tvLoginWx);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
