/*
 * Binds each HomeChargerEntity to a fixed-size charger card in a RecyclerView, choosing which
 * rows, icons, texts and background the card shows from the entity's loading flag, state, ammeter
 * fields, pileFlag and gunFlag. convert runs for each bind and first cancels any CountDownTimer
 * stored as the tag of rly_parent_content, so a recycled holder never keeps ticking for an entity
 * it no longer shows. Reservation countdowns are started by setCountDownTimer, which stores the
 * timer both in that tag and in mCountDownMap so that cancelAllTimers can stop every running timer
 * at once. When a countdown ends it writes back into the entity and posts HomeEvent messages on
 * RxBus. setRlyParentContentBg picks the card background from the device type for the branches
 * that do not use a fixed reserve, charging or friend background.
 */
package com.dorritro.ec002.home.ui.adapter;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dorritro.ec002.common.bean.home.HomeChargerEntity;
import com.dorritro.ec002.common.event.home.HomeEvent;
import com.dorritro.ec002.common.widget.xpopup.DorritroDialog;
import com.dorritro.ec002.home.R;
import com.dorritro.ec002.lib_base.base.BaseAdapter;
import com.dorritro.ec002.lib_base.helper.ARouterHelper;
import com.dorritro.ec002.lib_base.helper.RxBus;
import com.dorritro.ec002.lib_base.helper.imageloader.GlideApp;
import com.dorritro.ec002.lib_base.http.converter.StringUtils;
import com.dorritro.ec002.lib_base.util.AppUtils;
import com.dorritro.ec002.lib_base.util.LogUtils;

import java.util.Formatter;
import java.util.Locale;

public class HomeChargeAdapter extends BaseAdapter<HomeChargerEntity> {
    /**
     * Card height in pixels, applied to every item; the item width is also derived from it in
     * convert.
     */
    private int mHeight = 0;
    /**
     * Running countdown timers keyed by the hashCode of a holder's lly_reserve_time view, so
     * rebinding the same holder replaces its entry rather than adding another one.
     */
    private SparseArray<CountDownTimer> mCountDownMap;

    /**
     * The layout is always home_item_charge; height is kept for sizing each item in convert.
     */
    public HomeChargeAdapter(RecyclerView mRecyclerView, int height) {
        super(mRecyclerView, R.layout.home_item_charge);
        this.mHeight = height;
        mCountDownMap = new SparseArray<>();
    }

    /**
     * Returns false for every call, so this adapter gives BaseAdapter a negative answer whenever
     * it asks about adding an empty view.
     */
    @Override
    protected boolean isAddEmptyView() {
        return false;
    }


    /**
     * Every view touched in one branch is set explicitly in the others, because holders are
     * recycled and would otherwise keep the visibility and text of the entity they showed before.
     */
    @Override
    protected void convert(BaseViewHolder helper, HomeChargerEntity entity) {
        boolean isSingle;
        // The timer is read back from the view tag set in setCountDownTimer; cancelling it here
        // stops a countdown from updating this holder after it has been rebound to another entity.
        Object oldTimer = helper.getView(R.id.rly_parent_content).getTag();
        if (oldTimer instanceof CountDownTimer) {
            ((CountDownTimer) oldTimer).cancel();
        }
        // setGone shows the view when passed true, so the share button appears only when
        // pileUserFlag is false.
        helper.setGone(R.id.tv_share, !entity.pileUserFlag);//是否显示分享按钮
        // lly_state starts hidden and is turned back on by the branches that need it.
        helper.setGone(R.id.lly_state, false);

        helper.setText(R.id.tv_name, entity.getName());
        helper.setText(R.id.tv_charging, mContext.getString(R.string.status_charging) + "...");
        // isSingle depends on the whole list size, so the width and the single or multi
        // backgrounds change once the list grows from one item or shrinks to one, but only on the
        // next bind.
        isSingle = getData().size() == 1;
        ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();

        // Integer arithmetic, truncating: with mHeight 555 a single card is 555*1023/1110 = 511 px
        // wide, otherwise 555*840/1110 = 420 px.
        layoutParams.width = ((isSingle ? mHeight * 1023 : mHeight * 840) / 1110);
        layoutParams.height = mHeight;
        helper.itemView.setLayoutParams(layoutParams);
        // A loading placeholder gets only its size, name and loading background; the info and
        // workload rows are hidden and no click listener or status branch runs.
        if (entity.isLoadingItem) {
            helper.setBackgroundRes(R.id.rly_parent_content, R.drawable.ic_home_charger_ec_loading);
            helper.setGone(R.id.lly_charger_info, false);
            helper.setGone(R.id.lly_home_workload, false);
            return;
        }
        helper.setGone(R.id.lly_charger_info, true);
        helper.setGone(R.id.lly_home_workload, true);
        // The listener captures this bind's entity, and clicks do nothing unless entity.isSelected
        // is true at click time.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!entity.isSelected){
                    return;
                }
                int state = entity.getState();
                // States 5 and 9 open the state detail screen with the entity as the Bundle
                // argument; any state not listed below ignores the click.
                if (state == 5 || state == 9) {
                    ARouterHelper.getInstance().startActivity("/Home/ChargerStateDetail", "Bundle", entity);
                } else if (state == 3 ||
                        state == 4 ||
                        state == 10) {
                    // For states 3 and 4 the reserve detail opens only when planFlag is set, while
                    // state 10 always opens it.
                    if (entity.planFlag || state == 10) {
                        ARouterHelper.getInstance().startActivity("/Home/ReserveDetail", "Bundle", entity);
                    }
                }
            }
        });

        // The offline tips icon is considered only for state 1, shown when pileUserFlag is true,
        // and its click opens the offline tips dialog for this entity.
        if (entity.getState() == 1) {
            helper.setGone(R.id.iv_offline_tips, entity.pileUserFlag);
            helper.getView(R.id.iv_offline_tips).setOnClickListener(v -> {
                if (entity == null) {
                    return;
                }
                new DorritroDialog.Builder(mContext)
                        .showOfflineTipsDialog(entity);
            });
        } else {
            helper.setGone(R.id.iv_offline_tips, false);
        }

        // For state 10 the preparing row needs only an expired countdown and failedReason 0; every
        // other state also needs planFlag before it is shown.
        if (entity.getState() == 10) {
            if (entity.timeRemain <= 0 && entity.failedReason == 0) {
                helper.setGone(R.id.lly_prepping_charging, true);
            } else {
                helper.setGone(R.id.lly_prepping_charging, false);
            }
        } else {
            if (entity.timeRemain <= 0 && entity.planFlag && entity.failedReason == 0) {
                helper.setGone(R.id.lly_prepping_charging, true);
            } else {
                helper.setGone(R.id.lly_prepping_charging, false);
            }
        }

        // The workload row is shown only when ammeterBindFlag is 1; ammeterType 2 always shows the
        // online icon with "-A", other types depend on ammeterFlag.
        if (entity.ammeterBindFlag == 1) {

            if (entity.ammeterType == 2) {
                helper.setGone(R.id.lly_home_workload, true);
                helper.setImageResource(R.id.iv_home_workload_status, R.drawable.ic_home_workload_current_online);
                helper.setText(R.id.tv_home_workload_current, "-A");
            } else {
                int state = entity.ammeterFlag;
                helper.setGone(R.id.lly_home_workload, true);
                helper.setImageResource(R.id.iv_home_workload_status, state == 0 ? R.drawable.ic_home_workload_current_offline : R.drawable.ic_home_workload_current_online);
                // With ammeterFlag 0 the text is "-A"; otherwise familyCurrents is rounded with
                // scale 0 by StringUtils.round and formatted through format1Decimal before "A" is
                // appended.
                helper.setText(R.id.tv_home_workload_current, state == 0 ? "-A" : StringUtils.format1Decimal(StringUtils.round(Double.valueOf(entity.familyCurrents),0).doubleValue()) + "A");

            }
        } else {
            helper.setGone(R.id.lly_home_workload, false);
        }

        // pileFlag must not be null, because a switch on a null String throws
        // NullPointerException; a value matching no case leaves the status views as the earlier
        // steps set them.
        switch (entity.pileFlag) {
            case "0"://离线
                helper.setGone(R.id.lly_failed_reason, false);
                helper.setGone(R.id.lly_state, true);
                helper.setGone(R.id.tv_charging, false);
                helper.setGone(R.id.tv_charging_complete, false);
                helper.setGone(R.id.lly_friend, false);
                helper.setGone(R.id.lly_reserve_time, false);
                helper.setGone(R.id.tv_order, false);
                // Uses the device-type background rather than a fixed state background.
                setRlyParentContentBg(isSingle, helper, entity);
                helper.setImageResource(R.id.iv_state, R.drawable.ic_home_charger_state_offline);
                helper.setText(R.id.tv_state, mContext.getString(R.string.user_offline));
                break;
            case "1"://在线
                // gunFlag is switched only when pileFlag is "1", and a gunFlag matching no case
                // changes no further views.
                switch (entity.gunFlag) {
                    case "0"://枪头未连接
                        // The failed reason row appears only when failedReason is non-zero and
                        // planFlag is true.
                        helper.setGone(R.id.lly_failed_reason, entity.failedReason == 0 ? false : entity.planFlag);
                        helper.setGone(R.id.tv_charging, false);
                        helper.setGone(R.id.tv_charging_complete, false);
                        helper.setGone(R.id.lly_friend, false);
                        // A reservation with no failure uses the reserve background, and the order
                        // text is shown only while time remains.
                        if (entity.planFlag && entity.failedReason == 0) {
                            helper.setGone(R.id.tv_order, entity.timeRemain > 0);
                            helper.setBackgroundRes(R.id.rly_parent_content, isSingle ? R.drawable.ic_home_charger_reserve_bg_single : R.drawable.ic_home_charger_reserve_bg);
                            // A positive timeRemain starts or restarts the countdown from the
                            // entity's current remaining seconds.
                            if (entity.timeRemain > 0) {
                                helper.setGone(R.id.lly_reserve_time, true);
                                setCountDownTimer(helper, entity);

                            } else {
                                helper.setGone(R.id.lly_reserve_time, false);
                            }
                        } else {
                            helper.setGone(R.id.lly_reserve_time, false);
                            helper.setGone(R.id.tv_order, false);
                            setRlyParentContentBg(isSingle, helper, entity);
                        }
                        helper.setImageResource(R.id.iv_state, R.drawable.ic_home_charger_state_not_plug);
                        helper.setText(R.id.tv_state, mContext.getString(R.string.status_not_connect));
                        helper.setGone(R.id.lly_state, true);
                        break;
                    case "1"://枪头已插入
                        helper.setGone(R.id.lly_failed_reason, false);
                        // lly_reserve_time is first made visible and then hidden again below when
                        // timeRemain is not positive.
                        if (entity.planFlag) {//预约状态
                            helper.setGone(R.id.lly_state, true);
                            helper.setGone(R.id.tv_charging, false);
                            helper.setGone(R.id.tv_charging_complete, false);
                            helper.setGone(R.id.lly_friend, false);
                            helper.setGone(R.id.lly_reserve_time, true);
                            helper.setGone(R.id.tv_order, entity.timeRemain > 0);
                            helper.setBackgroundRes(R.id.rly_parent_content, isSingle ? R.drawable.ic_home_charger_reserve_bg_single : R.drawable.ic_home_charger_reserve_bg);
                            if (entity.timeRemain > 0) {
                                helper.setGone(R.id.lly_reserve_time, true);
                                setCountDownTimer(helper, entity);

                            } else {
                                helper.setGone(R.id.lly_reserve_time, false);
                            }
                        } else {
                            helper.setGone(R.id.lly_state, true);
                            helper.setGone(R.id.tv_charging, false);
                            helper.setGone(R.id.tv_charging_complete, false);
                            helper.setGone(R.id.lly_friend, false);
                            helper.setGone(R.id.lly_reserve_time, false);
                            helper.setGone(R.id.tv_order, false);
                            setRlyParentContentBg(isSingle, helper, entity);
                        }
                        helper.setImageResource(R.id.iv_state, R.drawable.ic_home_charger_state_online);
                        helper.setText(R.id.tv_state, mContext.getString(R.string.home_device_plugin));
                        break;
                    // gunFlag values "2", "3" and "4" share one layout: only the charging text is
                    // shown, with the charging background.
                    case "2":   //充电中
                    case "3":
                    case "4":
                        helper.setGone(R.id.lly_failed_reason, false);
                        helper.setGone(R.id.lly_state, false);
                        helper.setGone(R.id.tv_charging, true);
                        helper.setGone(R.id.tv_charging_complete, false);
                        helper.setGone(R.id.lly_friend, false);
                        helper.setGone(R.id.lly_reserve_time, false);
                        helper.setGone(R.id.tv_order, false);
                        helper.setBackgroundRes(R.id.rly_parent_content, isSingle ? R.drawable.ic_home_charger_charging_bg_single : R.drawable.ic_home_charger_charging_bg);
                        break;
                    // Same layout as the charging case except that the completion text replaces
                    // the charging text.
                    case "5"://充电完成
                        helper.setGone(R.id.lly_failed_reason, false);
                        helper.setGone(R.id.lly_state, false);
                        helper.setGone(R.id.tv_charging, false);
                        helper.setGone(R.id.tv_charging_complete, true);
                        helper.setGone(R.id.lly_friend, false);
                        helper.setGone(R.id.lly_reserve_time, false);
                        helper.setGone(R.id.tv_order, false);
                        helper.setBackgroundRes(R.id.rly_parent_content, isSingle ? R.drawable.ic_home_charger_charging_bg_single : R.drawable.ic_home_charger_charging_bg);
                        break;
                    // gunFlag "6", "20" and "30" build the same clickable fault text as pileFlag
                    // "100" below.
                    case "6"://设备故障
                    case "20":
                    case "30":
                        helper.setGone(R.id.lly_failed_reason, false);
                        helper.setGone(R.id.tv_charging, false);
                        helper.setGone(R.id.tv_charging_complete, false);
                        helper.setGone(R.id.lly_friend, false);
                        helper.setGone(R.id.lly_reserve_time, false);
                        helper.setGone(R.id.tv_order, false);
                        setRlyParentContentBg(isSingle, helper, entity);
                        helper.setImageResource(R.id.iv_state, R.drawable.ic_home_charger_state_error);
                        ((TextView) helper.getView(R.id.tv_state)).setMovementMethod(LinkMovementMethod.getInstance());
                        // The spans below all start at str.length(), so only the appended "(code)"
                        // part is styled and clickable, never the device error text itself.
                        String str = mContext.getString(R.string.device_error);
                        //生成一个 SpannableString对象
                        int faultFlag = AppUtils.convertEC002FaultFlag(entity.productItem, entity.faultFlag);
                        // For example, if str has length 5 and the code is 12, the text is 9
                        // characters long and the spans cover characters 5 to 9, the "(12)" part.
                        SpannableString sb = new SpannableString(str + "(" + faultFlag + ")");
                        //设置字体颜色
                        sb.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5454")), str.length(), sb.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        //设置点击事件
                        sb.setSpan(new ClickableSpan() {

                            // Tapping the code opens the fault description dialog for this entity
                            // and code.
                            @Override
                            public void onClick(View widget) {
                                new DorritroDialog.Builder(mContext)
                                        .showChargerFaultDesPop(entity, faultFlag);
                            }
                        }, str.length(), sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        //设置下划线
                        sb.setSpan(new UnderlineSpan() {
                            // The paint is given the same color as the ForegroundColorSpan and an
                            // underline, so the clickable part is drawn in that color with a line
                            // under it.
                            @Override
                            public void updateDrawState(TextPaint ds) {
                                ds.setColor(Color.parseColor("#FF5454"));
                                ds.setUnderlineText(true);
                            }
                        }, str.length(), sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // The spanned text is set after all three spans are attached, so it is
                        // shown styled and clickable.
                        helper.setText(R.id.tv_state, sb);

                        // lly_state is shown last, after its icon and fault text are in place.
                        helper.setGone(R.id.lly_state, true);

                        break;
                    // The friend row shows the friend's name, a charging state and their avatar;
                    // the default avatar is used on error, on a null URL and while loading.
                    case "50"://好友充电
                        helper.setGone(R.id.lly_failed_reason, false);
                        helper.setGone(R.id.lly_state, false);
                        helper.setGone(R.id.tv_charging, false);
                        helper.setGone(R.id.tv_charging_complete, false);
                        helper.setGone(R.id.lly_friend, true);
                        helper.setGone(R.id.lly_reserve_time, false);
                        helper.setGone(R.id.tv_order, false);
                        helper.setBackgroundRes(R.id.rly_parent_content, isSingle ? R.drawable.ic_home_charger_firends_bg_single : R.drawable.ic_home_charger_firends_bg);

                        helper.setText(R.id.tv_friend_name, entity.friendName);
                        helper.setText(R.id.tv_friend_state, mContext.getString(R.string.status_charging));
                        GlideApp.with(mContext)
                                .load(entity.imageUrl)
                                .error(R.drawable.ic_user_default_avatar)
                                .fallback(R.drawable.ic_user_default_avatar)
                                .placeholder(R.drawable.ic_user_default_avatar)
                                .into((ImageView) helper.getView(R.id.iv_friend_img));

                        break;
                    // Shows the online state icon with the user online text on a device-type
                    // background.
                    case "55":// USER在线
                        helper.setGone(R.id.lly_failed_reason, false);
                        helper.setGone(R.id.tv_charging, false);
                        helper.setGone(R.id.tv_charging_complete, false);
                        helper.setGone(R.id.lly_friend, false);
                        helper.setGone(R.id.lly_reserve_time, false);
                        helper.setGone(R.id.tv_order, false);
                        setRlyParentContentBg(isSingle, helper, entity);

                        helper.setImageResource(R.id.iv_state, R.drawable.ic_home_charger_state_online);
                        helper.setText(R.id.tv_state, mContext.getString(R.string.user_online));

                        helper.setGone(R.id.lly_state, true);

                        break;
                    // The failed reason row appears whenever failedReason is non-zero; the
                    // countdown starts only with no failure and time remaining.
                    case "60"://好友预约
                        helper.setGone(R.id.lly_failed_reason, entity.failedReason == 0 ? false : true);
                        helper.setGone(R.id.lly_state, false);
                        helper.setGone(R.id.tv_charging, false);
                        helper.setGone(R.id.tv_charging_complete, false);
                        helper.setGone(R.id.lly_friend, true);
                        if (entity.failedReason == 0 && entity.timeRemain > 0) {
                            helper.setGone(R.id.lly_reserve_time, true);
                            setCountDownTimer(helper, entity);

                        } else {
                            helper.setGone(R.id.lly_reserve_time, false);
                        }
                        helper.setGone(R.id.tv_order, false);
                        helper.setBackgroundRes(R.id.rly_parent_content, isSingle ? R.drawable.ic_home_charger_firends_bg_single : R.drawable.ic_home_charger_firends_bg);

                        helper.setText(R.id.tv_friend_name, entity.friendName);
                        helper.setText(R.id.tv_friend_state, mContext.getString(R.string.status_friend_reserve_title));
                        GlideApp.with(mContext)
                                .load(entity.imageUrl)
                                .error(R.drawable.ic_user_default_avatar)
                                .fallback(R.drawable.ic_user_default_avatar)
                                .placeholder(R.drawable.ic_user_default_avatar)
                                .into((ImageView) helper.getView(R.id.iv_friend_img));

                        break;
                    case "65":  //好友充电完成
                        helper.setGone(R.id.lly_failed_reason, false);
                        helper.setGone(R.id.lly_state, false);
                        helper.setGone(R.id.tv_charging, false);
                        helper.setGone(R.id.tv_charging_complete, false);
                        helper.setGone(R.id.lly_friend, true);
                        helper.setGone(R.id.lly_reserve_time, false);
                        helper.setGone(R.id.tv_order, false);
                        helper.setBackgroundRes(R.id.rly_parent_content, isSingle ? R.drawable.ic_home_charger_firends_bg_single : R.drawable.ic_home_charger_firends_bg);

                        // The friend name, the state text and a fixed icon are set here.
                        helper.setText(R.id.tv_friend_name, entity.friendName);
                        helper.setText(R.id.tv_friend_state, mContext.getString(R.string.status_friend_finished_title));
                        helper.setImageResource(R.id.iv_friend_img, R.drawable.ic_home_friends);
                        break;
                }
                break;
            // pileFlag "20" reuses the friend row with a fixed firmware icon and updating text,
            // and leaves tv_friend_name as it was.
            case "20"://固件升级
                helper.setGone(R.id.lly_failed_reason, false);
                helper.setGone(R.id.lly_state, false);
                helper.setGone(R.id.tv_charging, false);
                helper.setGone(R.id.tv_charging_complete, false);
                helper.setGone(R.id.lly_friend, true);
                helper.setGone(R.id.lly_reserve_time, false);
                helper.setGone(R.id.tv_order, false);
                helper.setBackgroundRes(R.id.rly_parent_content, isSingle ? R.drawable.ic_home_charger_firends_bg_single : R.drawable.ic_home_charger_firends_bg);
                helper.setImageResource(R.id.iv_friend_img, R.drawable.ic_home_firmware_update);
                helper.setText(R.id.tv_friend_state, mContext.getString(R.string.main_device_updating));
                break;
            // Builds the same "(code)" fault text as the gunFlag "6", "20" and "30" case, but for
            // pileFlag "100".
            case "100"://设备故障
                helper.setGone(R.id.lly_failed_reason, false);
                helper.setGone(R.id.tv_charging, false);
                helper.setGone(R.id.tv_charging_complete, false);
                helper.setGone(R.id.lly_friend, false);
                helper.setGone(R.id.lly_reserve_time, false);
                helper.setGone(R.id.tv_order, false);
                setRlyParentContentBg(isSingle, helper, entity);
                helper.setImageResource(R.id.iv_state, R.drawable.ic_home_charger_state_error);
                ((TextView) helper.getView(R.id.tv_state)).setMovementMethod(LinkMovementMethod.getInstance());
                String str = mContext.getString(R.string.device_error);
                //生成一个 SpannableString对象
                int faultFlag = AppUtils.convertEC002FaultFlag(entity.productItem, entity.faultFlag);
                SpannableString sb = new SpannableString(str + "(" + faultFlag + ")");
                //设置字体颜色
                sb.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5454")), str.length(), sb.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                //设置点击事件
                sb.setSpan(new ClickableSpan() {

                    @Override
                    public void onClick(View widget) {
                        new DorritroDialog.Builder(mContext)
                                .showChargerFaultDesPop(entity, faultFlag);
                    }
                }, str.length(), sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                //设置下划线
                sb.setSpan(new UnderlineSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(Color.parseColor("#FF5454"));
                        ds.setUnderlineText(true);
                    }
                }, str.length(), sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.tv_state, sb);

                helper.setGone(R.id.lly_state, true);

                break;
        }
    }


    /**
     * 倒计时
     */
    private void setCountDownTimer(BaseViewHolder helper, HomeChargerEntity entity) {
        // The tag is the timer stored by an earlier call for this holder.
        CountDownTimer countDownTimer = (CountDownTimer) helper.getView(R.id.rly_parent_content).getTag();
        // A zero or negative remaining time starts no timer and shows "00 : 00 : 00" with the
        // reserve row hidden. convert has already cancelled any earlier timer.
        if (entity.timeRemain > 0) {
            // Cancelling again covers a call made without convert's cancel having run first.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // timeRemain is in seconds; the timer runs for timeRemain*1000 ms and ticks every 1000
            // ms.
            countDownTimer = new CountDownTimer(entity.timeRemain * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Writing the remaining seconds back to the entity lets a later rebind restart
                    // the countdown from where it is rather than from the original value.
                    entity.timeRemain = millisUntilFinished / 1000;
                    // With 3725000 ms left: second = 3725 % 60 = 5, minute = 62 % 60 = 2, hour =
                    // 1, formatted as "01:02:05".
                    final long second = (millisUntilFinished / 1000) % 60;
                    final long minute = (millisUntilFinished / (1000 * 60)) % 60;
                    // Hours are not wrapped, so 100 hours or more show three or more digits.
                    final long hour = (millisUntilFinished / (1000 * 60 * 60));
                    final String time = (new Formatter(new StringBuilder(), Locale.getDefault()).format("%02d:%02d:%02d"
                            , hour, minute, second)).toString();
                    // The formatted string is split on ":" and joined again with " : " for
                    // display, giving "01 : 02 : 05" in the example above.
                    String[] timeArray = time.split(":");
                    helper.setText(R.id.tv_time, timeArray[0] + " : " + timeArray[1] + " : " + timeArray[2]);
                }

                @Override
                public void onFinish() {
                    // AppUtils.checkDoubleClick keyed on lly_prepping_charging with a 1500 ms
                    // interval; when it returns false, onFinish returns before changing the entity
                    // or posting any event.
                    if (!AppUtils.checkDoubleClick(R.id.lly_prepping_charging, 1500)) {
                        return;
                    }

                    LogUtils.logD("-----onFinish----");
                    // The entity is reset to no time left and no failure so that a rebind takes
                    // the branches that show the preparing row and start no new timer.
                    entity.timeRemain = 0;
                    helper.setGone(R.id.lly_prepping_charging, true);
                    helper.setText(R.id.tv_time, "00 : 00 : 00");
                    helper.setGone(R.id.lly_reserve_time, false);
                    helper.setGone(R.id.tv_order, false);
                    entity.failedReason = 0;

                    // Posts HomeEvent 13 with the whole entity as soon as the countdown ends.
                    RxBus.getInstance().post(new HomeEvent(13, entity));

                    // Five seconds later HomeEvent 9 is posted with only the serial number; the
                    // delay runs on the preparing row view.
                    helper.getView(R.id.lly_prepping_charging).postDelayed(() -> {
                        RxBus.getInstance().post(new HomeEvent(9, entity.serialNo));
                    }, 5000);
                }
            }.start();
            // Stored as the view tag so the next convert or setCountDownTimer on this holder can
            // cancel it.
            helper.setTag(R.id.rly_parent_content, countDownTimer);
            // Also recorded in the map for cancelAllTimers; the key is per view, so a newer timer
            // for the same holder replaces the older entry.
            mCountDownMap.put(helper.getView(R.id.lly_reserve_time).hashCode(), countDownTimer);
        } else {
            // Hides the reserve row and shows zeros instead of starting a timer.
            helper.setGone(R.id.lly_reserve_time, false);
            helper.setText(R.id.tv_time, "00 : 00 : 00");
        }

    }

    /**
     * 关闭定时器
     */
    public void cancelAllTimers() {
        if (mCountDownMap == null) {
            return;
        }
        // Entries are cancelled but not removed, and cancelling an already cancelled
        // CountDownTimer has no further effect, so calling this repeatedly does no harm.
        int size = mCountDownMap.size();
        for (int i = 0; i < size; i++) {
            CountDownTimer countDownTimer = mCountDownMap.get(mCountDownMap.keyAt(i));
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }

        }
    }

    // 按设备类型选择卡片背景
    private void setRlyParentContentBg(boolean isSingle, BaseViewHolder helper, HomeChargerEntity entity) {
        // The device type comes from AppUtils.getECDeviceType applied to pileModel.
        int deviceType = AppUtils.getECDeviceType(entity.pileModel);
        // The single-item and multi-item branches map the same device types to the same groups,
        // differing only in the single or multi drawable variant.
        if (isSingle) {
            // Device types 1 to 9 each map to one of four backgrounds; any other value sets no
            // background, so the card keeps the one it had before.
            switch (deviceType) {
                case 1:
                case 2:
                case 3:
                    helper.setBackgroundRes(R.id.rly_parent_content, R.drawable.ic_home_charger_ec001_online_bg_single);
                    break;
                case 5:
                case 9:
                    helper.setBackgroundRes(R.id.rly_parent_content, R.drawable.ic_home_charger_pro_online_bg_single);
                    break;
                case 4:
                case 8:
                case 6:
                    helper.setBackgroundRes(R.id.rly_parent_content, R.drawable.ic_home_charger_lite_online_bg_single);
                    break;
                case 7:
                    helper.setBackgroundRes(R.id.rly_parent_content, R.drawable.ic_home_charger_pro_us_online_bg_single);
                    break;
            }
        } else {
            switch (deviceType) {
                case 1:
                case 2:
                case 3:
                    helper.setBackgroundRes(R.id.rly_parent_content, R.drawable.ic_home_charger_ec001_online_bg);
                    break;
                case 5:
                case 9:
                    helper.setBackgroundRes(R.id.rly_parent_content, R.drawable.ic_home_charger_pro_online_bg);
                    break;
                case 4:
                case 8:
                case 6:
                    helper.setBackgroundRes(R.id.rly_parent_content, R.drawable.ic_home_charger_lite_online_bg);
                    break;
                case 7:
                    helper.setBackgroundRes(R.id.rly_parent_content, R.drawable.ic_home_charger_pro_us_online_bg);
                    break;
            }
        }

    }
}
