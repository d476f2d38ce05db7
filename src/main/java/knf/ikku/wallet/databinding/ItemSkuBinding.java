/*
 * Binds the item_sku layout, whose root LinearLayout also serves as the container field, to typed
 * references for a divider and three TextViews. The inflate overloads inflate the layout, attach
 * it to the parent only on request, and pass the root to bind. bind checks four children by ID in
 * a fixed order and throws a NullPointerException naming the first missing one, so every field of
 * a returned binding is non-null.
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

public final class ItemSkuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  /**
   * Typed as a plain View, so any widget with the divider ID satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView packCoins;

  @NonNull
  public final TextView packName;

  @NonNull
  public final TextView packPrice;

  private ItemSkuBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull View divider, @NonNull TextView packCoins, @NonNull TextView packName,
      @NonNull TextView packPrice) {
    this.rootView = rootView;
    this.container = container;
    this.divider = divider;
    this.packCoins = packCoins;
    this.packName = packName;
    this.packPrice = packPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sku, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSkuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // container is the root itself, not a looked-up child, so it can never trigger the
      // missing-ID error. A root that is not a LinearLayout throws ClassCastException here, before
      // any child is checked.
      LinearLayout container = (LinearLayout) rootView;

      // Order is divider, packCoins, packName, packPrice. With packName and packPrice both absent,
      // for example, id is left at packName and only that view is reported.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.packCoins;
      TextView packCoins = ViewBindings.findChildViewById(rootView, id);
      if (packCoins == null) {
        break missingId;
      }

      id = R.id.packName;
      TextView packName = ViewBindings.findChildViewById(rootView, id);
      if (packName == null) {
        break missingId;
      }

      id = R.id.packPrice;
      TextView packPrice = ViewBindings.findChildViewById(rootView, id);
      if (packPrice == null) {
        break missingId;
      }

      // rootView and container are passed the same object, so getRoot() and container refer to one
      // view.
      return new ItemSkuBinding((LinearLayout) rootView, container, divider, packCoins, packName,
          packPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
