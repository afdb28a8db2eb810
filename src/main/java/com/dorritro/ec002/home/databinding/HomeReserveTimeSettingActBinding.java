/*
 * Holds typed references to the views of the home_reserve_time_setting_act layout, so callers
 * reach them without repeated lookups. inflate builds the view tree from that layout, adds it to a
 * parent when asked, and hands the root to bind. bind finds each required child by ID, wraps the
 * eight included rows in their own LayoutTimeSettingBinding, and passes everything to the private
 * constructor. A binding only exists when every listed view was found; the first missing ID stops
 * the lookup and raises an exception naming that ID. All fields are final and set once.
 */
package com.dorritro.ec002.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.home.R;

/**
 * Instances come only from bind, and bind casts the passed root to LinearLayout, so a root of
 * another type fails with ClassCastException, though only after all child lookups have succeeded.
 */
public final class HomeReserveTimeSettingActBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The first of seven rows that share one nested row structure. Each row exposes its own switch,
   * start and end times, AM/PM labels, duration text and week text through the nested binding.
   */
  @NonNull
  public final LayoutTimeSettingBinding itemSubsection1;

  @NonNull
  public final LayoutTimeSettingBinding itemSubsection2;

  @NonNull
  public final LayoutTimeSettingBinding itemSubsection3;

  @NonNull
  public final LayoutTimeSettingBinding itemSubsection4;

  @NonNull
  public final LayoutTimeSettingBinding itemSubsection5;

  @NonNull
  public final LayoutTimeSettingBinding itemSubsection6;

  @NonNull
  public final LayoutTimeSettingBinding itemSubsection7;

  /**
   * Has the same row structure as the subsection items, but it is bound from the item_unified ID,
   * so it is a separate instance holding its own child views.
   */
  @NonNull
  public final LayoutTimeSettingBinding itemUnified;

  @NonNull
  public final LinearLayout llyLeftBack;

  @NonNull
  public final LinearLayout llyReserve;

  @NonNull
  public final LinearLayout llySubsection;

  @NonNull
  public final LinearLayout llyUnified;

  @NonNull
  public final NestedScrollView nsvReserveDay;

  @NonNull
  public final RelativeLayout rlyInstantCharge;

  @NonNull
  public final RelativeLayout rlyReserveLog;

  /**
   * This switch is looked up directly under this layout's root, and it is distinct from the
   * per-row swh switches held inside each nested binding.
   */
  @NonNull
  public final Switch swhMaster;

  @NonNull
  public final TextView tvInstantChargeTitle;

  @NonNull
  public final TextView tvPageTitle;

  @NonNull
  public final TextView tvSubsection;

  @NonNull
  public final TextView tvUnified;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewSubsectionDivider;

  @NonNull
  public final View viewUnifiedDivider;

  /**
   * Private, so the only way to get an instance is through bind, which has already confirmed that
   * every argument exists. It just stores the references and does no lookup of its own.
   */
  private HomeReserveTimeSettingActBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutTimeSettingBinding itemSubsection1,
      @NonNull LayoutTimeSettingBinding itemSubsection2,
      @NonNull LayoutTimeSettingBinding itemSubsection3,
      @NonNull LayoutTimeSettingBinding itemSubsection4,
      @NonNull LayoutTimeSettingBinding itemSubsection5,
      @NonNull LayoutTimeSettingBinding itemSubsection6,
      @NonNull LayoutTimeSettingBinding itemSubsection7,
      @NonNull LayoutTimeSettingBinding itemUnified, @NonNull LinearLayout llyLeftBack,
      @NonNull LinearLayout llyReserve, @NonNull LinearLayout llySubsection,
      @NonNull LinearLayout llyUnified, @NonNull NestedScrollView nsvReserveDay,
      @NonNull RelativeLayout rlyInstantCharge, @NonNull RelativeLayout rlyReserveLog,
      @NonNull Switch swhMaster, @NonNull TextView tvInstantChargeTitle,
      @NonNull TextView tvPageTitle, @NonNull TextView tvSubsection, @NonNull TextView tvUnified,
      @NonNull View viewDivider, @NonNull View viewSubsectionDivider,
      @NonNull View viewUnifiedDivider) {
    this.rootView = rootView;
    this.itemSubsection1 = itemSubsection1;
    this.itemSubsection2 = itemSubsection2;
    this.itemSubsection3 = itemSubsection3;
    this.itemSubsection4 = itemSubsection4;
    this.itemSubsection5 = itemSubsection5;
    this.itemSubsection6 = itemSubsection6;
    this.itemSubsection7 = itemSubsection7;
    this.itemUnified = itemUnified;
    this.llyLeftBack = llyLeftBack;
    this.llyReserve = llyReserve;
    this.llySubsection = llySubsection;
    this.llyUnified = llyUnified;
    this.nsvReserveDay = nsvReserveDay;
    this.rlyInstantCharge = rlyInstantCharge;
    this.rlyReserveLog = rlyReserveLog;
    this.swhMaster = swhMaster;
    this.tvInstantChargeTitle = tvInstantChargeTitle;
    this.tvPageTitle = tvPageTitle;
    this.tvSubsection = tvSubsection;
    this.tvUnified = tvUnified;
    this.viewDivider = viewDivider;
    this.viewSubsectionDivider = viewSubsectionDivider;
    this.viewUnifiedDivider = viewUnifiedDivider;
  }

  /**
   * Returns the same LinearLayout that was passed to bind. The return type is narrower than
   * ViewBinding's View, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and the caller decides where the returned root
   * goes.
   */
  @NonNull
  public static HomeReserveTimeSettingActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeReserveTimeSettingActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attach false, so it returns the layout root itself rather
    // than the parent. When the caller asks to attach, addView does it afterwards, which keeps
    // root as the value handed to bind.
    View root = inflater.inflate(R.layout.home_reserve_time_setting_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeReserveTimeSettingActBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the ID whose
    // lookup failed.
    int id;
    // Each step sets id first and then breaks out on null, so reaching the return means all 23
    // child views were found. For example, if lly_reserve is absent, id equals R.id.lly_reserve at
    // the break, and the message below names that resource.
    missingId: {
      id = R.id.item_subsection_1;
      View itemSubsection1;
      itemSubsection1 = ViewBindings.findChildViewById(rootView, id);
      if (itemSubsection1 == null) {
        break missingId;
      }
      // The nested bind runs its own lookups inside the row that was found. If that row lacks one
      // of its children, the exception is thrown from there and names the inner ID, not this one.
      LayoutTimeSettingBinding binding_itemSubsection1 = LayoutTimeSettingBinding.bind(itemSubsection1);

      id = R.id.item_subsection_2;
      View itemSubsection2;
      itemSubsection2 = ViewBindings.findChildViewById(rootView, id);
      if (itemSubsection2 == null) {
        break missingId;
      }
      LayoutTimeSettingBinding binding_itemSubsection2 = LayoutTimeSettingBinding.bind(itemSubsection2);

      id = R.id.item_subsection_3;
      View itemSubsection3;
      itemSubsection3 = ViewBindings.findChildViewById(rootView, id);
      if (itemSubsection3 == null) {
        break missingId;
      }
      LayoutTimeSettingBinding binding_itemSubsection3 = LayoutTimeSettingBinding.bind(itemSubsection3);

      id = R.id.item_subsection_4;
      View itemSubsection4;
      itemSubsection4 = ViewBindings.findChildViewById(rootView, id);
      if (itemSubsection4 == null) {
        break missingId;
      }
      LayoutTimeSettingBinding binding_itemSubsection4 = LayoutTimeSettingBinding.bind(itemSubsection4);

      id = R.id.item_subsection_5;
      View itemSubsection5;
      itemSubsection5 = ViewBindings.findChildViewById(rootView, id);
      if (itemSubsection5 == null) {
        break missingId;
      }
      LayoutTimeSettingBinding binding_itemSubsection5 = LayoutTimeSettingBinding.bind(itemSubsection5);

      id = R.id.item_subsection_6;
      View itemSubsection6;
      itemSubsection6 = ViewBindings.findChildViewById(rootView, id);
      if (itemSubsection6 == null) {
        break missingId;
      }
      LayoutTimeSettingBinding binding_itemSubsection6 = LayoutTimeSettingBinding.bind(itemSubsection6);

      id = R.id.item_subsection_7;
      View itemSubsection7;
      itemSubsection7 = ViewBindings.findChildViewById(rootView, id);
      if (itemSubsection7 == null) {
        break missingId;
      }
      LayoutTimeSettingBinding binding_itemSubsection7 = LayoutTimeSettingBinding.bind(itemSubsection7);

      id = R.id.item_unified;
      View itemUnified;
      itemUnified = ViewBindings.findChildViewById(rootView, id);
      if (itemUnified == null) {
        break missingId;
      }
      LayoutTimeSettingBinding binding_itemUnified = LayoutTimeSettingBinding.bind(itemUnified);

      id = R.id.lly_left_back;
      LinearLayout llyLeftBack = ViewBindings.findChildViewById(rootView, id);
      if (llyLeftBack == null) {
        break missingId;
      }

      id = R.id.lly_reserve;
      LinearLayout llyReserve = ViewBindings.findChildViewById(rootView, id);
      if (llyReserve == null) {
        break missingId;
      }

      id = R.id.lly_subsection;
      LinearLayout llySubsection = ViewBindings.findChildViewById(rootView, id);
      if (llySubsection == null) {
        break missingId;
      }

      id = R.id.lly_unified;
      LinearLayout llyUnified = ViewBindings.findChildViewById(rootView, id);
      if (llyUnified == null) {
        break missingId;
      }

      id = R.id.nsv_reserve_day;
      NestedScrollView nsvReserveDay = ViewBindings.findChildViewById(rootView, id);
      if (nsvReserveDay == null) {
        break missingId;
      }

      id = R.id.rly_instant_charge;
      RelativeLayout rlyInstantCharge = ViewBindings.findChildViewById(rootView, id);
      if (rlyInstantCharge == null) {
        break missingId;
      }

      id = R.id.rly_reserve_log;
      RelativeLayout rlyReserveLog = ViewBindings.findChildViewById(rootView, id);
      if (rlyReserveLog == null) {
        break missingId;
      }

      id = R.id.swh_master;
      Switch swhMaster = ViewBindings.findChildViewById(rootView, id);
      if (swhMaster == null) {
        break missingId;
      }

      id = R.id.tv_instant_charge_title;
      TextView tvInstantChargeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInstantChargeTitle == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      id = R.id.tv_subsection;
      TextView tvSubsection = ViewBindings.findChildViewById(rootView, id);
      if (tvSubsection == null) {
        break missingId;
      }

      id = R.id.tv_unified;
      TextView tvUnified = ViewBindings.findChildViewById(rootView, id);
      if (tvUnified == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.view_subsection_divider;
      View viewSubsectionDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewSubsectionDivider == null) {
        break missingId;
      }

      id = R.id.view_unified_divider;
      View viewUnifiedDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewUnifiedDivider == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. It comes after every lookup, so a
      // missing child is reported before any cast failure.
      return new HomeReserveTimeSettingActBinding((LinearLayout) rootView, binding_itemSubsection1,
          binding_itemSubsection2, binding_itemSubsection3, binding_itemSubsection4,
          binding_itemSubsection5, binding_itemSubsection6, binding_itemSubsection7,
          binding_itemUnified, llyLeftBack, llyReserve, llySubsection, llyUnified, nsvReserveDay,
          rlyInstantCharge, rlyReserveLog, swhMaster, tvInstantChargeTitle, tvPageTitle,
          tvSubsection, tvUnified, viewDivider, viewSubsectionDivider, viewUnifiedDivider);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full
    // package:type/entry name so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
