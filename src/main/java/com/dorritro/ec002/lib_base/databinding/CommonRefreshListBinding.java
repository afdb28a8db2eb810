/*
 * Binds the common_refresh_list layout, whose root is a SmartRefreshLayout containing a
 * CustomRefreshHeader, a RecyclerView and a ClassicsFooter. inflate creates the tree detached,
 * attaches it only when asked, and passes it to bind. bind looks up the footer, header and list in
 * that order and throws NullPointerException naming the first one missing. The root is exposed
 * both through getRoot and the refreshLayout field.
 */
package com.dorritro.ec002.lib_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.dorritro.ec002.lib_base.R;
import com.dorritro.ec002.lib_base.widget.refreshcustom.CustomRefreshHeader;

public final class CommonRefreshListBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final ClassicsFooter loadFooter;

  /**
   * The lookup's result is cast to this header class, so the layout must declare that class at
   * refresh_header or assignment throws ClassCastException.
   */
  @NonNull
  public final CustomRefreshHeader refreshHeader;

  /**
   * Same instance as the root, taken by casting rather than by id.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvList;

  private CommonRefreshListBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull ClassicsFooter loadFooter, @NonNull CustomRefreshHeader refreshHeader,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.loadFooter = loadFooter;
    this.refreshHeader = refreshHeader;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonRefreshListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonRefreshListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_refresh_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonRefreshListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.load_footer;
      ClassicsFooter loadFooter = ViewBindings.findChildViewById(rootView, id);
      if (loadFooter == null) {
        break missingId;
      }

      id = R.id.refresh_header;
      CustomRefreshHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      // A root that is not a SmartRefreshLayout throws ClassCastException here, after the footer
      // and header lookups have already passed.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      return new CommonRefreshListBinding((SmartRefreshLayout) rootView, loadFooter, refreshHeader,
          refreshLayout, rvList);
    }
    // Reached only by a break, with id naming the failed lookup. For example, it holds
    // R.id.rv_list when the footer and header were found but the list was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
