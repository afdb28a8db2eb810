/*
 * Binds the specs_act layout, whose root is a LinearLayout, to three ImageViews and three
 * RelativeLayouts found under it. inflate loads the layout, optionally attaches it to a parent and
 * passes the root to bind. bind looks up all six views in order and throws if any is absent, so a
 * built binding has no null fields.
 */
package com.dorritro.ec002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.R;

public final class SpecsActBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivSpecsEuImg;

  public final ImageView ivSpecsGbtImg;

  public final ImageView ivSpecsUsImg;

  public final RelativeLayout rlySpecsEu;

  public final RelativeLayout rlySpecsGbt;

  public final RelativeLayout rlySpecsUs;

  private SpecsActBinding(LinearLayout rootView, ImageView ivSpecsEuImg, ImageView ivSpecsGbtImg,
      ImageView ivSpecsUsImg, RelativeLayout rlySpecsEu, RelativeLayout rlySpecsGbt,
      RelativeLayout rlySpecsUs) {
    this.rootView = rootView;
    this.ivSpecsEuImg = ivSpecsEuImg;
    this.ivSpecsGbtImg = ivSpecsGbtImg;
    this.ivSpecsUsImg = ivSpecsUsImg;
    this.rlySpecsEu = rlySpecsEu;
    this.rlySpecsGbt = rlySpecsGbt;
    this.rlySpecsUs = rlySpecsUs;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SpecsActBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SpecsActBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params; the explicit
    // addView then needs parent to be non-null.
    View root = inflater.inflate(R.layout.specs_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SpecsActBinding bind(View rootView) {
    int id;
    // Images are searched before layouts, and each id is stored before its lookup. So if
    // iv_specs_us_img and rly_specs_eu are both missing, the error names iv_specs_us_img and the
    // last three lookups never run.
    missingId: {
      id = R.id.iv_specs_eu_img;
      ImageView ivSpecsEuImg = ViewBindings.findChildViewById(rootView, id);
      if (ivSpecsEuImg == null) {
        break missingId;
      }

      id = R.id.iv_specs_gbt_img;
      ImageView ivSpecsGbtImg = ViewBindings.findChildViewById(rootView, id);
      if (ivSpecsGbtImg == null) {
        break missingId;
      }

      id = R.id.iv_specs_us_img;
      ImageView ivSpecsUsImg = ViewBindings.findChildViewById(rootView, id);
      if (ivSpecsUsImg == null) {
        break missingId;
      }

      id = R.id.rly_specs_eu;
      RelativeLayout rlySpecsEu = ViewBindings.findChildViewById(rootView, id);
      if (rlySpecsEu == null) {
        break missingId;
      }

      id = R.id.rly_specs_gbt;
      RelativeLayout rlySpecsGbt = ViewBindings.findChildViewById(rootView, id);
      if (rlySpecsGbt == null) {
        break missingId;
      }

      id = R.id.rly_specs_us;
      RelativeLayout rlySpecsUs = ViewBindings.findChildViewById(rootView, id);
      if (rlySpecsUs == null) {
        break missingId;
      }

      // The cast to LinearLayout is unchecked, so another root type fails with ClassCastException
      // only after all six lookups succeed.
      return new SpecsActBinding((LinearLayout) rootView, ivSpecsEuImg, ivSpecsGbtImg,
          ivSpecsUsImg, rlySpecsEu, rlySpecsGbt, rlySpecsUs);
    }
    // The message carries the package-qualified resource name, ending in id/iv_specs_us_img for
    // the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
