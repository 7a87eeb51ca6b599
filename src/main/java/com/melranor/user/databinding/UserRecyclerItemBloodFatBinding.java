/*
 * Binds a swipeable list row whose root is a SwipeMenuLayout, holding four BloodFatQuotaView
 * slots, a date text and a delete text button. Only bind is provided: it resolves the six children
 * by ID in declaration order and either builds the holder or throws a NullPointerException naming
 * the first missing ID.
 */
package com.melranor.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.melranor.user.R;
import com.melranor.user.widgets.BloodFatQuotaView;

public final class UserRecyclerItemBloodFatBinding implements ViewBinding {
  @NonNull
  private SwipeMenuLayout rootView;

  /**
   * btnDelete is an AppCompatTextView found by btn_delete, so click handling attaches to a text
   * view, not a Button subclass.
   */
  @NonNull
  public final AppCompatTextView btnDelete;

  /**
   * The four quota fields are positional slots, first to fourth, rather than named measures; the
   * code that fills them decides which value each shows.
   */
  @NonNull
  public final BloodFatQuotaView quotaFirst;

  @NonNull
  public final BloodFatQuotaView quotaSecond;

  @NonNull
  public final BloodFatQuotaView quotaThird;

  @NonNull
  public final BloodFatQuotaView quotaFourth;

  @NonNull
  public final AppCompatTextView tvDate;

  private UserRecyclerItemBloodFatBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull AppCompatTextView btnDelete, @NonNull BloodFatQuotaView quotaFirst,
      @NonNull BloodFatQuotaView quotaSecond, @NonNull BloodFatQuotaView quotaThird,
      @NonNull BloodFatQuotaView quotaFourth, @NonNull AppCompatTextView tvDate) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.quotaFirst = quotaFirst;
    this.quotaSecond = quotaSecond;
    this.quotaThird = quotaThird;
    this.quotaFourth = quotaFourth;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserRecyclerItemBloodFatBinding bind(@NonNull View rootView) {
    // id always holds the ID being looked up, so after a break it names the failed child. For
    // example, with btn_delete and quota_first found but quota_second absent, the message ends in
    // id/quota_second.
    int id;
    missingId: {
      id = R.id.btn_delete;
      AppCompatTextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.quota_first;
      BloodFatQuotaView quotaFirst = ViewBindings.findChildViewById(rootView, id);
      if (quotaFirst == null) {
        break missingId;
      }

      id = R.id.quota_second;
      BloodFatQuotaView quotaSecond = ViewBindings.findChildViewById(rootView, id);
      if (quotaSecond == null) {
        break missingId;
      }

      id = R.id.quota_third;
      BloodFatQuotaView quotaThird = ViewBindings.findChildViewById(rootView, id);
      if (quotaThird == null) {
        break missingId;
      }

      id = R.id.quota_fourth;
      BloodFatQuotaView quotaFourth = ViewBindings.findChildViewById(rootView, id);
      if (quotaFourth == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // The SwipeMenuLayout cast runs only once all six children resolve; a root of another type
      // throws a ClassCastException here.
      return new UserRecyclerItemBloodFatBinding((SwipeMenuLayout) rootView, btnDelete,
          quotaFirst, quotaSecond, quotaThird, quotaFourth, tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
