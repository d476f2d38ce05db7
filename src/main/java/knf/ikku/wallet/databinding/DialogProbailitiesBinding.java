/*
 * Binds the probabilities dialog layout, whose root is a LinearLayout, without exposing any child
 * views. bind only checks and casts the root, so it cannot fail on a missing id.
 */
package knf.ikku.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import knf.ikku.wallet.R;

public final class DialogProbailitiesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DialogProbailitiesBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProbailitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProbailitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_probailities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProbailitiesBinding bind(@NonNull View rootView) {
    // Checks for null despite the @NonNull annotation, because the annotation is not enforced at
    // runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The only requirement on the layout is that its root be a LinearLayout; any other root type
    // throws a ClassCastException here.
    return new DialogProbailitiesBinding((LinearLayout) rootView);
  }
}
