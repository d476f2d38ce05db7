/*
 * Binds the item_entry layout, a LinearLayout row with three TextViews, to typed fields. The
 * inflate overloads inflate the layout, optionally attach it to a parent, and hand the root to
 * bind. bind resolves each child by ID and either returns a complete binding or throws a
 * NullPointerException naming the view that could not be found.
 */
package knf.ikku.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import knf.ikku.wallet.R;

public final class ItemEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView coins;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView reason;

  private ItemEntryBinding(@NonNull LinearLayout rootView, @NonNull TextView coins,
      @NonNull TextView date, @NonNull TextView reason) {
    this.rootView = rootView;
    this.coins = coins;
    this.date = date;
    this.reason = reason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout parameters. Adding the view happens separately, so a
    // call with attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEntryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order coins, date, reason and stop at the first miss. id then still holds
    // that ID, which the code after the block turns into a resource name for the message.
    missingId: {
      id = R.id.coins;
      TextView coins = ViewBindings.findChildViewById(rootView, id);
      if (coins == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.reason;
      TextView reason = ViewBindings.findChildViewById(rootView, id);
      if (reason == null) {
        break missingId;
      }

      // A root that is not a LinearLayout causes a ClassCastException here, not the missing-view
      // error.
      return new ItemEntryBinding((LinearLayout) rootView, coins, date, reason);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
