/*
 * Builds focusable, wrap-content PopupWindows for explanation bubbles and a car switcher. Each
 * public method inflates a view binding and hands its root to createPop, which applies the shared
 * dismissal behaviour. The windows are only created and returned; showing them is left to the
 * caller. showCarPop also attaches a list adapter and click handlers that dismiss that same
 * window.
 */
package com.dorritro.ec002.common.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dorritro.ec002.common.R;
import com.dorritro.ec002.common.bean.user.CarManagerEntity;
import com.dorritro.ec002.common.databinding.PopCarListBinding;
import com.dorritro.ec002.common.databinding.PopChargeExplainBinding;
import com.dorritro.ec002.common.databinding.PopQuestionExplainBinding;
import com.dorritro.ec002.common.databinding.PopScreeningExplainBinding;
import com.dorritro.ec002.common.widget.xpopup.DorritroDialog;
import com.dorritro.ec002.lib_base.base.BaseAdapter;
import com.dorritro.ec002.lib_base.helper.ARouterHelper;
import com.dorritro.ec002.lib_base.http.converter.StringUtils;

import java.util.List;

/**
 * 说明气泡及车辆切换等 PopupWindow
 */
public class PopupWindowUtils {

    /**
     * 油耗、电价设置的说明
     */
    public static PopupWindow showQuestionExplainPop(Context context) {
        return createPop(PopQuestionExplainBinding.inflate(LayoutInflater.from(context)).getRoot());
    }

    /**
     * 预约充电时间段的说明
     */
    public static PopupWindow showChargeExplainPop(Context context) {
        return createPop(PopChargeExplainBinding.inflate(LayoutInflater.from(context)).getRoot());
    }

    /**
     * 记录筛选的说明，箭头对准 location（屏幕坐标）的横向位置
     */
    public static PopupWindow showScreeningExplainPop(Context context, int[] location) {
        // location must have at least one element. Its x value becomes a margin inside the popup,
        // so the arrow lines up with that screen position only when the popup's left edge sits at
        // screen x 0.
        PopScreeningExplainBinding binding = PopScreeningExplainBinding.inflate(LayoutInflater.from(context));
        ViewGroup.LayoutParams params = binding.icUpImg.getLayoutParams();
        // With any other kind of layout params, the arrow keeps its position from the layout file.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).leftMargin = location[0];
            binding.icUpImg.setLayoutParams(params);
        }
        return createPop(binding.getRoot());
    }

    /**
     * 车辆切换，选中后回调车辆名称及下标；底部入口进入车辆管理
     */
    public static PopupWindow showCarPop(Context context, List<CarManagerEntity> cars,
                                         DorritroDialog.Builder.OperationChoiceListener listener) {
        PopCarListBinding binding = PopCarListBinding.inflate(LayoutInflater.from(context));
        // The window is created before the adapter and click handlers so the lambdas can capture
        // it and dismiss it.
        PopupWindow popupWindow = createPop(binding.getRoot());
        binding.rcyOperation.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        BaseAdapter<CarManagerEntity> adapter = new BaseAdapter<CarManagerEntity>(binding.rcyOperation, R.layout.item_operation_center_1, cars) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, CarManagerEntity item) {
                TextView tvOperation = helper.getView(R.id.tv_operation);
                tvOperation.setText(StringUtils.getString(item.getName()));
                tvOperation.setSelected(item.isSelected);
                // Only the selected car gets the highlight colour; every other row is reset to the
                // default colour because rows are recycled.
                tvOperation.setTextColor(item.isSelected ? Color.parseColor("#27CC71") : Color.parseColor("#333333"));
            }
        };
        // position is looked up in the cars list passed in, so this assumes the adapter displays
        // that list in the same order. A null listener still dismisses the window.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (listener != null) {
                listener.choiceResult(cars.get(position).getName(), position);
            }
            popupWindow.dismiss();
        });
        binding.llyVehicleManager.setOnClickListener(v -> {
            // The car manager page is opened by route path, and the popup closes so it does not
            // stay over the new page.
            ARouterHelper.getInstance().startActivity("/User/CarManager");
            popupWindow.dismiss();
        });
        return popupWindow;
    }

    private static PopupWindow createPop(View contentView) {
        // Passing true makes the window focusable, so it takes key events such as back. The
        // transparent background drawable lets outside touches dismiss it while the layout does
        // its own drawing.
        PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return popupWindow;
    }
}
