/*
 * Binds the view_check_week layout to typed references: seven CheckDayView children, three
 * LinearLayouts and three TextViews under a LinearLayout root. Both inflate overloads inflate the
 * layout, attach it to the parent only when asked, and end in bind. bind looks up all thirteen
 * children by ID one at a time and throws a NullPointerException naming the first missing one. A
 * returned binding therefore has every field set.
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
import knf.ikku.wallet.views.CheckDayView;

public final class ViewCheckWeekBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The seven CheckDayView fields have the same type and differ only by name, so they can only be
   * told apart by name.
   */
  @NonNull
  public final CheckDayView checkFri;

  @NonNull
  public final CheckDayView checkMon;

  @NonNull
  public final CheckDayView checkSat;

  @NonNull
  public final CheckDayView checkSun;

  @NonNull
  public final CheckDayView checkThu;

  @NonNull
  public final CheckDayView checkTue;

  @NonNull
  public final CheckDayView checkWed;

  @NonNull
  public final LinearLayout layChecks;

  @NonNull
  public final LinearLayout messageBonus;

  @NonNull
  public final TextView messageCheckIn;

  @NonNull
  public final LinearLayout messageTomorrow;

  @NonNull
  public final TextView todayCoins;

  @NonNull
  public final TextView tomorrowCoins;

  /**
   * Seven consecutive parameters share the type CheckDayView, so the compiler cannot catch a call
   * that passes them in the wrong order. The argument order in bind must match this list exactly.
   */
  private ViewCheckWeekBinding(@NonNull LinearLayout rootView, @NonNull CheckDayView checkFri,
      @NonNull CheckDayView checkMon, @NonNull CheckDayView checkSat, @NonNull CheckDayView checkSun,
      @NonNull CheckDayView checkThu, @NonNull CheckDayView checkTue, @NonNull CheckDayView checkWed,
      @NonNull LinearLayout layChecks, @NonNull LinearLayout messageBonus,
      @NonNull TextView messageCheckIn, @NonNull LinearLayout messageTomorrow,
      @NonNull TextView todayCoins, @NonNull TextView tomorrowCoins) {
    this.rootView = rootView;
    this.checkFri = checkFri;
    this.checkMon = checkMon;
    this.checkSat = checkSat;
    this.checkSun = checkSun;
    this.checkThu = checkThu;
    this.checkTue = checkTue;
    this.checkWed = checkWed;
    this.layChecks = layChecks;
    this.messageBonus = messageBonus;
    this.messageCheckIn = messageCheckIn;
    this.messageTomorrow = messageTomorrow;
    this.todayCoins = todayCoins;
    this.tomorrowCoins = tomorrowCoins;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCheckWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCheckWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout parameters even though the inflater does not attach the
    // view. Attaching with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_check_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCheckWeekBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The day views are looked up in the alphabetical order of their field names (Fri, Mon, Sat,
    // Sun, Thu, Tue, Wed), not in weekday order, and then the remaining views. If checkMon and
    // checkSun are both missing, for example, the search stops at checkMon and only it is
    // reported.
    missingId: {
      id = R.id.checkFri;
      // If a view with this ID is not a CheckDayView, the assignment throws ClassCastException
      // instead of reaching the missing-ID path.
      CheckDayView checkFri = ViewBindings.findChildViewById(rootView, id);
      if (checkFri == null) {
        break missingId;
      }

      id = R.id.checkMon;
      CheckDayView checkMon = ViewBindings.findChildViewById(rootView, id);
      if (checkMon == null) {
        break missingId;
      }

      id = R.id.checkSat;
      CheckDayView checkSat = ViewBindings.findChildViewById(rootView, id);
      if (checkSat == null) {
        break missingId;
      }

      id = R.id.checkSun;
      CheckDayView checkSun = ViewBindings.findChildViewById(rootView, id);
      if (checkSun == null) {
        break missingId;
      }

      id = R.id.checkThu;
      CheckDayView checkThu = ViewBindings.findChildViewById(rootView, id);
      if (checkThu == null) {
        break missingId;
      }

      id = R.id.checkTue;
      CheckDayView checkTue = ViewBindings.findChildViewById(rootView, id);
      if (checkTue == null) {
        break missingId;
      }

      id = R.id.checkWed;
      CheckDayView checkWed = ViewBindings.findChildViewById(rootView, id);
      if (checkWed == null) {
        break missingId;
      }

      id = R.id.layChecks;
      LinearLayout layChecks = ViewBindings.findChildViewById(rootView, id);
      if (layChecks == null) {
        break missingId;
      }

      // The resource IDs for the three message views use underscores while their fields use camel
      // case, so a search by field name will not find these IDs.
      id = R.id.message_bonus;
      LinearLayout messageBonus = ViewBindings.findChildViewById(rootView, id);
      if (messageBonus == null) {
        break missingId;
      }

      id = R.id.message_check_in;
      TextView messageCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (messageCheckIn == null) {
        break missingId;
      }

      id = R.id.message_tomorrow;
      LinearLayout messageTomorrow = ViewBindings.findChildViewById(rootView, id);
      if (messageTomorrow == null) {
        break missingId;
      }

      id = R.id.todayCoins;
      TextView todayCoins = ViewBindings.findChildViewById(rootView, id);
      if (todayCoins == null) {
        break missingId;
      }

      id = R.id.tomorrowCoins;
      TextView tomorrowCoins = ViewBindings.findChildViewById(rootView, id);
      if (tomorrowCoins == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, with the day views in the same
      // alphabetical order as the lookups.
      return new ViewCheckWeekBinding((LinearLayout) rootView, checkFri, checkMon, checkSat, checkSun,
          checkThu, checkTue, checkWed, layChecks, messageBonus, messageCheckIn, messageTomorrow,
          todayCoins, tomorrowCoins);
    }
    // Reached only through a break, so id holds the ID of the view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
