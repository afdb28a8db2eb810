/*
 * Holds a chosen record time range: a type code, start and end positions, start and end date
 * strings and an email, all as unchecked public fields.
 */
package com.dorritro.ec002.common.bean.home;

import com.dorritro.ec002.lib_base.entity.AppEntity;

import java.io.Serializable;

public class HomeRecordTimeEntity extends AppEntity implements Serializable {
    public int type;//0 自定义   1 近一周   2 近两周  3 近三月
    public int startPos;
    public int endPos;
    public String startDate;//开始时间
    public String endDate;//结束时间
    public String email;//邮箱
}
