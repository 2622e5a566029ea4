/*
 * Scans for nearby Bluetooth LE devices, lists them and passes the tapped device to the
 * application's BLE receiver to connect. A tap on the Bluetooth image starts the flow. It builds
 * the reconnect dialog and pull-to-refresh, checks BLE support, sets a pair key, and scans once
 * Bluetooth is on and permitted. Scan results reach the view model's callback, and its
 * listDeviceList LiveData observer rebuilds the adapter. A main-thread handler ends each scan
 * after SCAN_TIMEOUT. The scanning flag, adapter and lists are shared by the refresh, timer and
 * permission callbacks, and the pair key, chosen name, address and position go into the
 * Application singleton.
 */
package com.brinerex.amulamcs.bluetooth.ble

import android.Manifest
import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanSettings
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ParcelUuid
import android.os.SystemClock
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.brinerex.amulamcs.BaseActivity
import com.brinerex.amulamcs.R
import com.brinerex.amulamcs.adapter.DeviceListAdapter
import com.brinerex.amulamcs.api.interfaces.onPermissionChecked
import com.brinerex.amulamcs.bluetooth.log.AndroidLog
import com.brinerex.amulamcs.bluetooth.log.Logger
import com.brinerex.amulamcs.databinding.ActivityScanningBluetoothListBinding
import com.brinerex.amulamcs.utils.Common
import com.brinerex.amulamcs.viewmodel.ScanningBLEViewModel

/**
 * Implements RecyclerViewClickCallback so each DeviceListAdapter built here can report row taps
 * and pair-button clicks back to this activity.
 */
class ScanningBluetoothListActivity : BaseActivity(),RecyclerViewClickCallback,
    View.OnClickListener {
    lateinit var mBinding: ActivityScanningBluetoothListBinding
    /**
     * True from scan start until the timer, a stop call or onDestroy ends it; the refresh listener
     * and scanLeDevice(true) do not start a second scan while it is set.
     */
    private var mScanning = false
    private var mBluetoothAdapter: BluetoothAdapter? = null
    /**
     * Chooses which connectDevice overload connectDevice calls; every tap on the Bluetooth image
     * resets it to false through setPairRequired.
     */
    private var isPairRequired: Boolean = false
    private var mCheckStoragePermission = true
    /**
     * While false, checkLocationPermission returns true without checking; it is cleared while the
     * rationale dialog is up and set again from the permission result or the dialog's Cancel
     * button.
     */
    private var mCheckLocationPermission = true
    private var mBLEConnectScan = true
    private var pairDeviceAddress: String? = null
    private var mAlertDialog: AlertDialog? = null
    private val REQUEST_PERMISSION_COARSE_LOCATION = 2
    private val REQUEST_ENABLE_BT = 1
    /**
     * Milliseconds (5 seconds) between starting a scan and mScanTimerTask stopping it.
     */
    private val SCAN_TIMEOUT: Long = 5000
    private var mDeviceListAdapter: DeviceListAdapter? = null
    private val lbl_valueMain: ArrayList<String> = ArrayList()
    /**
     * Backing list given to every DeviceListAdapter built here; observers and clearDeviceList
     * change its contents in place, so an attached adapter keeps reading the same list object.
     */
    private val listDeviceList = ArrayList<BluetoothDevice>()
    var TAG: String = "ScanningBluetoothListActivity"
    /**
     * The device from the last row tap, passed on by connectDevice; it may be null.
     */
    private var bluetoothDevice: BluetoothDevice? = null
    private lateinit var mViewModel: ScanningBLEViewModel

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
    /**
     * Does not call super, so the back key never closes this screen; it only shows a centred
     * message.
     */
    override fun onBackPressed() {
        Common.showToastCenter(
            this,
            resources!!.getString(R.string.msg_DoNotPressBackButtonKillAppThawingIsInWorking)
        )
    }

    /**
     * No scan starts here; scanning waits until the Bluetooth image is tapped.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_scanning_bluetooth_list)
        mViewModel = ScanningBLEViewModel(
            com.brinerex.amulamcs.app.Application.getInstance(),
            this
        )
        // Null or empty label lists are ignored, so the toolbar is set up only after labels
        // arrive.
        mViewModel.lbl_valueMain.observe(this, Observer { list ->
            if (list != null && list.isNotEmpty()) {
                lbl_valueMain.clear()
                lbl_valueMain.addAll(list)
                com.brinerex.amulamcs.app.Application.getInstance().setLabel(lbl_valueMain)
                initializeToolBar()
            }
        })
        // Each non-empty emission replaces listDeviceList's contents and attaches a new layout
        // manager and adapter rather than notifying the old one; empty emissions are ignored, so
        // the current adapter (or none) stays.
        mViewModel.listDeviceList.observe(this, Observer { list ->
            if (list != null && list.isNotEmpty()) {
                listDeviceList.clear()
                listDeviceList.addAll(list)
                val verticalLayoutManager =
                    LinearLayoutManager(this@ScanningBluetoothListActivity, LinearLayoutManager.VERTICAL, false)
                mBinding.lvDevice.setLayoutManager(verticalLayoutManager)
                mDeviceListAdapter = DeviceListAdapter(this@ScanningBluetoothListActivity, listDeviceList, this)
                mBinding.lvDevice.adapter = mDeviceListAdapter
            }
        })

        // An adapter over the still-empty list is attached at once, so clearDeviceList finds one
        // before the first scan.
        val verticalLayoutManager =
            LinearLayoutManager(this@ScanningBluetoothListActivity, LinearLayoutManager.VERTICAL, false)
        mBinding.lvDevice.setLayoutManager(verticalLayoutManager)
        mDeviceListAdapter = DeviceListAdapter(this@ScanningBluetoothListActivity, listDeviceList, this)
        mBinding.lvDevice.adapter = mDeviceListAdapter
        com.brinerex.amulamcs.app.Application.getInstance().setActivityInstance(this)
        onBluetoothClickListner()
    }
    /**
     * On API 31 and above, launches the runtime request for scan and connect permissions; the
     * result is only logged by requestMultiplePermissions. Below API 31 it does nothing.
     */
    fun requestScanConnectPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            /*
             Step 1 Get permissions to be requested
             */
            val perms = arrayOf(
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT
            )

            /*
             Step 2 Requesting permissions using Activity Result API
             */
            requestMultiplePermissions.launch(perms)
        }
    }
    private fun initializeToolBar() {
        if (getSupportActionBar() != null) getSupportActionBar()!!.setDisplayHomeAsUpEnabled(true)
        if (getSupportActionBar() != null) getSupportActionBar()!!.setDisplayShowHomeEnabled(true)
        if (getSupportActionBar() != null) getSupportActionBar()!!.setElevation(0f)
        if (getSupportActionBar() != null) getSupportActionBar()!!.setBackgroundDrawable(
            ColorDrawable(
                getResources().getColor(
                    R.color.white
                )
            )
        )
        if (getSupportActionBar() != null) getSupportActionBar()!!.setTitle(
            getResources().getString(
                R.string.connect_device
            )
        )
    }

    /**
     * The home item finishes the activity, and super's result is still returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.getItemId()
        if (id == android.R.id.home) {
            this@ScanningBluetoothListActivity.finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The order matters: initializeWidgets creates mAlertDialog before bindEvents dereferences it
     * with !!, and checkBleSupportAndInitialize sets mBluetoothAdapter before checkBluetoothStatus
     * uses it with !!. Each tap repeats every step, so a new dialog and new listeners are built.
     */
    private fun onBluetoothClickListner() {
        mBinding.imgBluetooth.setOnClickListener {
            initializeWidgets()
            setPairRequired(false)
            bindEvents()
            checkBleSupportAndInitialize()
            // The support check calls finish() without returning, so this guard skips the pair key
            // and scanning when BLE or the adapter is missing.
            if (isFinishing) return@setOnClickListener
            setRePairData()
            // checkBluetoothStatus returns true only below API 31 with Bluetooth already on; in
            // every other case the scan starts later from the requestBluetooth result.
            if (checkBluetoothStatus()) {
                prepareList()
            }
        }
    }

    private fun initializeWidgets() {
        mAlertDialog = AlertDialog.Builder(this).create()
        mAlertDialog?.setMessage(getResources().getString(R.string.alert_message_bluetooth_reconnect))
        mAlertDialog?.setCancelable(false)
        mAlertDialog?.setTitle(getResources().getString(R.string.app_name))
        mAlertDialog?.setCanceledOnTouchOutside(false)
        // A pull-down is ignored while scanning; otherwise it empties the list, resets the
        // permission flags and starts a new scan.
        mBinding.swipeContainer.setOnRefreshListener {
            if (!mScanning) {
                clearDeviceList()
                mCheckLocationPermission = true
                mCheckStoragePermission = true
                scanLeDevice(true)
            }
        }
    }

    /**
     * Bound to the main looper, so the timeout task runs on the UI thread and may change views.
     */
    private val mScanTimer: Handler = Handler(Looper.getMainLooper())
    // Stops the scan once SCAN_TIMEOUT has passed
    private val mScanTimerTask = Runnable {
        // If the scanner is gone or Bluetooth was switched off, the task does nothing and
        // mScanning stays true.
        if ((scanner != null) && mBluetoothAdapter!!.isEnabled) {
            mScanning = false
            stopScan()
            mBinding.swipeContainer.setRefreshing(false)
            mBinding.noDev.setText(resources.getString(R.string.pull_down_to_refresh))
        }
    }

    private fun clearDeviceList() {
        // The lists are cleared only while an adapter is attached. After prepareList detaches it,
        // this does nothing. The view model's list goes too, so the next scan lists what it finds.
        if (mBinding.lvDevice.adapter != null) {
            listDeviceList.clear()
            // Emptying the list held by the LiveData does not call setValue, so observers are not
            // notified.
            mViewModel.listDeviceList.value?.clear()
            (mBinding.lvDevice.adapter as DeviceListAdapter).updateDevice(-1)
        }
    }

    /**
     * Re-read from the adapter on each access. It is null when there is no adapter or the adapter
     * gives no scanner, and each null result is logged.
     */
    private val scanner: BluetoothLeScanner?
        get() {
            val ret = if ((mBluetoothAdapter != null)) mBluetoothAdapter!!.bluetoothLeScanner else null
            if (ret == null) {
                Logger.log("@BLE-Activity", "PSF: getScanner: cannot get BluetoothLeScanner")
            }
            return ret
        }

    /**
     * Does nothing, not even stop, unless a scanner exists, Bluetooth is on and
     * checkLocationPermission passes; the stop branch can therefore also bring up the permission
     * dialog.
     */
    private fun scanLeDevice(enable: Boolean) {
        if ((scanner != null && mBluetoothAdapter!!.isEnabled) && checkLocationPermission()) {
            if (enable) {
                // With location services off, the location dialog is shown and the spinner ends
                // without scanning.
                if (!checkLocationEnabled()) {
                    showLocationEnabledDialog()
                    mBinding.swipeContainer.setRefreshing(false)
                } else if (!mScanning) {
                    // The timer is armed before the scan starts, and startScanTimer drops any
                    // pending timeout first, so only one timeout runs.
                    startScanTimer()
                    mScanning = true
                    mBinding.swipeContainer.setRefreshing(true)
                    startScan()
                    mBinding.noDev.setText(resources.getString(R.string.profile_control_device_scanning))
                }
            } else {
                // The pending timeout is cancelled so mScanTimerTask does not run after a manual
                // stop.
                cancelScanTimer()
                mScanning = false
                mBinding.swipeContainer.setRefreshing(false)
                stopScan()
                mBinding.noDev.setText(resources.getString(R.string.pull_down_to_refresh))
            }
        }

    }

    private fun setPairRequired(isPairRequired: Boolean) {
        this.isPairRequired = isPairRequired

        // Hidden first and shown again only when pairing is required, so each call leaves the
        // layout in the requested state.
        mBinding.pairingLayout.setVisibility(View.GONE)
        if (this.isPairRequired) {
            mBinding.pairingLayout.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Blocks only when both coarse and fine location are denied; either one granted passes. Below
     * API 23, or while mCheckLocationPermission is false, it returns true at once.
     */
    private fun checkLocationPermission(): Boolean {
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && mCheckLocationPermission) {
            if ((ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
                        != PackageManager.PERMISSION_GRANTED)
            ) {
                // With the flag cleared, later calls return true without checking until the
                // permission result or Cancel sets it again.
                mCheckLocationPermission = false

                val builder: AlertDialog.Builder = AlertDialog.Builder(this)
                builder.setTitle("Permission required")
                    .setMessage("Starting from Android 6.0 Marshmallow the system requires location permission in order to scan Bluetooth LE devices.")
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok,
                        DialogInterface.OnClickListener { dialog, id ->
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                askForLocationPermission()

                            }
                        })
                    .setNegativeButton(android.R.string.cancel,
                        { dialog, id ->
                            dialog.cancel()
                            // Cancel resets the flag and re-runs the check, which shows the same
                            // dialog again while both location permissions stay denied.
                            mCheckLocationPermission = true
                            checkLocationPermission()
                        })

                builder.show()

                return false
            }
        }

        return true
    }

    /**
     * The callback's status decides the next step: granted starts a scan; denied with no rationale
     * for either location permission opens the app settings; otherwise it asks again.
     */
    fun askForLocationPermission() {
        askForBlEPermission(object : onPermissionChecked {
            override fun onChecked(status: Boolean) {
                mCheckLocationPermission = status
                if (mCheckLocationPermission) {
                    scanLeDevice(true)
                } else if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        this@ScanningBluetoothListActivity,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) && !ActivityCompat.shouldShowRequestPermissionRationale(
                        this@ScanningBluetoothListActivity,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                ) {
                    showSettingInApp()
                } else {
                    askForLocationPermission()
                }
            }
        })
    }

    /**
     * Any pending timeout is removed first, so a restart gives a full SCAN_TIMEOUT from now.
     */
    fun startScanTimer() {
        cancelScanTimer()
        mScanTimer.postDelayed(mScanTimerTask, SCAN_TIMEOUT)
    }

    private fun cancelScanTimer() {
        mScanTimer.removeCallbacks(mScanTimerTask)
    }

    /**
     * No ScanFilter is passed (null), so every advertising device in range is reported to the view
     * model's callback, in low-latency mode.
     */
    private fun startScan() {
        val scanner = scanner
        if (scanner != null) {
            mBinding.imgBluetooth.setImageDrawable(
                AppCompatResources.getDrawable(
                    this@ScanningBluetoothListActivity, R.drawable.ic_bluetooth_icon
                )
            )
            mBinding.pulsator.start()
            mBinding.txtSearching.setText(resources.getString(R.string.ble_searching))
            mBinding.txtSearching.setTypeface(Typeface.DEFAULT_BOLD)
            mBinding.txtBluetooth.setText(resources.getString(R.string.ble_searching_nearby_devices))
            val scanSettings = ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .build()

            scanner.startScan(null, scanSettings, mViewModel.mLeScanCallback)
        }
    }

    private fun getScanFilter(): ArrayList<ScanFilter> {
        val filterList = ArrayList<ScanFilter>()

        val uuid: ParcelUuid = ParcelUuid.fromString("0003cdd0-0000-1000-8000-00805f9b0131")
        val scanFilter: ScanFilter =
            ScanFilter.Builder().setServiceUuid(uuid).build()

        filterList.add(scanFilter)

        return filterList
    }

    /**
     * The count text uses listDeviceList's size at the moment of stopping, e.g. 3 entries give "3
     * Device found".
     */
    private fun stopScan() {
        val scanner = scanner
        scanner?.stopScan(mViewModel.mLeScanCallback)
        mBinding.txtBluetooth.setText(listDeviceList.size.toString() + " Device found")
        mBinding.imgBluetooth.setImageDrawable(
            AppCompatResources.getDrawable(
                this@ScanningBluetoothListActivity, R.drawable.ic_checked_bluetooth
            )
        )

        // Two seconds later the searching views are hidden, the result list is shown, the title
        // changes and mBluetoothVisible is set for the layout.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                mBinding.pulsator.setVisibility(View.GONE)
                mBinding.swipeContainer.setVisibility(View.VISIBLE)
                mBinding.txtBluetooth.setVisibility(View.GONE)
                getSupportActionBar()?.setTitle(resources.getString(R.string.search_result))
                mBinding.txtSearching.setVisibility(View.GONE)
                mViewModel.mBluetoothVisible.set(true)
            }, 2000
        )
    }

    /**
     * Needs mAlertDialog from initializeWidgets. The dialog's Ok button reports a disconnected
     * state to the Application, and both location views send clicks to onClick.
     */
    protected fun bindEvents() {
       mBinding.locationEnable.setOnClickListener(this)
       mBinding.locationMore.setOnClickListener(this)
        mAlertDialog!!.setButton(
            DialogInterface.BUTTON_POSITIVE,
            "Ok"
        ) { dialog: DialogInterface?, which: Int ->
            com.brinerex.amulamcs.app.Application.getInstance().sendConnectionStateToActivity(false)
        }
    }

    /**
     * finish() does not end this method, so the adapter lookup still runs after a failed feature
     * check.
     */
    private fun checkBleSupportAndInitialize() {
        // Check BLE support
        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(
                this@ScanningBluetoothListActivity,
                "Bluetooth Low Energy not supported on device",
                Toast.LENGTH_SHORT
            ).show()
            finish()
        }

        // Get BT manager / adapter
        val btManager: BluetoothManager =
            getSystemService(BLUETOOTH_SERVICE) as BluetoothManager
        // A null adapter shows a toast and finishes; the caller's isFinishing check keeps the !!
        // uses later from running.
        mBluetoothAdapter = btManager.getAdapter()
        if (mBluetoothAdapter == null) {
            Toast.makeText(
                this@ScanningBluetoothListActivity,
                "Bluetooth not supported on device",
                Toast.LENGTH_SHORT
            ).show()
            finish()
        }
    }

    /**
     * In re-pair mode the address and key come from the launching intent's extras; otherwise a new
     * key is generated. Either way the key is shown in txtPairKey.
     */
    private fun setRePairData() {
        if (this.isForRePairingDevice) {
            com.brinerex.amulamcs.app.Application.getInstance().pairDeviceAddress = intent.getStringExtra("BLE DEVICE ADDRESS")
            com.brinerex.amulamcs.app.Application.getInstance().pairKey = intent.getStringExtra("BLE DEVICE PAIR KEY")
        } else
        {
            com.brinerex.amulamcs.app.Application.getInstance().pairKey = BLEUtils.generatePairKey()
        }

        mBinding.txtPairKey.setText(com.brinerex.amulamcs.app.Application.getInstance().pairKey)
    }

    /**
     * True when the Application's request code equals 10003.
     */
    private val isForRePairingDevice: Boolean
        get() = com.brinerex.amulamcs.app.Application.getInstance().getrequestCode() == 10003

    /**
     * Below API 31 with Bluetooth off, the system enable prompt is launched. On API 31 and above
     * the permission flow runs whether or not Bluetooth is on. Every path except already-on below
     * API 31 returns false.
     */
    private fun checkBluetoothStatus(): Boolean {
        if (!mBluetoothAdapter!!.isEnabled) {
            (if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)) {
                askForBLEPermission()

            } else {
                val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
               requestBluetooth.launch(enableBtIntent)

            })
            return false
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            askForBLEPermission()
            return false
        }
        return true
    }

    /**
     * Registered as a field initializer, so it is in place before the activity starts, as the
     * Activity Result API requires.
     */
    private val requestMultiplePermissions = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) {
        it.entries.forEach {
            AndroidLog.d("test006", "${it.key} = ${it.value}")
        }
    }

    /**
     * Granted leads to the enable-Bluetooth prompt; denied with no rationale for scan or connect
     * opens app settings; otherwise checkBluetoothStatus runs and asks again.
     */
    fun askForBLEPermission() {
        askForBLEPermission_12(object : onPermissionChecked {
            override fun onChecked(status: Boolean) {
                mBLEConnectScan = status
                if (mBLEConnectScan) {
                    val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                    requestBluetooth.launch(enableBtIntent)

                } else if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        this@ScanningBluetoothListActivity,
                        Manifest.permission.BLUETOOTH_SCAN
                    ) && !ActivityCompat.shouldShowRequestPermissionRationale(
                        this@ScanningBluetoothListActivity,
                        Manifest.permission.BLUETOOTH_CONNECT
                    )
                ) {
                    showSettingInApp()
                } else {
                    checkBluetoothStatus()
                }

            }
        })

    }

    /**
     * RESULT_OK shows a toast and calls prepareList to scan; any other result closes the activity.
     */
    private val requestBluetooth = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            Toast.makeText(this@ScanningBluetoothListActivity, "Bluetooth turned on successfully", Toast.LENGTH_SHORT)
                .show()

            prepareList()
        } else {
            Logger.log("User chose not to enable Bluetooth")
            finish()
        }
    }



    fun prepareList() {
        // The last scan's devices are cleared and the adapter is detached before scanning. The
        // listDeviceList observer attaches a new one with the first non-empty result.
        clearDeviceList()
        mBinding.lvDevice.adapter = null

        scanLeDevice(true)

    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()

    }

    /**
     * The stop goes through scanLeDevice's guards, so it only takes effect while a scanner exists,
     * Bluetooth is on and the location check passes.
     */
    override fun onDestroy() {
        Logger.log("PSF: lifecycle: onDestroy " + this + ", " + this)
        scanLeDevice(false)
        clearDeviceList()
        mBinding?.let {
            it.swipeContainer.setRefreshing(false)
        }
        super.onDestroy()
    }

    override fun onClick(view: View?) {
        TODO("Not yet implemented")
    }

    /**
     * The selection (position, name or "Unknown", address, highlighted row) is stored before the
     * double-tap guard, so a second tap within 1000 ms updates the selection but does not connect
     * again.
     */
    override fun onItemClickDeviceList(bluetoothDevice: BluetoothDevice?, position: Int) {
        this.bluetoothDevice = bluetoothDevice
        com.brinerex.amulamcs.app.Application.getInstance().position = position
        if (TextUtils.isEmpty(bluetoothDevice?.name)) {
            com.brinerex.amulamcs.app.Application.getInstance().name =
                "Unknown"
        } else com.brinerex.amulamcs.app.Application.getInstance()
            .name = bluetoothDevice?.name
        bluetoothDevice?.let {
            com.brinerex.amulamcs.app.Application.getInstance().address =
                it.address
        }
        if (mDeviceListAdapter != null) mDeviceListAdapter!!.setParePostion(position)
        // Example: taps at 5000 and 5600 ms of elapsed time differ by 600, which is under 1000, so
        // the second tap returns here.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()

        // The scan is stopped before connecting, so the timeout task does not run during
        // connection.
        scanLeDevice(false)
        // In re-pair mode only the device whose address matches the stored pairDeviceAddress is
        // connected; any other shows "Invalid device".
        if (this.isForRePairingDevice && com.brinerex.amulamcs.app.Application.getInstance().address != com.brinerex.amulamcs.app.Application.getInstance().pairDeviceAddress)
        {
            Common.showToast(this, "Invalid device")
        } else
            this.connectDevice()
    }

    override fun onPairButtonClick(bluetoothDevice: BluetoothDevice?, btnText: String?) {
    }

    private fun connectDevice() {
        runOnUiThread {
        }
        // The overload that takes the Application's pairKey is used only when isPairRequired is
        // set.
        if (this.isPairRequired) {
            com.brinerex.amulamcs.app.Application.getInstance()
                .myBLEReceiver
                .connectDevice(com.brinerex.amulamcs.app.Application.getInstance(), bluetoothDevice, com.brinerex.amulamcs.app.Application.getInstance().pairKey)
        } else {
            com.brinerex.amulamcs.app.Application.getInstance()
                .myBLEReceiver
                .connectDevice(com.brinerex.amulamcs.app.Application.getInstance(), bluetoothDevice)
        }
    }

    /**
     * Starts at 0, so the first tap passes the 1000 ms guard, since elapsedRealtime counts from
     * boot.
     */
    private var lastClickTime: Long = 0
    private fun getMilkAnalyzerVersionRequest() {

    }
}
