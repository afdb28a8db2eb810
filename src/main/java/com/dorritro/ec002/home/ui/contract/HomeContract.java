/*
 * Runs the home screen's charger logic: a presenter fills a horizontally scrolling charger gallery
 * from a paged server request, keeps the server told which charger is selected over a WebSocket,
 * and opens dialogs and popups that lead to other screens. Listed chargers go from
 * rechargePileList through the view's notifyPileList into setChargeListData. That method selects
 * the first charger, saves it and, after a delay, sends a SwitchPile command; swiping the gallery
 * sends the same command for the newly centred charger. Incoming socket text goes through
 * parserSocketMessage, which forwards status to the view and RxBus, signals token expiry, or
 * refreshes the list. initChargeAdapter must run first, because the list methods need the adapter
 * and layout manager it creates.
 */
package com.dorritro.ec002.home.ui.contract;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.android.api.JPushInterface;
import cn.wandersnail.commons.util.UiUtils;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.listener.OnPageChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.HighlightOptions;
import com.blankj.utilcode.util.GsonUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.dratano.WebSocketProxy;
import com.dratano.WsStatusListener;
import com.dorritro.ec002.common.api.manager.HomeApiManager;
import com.dorritro.ec002.common.api.manager.UserApiManager;
import com.dorritro.ec002.common.bean.home.HomeChargerEntity;
import com.dorritro.ec002.common.bean.user.CarManagerEntity;
import com.dorritro.ec002.common.event.home.WebSocketEvent;
import com.dorritro.ec002.common.event.user.TokenInvalidEvent;
import com.dorritro.ec002.common.utils.PopupWindowUtils;
import com.dorritro.ec002.common.utils.SPManager;
import com.dorritro.ec002.common.utils.StartAppUtils;
import com.dorritro.ec002.common.widget.gallery.GalleryLayoutManager;
import com.dorritro.ec002.common.widget.xpopup.DorritroDialog;
import com.dorritro.ec002.home.R;
import com.dorritro.ec002.home.ui.Transformer.ScaleTransformer;
import com.dorritro.ec002.home.ui.adapter.HomeChargeAdapter;
import com.dorritro.ec002.lib_base.base.BasePresenter;
import com.dorritro.ec002.lib_base.base.BaseView;
import com.dorritro.ec002.lib_base.helper.ARouterHelper;
import com.dorritro.ec002.lib_base.helper.RxBus;
import com.dorritro.ec002.lib_base.http.api.NetWorkCallBack;
import com.dorritro.ec002.lib_base.http.exception.NetworkError;
import com.dorritro.ec002.lib_base.http.response.HttpResult;
import com.dorritro.ec002.lib_base.http.response.ListResult;
import com.dorritro.ec002.lib_base.listener.OnConfirmListener;
import com.dorritro.ec002.lib_base.util.AppUtils;
import com.dorritro.ec002.lib_base.util.ArrayUtils;
import com.dorritro.ec002.lib_base.util.LogUtils;
import com.dorritro.ec002.lib_base.util.ParamsUtils;
import com.dordazo.websocket.SimpleListener;
import com.dordazo.websocket.SocketListener;
import com.dordazo.websocket.WebSocketManager;
import com.dordazo.websocket.response.CommonResponse;
import com.dordazo.websocket.response.ErrorResponse;
import com.dordazo.websocket.util.SocketCmdUtil;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Groups the view callbacks, the presenter that drives them and the callback used by
 * pileUpdateRecord under one name, so the home screen can implement HomeView and hold a
 * HomePresenter.
 */
public class HomeContract {

    /**
     * Every method has an empty default body, so an implementing screen overrides only the
     * callbacks it cares about and the presenter can call any of them without checks.
     */
    public interface HomeView extends BaseView {
        /**
         * Called with a null result and false on every failure path of rechargePileList, so one
         * override handles both success and error.
         */
        default void notifyPileList(@Nullable ListResult<HomeChargerEntity> result, boolean isSuccess) {}
        default void carList(@Nullable ListResult<CarManagerEntity> result, boolean isFirstLoad) {}
        default void onCarSelect(@Nullable CarManagerEntity entity) {}
        default void onReserveCharging() {}
        default void startRecharge() {}
        default void onReceiveWebSocketMsg(@Nullable HomeChargerEntity entity) {}
    }

    public static class HomePresenter extends BasePresenter<HomeView> {

        /**
         * Set together with mChargeAdapter and mLayoutManager by initChargeAdapter and null until
         * then; setChargerRcyMargins dereferences it without a null check.
         */
        private RecyclerView mChargeRcy;
        private HomeChargeAdapter mChargeAdapter;
        private GalleryLayoutManager mLayoutManager;

        private PopupWindow mCarPopupWindow;
        /**
         * Serial numbers for which the network configuration dialog was already shown during this
         * presenter's lifetime; it only grows, so each charger is prompted at most once per
         * presenter.
         */
        private List<String> mConfigHistory = new ArrayList<>();

        /*-------------------------------------------  WebSocket 服务器     -------------------------------------------*/

        /** 是否使用 OkHttpSocket */
        public static final boolean mIsOkHttpSocket = true;

        /**
         * The proxy is created lazily by getWebSocketProxy and is the only channel used for
         * sending and stopping, because mIsOkHttpSocket is true.
         */
        private WebSocketManager mWebSocketManager;
        private WebSocketProxy mWebSocketProxy;

        /**
         * Logs connection events and errors and passes non-empty text frames on to
         * parserSocketMessage; binary frames are only logged.
         */
        private SocketListener mSocketListener = new SimpleListener() {
            @Override
            public void onConnected() {
                LogUtils.logD("WebSocket Connect Success!");
            }

            @Override
            public void onConnectFailed(Throwable e) {
                LogUtils.logD("WebSocket Connect Failed:" + (e != null ? e.toString() : "Null"));
            }

            @Override
            public void onDisconnect() {
                LogUtils.logD("WebSocket Disconnect");
            }

            @Override
            public void onSendDataError(ErrorResponse errorResponse) {
                LogUtils.logD("WebSocket Send Data Error:" + errorResponse.toString());
                // The error response is released after its text is logged, so it must not be read
                // after this call.
                errorResponse.release();
            }

            @Override
            public <T> void onMessage(String message, T data) {
                LogUtils.logD("WebSocket Receive Msg(TEXT):" + message);
                if (TextUtils.isEmpty(message)) {
                    return;
                }
                parserSocketMessage(message);
            }

            @Override
            public <T> void onMessage(ByteBuffer bytes, T data) {
                LogUtils.logD("WebSocket Receive Msg(BYTES):" + bytes);
            }
        };

        /**
         * Registered on the proxy in getWebSocketProxy; every text message it receives is parsed,
         * with empty text filtered inside parserSocketMessage.
         */
        private WsStatusListener mStatusListener = new WsStatusListener() {
            @Override
            public void onMessage(String message) {
                parserSocketMessage(message);
            }
        };

        /*-------------------------------------------  JPush     -------------------------------------------*/

        public void setAlias() {
            // The registration ID is saved before the alias is set, so the stored value matches
            // the device that is being tagged with the login account; 0 is the sequence number
            // passed to JPush.
            SPManager.getInstance(mContext).updateJPushRegisterId(JPushInterface.getRegistrationID(mContext));
            JPushInterface.setAlias(mContext, 0, SPManager.getInstance(mContext).getLoginAccount());
        }

        public void deleteAlias() {
            // Uses the same sequence number 0 as setAlias.
            JPushInterface.deleteAlias(mContext, 0);
        }

        public HomePresenter(HomeView baseView) {
            super(baseView);
        }

        /*-------------------------------------------  页面刷新     -------------------------------------------*/

        @Override
        public void onResume(@NonNull LifecycleOwner owner) {
            // On return to the page, either reload the charger list when nothing usable is
            // selected, or tell the server again which charger is shown.
            super.onResume(owner);
            HomeChargerEntity entity = getCurrentSelectCharge();
            // A missing selection or one without a serial number cannot be sent in SwitchPile, so
            // the list is fetched again; that later reaches setChargeListData, which sends the
            // command itself.
            if (entity == null || TextUtils.isEmpty(entity.serialNo)) {
                rechargePileList();
                return;
            }

            // Logged-out users get no socket traffic; the false argument is passed through to
            // StartAppUtils.isLogin as is.
            if (!StartAppUtils.isLogin(mContext, false)){
                return;
            }

            //  重连WebSocket，发送切换消息
            if (mIsOkHttpSocket) {
                // When the socket is down it is restarted, and the command is sent after 1000 ms
                // so the connection has time to open; when it is up the command goes out at once.
                if (!getWebSocketProxy().isConnected()) {
                    getWebSocketProxy().startWebSocket();
                    // The delay is posted on the activity's root view, so getActivity must not be
                    // null when onResume runs.
                    getActivity().getWindow().getDecorView().getRootView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            sendWebSocketCmd(SocketCmdUtil.getSocketCmd(1, "SwitchPile",
                                    SPManager.getInstance(mContext).getUserId(), entity.serialNo));
                        }
                    }, 1000L);
                } else {
                    sendWebSocketCmd(SocketCmdUtil.getSocketCmd(1, "SwitchPile",
                            SPManager.getInstance(mContext).getUserId(), entity.serialNo));
                }
            }
        }

        /*-------------------------------------------  状态栏     -------------------------------------------*/

        public void setImmersionBar(Fragment fragment, View view) {
            // Binds the status bar to the given view with dark icons (0.2f is the darkening alpha
            // used where dark icons are unsupported), and sets a white navigation bar with dark
            // icons.
            ImmersionBar.with(fragment)
                    .statusBarView(view)
                    .statusBarDarkFont(true, 0.2f)
                    .navigationBarColor(R.color.white)
                    .navigationBarDarkIcon(true)
                    .init();
        }

        /**
         * The two views must be children of a RelativeLayout, since they receive
         * RelativeLayout.LayoutParams, and homePageView must already be measured or the height
         * below is negative.
         */
        public void bottomViewAdaptiveScreen(View homePageView, View noLogoView, View homeButtonView) {
            //  适配充电器样式实现
            int chargeHeight = homePageView.getMeasuredHeight() - UiUtils.dp2px(40);
            // Keeps a 420:563 width-to-height ratio with integer division; for a measured height
            // of 603 px and dp2px(40) of 40 px, height is 563 and width 563 * 420 / 563 = 420.
            int chargeWidth = chargeHeight * 420 / 563;
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(chargeWidth, chargeHeight);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);

            // Each view gets its own params object, so later changes to one view's layout do not
            // move the other.
            RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(chargeWidth, chargeHeight);
            lp2.addRule(RelativeLayout.CENTER_HORIZONTAL);

            noLogoView.setLayoutParams(lp);
            homeButtonView.setLayoutParams(lp2);
        }

        /*-------------------------------------------  功能引导     -------------------------------------------*/

        /** 显示功能引导 */
        public void showGuide(View anchor, OnGuideChangedListener guideListener, OnPageChangedListener onPageChangedListener, View... views) {
            // Five pages in order; the first four carry a skip button that removes the whole
            // guide, and every page ignores taps outside its next button.
            NewbieGuide.with(getActivity())
                    .setLabel("appUseGuide")
                    .anchor(anchor)
                    .addGuidePage(GuidePage.newInstance()
                            .setOnLayoutInflatedListener((view, controller) -> {
                                view.findViewById(R.id.tv_skip_1).setOnClickListener(v -> controller.remove());
                            })
                            .setLayoutRes(R.layout.home_layout_guide_1, R.id.tv_next_1)
                            .setBackgroundColor(mContext.getResources().getColor(R.color.black_E6000000))
                            .setEverywhereCancelable(false))
                    .addGuidePage(GuidePage.newInstance()
                            .setOnLayoutInflatedListener((view, controller) -> {
                                view.findViewById(R.id.tv_skip_2).setOnClickListener(v -> controller.remove());
                            })
                            .setLayoutRes(R.layout.home_layout_guide_2, R.id.tv_next_2)
                            .setBackgroundColor(mContext.getResources().getColor(R.color.black_E6000000))
                            .setEverywhereCancelable(false))
                    .addGuidePage(GuidePage.newInstance()
                            .setOnLayoutInflatedListener((view, controller) -> {
                                view.findViewById(R.id.tv_skip_3).setOnClickListener(v -> controller.remove());
                            })
                            .setLayoutRes(R.layout.home_layout_guide_3, R.id.tv_next_3)
                            .setBackgroundColor(mContext.getResources().getColor(R.color.black_E6000000))
                            .setEverywhereCancelable(false))
                    .addGuidePage(GuidePage.newInstance()
                            .setOnLayoutInflatedListener((view, controller) -> {
                                view.findViewById(R.id.tv_skip_4).setOnClickListener(v -> controller.remove());
                            })
                            .addHighLightWithOptions(views[1],
                                    HighLight.Shape.ROUND_RECTANGLE,
                                    UiUtils.dp2px(18),
                                    0,
                                    new HighlightOptions())
                            .setLayoutRes(R.layout.home_layout_guide_4, R.id.tv_next_4)
                            .setBackgroundColor(mContext.getResources().getColor(R.color.black_E6000000))
                            .setEverywhereCancelable(false))
                    .addGuidePage(GuidePage.newInstance()
                            .setLayoutRes(R.layout.home_layout_guide_5, R.id.tv_next)
                            .setBackgroundColor(mContext.getResources().getColor(R.color.black_E6000000))
                            .setEverywhereCancelable(false))
                    .setOnGuideChangedListener(guideListener)
                    .setOnPageChangedListener(onPageChangedListener)
                    .show();
            // The flag is written right after show() is called, whether the user finishes, skips
            // or leaves the guide.
            SPManager.getInstance(mContext).updateShowGuide(true);
        }

        /** 车辆切换 */
        public void showCarListPop(List<CarManagerEntity> data, CarManagerEntity selectCar, View anchor) {
            // A second tap while the popup is open is ignored instead of stacking another popup.
            if (mCarPopupWindow != null && mCarPopupWindow.isShowing()) {
                return;
            }
            // Marks exactly the car matching selectCar by ID, or the first car when selectCar is
            // null; if no ID matches, no car is marked.
            for (CarManagerEntity car : data) {
                if (selectCar == null) {
                    car.isSelected = (data.indexOf(car) == 0);
                } else {
                    car.isSelected = TextUtils.equals(car.getId(), selectCar.getId());
                }
            }

            mCarPopupWindow = PopupWindowUtils.showCarPop(mContext, data,
                    (name, position) -> mView.onCarSelect(data.get(position)));
            controlPupWindowShow(0, mCarPopupWindow, anchor);
        }

        /*-------------------------------------------  充电器切换     -------------------------------------------*/

        /** 发送WebSocket */
        public void sendWebSocketCmd(String command) {
            // Only logs and forwards the text; connection state is not checked here, so a command
            // sent while disconnected depends on how the proxy handles it.
            LogUtils.logD("发送WebSocket指令：" + command);
            if (mIsOkHttpSocket) {
                getWebSocketProxy().SendMessage(command);
            }
        }

        public void initWebSocket(){
            // Same call as connectWebSocket; both only start the proxy.
            getWebSocketProxy().startWebSocket();
        }

        public void connectWebSocket(){
            getWebSocketProxy().startWebSocket();
        }

        public void disconnectWebSocket(){
            //  关闭WebSocket
            getWebSocketProxy().stopWebSocket();
        }

        public WebSocketProxy getWebSocketProxy() {
            // The status listener is attached only when the proxy is first obtained, so it is
            // registered once per presenter.
            if (mWebSocketProxy == null) {
                mWebSocketProxy = WebSocketProxy.getInstance(mContext);
                if (mIsOkHttpSocket) {
                    mWebSocketProxy.setStatusListener(mStatusListener);
                }
            }
            return mWebSocketProxy;
        }

        /** 初始化充电列表 */
        public void initChargeAdapter(RecyclerView recyclerView) {
            // recyclerView must already be measured; the adapter receives its height minus 30 dp.
            mChargeRcy = recyclerView;
            int height = recyclerView.getMeasuredHeight() - UiUtils.dp2px(30);
            mLayoutManager = new GalleryLayoutManager(0);
            mLayoutManager.attach(recyclerView);
            mChargeAdapter = new HomeChargeAdapter(recyclerView, height);

            //  充电器切换监听，控制UI跟随变化
            mLayoutManager.setOnItemSelectedListener(new GalleryLayoutManager.OnItemSelectedListener() {
                @Override
                public void onItemSelected(RecyclerView recyclerView, View item, int position) {

                    // Selection events during a fling or while RecyclerView is laying out are
                    // dropped, since notifyDataSetChanged below is not allowed during layout.
                    if ((recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) ||
                            (recyclerView.isComputingLayout())) {
                        return;
                    }

                    // Repeated events for the same item view are dropped when
                    // AppUtils.checkDoubleClick rejects them.
                    if (!AppUtils.checkDoubleClick(item.getId())) {
                        return;
                    }

                    for (HomeChargerEntity item1 : mChargeAdapter.getData()) {
                        item1.isSelected = false;
                    }

                    // Only the first of several chargers gets the -66 dp left shift; for a single
                    // charger or any later position the margin is reset to zero.
                    if (mChargeAdapter.getData().size() > 1) {
                        setChargerRcyMargins(position == 0);
                    } else {
                        setChargerRcyMargins(false);
                    }

                    mChargeAdapter.getData().get(position).isSelected = true;
                    mChargeAdapter.notifyDataSetChanged();
                    HomeChargerEntity entity = mChargeAdapter.getData().get(position);
                    if (entity == null) {
                        return;
                    }
                    LogUtils.log("ChargerRcy--onItemSelected：" + position + ",SerialNo:" + entity.serialNo);

                    //『Socket』-- 给服务器发送切换充电器的指令
                    if (mIsOkHttpSocket) {
                        // The server is told which charger is now shown, using the user ID and
                        // this charger's serial number.
                        sendWebSocketCmd(SocketCmdUtil.getSocketCmd(1, "SwitchPile",
                                SPManager.getInstance(mContext).getUserId(), entity.serialNo));
                    }

                    //  保存当前选择的充电器是哪个，下次显示默认在这个上面
                    SPManager.getInstance(mContext).updateLastCharger(entity);
                }
            });
        }

        /** WebSocket消息处理 */
        public void parserSocketMessage(String message) {
            // Messages that are none of the three recognised kinds are ignored.
            if (TextUtils.isEmpty(message)) {
                return;
            }
            CommonResponse commonResponse = SocketCmdUtil.parseResponse(message);
            if (SocketCmdUtil.isStatusNotificationMsg(commonResponse)) {
                // Status notifications carry a charger as JSON; it is broadcast on RxBus with type
                // 0 and also passed straight to the view.
                HomeChargerEntity entity = GsonUtils.fromJson(commonResponse.responseJson, HomeChargerEntity.class);
                RxBus.getInstance().post(new WebSocketEvent(0, entity));
                //  更新对应的充电信息
                mView.onReceiveWebSocketMsg(entity);
            } else if (SocketCmdUtil.isLogoutMsg(commonResponse)) {
                // A logout message is turned into a TokenInvalidEvent with code 602 and an empty
                // message, and the socket is stopped so no further traffic follows.
                RxBus.getInstance().post(new TokenInvalidEvent(602, ""));
                resetWebSocket();
            } else if (SocketCmdUtil.isRefreshRechargeMsg(commonResponse)) {
                // A refresh message reloads the list, which goes on through notifyPileList to the
                // view.
                rechargePileList();
            }
        }

        /** 重置WebSocket */
        public void resetWebSocket() {
            LogUtils.logD("WebSocket Destroy!!!");
            // Stops through the proxy, creating the proxy first if it was never obtained.
            if (mIsOkHttpSocket) {
                getWebSocketProxy().stopWebSocket();
            }
        }

        /** 设置ChargerRecycleView 边距 */
        public void setChargerRcyMargins(boolean move) {
            // Replaces the gallery's layout params entirely, so its parent must be a
            // RelativeLayout and any earlier rules or margins are lost.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (move) {
                // The -66 dp left margin moves the whole gallery left; it is applied only when the
                // first of several chargers is selected.
                lp.setMargins(UiUtils.dp2px(-66), 0, 0, 0);
            } else {
                lp.setMargins(0, 0, 0, 0);
            }
            mChargeRcy.setLayoutParams(lp);
        }

        /** 刷新列表中当前的选中项目 */
        public void notifyItemChanged(HomeChargerEntity entity) {
            // A null entity or an adapter that initChargeAdapter has not created yet leaves the
            // list untouched.
            if (entity == null) {
                return;
            }

            if (mChargeAdapter == null) {
                return;
            }

            boolean isUpdate = false;
            // Each item whose serial number matches is replaced by the incoming entity in the same
            // slot, and the entity takes over the old item's selected flag so the highlight does
            // not move.
            for (HomeChargerEntity item : mChargeAdapter.getData()) {
                if (TextUtils.equals(entity.serialNo, item.serialNo)) {
                    isUpdate = true;
                    int index = mChargeAdapter.getData().indexOf(item);
                    entity.isSelected = item.isSelected;
                    // set only swaps an element and does not change the list size, so it does not
                    // disturb the loop.
                    mChargeAdapter.getData().set(index, entity);
                }
            }
            // The list is redrawn only when at least one item matched, so status for chargers not
            // in the list causes no redraw.
            if (isUpdate) {
                mChargeAdapter.notifyDataSetChanged();
            }
        }

        /** 显示加载中动画 */
        public void setLoadingChargeListData(RecyclerView recyclerView) {
            // Builds its own layout manager and adapter and never stores them, so the fields set
            // by initChargeAdapter are unchanged and a later initChargeAdapter takes the view over
            // again.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.setMargins(UiUtils.dp2px(-66), 0, 0, 0);
            recyclerView.setLayoutParams(lp);
            int height = recyclerView.getMeasuredHeight() - UiUtils.dp2px(30);
            GalleryLayoutManager layoutManager = new GalleryLayoutManager(0);
            layoutManager.attach(recyclerView);
            HomeChargeAdapter adapter = new HomeChargeAdapter(recyclerView, height);
            layoutManager.setItemTransformer(new ScaleTransformer(false));
            List<HomeChargerEntity> list = new ArrayList<>();
            // Two entities built with the boolean constructor fill the gallery, with the same -66
            // dp shift as a multi-charger list.
            list.add(new HomeChargerEntity(true));
            list.add(new HomeChargerEntity(true));
            adapter.setNewData(list);
            layoutManager.smoothScrollToPosition(recyclerView, null, 0);
            // Scrolling is locked so the user cannot swipe while this content is shown.
            layoutManager.setCanScroll(false);
        }

        /** 设置充电器承载数据 */
        public void setChargeListData(List<HomeChargerEntity> data) {
            // Does nothing until initChargeAdapter has run.
            if (mChargeAdapter == null) {
                return;
            }
            // An empty or null list only clears the adapter's data and refreshes the list. No
            // selection is saved and no command is sent.
            if (ArrayUtils.isEmpty(data)) {
                mChargeAdapter.getData().clear();
                mChargeAdapter.notifyDataSetChanged();
                return;
            }

            // All chargers are reset and only the first is marked selected, so a fresh list always
            // starts on position 0.
            for (HomeChargerEntity item : data) {
                item.isSelected = false;
            }
            data.get(0).isSelected = true;
            // A single charger is centred with no shift and ScaleTransformer(true); two or more
            // use the left shift and ScaleTransformer(false), and only then is swiping enabled.
            if (data.size() <= 1) {
                setChargerRcyMargins(false);
                mLayoutManager.setItemTransformer(new ScaleTransformer(true));
            } else {
                setChargerRcyMargins(true);
                mLayoutManager.setItemTransformer(new ScaleTransformer(false));
            }
            mChargeAdapter.setNewData(data);
            // Scrolls back to the first item so the gallery position matches the selection made
            // above.
            mLayoutManager.smoothScrollToPosition(mChargeRcy, null, 0);
            mLayoutManager.setCanScroll(data.size() > 1);
            //   充电列表不为空，通知Fragment页面刷新
            final HomeChargerEntity selectEntity = data.get(0);
            // The first charger is saved as the last one used and pushed to the view at once,
            // before any socket status arrives for it.
            SPManager.getInstance(mContext).updateLastCharger(selectEntity);
            mView.onReceiveWebSocketMsg(selectEntity);
            //  延迟发送切换指令
            if(mChargeRcy != null) {
                // The SwitchPile command waits 800 ms after the new data is set.
                mChargeRcy.postDelayed(() -> {
                    //  给服务器发送切换充电器的指令
                    if (mIsOkHttpSocket) {
                        sendWebSocketCmd(SocketCmdUtil.getSocketCmd(1, "SwitchPile",
                                SPManager.getInstance(mContext).getUserId(), selectEntity.serialNo));
                    }
                }, 800);
            }
        }

        /** 获取当前选择的充电器 */
        public HomeChargerEntity getCurrentSelectCharge() {
            // Returns null until initChargeAdapter has run.
            if (mLayoutManager == null || mChargeAdapter == null) {
                return null;
            }
            int lastPosition = mLayoutManager.getCurSelectedPosition();
            // A position of -1 from the layout manager is treated as no selection yet and falls
            // back to the first item, or null when the list is empty.
            if (lastPosition == -1) {
                if (mChargeAdapter.getData().size() >= 1) {
                    return mChargeAdapter.getItem(0);
                } else {
                    return null;
                }
            } else {
                return mChargeAdapter.getItem(mLayoutManager.getCurSelectedPosition());
            }
        }

        /** 获取充电器个数 */
        public int getChargerCount() {
            // Counts the adapter's items, so it is 0 both before initChargeAdapter and for an
            // empty list.
            if (mChargeAdapter == null) {
                return 0;
            } else {
                return mChargeAdapter.getItemCount();
            }
        }

        /*-------------------------------------------  服务器请求     -------------------------------------------*/

        /** 刷新绑定的设备列表 */
        public void rechargePileList() {
            // Requests only the first page with up to 50 chargers; chargers beyond that are not
            // fetched.
            HashMap<String, Object> params = new HashMap<>();
            params.put("pageIndex", "1");
            params.put("pageSize", "50");
            ParamsUtils.addCommonParams(params);
            // The sign is computed after all other parameters are in the map and added last, so it
            // covers them and is not part of its own input.
            params.put("sign", ParamsUtils.getSign(params));
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(params));
            parse(HomeApiManager.getInstance().getApis().rechargePileList(body),
                    new NetWorkCallBack<ListResult<HomeChargerEntity>>() {
                        @Override
                        public void onNext(@Nullable ListResult<HomeChargerEntity> result, boolean isSuccess) {
                            mView.notifyPileList(result, isSuccess);
                        }

                        @Override
                        public void onErrorMessage(int code, String message, ListResult<HomeChargerEntity> body) {
                            // Server errors and network failures both reach the view as a null
                            // result with false, the same as an unsuccessful onNext.
                            mView.notifyPileList(null, false);
                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.notifyPileList(null, false);
                        }
                    }, false);
        }

        /** 获取车辆列表 */
        public void getCarList(boolean isFirstLoad) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("pageIndex", "1");
            // Requests the first page with up to 100 cars.
            params.put("pageSize", "100");
            ParamsUtils.addCommonParams(params);
            params.put("sign", ParamsUtils.getSign(params));
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(params));
            parse(UserApiManager.getInstance().getApis().userCarList(body), new NetWorkCallBack<ListResult<CarManagerEntity>>() {
                @Override
                public void onNext(@Nullable ListResult<CarManagerEntity> result, boolean isSuccess) {
                    // An unsuccessful or empty response is passed over silently here, while server
                    // and network errors are shown as toasts.
                    if (isSuccess && result != null) {
                        mView.carList(result, isFirstLoad);
                    }
                }

                @Override
                public void onErrorMessage(int code, String message, ListResult<CarManagerEntity> body) {
                    mView.showToast(message);
                }

                @Override
                public void onError(Throwable e) {
                    mView.showToast(NetworkError.error(mContext, e));
                }
            }, false);
        }

        /** 开启充电 */
        public void startRecharge(HomeChargerEntity entity, CarManagerEntity car) {
            // The loading dialog is opened before the request; whether it is dismissed is left to
            // parse or to the callbacks' callers.
            mView.showLoadingDialog("", false);
            HashMap<String, Object> params = new HashMap<>();
            params.put("serialNo", entity.serialNo);
            // carId is sent only when a car is chosen, so charging can start without one.
            if (car != null) {
                params.put("carId", car.getId());
            }
            // powerCapacity takes the charge current the user saved earlier.
            params.put("powerCapacity", SPManager.getInstance(mContext).getChargeCurrent());
            ParamsUtils.addCommonParams(params);
            params.put("sign", ParamsUtils.getSign(params));
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(params));
            parse(HomeApiManager.getInstance().getApis().startRecharge(body),
                    new NetWorkCallBack<HttpResult<Void>>() {
                        @Override
                        public void onNext(@Nullable HttpResult<Void> result, boolean isSuccess) {
                            if (result != null && isSuccess) {
                                // The start and end dates are cleared on the same entity object
                                // before it is passed in the Bundle to the charger state detail
                                // screen.
                                entity.startDate = "";
                                entity.endDate = "";
                                ARouterHelper.getInstance().startActivity("/Home/ChargerStateDetail",
                                        "Bundle", entity);

                            }
                        }

                        @Override
                        public void onErrorMessage(int code, String message, HttpResult<Void> body) {
                            // Server errors are shown in a confirm dialog with the server's
                            // message, an empty cancel label and no listener.
                            new DorritroDialog
                                    .Builder(mContext)
                                    .showTipsConfirmDialog(mContext.getString(R.string.dialog_title),
                                            message,
                                            "",
                                            mContext.getString(R.string.user_app_confirm),null);
                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.showToast(NetworkError.error(mContext, e));
                        }
                    }
            );
        }

        /** 即插即充切换 */
        public void chargeInstantSwitch(String serialNo, boolean chargeSwitch) {
            HashMap<String, Object> params = new HashMap<>();
            // chargeSwitch carries the requested on or off state for this charger.
            params.put("serialNo", serialNo);
            params.put("chargeSwitch", chargeSwitch);
            ParamsUtils.addCommonParams(params);
            params.put("sign", ParamsUtils.getSign(params));
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(params));
            parse(HomeApiManager.getInstance().getApis().chargeInstantSwitch(body),
                    new NetWorkCallBack<HttpResult<Void>>() {
                        @Override
                        public void onNext(@Nullable HttpResult<Void> result, boolean isSuccess) {
                            // Both a success and an unsuccessful response end in a toast, so the
                            // user always sees the outcome.
                            if (isSuccess && result != null) {
                                mView.showToast(getActivity().getString(R.string.app_set_success));
                            } else {
                                mView.showToast(getActivity().getString(R.string.app_set_fail));
                            }
                        }

                        @Override
                        public void onErrorMessage(int code, String message, HttpResult<Void> body) {
                            mView.showToast(message);
                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.showToast(NetworkError.error(mContext, e));
                        }
                    }
            );
        }

        /** 显示添加车辆提示框 */
        public void showAddCarDialog(int sceneType) {
            // Confirming goes to the car editor in add mode; declining lets the original action go
            // on without a car.
            new DorritroDialog
                    .Builder(getActivity())
                    .showTipsConfirmDialog(mContext.getString(R.string.dialog_title),
                            mContext.getString(R.string.add_car_tips_text),
                            mContext.getString(R.string.user_jump),
                            mContext.getString(R.string.dialog_add_device),
                            new OnConfirmListener() {
                                @Override
                                public void onClickConfirm(boolean confirm) {
                                    if (confirm) {
                                        ARouterHelper.getInstance().startActivity("/User/CarEdit",
                                                "enterType", 0,
                                                "typeAddCar", true);
                                    } else {
                                        // Scene 1 continues with reserving, scene 3 with starting
                                        // the charge, and scene 2 or any other value does nothing
                                        // more.
                                        switch (sceneType) {
                                            case 1:
                                                mView.onReserveCharging();
                                                break;
                                            case 2:
                                                break;
                                            case 3:
                                                mView.startRecharge();
                                                break;
                                        }
                                    }
                                }
                            });
        }

        /** 检测固件是否需要升级 */
        public boolean checkFirmwareUpgrade(@Nullable HomeChargerEntity chargerEntity, boolean isTop) {
            // Returns true only when the charger is present and all four flags are set.
            if (chargerEntity == null) {
                return false;
            }
            if (!(chargerEntity.needToUpgrade && chargerEntity.pileUserFlag && chargerEntity.forcedUpdateFlag && chargerEntity.isFirmwareUp)) {
                return false;
            }

            // The dialog is shown only when isTop is true, but the return value is true either
            // way, so callers can know an upgrade is needed without showing a dialog.
            if (isTop) {
                showFirmwareUpgradeDialog(chargerEntity);
            }
            return true;
        }

        /** 显示固件升级提示框 */
        public void showFirmwareUpgradeDialog(HomeChargerEntity chargerEntity) {
            new DorritroDialog.Builder(getActivity())
                    .showTipsConfirmDialog(mContext.getString(R.string.dialog_title),
                            mContext.getString(R.string.firmware_upgrade_tips),
                            mContext.getString(R.string.user_app_cancel),
                            mContext.getString(R.string.dialog_go_upgrade),
                            new OnConfirmListener() {
                                @Override
                                public void onClickConfirm(boolean confirm) {
                                    // Declining does nothing; confirming picks a route from the
                                    // charger's flags.
                                    if (confirm) {
                                        // With onUpdateFlag set, the regular upgrade screen opens
                                        // with enterType 1; otherwise a charger needing an upgrade
                                        // with productItem 2 goes to the upgrade mode screen, and
                                        // every other case also opens the regular screen.
                                        if (chargerEntity.onUpdateFlag) {
                                            ARouterHelper.getInstance()
                                                    .startActivity("/Home/FirmwareUpgrade",
                                                    "chargerInfo", chargerEntity, "enterType", 1);
                                        } else {
                                            if (chargerEntity.needToUpgrade && chargerEntity.productItem == 2) {
                                                ARouterHelper.getInstance().startActivity("/Home/FirmwareUpgradeMode",
                                                        "chargerInfo", chargerEntity);
                                            } else {
                                                ARouterHelper.getInstance()
                                                        .startActivity("/Home/FirmwareUpgrade",
                                                        "chargerInfo", chargerEntity, "enterType", 1);
                                            }
                                        }
                                    }
                                }
                            });
        }

        /** 显示取消预约充电弹框 */
        public void showCancelReserveDialog(HomeChargerEntity entity, CarManagerEntity car) {
            new DorritroDialog.Builder(mContext)
                    .showTipsConfirmDialog(mContext.getString(R.string.dialog_title),
                            mContext.getString(R.string.main_cancel_recharge_tips),
                            mContext.getString(R.string.user_app_cancel),
                            mContext.getString(R.string.user_app_confirm),
                            new OnConfirmListener() {
                                @Override
                                public void onClickConfirm(boolean confirm) {
                                    // Confirming calls startRecharge with the same charger and
                                    // car; cancelling leaves everything unchanged.
                                    if (confirm) {
                                        startRecharge(entity, car);
                                    }
                                }
                            });
        }

        /** 即插即充需要配网 */
        public void showConfigNetworkDialog(HomeChargerEntity chargerEntity) {
            if (chargerEntity == null) {
                return;
            }

            boolean isAdd = false;
            // A charger already prompted in this presenter's lifetime is skipped.
            for (String serialNo : mConfigHistory) {
                if (TextUtils.equals(serialNo, chargerEntity.serialNo)) {
                    isAdd = true;
                    break;
                }
            }
            if (isAdd) {
                return;
            }
            // Only chargers whose pileUserFlag is set are prompted; skipped ones are not recorded,
            // so they can be prompted later once their flags change.
            if (!chargerEntity.pileUserFlag) {
                return;
            }

            if (chargerEntity.isShowConfigNetwork) {
                // The serial number is recorded before the dialog appears, so cancelling also
                // stops further prompts for this charger.
                mConfigHistory.add(chargerEntity.serialNo);
                new DorritroDialog.Builder(getActivity())
                        .showTipsConfirmDialog(mContext.getString(R.string.dialog_title),
                                mContext.getString(R.string.dialog_config_net_tips),
                                mContext.getString(R.string.user_app_cancel),
                                mContext.getString(R.string.user_config),
                                new OnConfirmListener() {
                                    @Override
                                    public void onClickConfirm(boolean confirm) {
                                        if (confirm) {
                                            // productItem 1 opens the first network configuration
                                            // step; any other value opens the Bluetooth connection
                                            // screen with the charger and enterType 3.
                                            if (chargerEntity.productItem == 1) {
                                                ARouterHelper.getInstance().startActivity("/User/ConfigNetStepOne");
                                            } else {
                                                ARouterHelper.getInstance().startActivity("/User/ConnectBluetooth",
                                                        "chargerInfo", chargerEntity,
                                                        "enterType", 3);
                                            }
                                        }
                                    }
                                });
            }
        }

        /** 当前主页会话是否对应了该所充电设备 */
        public boolean notifyChargeIsCurrent(HomeChargerEntity entity) {
            // True only when both chargers exist and their serial numbers are equal, so status for
            // other chargers can be told apart from the one on screen.
            HomeChargerEntity currentCharge = getCurrentSelectCharge();
            return entity != null && currentCharge != null && TextUtils.equals(currentCharge.serialNo, entity.serialNo);
        }

        /** 强制更新标志位 */
        public void pileUpdateRecord(String serialNo, ForcedUpdateCallback callback) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("serialNo", serialNo);
            ParamsUtils.addCommonParams(params);
            params.put("sign", ParamsUtils.getSign(params));
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(params));
            parse(UserApiManager.getInstance().getApis().pileUpdateRecord(body),
                    new NetWorkCallBack<HttpResult<HomeChargerEntity>>() {
                        @Override
                        public void onNext(@Nullable HttpResult<HomeChargerEntity> result, boolean isSuccess) {
                            if (isSuccess && result != null) {
                                // The callback runs only on a successful response that is not
                                // null, and gets the forcedUpdateFlag from the returned charger;
                                // errors end in a toast and never reach the callback.
                                callback.onForcedUpdateFlag(result.RESULT.forcedUpdateFlag);
                            }
                        }

                        @Override
                        public void onErrorMessage(int code, String message, HttpResult<HomeChargerEntity> body) {
                            mView.showToast(message);
                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.showToast(NetworkError.error(mContext, e));
                        }
                    });
        }

        @Override
        public void onDestroy(@NonNull LifecycleOwner owner) {
            super.onDestroy(owner);
            // Adapter timers are cancelled before the socket is stopped so that neither keeps
            // running after the screen is gone.
            if (mChargeAdapter != null) {
                mChargeAdapter.cancelAllTimers();
            }
            resetWebSocket();
        }
    }

    /** 强制更新结果回调接口 */
    public interface ForcedUpdateCallback {
        /**
         * Receives the forcedUpdateFlag that pileUpdateRecord reads from a successful response.
         */
        void onForcedUpdateFlag(boolean forcedUpdateFlag);
    }
}
