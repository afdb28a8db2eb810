/*
 * Callback that receives a clicked chart point's index and value.
 */
package com.dorritro.ec002.common.widget.smoothchart;

public interface OnChartClickListener {
    void onClick(int position, float value);
}
