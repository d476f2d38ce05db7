/*
 * Binds the view_check_day layout to typed references: a LinearLayout root with two TextViews, a
 * RelativeLayout, a MaterialCardView and an ImageView. The inflate overloads inflate the layout,
 * optionally attach it to a parent, and delegate to bind. bind resolves the five children by ID,
 * stops at the first one it can't find, and throws a NullPointerException naming that ID, so a
 * returned binding holds all five views.
 */
package knf.ikku.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import knf.ikku.wallet.R;

public final class ViewCheckDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final RelativeLayout bonus;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final ImageView indicator;

  private ViewCheckDayBinding(@NonNull LinearLayout rootView, @NonNull TextView amount,
      @NonNull RelativeLayout bonus, @NonNull MaterialCardView card, @NonNull TextView dayText,
      @NonNull ImageView indicator) {
    this.rootView = rootView;
    this.amount = amount;
    this.bonus = bonus;
    this.card = card;
    this.dayText = dayText;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCheckDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCheckDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view, while the parent, if given, still shapes
    // its layout parameters. Attaching with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_check_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCheckDayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup's result type comes from the variable it is assigned to. A view that has the
    // right ID but a different class makes that assignment throw ClassCastException rather than
    // count as missing.
    missingId: {
      // Lookups run amount, bonus, card, dayText, indicator. On a miss, id keeps that view's ID
      // for the message built after the block.
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.bonus;
      RelativeLayout bonus = ViewBindings.findChildViewById(rootView, id);
      if (bonus == null) {
        break missingId;
      }

      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.dayText;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.indicator;
      ImageView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      return new ViewCheckDayBinding((LinearLayout) rootView, amount, bonus, card, dayText,
          indicator);
    }
    // getResourceName turns the numeric ID into its resource name, so the message names the view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
