/*
 * Binds the coins screen layout to typed fields. inflate builds the view tree from
 * R.layout.activity_coins and passes its root to bind, which looks up each required child by id
 * and hands them all to the private constructor. The root must itself be a CoordinatorLayout and
 * is stored twice, as rootView and as coordinator. If a required child is missing, bind throws a
 * NullPointerException naming that id, so callers get either a fully populated binding or an
 * exception.
 */
package knf.ikku.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import knf.ikku.wallet.R;

public final class ActivityCoinsBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it as its CoordinatorLayout type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout bottomSheet;

  @NonNull
  public final MaterialButton buyCoins;

  @NonNull
  public final knf.ikku.wallet.views.CheckWeekView checkWeek;

  /**
   * The same object as rootView; bind takes it from the root instead of searching for an id.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final MaterialButton freeCoins;

  @NonNull
  public final TextView howto;

  @NonNull
  public final TextView indicatorCoins;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialButton watchVideo;

  /**
   * Private, so bind is the only way in, and bind calls it only after every lookup has returned
   * non-null.
   */
  private ActivityCoinsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout bottomSheet, @NonNull MaterialButton buyCoins,
      @NonNull knf.ikku.wallet.views.CheckWeekView checkWeek, @NonNull CoordinatorLayout coordinator,
      @NonNull MaterialButton freeCoins, @NonNull TextView howto, @NonNull TextView indicatorCoins,
      @NonNull ViewPager pager, @NonNull TabLayout tabs, @NonNull Toolbar toolbar,
      @NonNull MaterialButton watchVideo) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.buyCoins = buyCoins;
    this.checkWeek = checkWeek;
    this.coordinator = coordinator;
    this.freeCoins = freeCoins;
    this.howto = howto;
    this.indicatorCoins = indicatorCoins;
    this.pager = pager;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.watchVideo = watchVideo;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root rather than parent; the parent
    // only supplies layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_coins, parent, false);
    // Passing true with a null parent fails at addView, so attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoinsBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.bottomSheet;
      FrameLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.buyCoins;
      MaterialButton buyCoins = ViewBindings.findChildViewById(rootView, id);
      if (buyCoins == null) {
        break missingId;
      }

      id = R.id.checkWeek;
      knf.ikku.wallet.views.CheckWeekView checkWeek = ViewBindings.findChildViewById(rootView, id);
      if (checkWeek == null) {
        break missingId;
      }

      // No lookup or null check is needed because this is the root itself; a root of any other
      // type fails here with a ClassCastException before any later lookup runs.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.freeCoins;
      MaterialButton freeCoins = ViewBindings.findChildViewById(rootView, id);
      if (freeCoins == null) {
        break missingId;
      }

      id = R.id.howto;
      TextView howto = ViewBindings.findChildViewById(rootView, id);
      if (howto == null) {
        break missingId;
      }

      id = R.id.indicatorCoins;
      TextView indicatorCoins = ViewBindings.findChildViewById(rootView, id);
      if (indicatorCoins == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.watchVideo;
      MaterialButton watchVideo = ViewBindings.findChildViewById(rootView, id);
      if (watchVideo == null) {
        break missingId;
      }

      return new ActivityCoinsBinding((CoordinatorLayout) rootView, bottomSheet, buyCoins,
          checkWeek, coordinator, freeCoins, howto, indicatorCoins, pager, tabs, toolbar,
          watchVideo);
    }
    // getResourceName gives the package:type/entry form, so if pager were the first missing view,
    // id holds R.id.pager and the message ends with "knf.ikku.wallet:id/pager".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
