/*
 * Holds the logout screen's root LinearLayoutCompat plus four required descendants: a submit
 * button, a check box, a text view and a WebView. Inflating reads R.layout.activity_logout and
 * defers to bind. bind looks the four ids up in order and either returns a binding with final
 * fields or throws NullPointerException for the first absent id.
 */
package com.taltalia.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.walk.R;

public final class ActivityLogoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * 提交注销
   */
  @NonNull
  public final AppCompatButton btnSubmit;

  /**
   * 勾选框
   */
  @NonNull
  public final CheckBox cbLogin;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final WebView webview;

  private ActivityLogoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnSubmit, @NonNull CheckBox cbLogin, @NonNull TextView tvLogout,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.cbLogin = cbLogin;
    this.tvLogout = tvLogout;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_* attributes get no parent LayoutParams, and the root
    // is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_logout, parent, false);
    // Attaching here instead of inside inflate keeps root as the inflated view. A null parent with
    // attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run btn_submit, cb_login, tv_logout, webview. If two are missing, only the earlier
      // one in this order is reported.
      id = R.id.btn_submit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cb_login;
      CheckBox cbLogin = ViewBindings.findChildViewById(rootView, id);
      if (cbLogin == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayoutCompat or this cast throws ClassCastException.
      return new ActivityLogoutBinding((LinearLayoutCompat) rootView, btnSubmit, cbLogin, tvLogout,
          webview);
    }
    // Reached only through a break. The full resource name, such as com.taltalia.walk:id/webview,
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
