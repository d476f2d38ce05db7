/*
 * Binds the fragment_entry layout to typed references: a CoordinatorLayout root holding a
 * LottieAnimationView and a RecyclerView. Both inflate overloads end in bind, and bind can also
 * take a root that was inflated elsewhere. bind looks up each required child by ID and throws a
 * NullPointerException naming the first one it can't find, so a returned binding has every field
 * set.
 */
package knf.ikku.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import knf.ikku.wallet.R;

public final class FragmentEntryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LottieAnimationView errorEmpty;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Private, so bind is the only way to build an instance, and it runs only after both children
   * have been found.
   */
  private FragmentEntryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LottieAnimationView errorEmpty, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.errorEmpty = errorEmpty;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, yet a non-null parent still
    // supplies the layout parameters; attaching happens below only when asked. If attachToParent
    // is true while parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEntryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID last looked up, so after a break it names the missing view.
    // errorEmpty is checked before recycler, so if both are absent the message names errorEmpty.
    missingId: {
      id = R.id.errorEmpty;
      LottieAnimationView errorEmpty = ViewBindings.findChildViewById(rootView, id);
      if (errorEmpty == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CoordinatorLayout.
      return new FragmentEntryBinding((CoordinatorLayout) rootView, errorEmpty, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
