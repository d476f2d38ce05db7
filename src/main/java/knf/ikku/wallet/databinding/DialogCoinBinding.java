/*
 * Binds the coin dialog layout, R.layout.dialog_coin, to its total text, message text, animation
 * view and three LinearLayout containers under a ConstraintLayout root. inflate builds the tree
 * and delegates to bind. bind checks the six ids in a fixed order and either passes them all to
 * the private constructor or throws a NullPointerException naming the first id it cannot find.
 */
package knf.ikku.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import knf.ikku.wallet.R;

public final class DialogCoinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView coinsTotal;

  /**
   * Typed as a LinearLayout rather than a button, so any click handling is set on the container.
   */
  @NonNull
  public final LinearLayout extraCoinsButton;

  @NonNull
  public final LinearLayout extraCoinsLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final TextView messageText;

  private DialogCoinBinding(@NonNull ConstraintLayout rootView, @NonNull TextView coinsTotal,
      @NonNull LinearLayout extraCoinsButton, @NonNull LinearLayout extraCoinsLayout,
      @NonNull LinearLayout linearLayout, @NonNull LottieAnimationView lottieAnimationView,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.coinsTotal = coinsTotal;
    this.extraCoinsButton = extraCoinsButton;
    this.extraCoinsLayout = extraCoinsLayout;
    this.linearLayout = linearLayout;
    this.lottieAnimationView = lottieAnimationView;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the layout root; when attachToParent is
    // true, addView below attaches it and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order the fields are declared, so if several ids are absent, only the
   * earliest one in that order is reported.
   */
  @NonNull
  public static DialogCoinBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.coinsTotal;
      TextView coinsTotal = ViewBindings.findChildViewById(rootView, id);
      if (coinsTotal == null) {
        break missingId;
      }

      id = R.id.extraCoinsButton;
      LinearLayout extraCoinsButton = ViewBindings.findChildViewById(rootView, id);
      if (extraCoinsButton == null) {
        break missingId;
      }

      id = R.id.extraCoinsLayout;
      LinearLayout extraCoinsLayout = ViewBindings.findChildViewById(rootView, id);
      if (extraCoinsLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // Only here is the root cast to ConstraintLayout, so a root of another type passes all six
      // lookups and then fails with a ClassCastException.
      return new DialogCoinBinding((ConstraintLayout) rootView, coinsTotal, extraCoinsButton,
          extraCoinsLayout, linearLayout, lottieAnimationView, messageText);
    }
    // If messageText were the only missing view, the five lookups before it succeed, id stays
    // R.id.messageText, and the message ends with "knf.ikku.wallet:id/messageText".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
