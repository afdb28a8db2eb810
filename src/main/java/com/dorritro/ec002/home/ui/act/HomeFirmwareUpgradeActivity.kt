/*
 * Drives a charger firmware upgrade screen in two modes chosen by mUpgradeType: 1 has the
 * presenter start and poll an online upgrade, and 2 runs the upgrade over Bluetooth. onCreate
 * requests the charger's update record, and the presenter answers through pileStatus, which stores
 * the status in mLastStatusEntity and picks one of six view states through setUpgradeView. In
 * Bluetooth mode the button starts a chain of steps: fetch the server firmware record, ask the
 * charger for its info, compare versions, download the package, send a start command, stream
 * packets, send an end command, then poll until the charger reports the server's version. Charger
 * replies arrive as BluetoothEvent through RxBus in addRxBus and are dispatched on the first
 * payload byte. mCurrentState, which setUpgradeView writes, lets the back handlers and the
 * disconnect handler know whether an upgrade is running.
 */
package com.dorritro.ec002.home.ui.act;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.ble.BluetoothManager;
import com.ble.util.CmdByteUtils;
import com.ble.util.HexUtil;
import com.dorritro.ec002.common.bean.home.HomeChargerEntity;
import com.dorritro.ec002.common.bean.home.HomeFirmwareSoftEntity;
import com.dorritro.ec002.common.constants.ARouterPage;
import com.dorritro.ec002.common.event.home.HomeFirmwareEvent;
import com.dorritro.ec002.common.event.user.BluetoothEvent;
import com.dorritro.ec002.common.ui.act.BaseBindingUiActivity;
import com.dorritro.ec002.common.widget.xpopup.DorritroDialog;
import com.dorritro.ec002.home.R;
import com.dorritro.ec002.home.databinding.HomeFirmwareUpgradeActBinding;
import com.dorritro.ec002.home.ui.contract.HomeFirmwareUpgradeContract;
import com.dorritro.ec002.lib_base.helper.ARouterHelper;
import com.dorritro.ec002.lib_base.helper.RxBus;
import com.dorritro.ec002.lib_base.http.converter.StringUtils;
import com.dorritro.ec002.lib_base.http.exception.ApiException;
import com.dorritro.ec002.lib_base.util.AppUtils;
import com.dorritro.ec002.lib_base.util.LogUtils;

@Route(path = ARouterPage.ModuleHome.FIRMWARE_UPGRADE_ACT)
class HomeFirmwareUpgradeActivity : BaseBindingUiActivity<HomeFirmwareUpgradeContract.HomeFirmwareUpgradePresenter, HomeFirmwareUpgradeActBinding>(), HomeFirmwareUpgradeContract.HomeFirmwareUpgradeView {

    /**
     * 升级方式：1=在线升级，2=蓝牙升级
     */
    @Autowired(name = "enterType")
    @JvmField
    var mUpgradeType = 0

    /**
     * Most methods dereference this with !!, so the screen needs it passed on launch;
     * validateFirmwareVersion overwrites its serialNo with the one the charger reports.
     */
    @Autowired(name = "chargerInfo")
    @JvmField
    var mChargerInfo: HomeChargerEntity? = null

    /**
     * Status kept across polls: its versions and content are copied onto later poll results, and
     * each failure path writes its reason here before calling setUpgradeView, which reads it in
     * state 4.
     */
    private var mLastStatusEntity: HomeChargerEntity? = null

    /**
     * Server firmware record set in onDownLoadSoftVersion; softCode and versionName feed
     * validateFirmwareVersion, versionUrl the package download, and versionName is saved after
     * success.
     */
    private var mLatestFirmware: HomeFirmwareSoftEntity? = null

    /**
     * False while deciding whether to upgrade and true after the charger accepts the data, so the
     * same device-info reply means either a pre-upgrade comparison or a result poll.
     */
    private var mIsCheckUpgrade = false

    override fun initViewBinding(): HomeFirmwareUpgradeActBinding? {
        return HomeFirmwareUpgradeActBinding.inflate(layoutInflater)
    }

    override fun createPresenter(): HomeFirmwareUpgradeContract.HomeFirmwareUpgradePresenter = HomeFirmwareUpgradeContract.HomeFirmwareUpgradePresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addRxBus()
        setTvLeftTitle(getString(R.string.user_firmware_update))
        setIvRechargeType()
        // The reply comes back through pileStatus, which sets the first view state.
        getPresenter().pileUpdateRecord(mChargerInfo!!.serialNo)
        binding.tvSuccessTips.text = getString(R.string.home_success) + "！"
    }

    /**
     * 设置桩图片类型
     */
    private fun setIvRechargeType() {
        // Maps the device type to a picture: 1 to 3 share one, 4, 6 and 8 get the lite picture, 5
        // and 9 the pro picture, and 7 its own; any other value leaves the layout's image.
        when (AppUtils.getECDeviceType(mChargerInfo!!.pileModel)) {
            1, 2, 3 -> binding.ivRechargeType.setImageResource(R.drawable.ic_home_update_pic_device_ec001)
            4, 8 -> binding.ivRechargeType.setImageResource(R.drawable.ic_home_update_pic_device_lite)
            5, 9 -> binding.ivRechargeType.setImageResource(R.drawable.ic_home_update_pic_device_pro)
            6 -> binding.ivRechargeType.setImageResource(R.drawable.ic_home_update_pic_device_lite)
            7 -> binding.ivRechargeType.setImageResource(R.drawable.ic_home_update_pic_device_pro_us)
        }
    }

    override fun setOnClickListener() {
        super.setOnClickListener()
        binding.btnUpgrade.setOnClickListener(this)
    }

    override fun clickBack() {
        // Repeated taps are ignored, and during state 2 a dialog appears instead of leaving the
        // screen.
        if (!AppUtils.checkDoubleClick(mLlyLeftBack.id)) return
        if (mCurrentState == 2)
            DorritroDialog.Builder(getContext()).showTipsConfirmDialog(getString(R.string.dialog_title),
                getString(R.string.upgrading_firmware_dialog), "", getString(R.string.user_app_confirm), null)
        else
            super.clickBack()
    }

    override fun onClick(v: View) {
        super.onClick(v)
        if (!AppUtils.checkDoubleClick(v.id)) return
        when (v.id) {
            R.id.btn_upgrade -> {
                // Online mode asks the server to start the upgrade, and the result code returns in
                // onExecuteUpdate.
                if (mUpgradeType == 1)
                    getPresenter().executeUpdate(mChargerInfo!!.serialNo)
                else if (mUpgradeType == 2) {
                    // 未连接蓝牙，跳转到连接桩蓝牙页面
                    if (!BluetoothManager.getInstance().isConnected) {
                        // Opens the connect page with the same charger and enterType 2, then
                        // closes this screen.
                        ARouterHelper.getInstance().startActivity("/User/ConnectBluetooth", "chargerInfo", mChargerInfo!!, "enterType", 2)
                        finish()
                        return
                    }
                    LogUtils.logD("Firmware Upgrade 固件升级开始")
                    // Cleared so the next device-info reply is read as a pre-upgrade comparison
                    // rather than a result poll.
                    mIsCheckUpgrade = false
                    getPresenter().resetUpgrade()
                    // 获取服务器蓝牙固件信息
                    getPresenter().downLoadSoftVersion(mChargerInfo!!.serialNo)
                    // Shows 1% at once; mLastStatusEntity must already be set, which in Bluetooth
                    // mode pileStatus does only when needToUpgrade is true.
                    mLastStatusEntity!!.firmwareProcess = 1
                    // 更新界面
                    setUpgradeView(2, mLastStatusEntity!!)
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    fun addRxBus() {
        // Events that arrive while the screen is not in the foreground are dropped and not
        // replayed later.
        RxBus.getInstance().toObservable(this, BluetoothEvent::class.java).subscribe { it ->
            if (!isForeground()) return@subscribe
            try {
                when (it.mType) {
                    // 接收蓝牙数据
                    BluetoothEvent.STATE_RECEIVE_DATA -> {
                        val bytes = it.mObj as ByteArray?
                        if (bytes == null || bytes.size <= 6) return@subscribe
                        // Frames of 6 bytes or fewer are dropped above, and frames whose checksum
                        // fails are dropped here.
                        if (!CmdByteUtils.getInstance().sumValidate(bytes)) return@subscribe
                        // 指令字节数组bytes -> cmdBytes有效数据字节数组
                        val cmdByte = ByteArray(bytes.size - 6)
                        // Drops the 6-byte header, so a 9-byte frame gives a 3-byte cmdByte whose
                        // byte 0 is the command code and byte 1 its result.
                        System.arraycopy(bytes, 6, cmdByte, 0, cmdByte.size)

                        // Codes above 127 are written as Int.toByte() so they match the signed
                        // byte, for example 240 becomes -16; an unknown code falls through and is
                        // ignored.
                        when {
                            // 是否可升级
                            cmdByte[0] == 10.toByte() -> {
                                when (cmdByte[1]) {
                                    // 可升级
                                    1.toByte() -> setUpgradeView(1, mLastStatusEntity)
                                    else -> {
                                        LogUtils.logD("Firmware Upgrade 固件不可升级")
                                        mLastStatusEntity!!.upgradeFailReason = getString(R.string.home_firmware_upgrade_failed_4)
                                        setUpgradeView(4, mLastStatusEntity!!)
                                    }
                                }
                            }
                            // 获取桩信息
                            cmdByte[0] == 1.toByte() -> {
                                // Result 1 carries the device info and result 2 means reading it
                                // failed; other results are ignored.
                                when (cmdByte[1]) {
                                    1.toByte() -> {
                                        // 验证软件版本号是否有更新
                                        val compare = validateFirmwareVersion(cmdByte)
                                        // 是否检测完成固件，获取完成蓝牙桩升级状态
                                        if (mIsCheckUpgrade) {
                                            // While polling, only an equal version ends the
                                            // upgrade; 0 or 1 lets the poll go on until
                                            // onCheckUpgradeFinish reports failure.
                                            if (compare == 2) {
                                                LogUtils.logD("Firmware Upgrade 固件升级成功")
                                                // Stores the new version name on the server before
                                                // the success view is shown.
                                                getPresenter().saveSoftCode(mChargerInfo!!.serialNo, mLatestFirmware!!.versionName)
                                                setUpgradeView(3, mLastStatusEntity)
                                                // 停止检测固件
                                                getPresenter().stopCheckUpgradeDisposable()
                                            }
                                        } else {
                                            // Before the upgrade, a newer server version starts
                                            // the download, an equal one means already latest, and
                                            // anything else, such as a soft code mismatch or a
                                            // lower server version, fails.
                                            when (compare) {
                                                1 -> {
                                                    LogUtils.logD("Firmware Upgrade 开始下载升级固件包")
                                                    // The download result returns in
                                                    // onDownloadSoftPackage.
                                                    getPresenter().downloadSoftPackage(mLatestFirmware!!.versionUrl)
                                                }
                                                2 -> setUpgradeView(0, mLastStatusEntity)
                                                else -> {
                                                    mLastStatusEntity!!.upgradeFailReason = getString(R.string.home_firmware_upgrade_failed_7)
                                                    setUpgradeView(5, mLastStatusEntity!!)
                                                }
                                            }
                                        }
                                    }
                                    2.toByte() -> {
                                        mLastStatusEntity!!.upgradeFailReason = getString(R.string.home_firmware_upgrade_failed_3)
                                        setUpgradeView(5, mLastStatusEntity!!)
                                        LogUtils.logD("Firmware Upgrade 获取桩固件信息失败")
                                    }
                                }
                            }
                            // 固件升级开始
                            cmdByte[0] == 240.toByte() -> {
                                when (cmdByte[1]) {
                                    // 发送数据蓝牙包
                                    1.toByte() -> {
                                        LogUtils.logD("Firmware Upgrade 发送升级固件包数据")
                                        // The charger accepted the start command; the presenter
                                        // then streams packets and reports through
                                        // onBleFirmwareUpgrading and onSendFirmwareDataFinish.
                                        getPresenter().startBleUpgradeDisposable()
                                    }
                                    // 该固件不可升级
                                    2.toByte() -> {
                                        LogUtils.logD("Firmware Upgrade 固件不可升级")
                                        mLastStatusEntity!!.upgradeFailReason = getString(R.string.home_firmware_upgrade_failed_4)
                                        setUpgradeView(4, mLastStatusEntity!!)
                                    }
                                }
                            }
                            // 固件数据校验
                            cmdByte[0] == 242.toByte() -> {
                                when (cmdByte[1]) {
                                    // 校验成功，开始检测升级结果
                                    1.toByte() -> {
                                        // Set before polling starts so the device-info replies the
                                        // poll triggers are read as the upgrade result.
                                        mIsCheckUpgrade = true
                                        getPresenter().startCheckUpgradeDisposable()
                                        LogUtils.logD("Firmware Upgrade 升级数据校验成功")
                                    }
                                    2.toByte() -> {
                                        mLastStatusEntity!!.upgradeFailReason = getString(R.string.home_firmware_upgrade_failed_5)
                                        setUpgradeView(5, mLastStatusEntity!!)
                                        LogUtils.logD("Firmware Upgrade 升级数据校验失败")
                                    }
                                    // 固件丢失续传包，续传包号
                                    3.toByte() -> {
                                        // Bytes 2 and 3 are joined as a hex string and parsed, so
                                        // 0x00 0x2A reads as 42; the presenter index is set one
                                        // lower, to 41, and sending restarts from there with the
                                        // resend interval.
                                        val packageIndex = HexUtil.hexString2Int(HexUtil.bytesToHexString(byteArrayOf(cmdByte[2], cmdByte[3])))
                                        getPresenter().setCurrentPackageIndex(packageIndex - 1)
                                        getPresenter().stopBleUpgradeDisposable()
                                        getPresenter().startBleUpgradeDisposable()
                                        getPresenter().setSendDataTimeInterval()
                                        LogUtils.logD("Firmware Upgrade 固件丢失续传包：$packageIndex")
                                    }
                                }
                            }
                            // 固件丢失续传包，续传包号
                            cmdByte[0] == 241.toByte() -> {
                                // Same resend handling as result 3 of code 242, but here the
                                // packet number sits right after the command byte, in bytes 1 and
                                // 2.
                                val packageIndex = HexUtil.hexString2Int(HexUtil.bytesToHexString(byteArrayOf(cmdByte[1], cmdByte[2])))
                                getPresenter().setCurrentPackageIndex(packageIndex - 1)
                                getPresenter().stopBleUpgradeDisposable()
                                getPresenter().startBleUpgradeDisposable()
                                getPresenter().setSendDataTimeInterval()
                                LogUtils.logD("Firmware Upgrade 固件丢失续传包：$packageIndex")
                            }
                        }
                    }
                    // A disconnection only counts as a failure while upgrading (state 2). Sending is
                    // stopped before the failed view is drawn.
                    BluetoothEvent.STATE_DISCONNECTED -> {
                        if (mCurrentState == 2) {
                            mLastStatusEntity!!.upgradeFailReason = getString(R.string.home_firmware_upgrade_failed_6)
                            // 停止发送数据
                            getPresenter().stopBleUpgradeDisposable()
                            setUpgradeView(5, mLastStatusEntity!!)
                        }
                    }
                }
            } catch (e: Exception) {
                LogUtils.logD("Firmware Upgrade 固件接收事件异常：" + e.message)
                // The result check retries on its own until its time runs out, so only the steps
                // before it fail here.
                if (mCurrentState == 2 && !mIsCheckUpgrade && mLastStatusEntity != null) {
                    getPresenter().stopBleUpgradeDisposable()
                    mLastStatusEntity!!.upgradeFailReason = getString(R.string.home_firmware_upgrade_failed_3)
                    setUpgradeView(5, mLastStatusEntity!!)
                }
            }
        }.isDisposed
    }

    /**
     * With refreshCache the entity picks the starting view; without it the entity is a progress
     * update whose updateFlag decides the view.
     */
    override fun pileStatus(entity: HomeChargerEntity?, refreshCache: Boolean, isValidData: Boolean) {
        if (refreshCache) {
            if (!isValidData || entity == null) {
                showErrorView()
                return
            }
            showContent()
            if (mUpgradeType == 1) {
                if (entity.needToUpgrade) {
                    // 无法升级，给出对应提示
                    if (listOf(20100, 20104, 20109, 20127, 20120).contains(entity.exceptionCode)) {
                        mLastStatusEntity = entity
                        entity.upgradeFailReason = ApiException.getErrorMsg(this, entity.exceptionCode)
                        setUpgradeView(4, mLastStatusEntity!!)
                        return
                    }
                    // 是否进入在线升级
                    if (entity.onUpdateFlag) {
                        if (mLastStatusEntity != null) {
                            entity.currentVersion = mLastStatusEntity!!.currentVersion
                            entity.version = mLastStatusEntity!!.version
                        } else {
                            mLastStatusEntity = entity
                        }
                        setUpgradeView(2, entity)
                        getPresenter().startOnlineUpdateDisposable(mChargerInfo!!.serialNo)
                    } else {
                        // 有固件可升级
                        if (entity.needToUpgrade) {
                            mLastStatusEntity = entity
                            setUpgradeView(1, entity)
                        } else {
                            setUpgradeView(0, entity)
                        }
                    }
                } else {
                    // 固件无升级
                    mLastStatusEntity = entity
                    setUpgradeView(0, entity)
                }
            } else {
                // Bluetooth mode only sends a state query to the charger here; its reply is
                // handled in addRxBus.
                if (entity.needToUpgrade) {
                    mLastStatusEntity = entity
                    // 发送充电桩状态查询的蓝牙指令
                    LogUtils.logD("Firmware Upgrade 充电桩状态查询指令")
                    BluetoothManager.getInstance().writeBluetoothData(CmdByteUtils.getInstance().chargerStateCmd)
                } else {
                    // 固件无升级
                    setUpgradeView(0, entity)
                }
            }

        } else {
            if (!isValidData || entity == null) {
                showErrorView()
                if (mUpgradeType == 1) {
                    getPresenter().stopOnlineUpdateDisposable()
                }
                return
            }
            showContent()
            // Carries the versions and content over from the stored status so the view keeps
            // showing them during polling.
            if (mLastStatusEntity != null) {
                entity.currentVersion = mLastStatusEntity!!.currentVersion
                entity.version = mLastStatusEntity!!.version
                entity.content = mLastStatusEntity!!.content
            }
            // updateFlag "5" or "2" means failure, "7" success, and any other value, null
            // included, keeps the progress view; both end states stop online polling.
            if ("5" == entity.updateFlag || "2" == entity.updateFlag) {
                setUpgradeView(5, entity)
                if (mUpgradeType == 1) {
                    getPresenter().stopOnlineUpdateDisposable()
                }
            } else if ("7" == entity.updateFlag) {
                // 升级成功
                setUpgradeView(3, entity)
                if (mUpgradeType == 1) {
                    getPresenter().stopOnlineUpdateDisposable()
                }
            } else {
                setUpgradeView(2, entity)
            }
        }
    }

    /**
     * 重试加载数据。
     */
    override fun retryLoad() {
        super<BaseBindingUiActivity>.retryLoad()
        // Reloads the record after the base retry so pileStatus runs again.
        getPresenter().pileUpdateRecord(mChargerInfo!!.serialNo)
    }

    /**
     * With 20127 or 20109 and no stored status nothing changes. 20121 with no stored status only
     * records state 0, because setUpgradeView returns early on null. Any other code fails with a
     * retry tip.
     */
    override fun onExecuteUpdate(code: Int) {
        if (code == 20127 || code == 20109) {
            if (mLastStatusEntity == null) {
                return
            }
            mLastStatusEntity!!.upgradeFailReason = if (code == 20127) getString(R.string.server_error_code_20127) else getString(R.string.server_error_code_20109)
            setUpgradeView(4, mLastStatusEntity!!)
        } else if (code == 20121) {
            setUpgradeView(0, mLastStatusEntity)
        } else {
            // 更新失败
            mLastStatusEntity!!.upgradeFailReason = getString(R.string.update_error_retry_tips)
            setUpgradeView(5, mLastStatusEntity!!)
        }
    }

    override fun onDownLoadSoftVersion(entity: HomeFirmwareSoftEntity?) {
        LogUtils.logD("Firmware Upgrade 获取服务器蓝牙固件信息：${GsonUtils.toJson(entity)}")
        // A missing entity, an empty download URL or an empty version name ends the flow as a
        // failure.
        if (entity == null || TextUtils.isEmpty(entity.versionUrl)) {
            // 获取蓝牙固件信息失败，更新升级失败页面
            mLastStatusEntity!!.upgradeFailReason = getString(R.string.home_firmware_upgrade_failed_1)
            setUpgradeView(5, mLastStatusEntity!!)
        } else {
            mLatestFirmware = entity
            if (!TextUtils.isEmpty(entity.versionName)) {
                LogUtils.logD("Firmware Upgrade 发送获取桩信息蓝牙指令")
                // The device-info reply, code 1, is compared in validateFirmwareVersion while
                // mIsCheckUpgrade is false.
                BluetoothManager.getInstance().writeBluetoothData(CmdByteUtils.getInstance().deviceInfoCmd)
            } else {
                mLastStatusEntity!!.upgradeFailReason = getString(R.string.home_firmware_upgrade_failed_1)
                setUpgradeView(5, mLastStatusEntity!!)
            }
        }
    }

    override fun onDownloadSoftPackage(isSuccessful: Boolean, length: Int) {
        if (isSuccessful) {
            LogUtils.logD("Firmware Upgrade 下载固件包成功")
            // Progress jumps to 5% once the package has been downloaded.
            mLastStatusEntity!!.firmwareProcess = 5
            // 更新界面
            setUpgradeView(2, mLastStatusEntity!!)
            // The start command carries the package length; reply code 240 tells whether the
            // charger accepts it.
            BluetoothManager.getInstance().writeBluetoothData(CmdByteUtils.getInstance().getFirmwareUpgradeStartCmd(length))
            LogUtils.logD("Firmware Upgrade 发送固件升级开始蓝牙指令")
        } else {
            LogUtils.logD("Firmware Upgrade 下载固件包失败")
            // 固件包下载失败，更新页面为升级失败，更新失败原因
            mLastStatusEntity!!.upgradeFailReason = getString(R.string.home_firmware_upgrade_failed_2)
            setUpgradeView(5, mLastStatusEntity!!)
        }
    }

    override fun onBleFirmwareUpgrading(progress: Int) {
        // A report of 100 is shown as 99, so the bar never reads 100 before the charger confirms
        // the data.
        mLastStatusEntity!!.firmwareProcess = if(progress == 100) 99 else progress
        // 更新界面
        setUpgradeView(2, mLastStatusEntity!!)
    }

    override fun onSendFirmwareDataFinish() {
        LogUtils.logD("Firmware Upgrade 发送设备升级结束蓝牙指令")
        // Waits 1 s after the last packet before sending the end command.
        binding.root.postDelayed({ BluetoothManager.getInstance().writeBluetoothData(CmdByteUtils.getInstance().firmwareUpgradeEndCmd) }, 1000)
    }

    override fun onCheckUpgradeFinish() {
        LogUtils.logD("Firmware Upgrade 固件升级失败")
        // Called when the result poll stops without seeing an equal version.
        mLastStatusEntity!!.upgradeFailReason = "固件升级失败"
        setUpgradeView(5, mLastStatusEntity!!)
    }

    /**当前状态：0已是最新版本 1有升级包 2升级中 3升级成功 4无法升级 5升级失败 */
    private var mCurrentState = 0

    /**
     * Records the state before the null check, so the back and disconnect handlers see it even
     * when nothing is drawn; each state then shows its own set of panels.
     */
    private fun setUpgradeView(state: Int, entity: HomeChargerEntity?) {
        mCurrentState = state
        if (entity == null) return
        when (state) {
            0 -> {
                binding.tvUpdateTips.visibility = View.GONE
                binding.llyUpdating.visibility = View.GONE
                binding.llyUpdate.visibility = View.GONE
                binding.llyUpdateFailed.visibility = View.GONE
                binding.btnUpgrade.visibility = View.GONE
                binding.tvCurrentVersion.text = getString(R.string.version_latest_no_upgrade_tips)
                binding.tvLatestVersion.text = getFirmwareVersion(entity.currentVersion)


            }
            1 -> {
                binding.tvUpdateTips.visibility = View.GONE
                binding.llyUpdating.visibility = View.GONE
                binding.llyUpdate.visibility = View.VISIBLE
                binding.llyUpdateFailed.visibility = View.GONE
                binding.btnUpgrade.visibility = View.VISIBLE
                binding.tvCurrentVersion.text = getString(R.string.version_current) + "：" + getFirmwareVersion(entity.currentVersion)
                binding.tvLatestVersion.text = getString(R.string.version_latest) + "：" + getFirmwareVersion(entity.version)
                binding.tvUpdateContent.text = StringUtils.getString(entity.content)
                binding.btnUpgrade.text = getString(R.string.user_firmware_update)
            }
            2 -> {
                binding.tvUpdateTips.visibility = View.GONE
                binding.llyUpdating.visibility = View.VISIBLE
                binding.llyUpdate.visibility = View.GONE
                binding.llyUpdateFailed.visibility = View.GONE
                binding.btnUpgrade.visibility = View.GONE
                binding.tvCurrentVersion.text = getString(R.string.version_current) + "：" + getFirmwareVersion(entity.currentVersion)

                // productItem 2 shows a numeric bar with a percent label; other products show only
                // the animation.
                if (mChargerInfo!!.productItem == 2) {
                    binding.ec001LavProgress.visibility = View.GONE
                    binding.ec002ProgressBar.visibility = View.VISIBLE
                    binding.ec002ProgressBar.setProgress(entity.firmwareProcess)
                    binding.tvProgress.visibility = View.VISIBLE
                    binding.tvProgress.text = entity.firmwareProcess.toString() + "%"
                } else {
                    binding.ec001LavProgress.visibility = View.VISIBLE
                    binding.ec002ProgressBar.visibility = View.GONE
                    binding.tvProgress.visibility = View.GONE
                }

                binding.tvLatestVersion.text = getString(R.string.version_latest) + "：" + getFirmwareVersion(entity.version)
            }
            3 -> {
                binding.tvUpdateTips.visibility = View.GONE
                binding.llyUpdating.visibility = View.GONE
                binding.llyUpdate.visibility = View.VISIBLE
                binding.llyUpdateFailed.visibility = View.GONE
                binding.btnUpgrade.visibility = View.VISIBLE
                binding.tvCurrentVersion.text = getString(R.string.version_current) + "：" + getFirmwareVersion(entity.version)
                binding.tvLatestVersion.visibility = View.GONE
                binding.tvUpdateContent.text = StringUtils.getString(entity.content)
                binding.btnUpgrade.visibility = View.GONE
                binding.rlyUpgradeSuccess.visibility = View.VISIBLE
                // Posts a HomeFirmwareEvent with type 1 and the serial number each time state 3 is
                // drawn.
                RxBus.getInstance().post(HomeFirmwareEvent(1, mChargerInfo!!.serialNo))
            }
            4, 5 -> {
                // State 4 shows the reason from mLastStatusEntity in the tips line and hides the
                // button, so it needs a stored status; state 5 shows the entity's own reason in
                // the failed panel with a retry button.
                if (state == 4) {
                    binding.tvUpdateTips.visibility = View.VISIBLE
                    binding.tvUpdateTips.text = mLastStatusEntity!!.upgradeFailReason
                    binding.llyUpdating.visibility = View.GONE
                    binding.llyUpdate.visibility = View.VISIBLE
                    binding.llyUpdateFailed.visibility = View.GONE
                    binding.btnUpgrade.visibility = View.GONE
                    binding.tvCurrentVersion.text = getString(R.string.version_current) + "：" + getFirmwareVersion(entity.currentVersion)
                    binding.tvLatestVersion.text = getString(R.string.version_latest) + "：" + getFirmwareVersion(entity.version)
                    binding.tvUpdateContent.text = StringUtils.getString(entity.content)
                } else {
                    binding.tvUpdateTips.visibility = View.GONE
                    binding.llyUpdating.visibility = View.GONE
                    binding.llyUpdate.visibility = View.GONE
                    binding.llyUpdateFailed.visibility = View.VISIBLE
                    binding.btnUpgrade.visibility = View.VISIBLE
                    binding.tvCurrentVersion.text = getString(R.string.version_current) + "：" + getFirmwareVersion(entity.currentVersion)
                    binding.tvLatestVersion.text = getString(R.string.version_latest) + "：" + getFirmwareVersion(entity.version)
                    binding.tvFailedReason.text = entity.upgradeFailReason
                    binding.btnUpgrade.text = getString(R.string.home_retry_upgrade)
                }
            }
        }
    }

    /**
     * 验证服务器与桩的固件版本是否一致
     * @return 0 验证失败
     * @return 1 服务器固件版本大于桩固件版本
     * @return 2 服务器固件版本等于桩固件版本
     */
    private fun validateFirmwareVersion(byte: ByteArray?): Int {
        // Reads bytes 2 to 15 as the serial number and writes it into mChargerInfo, bytes 19 to 21
        // as the charger version text, byte 22 as the soft code length n, and n bytes from byte 23
        // as the soft code. A short array throws, which addRxBus catches.
        if (byte == null) return 0
        val sn = ByteArray(14)
        System.arraycopy(byte, 2, sn, 0, sn.size)
        mChargerInfo!!.serialNo = ConvertUtils.bytes2String(sn)
        val softLength = HexUtil.hexString2Int(HexUtil.bytesToHexString(byteArrayOf(byte[22])))
        val decimalBytes = ByteArray(3)
        System.arraycopy(byte, 19, decimalBytes, 0, decimalBytes.size)
        val version = ConvertUtils.bytes2String(decimalBytes)
        val softBytes = ByteArray(softLength)
        System.arraycopy(byte, 23, softBytes, 0, softBytes.size)
        val softCode = ConvertUtils.bytes2String(softBytes)
        LogUtils.logD("Firmware Upgrade 设备信息：序列号:${mChargerInfo!!.serialNo} 固件版本:$version 软件编码:$softCode")

        if (TextUtils.equals(mLatestFirmware!!.softCode, softCode)) {
            // Takes the last 4 characters of versionName and drops the dots, so "ABC1.23" gives
            // "1.23" and then 123, which is compared with a charger version of "123" as equal
            // (result 2). A shorter name or non-digit text throws, and addRxBus catches it.
            var firmwareVersion: String? = mLatestFirmware!!.versionName.substring(mLatestFirmware!!.versionName.length - 4)
            if (TextUtils.isEmpty(firmwareVersion) || TextUtils.isEmpty(version)) {
                LogUtils.logD("Firmware Upgrade 固件版本号为空")
                return 0
            }
            return when {
                firmwareVersion!!.replace(".", "").toInt() > version.toInt() -> {
                    LogUtils.logD("Firmware Upgrade 服务器固件版本大于桩固件版本")
                    1
                }
                firmwareVersion.replace(".", "").toInt() == version.toInt() -> {
                    LogUtils.logD("Firmware Upgrade 服务器固件版本等于桩固件版本")
                    2
                }
                else -> 0
            }
        } else {
            LogUtils.logD("Firmware Upgrade 软件编码不一致")
        }
        return 0
    }

    /**
     * productItem 1 shows the raw version; other products keep the last 5 characters, so
     * "XYZ-1.2.3" gives "1.2.3", while an empty value or one shorter than 5 shows empty.
     */
    private fun getFirmwareVersion(firmwareVersion: String?): String? {
        if (mChargerInfo == null) return ""
        return if (mChargerInfo!!.productItem == 1) firmwareVersion
        else if (TextUtils.isEmpty(firmwareVersion) || firmwareVersion!!.length < 5) ""
        else firmwareVersion!!.substring(firmwareVersion.length - 5)
    }

    override fun onDestroy() {
        super.onDestroy()
        // On leaving, the presenter resets the upgrade, stops online polling and cancels the
        // package download.
        getPresenter().resetUpgrade()
        getPresenter().stopOnlineUpdateDisposable()
        getPresenter().cancelDownloadSoft()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only the first key-down of a back press is handled. During state 2 it shows the dialog
        // and returns false without calling super, skipping the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event!!.repeatCount == 0) {
            if(mCurrentState == 2) {
                DorritroDialog.Builder(getContext()).showTipsConfirmDialog(getString(R.string.dialog_title),
                        getString(R.string.upgrading_firmware_dialog), "", getString(R.string.user_app_confirm), null)
                return false
            }
            return super.onKeyDown(keyCode, event)
        }
        return super.onKeyDown(keyCode, event)

    }
}
