/*
 * Inflates the dialog_nick layout and holds its ConstraintLayout root with two buttons and one
 * edit text. inflate passes its result to bind, which builds the binding only when all three
 * children exist and otherwise throws with the missing id's name.
 */
package com.taltalia.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.walk.R;

public final class DialogNickBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAgress;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatEditText etNick;

  /**
   * Reachable only from bind, so all four references are already known to be non-null.
   */
  private DialogNickBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnAgress,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatEditText etNick) {
    this.rootView = rootView;
    this.btnAgress = btnAgress;
    this.btnCancel = btnCancel;
    this.etNick = etNick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNickBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form: the returned root is detached and has to be added to a hierarchy by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the call return the dialog_nick root itself and not the
    // parent. Attaching is done separately below, and only when asked.
    View root = inflater.inflate(R.layout.dialog_nick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNickBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are absent: btn_agress first,
      // then btn_cancel, then et_nick.
      id = R.id.btn_agress;
      AppCompatButton btnAgress = ViewBindings.findChildViewById(rootView, id);
      if (btnAgress == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.et_nick;
      AppCompatEditText etNick = ViewBindings.findChildViewById(rootView, id);
      if (etNick == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only once every lookup has succeeded; a root of another
      // type throws ClassCastException.
      return new DialogNickBinding((ConstraintLayout) rootView, btnAgress, btnCancel, etNick);
    }
    // id is the one whose lookup returned null, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
