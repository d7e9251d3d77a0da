/*
 * Connects to Bluetooth LE devices by address, keeps one BleItem per connection in BleList, and
 * serves as the BluetoothGattCallback for every GATT that realConnect opens. Each GATT callback is
 * routed to the BleItem whose address matches; received data and write results also go to
 * MrdPushCore and out as a local broadcast. Bus events arrive through onEvent on the main thread
 * and become device commands or calls to the registered EventCallback, while GATT callbacks arrive
 * on Bluetooth threads, so both sides share BleList. The Connecting address and disconnectTime
 * gate new connections. The constructor registers with the event bus and onDestroy unregisters it.
 */
package com.lorretra.manridyblelib.Adapter;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lorretra.manridyblelib.Bean.BleBase;
import com.lorretra.manridyblelib.Bean.BleStatus;
import com.lorretra.manridyblelib.Bean.Clock;
import com.lorretra.manridyblelib.Bean.bean.Sedentary;
import com.lorretra.manridyblelib.BleTool.BleSPTool;
import com.lorretra.manridyblelib.BleTool.BleTool;
import com.lorretra.manridyblelib.BleTool.StringUtil;
import com.lorretra.manridyblelib.BleTool.TimeUtil;
import com.lorretra.manridyblelib.BleTool.install.MrdPushCore;
import com.lorretra.manridyblelib.Data.BleCmd;
import com.lorretra.manridyblelib.EventBean.AppEvent;
import com.lorretra.manridyblelib.EventBean.ChangesDeviceEvent;
import com.lorretra.manridyblelib.EventBean.ChangesDeviceListEvent;
import com.lorretra.manridyblelib.EventBean.DeviceActionEvent;
import com.lorretra.manridyblelib.EventBean.EventBean;
import com.lorretra.manridyblelib.EventBean.EventTool;
import com.lorretra.manridyblelib.EventBean.OtherEvent;
import com.lorretra.manridyblelib.EventBean.SedentaryEvent;
import com.lorretra.manridyblelib.EventBean.setClockEvent;
import com.lorretra.manridyblelib.core.GlobalConst;
import com.lorretra.manridyblelib.core.LibCore;
import com.lorretra.manridyblelib.location.WeatherTool;
import com.lorretra.manridyblelib.network.response.WeatherInfoResponseEntity;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BleAdapter extends BluetoothGattCallback {
    //region Property
    private static final String TAG = "BleAdapter";

    /**
     * Upper bound on BleList size checked in realConnect; with 1, a second device is refused until
     * the first item is removed.
     */
    private int maxBle = 1 ;
    /**
     * While true, realConnect refuses new connections and onConnectionStateChange ignores every
     * state change, so the lists and Connecting are left untouched.
     */
    private boolean isDFU = false ;
    /**
     * Address of the connection attempt in progress, or empty when none is pending. realConnect
     * refuses to start another while it is non-empty. It is cleared on service discovery, on a
     * disconnect for that address, by disconnect(), or by a state -1 event for that item.
     */
    private String Connecting = "" ;
    /**
     * Copy-on-write so that loops here, on the main thread and on GATT callback threads, iterate
     * over a snapshot and do not throw when another thread adds or removes an item mid-loop.
     */
    private CopyOnWriteArrayList<BleItem> BleList = new CopyOnWriteArrayList<> () ;
    /**
     * Every ChangesDeviceEvent handled in onEvent is passed to this object before the callback is
     * told.
     */
    private ChangesDeviceListEvent listEvent = new ChangesDeviceListEvent () ;
    public BleTool bleTool ;
    private BleSPTool mSpTool ;
    private Context mContext ;
    private EventCallback callback ;
    /**
     * Time in milliseconds of the last item removal; realConnect compares it against
     * disconnectTimeMax to space out reconnects.
     */
    private long disconnectTime = 0 ;
    /**
     * Cooldown in milliseconds; for example, a removal at time 10 000 blocks connect calls until
     * time 11 000.
     */
    private long disconnectTimeMax = 1000 ;
    /**
     * Intent actions for the local broadcasts made by broadcastUpdate; the payload goes in the
     * BLUETOOTH_DATA extra and the address in the BLUETOOTH_MAC extra.
     */
    public static final String ACTION_DATA_AVAILABLE = "ACTION_DATA_AVAILABLE"; //接收数据通知
    public static final String ACTION_DATA_WRITE_SUCCESS = "ACTION_DATA_WRITE_SUCCESS"; //写入成功通知
    //endregion Property

    //region Constructor
    public BleAdapter(Context context) {
        mContext = context ;
        bleTool = new BleTool ( context ) ;
        mSpTool = new BleSPTool ( context ) ;
        // Registration is what lets onEvent receive bus events, including sticky ones posted
        // before this adapter existed; onDestroy undoes it.
        EventTool.register ( this );
    }
    //endregion Constructor

    //region SetCallback
    public void setCallback(EventCallback callback){
        // Only one callback is held; a later call replaces the earlier one, and null stops all
        // forwarding.
        this.callback  = callback ;
    }
    //endregion SetCallback

    //region OpenBLE

    /**
     * 打开蓝牙
     */
    public void openBLE(){
        bleTool.openBLE () ;
    }
    //endregion OpenBLE

    //region EventCallback
    public interface EventCallback{
        /**
         * Called from onEvent on the main thread, after listEvent has been updated for device
         * status changes.
         */
        void onChangesDeviceEvent(ChangesDeviceEvent event);
        void onDeviceActionEvent(DeviceActionEvent event);
        void onOtherEvent(OtherEvent event);
    }
    //endregion EventCallback


    //region OnEvent
    @Subscribe(sticky = true ,threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean event){
        // Sticky delivery means the last event of each type may be replayed on registration, so
        // this handler must cope with an event for a device it never connected.
        if (event == null)return;
        if ( event instanceof ChangesDeviceEvent){
            ChangesDeviceEvent Event = (ChangesDeviceEvent) event ;
             // A state of -1 removes the matching item from BleList without calling its onDestroy,
             // clears Connecting if it was that device, and starts the reconnect cooldown. Events
             // with any other state only update listEvent and the callback.
             if (Event.getBleStatus().getState() == -1 ){
                int position = BleTool.hasBleItem ( BleList,Event.getBleBase () ) ;
                if ( position >= 0 ){
                    // Connecting is cleared before removal so that a failed attempt does not block
                    // realConnect forever.
                    if (BleList.get ( position ).isDevice ( Connecting ))Connecting = "" ;
                    BleList.remove ( position ) ;
                    disconnectTime = System.currentTimeMillis () ;
                }
            }
            // listEvent and the callback see the event whether or not an item was found or
            // removed.
            listEvent.Changes(Event) ;
            if (callback != null) callback.onChangesDeviceEvent ( Event );
        }
        else if (event instanceof SedentaryEvent  )sendSedentary((SedentaryEvent) event );
        else if (event instanceof setClockEvent )setClock((setClockEvent) event);
        else if (event instanceof AppEvent )setApp( (AppEvent) event );
        else if (event instanceof DeviceActionEvent ){
            DeviceActionEvent Event = (DeviceActionEvent) event ;
            if (callback != null) callback.onDeviceActionEvent ( Event );
        }
        else if (event instanceof OtherEvent ){
            OtherEvent Event = (OtherEvent) event ;
            if (callback != null) callback.onOtherEvent ( Event );
        }

    }
    //endregion OnEvent

    //region DFU
    public void setDFU(boolean DFU){
        // Only a change in value has an effect. Leaving DFU mode destroys every item, but the
        // items stay in BleList until their disconnect callback or a state -1 event removes them.
        if (isDFU != DFU ){
            isDFU = DFU ;
            if (!DFU){
                for ( BleItem item : BleList ){
                    item.onDestroy () ;
                }
            }
        }
    }

    public void ota(boolean ota ,BleBase mBase){
        // Every item with a matching address gets the flag; nothing happens if the address is not
        // connected.
        for (BleItem item :BleList ){
            if (item.isDevice (mBase.getAddress ())){
                item.setOta ( ota );
            }
        }
    }
    //endregion DFU

    //region Start
    public void start(ChangesDeviceEvent event){
         // With no connections, nothing is restarted. Instead a state -1 ChangesDeviceEvent is
         // posted for the given device, which onEvent then handles as a removal and forwards to
         // the callback.
         if (BleList.size () > 0) {
             for ( BleItem item : BleList){
                 item.start () ;
             }
        }else {
             if (event != null){
                 BleStatus status = new BleStatus() ;
                 status.setState ( -1 ) ;
                 EventTool.post ( new ChangesDeviceEvent ( event.getBleBase () ,status ));
             }
         }
    }
    //endregion Start

    //region Set
    public void StartSendImage(BleBase BLE, String base64){
        // Address matching here reads the item's changesData directly rather than calling
        // isDevice; every matching item receives the same base64 payload.
        for ( BleItem item : BleList){
            if (BLE.getAddress ().equals (item.changesData.getBleBase ().getAddress ())){
                item.startSendImage ( base64 );
            }
        }
    }
    //endregion Set

    //region Connect

    /**
     * 连接
     */
    public boolean connect(BleBase Base){
        // Returns true only when a GATT connection was started. A true result does not mean the
        // device is connected; that is reported later through onConnectionStateChange.
        if (realConnect(Base)){
            return true ;
        }else {
            return false ;
        }
    }

    private boolean realConnect(BleBase mBase){
        Log.e(TAG,"connect") ;
        // The checks run in this order, and the first failure returns false without side effects.
        // The order is: the cooldown, a pending attempt or missing adapter, a null base, an empty
        // address, a duplicate address, an unresolvable device, the maxBle cap, and DFU mode.
        // Math.abs also lets a clock moved backwards still count as recent.
        if ( Math.abs ( System.currentTimeMillis () - disconnectTime ) < disconnectTimeMax ){
            Log.e(TAG,"小于最小连接间隔="+disconnectTimeMax) ;
            return false;
        }
        // Only one attempt may be in flight at a time, because Connecting holds a single address.
        if (!TextUtils.isEmpty ( Connecting ) || bleTool.GetAdapter () == null ){
            Log.e(TAG,"!TextUtils.isEmpty(Connecting) || mBleTool.GetAdapter() == null") ;
            return false;
        }
        if ( mBase == null){
            Log.e(TAG,"mBase == null") ;
            return false;
        }
        if (TextUtils.isEmpty ( mBase.getAddress () )){
            Log.e(TAG,"TextUtils.isEmpty(mBase.getAddress())") ;
            return false;
        }
        // hasBleItem returns the index of a matching item or a negative value, so any existing
        // entry for this address blocks a second connection.
        if (BleTool.hasBleItem ( BleList,mBase ) >= 0){
            Log.e(TAG,"BleTool.hasBleItem(BleList, mBase) >= 0") ;
            return false;
        }
        BluetoothDevice device = bleTool.GetAdapter ().getRemoteDevice ( mBase.getAddress () ) ;
        if (device == null){
            Log.e(TAG,"device == null") ;
            return false;
        }
        if (BleList.size () >= maxBle){
            Log.e(TAG,"is Max=" + BleList.size ()) ;
            return false;
        }
        if (isDFU){
            return false ;
        }
        Log.e(TAG, "device=" + device.getName ());
        Log.e(TAG, "device=" + device.getAddress ());
        // The item is added to BleList before connectGatt, so the first GATT callback already
        // finds it. Otherwise onConnectionStateChange would treat the device as unknown and drop
        // it.
        Connecting = mBase.getAddress () ;
        BleItem mBleItem = new BleItem ( mContext, mBase);
        BleList.add ( mBleItem) ;
        BluetoothGatt bluetoothGatt = null ;
         // From API 23 the LE transport is requested explicitly; older releases use the overload
         // without a transport argument. autoConnect is false in both cases, so this is a direct,
         // one-off attempt.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//android 6 TRANSPORT_LE / TRANSPORT_BREDR
             bluetoothGatt = device.connectGatt ( mContext,  false,   this, BluetoothDevice.TRANSPORT_LE);
        } else {
            bluetoothGatt = device.connectGatt ( mContext, false, this);
        }
        // The same GATT handle is given to the item and to MrdPushCore's singleton, so the latest
        // connection replaces whatever MrdPushCore held before.
        mBleItem.init ( bluetoothGatt);
        MrdPushCore.getInstance ().init ( bluetoothGatt );
        return true;
    }
    //endregion Connect

    //region Sync
    /**
     * 对所有设备执行同步
     */
    public void sync(){
        // Every item is asked to sync, whatever its connection state.
        for ( BleItem item: BleList){
            item.sync () ;
        }
    }
    //endregion Sync

    //region Disconnect
    /**
     * 断开连接
     */
    public void disconnect(BleBase Base){
        // Connecting is cleared first, so a pending attempt to this address no longer blocks
        // realConnect.
        if (Base.getAddress ().equals ( Connecting )) Connecting = "" ;
        int position = BleTool.hasBleItem ( BleList,Base ) ;
        // The item is only destroyed here and stays in BleList. It is removed later by
        // onConnectionStateChange or by a state -1 ChangesDeviceEvent.
        if ( position >= 0 ){
              BleList.get ( position ).onDestroy () ;
        }
    }
    //endregion Disconnect

    //region HasBle
    public BleItem hasBLE(BleBase base){
        BleItem item = null ;
        // Returns null when no item matches the address.
        int position = BleTool.hasBleItem ( BleList,base ) ;
        if ( position >= 0 ){ item = BleList.get ( position ) ;}
        return item ;
    }
    //endregion HasBle

    //region UnBinding
    public void unBinding(BleBase Base){
        // The state -2 event is posted before disconnecting, so bus subscribers see it before any
        // disconnect state change for the device. Because state -2 is not -1, onEvent does not
        // remove the item for this event.
        BleStatus status = new BleStatus() ;
        status.setState ( -2 ) ;
        EventTool.post ( new ChangesDeviceEvent( Base ,status));
        disconnect ( Base );
    }
    //endregion UnBinding

    //region Destroy
    public void onDestroy(){
        // Items are destroyed before the list is cleared, and unregistering last stops further bus
        // events from reaching a cleared adapter.
        for ( BleItem item : BleList){
            item.onDestroy () ;
        }
        BleList.clear () ;
        EventTool.unregister ( this );
    }
    //endregion onDestroy

    //region GattCallback
    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        super.onConnectionStateChange(gatt, status, newState);
        // During DFU the callback is ignored before S_BLE_STATE is written, so that global keeps
        // its value from before DFU.
        if (isDFU) return;
        Log.e(TAG, "onConnectionStateChange=" + newState);
        // The raw newState is stored globally; onServicesDiscovered later overwrites it with 4.
        GlobalConst.S_BLE_STATE = newState;
        switch (newState){
            case BluetoothProfile.STATE_CONNECTED://2连接
                // For a known device, connected() runs only while the item's status state is at
                // most 1, so a repeated connect report does not redo the connect steps. The return
                // ensures only the first matching item is handled.
                for ( BleItem item : BleList){
                    if ( item.isDevice ( gatt.getDevice ().getAddress ())) {
                        if (item.changesData.getBleStatus().getState() <= 1){
                            Log.e(TAG, "STATE_CONNECTED");
                            Log.e(TAG, "gatt=" + gatt.getDevice().getName());
                            Log.e(TAG, "gatt=" + gatt.getDevice().getAddress());
                            item.connected();
                        }
                        return;
                    }
                }
                // A connection with no matching item is torn down, and OtherEvent code 1 with its
                // address is posted so listeners can learn of it.
                Log.e(TAG, "STATE_CONNECTED_disconnect") ;
                gatt.disconnect ();
                EventTool.post( new OtherEvent ( 1,gatt.getDevice().getAddress()));
                break;
            case BluetoothProfile.STATE_DISCONNECTED://0连接断开
                // Clearing Connecting lets realConnect try again after a failed attempt.
                if (gatt.getDevice().getAddress ().equals ( Connecting ))Connecting = "" ;
                // For a known device, the item is destroyed, the cooldown is restamped, and the
                // item is removed. Removing inside the loop is safe because the copy-on-write
                // iterator walks a snapshot. Only the unknown-device path below refreshes the
                // cache and closes the GATT here.
                for ( BleItem item : BleList){
                    if ( item.isDevice ( gatt.getDevice ().getAddress ())){
                        Log.e(TAG, "STATE_DISCONNECTED") ;
                        item.onDestroy () ;
                        disconnectTime = System.currentTimeMillis () ;
                        BleList.remove ( item);
                        return;
                    }
                }
                // The hidden refresh method is called through reflection to clear the cached
                // service table, and it yields false whenever it cannot be called. The GATT is
                // then closed and OtherEvent code 1 is posted, as on the unknown-connect path.
                boolean isRefresh = refreshDeviceCache ( gatt );
                Log.e(TAG, "STATE_DISCONNECTED_close=" + isRefresh);
                 gatt.close ();
                 EventTool.post( new OtherEvent ( 1,gatt.getDevice().getAddress()));
                break;
            default:
                break;
        }
    }

    /**
     * Sets S_BLE_STATE to 4 and ends the pending attempt whatever the status. If the matching item
     * cannot enable its notification service, the link is dropped, which leads to the disconnect
     * path in onConnectionStateChange.
     */
    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        super.onServicesDiscovered(gatt, status);
        Log.e(TAG, "onServicesDiscovered") ;
        GlobalConst.S_BLE_STATE = 4 ;
        if (gatt.getDevice().getAddress ().equals ( Connecting ))Connecting = "" ;
        for ( BleItem item : BleList){
            if ( item.isDevice ( gatt.getDevice ().getAddress ())) {
                boolean isNotification  = item.enableGattReadService () ;
                if (!isNotification) gatt.disconnect ();
                Log.e(TAG, "isNotification=" + isNotification);
            }
        }

    }

    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        super.onMtuChanged(gatt, mtu, status);
        // MTU results go only to MrdPushCore; the BleItems are not told.
        MrdPushCore.getInstance ().onMtuChanged ( mtu,status );

    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        super.onCharacteristicChanged(gatt, characteristic);
        // Every matching item and MrdPushCore get the same array read from the characteristic. The
        // broadcast below is sent even when no item matches the address.
        for (BleItem item : BleList){
            if ( item.isDevice ( gatt.getDevice ().getAddress ())) {
                byte[] data = characteristic.getValue() ;
                item.readData ( data ) ;
                MrdPushCore.getInstance ().readData ( data );
            }
       }
        // The value is read from the characteristic again for the broadcast, so a later change to
        // it would show there.
        broadcastUpdate(ACTION_DATA_AVAILABLE, characteristic.getValue(),gatt.getDevice().getAddress ());
    }

    @Override
    public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        // Descriptor reads and writes only call the superclass.
        super.onDescriptorRead(gatt, descriptor, status);
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        super.onDescriptorWrite(gatt, descriptor, status);
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        super.onCharacteristicWrite(gatt, characteristic, status);
        // Write results go to the matching item and to MrdPushCore. A broadcast with
        // ACTION_DATA_WRITE_SUCCESS is then sent for every write, whatever the status.
        for (BleItem item : BleList){
            if ( item.isDevice ( gatt.getDevice ().getAddress ())) {
                item.onCharacteristicWrite ( status,characteristic );
                MrdPushCore.getInstance ().onCharacteristicWrite ( status,characteristic );
            }
        }
        broadcastUpdate(ACTION_DATA_WRITE_SUCCESS, characteristic.getValue(),gatt.getDevice().getAddress ());
         Log.e(TAG, "onCharacteristicWrite=" + status);
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        super.onCharacteristicRead(gatt, characteristic, status);
        // Characteristic reads are only logged.
        Log.e(TAG, "onCharacteristicRead") ;
    }

    @Override
    public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
        super.onReadRemoteRssi(gatt, rssi, status);
        // Failed RSSI reads are dropped, so items only see successful readings.
        if (status != BluetoothGatt.GATT_SUCCESS) return;
        for (BleItem item : BleList){
            if ( item.isDevice ( gatt.getDevice ().getAddress ())) {
                item.onReadRemoteRssi(gatt, rssi, status) ;
            }
        }
    }
    //endregion

    //region SendCommand

    /**
     * 发送数据
     * @param device 当前设置ble
     * @param cmd 命令
     * @param state 参数
     */
    public void sendType(BleBase device, String cmd, int state){
        // The loop keeps the last item whose address matches. If the device is not connected,
        // nothing is sent.
        BleItem item = null ;
        for ( BleItem items: BleList){
            if ( items.isDevice ( device.getAddress ())) item = items ;
        }
        if(item == null) return;
        // Only "160" and "161" are handled; they pick the first argument of setLostDeviceAlert, 0
        // or 1, and pass state through. Any other code sends nothing.
        switch (cmd){
            case "160":
                item.sendCommand( BleCmd.setLostDeviceAlert(0,state));
                break;
            case "161":
                item.sendCommand( BleCmd.setLostDeviceAlert(1,state));
                break;
        }
    }
    /**
     * 发送数据
     * @param device 当前设置ble
     * @param cmd 命令
     */
    public void sendType(BleBase device, byte[] cmd){
        // A null command is ignored after the lookup, so an unconnected device and a null array
        // both end in silence.
        BleItem item = null ;
        for ( BleItem items: BleList){
            if ( items.isDevice ( device.getAddress ())) item = items ;
        }
        if(item == null) return;
        if (cmd != null) item.sendCommand( cmd);
    }
    /**
     * 发送数据
     * @param cmd 命令
     */
    public void sendType(byte[] cmd){
        // The same byte array is sent unchanged to every item in BleList.
        for ( BleItem item: BleList){
            item.sendCommand( cmd );
        }
    }

    /**
     * 发送数据
     * @param cmd 命令
     */
    public void sendType(String cmd){
        for ( BleItem item: BleList){
            // Each connected device gets the code through the per-device overload, so an unknown
            // code sends nothing to any of them.
            sendType(item.changesData.getBleBase(),cmd);
        }
    }

    /**
     * 发送数据
     * @param device 当前设置ble
     * @param cmd 命令
     */
    public void sendType(BleBase device, String cmd){
        // Uses the last matching item, and returns without sending when the device is not
        // connected.
        BleItem item = null ;
        for ( BleItem items: BleList){
            if ( items.isDevice ( device.getAddress ()))item = items ;
        }
        if(item == null) return;
        // Maps string codes to BleCmd builders. Codes "170", "190", "200", "701", "711" and "721"
        // all send startMeasuring(0), and the other measuring codes differ only in its argument. A
        // code not listed here sends nothing.
        switch (cmd){
            case "101":
                item.sendCommand( BleCmd.findDevice(0));
                break;
            case "102":
                item.sendCommand( BleCmd.findDevice(1));
                break;
            case "103":
                item.sendCommand( BleCmd.findDevice(2));
                break;
            case "1005":
                item.sendCommand( BleCmd.affirmFind());
                break;
            case "1003":
                item.sendCommand( BleCmd.setInfoAlert(3,1));
                break;
            case "1004":
                item.sendCommand( BleCmd.setInfoAlert(3,0));
                break;
            case "104":
                item.sendCommand( BleCmd.findDevice(3));
                break;
            case "110":
                item.sendCommand(BleCmd.setCameraViewOnOff(0));
                break;
            case "111":
                item.sendCommand(BleCmd.setCameraViewOnOff(1));
                break;
            case "112":
                item.sendCommand(BleCmd.setCameraNotify(0));
                break;
            case "120":
                item.sendCommand( BleCmd.setWristOnOff(0));
                break;
            case "121":
                item.sendCommand( BleCmd.setWristOnOff(1));
                break;
            case "130":
                item.sendCommand( BleCmd.setLight(0));
                break;
            case "131":
                item.sendCommand( BleCmd.setLight(1));
                break;
            case "132":
                item.sendCommand( BleCmd.setLight(2));
                break;
            case "150":
                item.sendCommand( BleCmd.setHourSelect(0));
                break;
            case "151":
                item.sendCommand( BleCmd.setHourSelect(1));
                break;
            case "1000":
                item.sendCommand( BleCmd.setInfoAlert(0));
                break;
            case "1001":
                item.sendCommand( BleCmd.setInfoAlert(1));
                break;
            case "1002":
                item.sendCommand( BleCmd.setInfoAlert(2));
                break;
            case "170":
                item.sendCommand( BleCmd.startMeasuring(0));
                break;
            case "171":
                item.sendCommand( BleCmd.startMeasuring(2));
                break;
            case "172":
                item.sendCommand( BleCmd.startMeasuring(3));
                break;
            case "173":
                item.sendCommand( BleCmd.startMeasuring(4));
                break;
            case "180":
                item.sendCommand( BleCmd.setMcroTest(0));
                break;
            case "181":
                item.sendCommand( BleCmd.setMcroTest(1));
                break;
            case "190":
                item.sendCommand( BleCmd.startMeasuring(0));
                break;
            case "191":
                item.sendCommand( BleCmd.startMeasuring(8));
                break;
            case "200":
                item.sendCommand( BleCmd.startMeasuring(0));
                break;
            case "201":
                item.sendCommand( BleCmd.startMeasuring(9));
                break;
            case "701":
                item.sendCommand( BleCmd.startMeasuring(0));
                break;
            case "700":
                item.sendCommand( BleCmd.startMeasuring(7));
                break;
            case "702":
                item.sendCommand(BleCmd.startTempMeasuring(2));
                break;
            case "703":
                item.sendCommand(BleCmd.startTempMeasuring(3));
                break;
            case "704":
                item.sendCommand(BleCmd.startTempMeasuring(1));
                break;
            case "710":
                item.sendCommand( BleCmd.startMeasuring(6));
                break;
            case "711":
                item.sendCommand( BleCmd.startMeasuring(0));
                break;
            case "720":
                item.sendCommand( BleCmd.startMeasuring(5));
                break;
            case "721":
                item.sendCommand( BleCmd.startMeasuring(0));
                break;
            case "20000":
                item.sendCommand(BleCmd.getSleepStats());
                break;
            case "20001":
                item.sendCommand(BleCmd.getFirmware());
                break;

        }
    }

    /**
     * 发送久坐提醒
     * @param event 提醒对象
     */
    private void sendSedentary(SedentaryEvent event){
        // The item is looked up before the null checks, so a missing device or a missing Sedentary
        // both return without sending.
        BleItem item = null ;
        for ( BleItem items: BleList){
            if ( items.isDevice ( event.getBleBase ().getAddress ()) )item = items ;
        }
        Sedentary bean = event.getSedentary () ;
        if(item == null) return;
        if (bean == null) return;
        // Missing nap times fall back to "12:00" and "14:00". The start and end times are passed
        // as they are, even when null.
        String[] Hour = { bean.getNapStartTime() != null ? bean.getNapStartTime() :"12:00" ,
                bean.getNapEndTime() != null ? bean.getNapEndTime() : "14:00" ,
                bean.getStartTime(),
                bean.getEndTime()
        };
        // The space value is truncated to an int. progress is its share of 60 as a percentage in
        // integer arithmetic, so 30 gives 50 and 45 gives 75.
        int displays = (int) bean.getSpace();
        int progress = (int) ((displays / 60.0) * 100);
        int onOff = bean.isSedentaryOnOff() ? 1 : 0 ;
        int nap = bean.isSedentaryNap() ? 1 : 0 ;
        item.sendCommand( BleCmd.setSedentaryAlert(onOff,nap,displays,progress,Hour));
    }

    /**
     * 设置闹钟
     * @param event 数据
     */
    public void setClock(setClockEvent event){
        // Looks up the last matching item for the event's device; nothing is sent when it is not
        // connected or the clock list is null.
        BleItem item = null ;
        for ( BleItem items: BleList){
            if ( items.isDevice ( event.getBleBase ().getAddress ()) )item = items ;
        }
        List<Clock> mClocks =event.getClocks();
        if(item == null) return;
        if (mClocks == null) return;
        // Lists of more than three clocks go to the multi-packet overload. Up to three clocks are
        // sent as a single setAlarm command.
        if (mClocks.size() > 3){
            setClock(item,mClocks);
            return;
        }
        int Size = mClocks.size();
        String[] Time = new String[Size];
        int[] OnOff = new int[Size];
        for (int i = 0; i < mClocks.size(); i++) {
            Time[i] = mClocks.get(i).getTime();
            // On becomes 1 and off becomes 2, matching the encoding used by the multi-packet
            // overload.
            OnOff[i] = mClocks.get(i).getOnOff() ? 1 : 2 ;
        }
        item.sendCommand(BleCmd.setAlarm(Time, OnOff));

    }
    /**
     * Sends up to 12 clocks as packets of at most 5, 5 and 2, tagged 0x80, 0x81 and 0x82 in that
     * order. Each packet holds only the clocks the list has for it. On becomes 1 and off becomes 2.
     */
    public void setClock(BleItem item,List<Clock> Clocks){
        // Each count is clamped to at least 0 and at most its packet size. For example, 7 clocks
        // give 5, 2 and 0, so all three packets are still sent and the third is empty. Clocks past
        // the twelfth are never read.
        int count = Math.min(5, Clocks.size());
        int count1 = Math.max(0, Math.min(5, Clocks.size() - 5));
        int count2 = Math.max(0, Math.min(2, Clocks.size() - 10)) ;
        String[] Time = new String[count];
        int[] OnOff = new int[count];
        for (int i = 0; i < count ; i++) {
            Time[i] = Clocks.get(i).getTime();
            OnOff[i] = Clocks.get(i).getOnOff() ? 1 : 2 ;
        }
        item.sendCommand(BleCmd.set15Alarm(Time, OnOff, (byte) 0x80));
        String[] Time1 = new String[count1];
        int[] OnOff1 = new int[count1];
        for (int i = 0; i < count1 ; i++) {
            Time1[i] = Clocks.get(i+5).getTime();
            OnOff1[i] = Clocks.get(i+5).getOnOff() ? 1 : 2 ;
        }
        item.sendCommand(BleCmd.set15Alarm(Time1, OnOff1, (byte) 0x81));
        String[] Time2 = new String[count2];
        int[] OnOff2 = new int[count2];
        for (int i = 0; i < count2 ; i++) {
            Time2[i] = Clocks.get(i+10).getTime();
            OnOff2[i] = Clocks.get(i+10).getOnOff() ? 1 : 2 ;
        }
        item.sendCommand(BleCmd.set15Alarm(Time2, OnOff2, (byte) 0x82));
    }

    /**
     * 设置信息通知
     * @param event 设置消息对象
     */
    public void setApp(AppEvent event ){
        for (BleItem item : BleList){
            // The content array decides the command. Without one, the alert name is sent; with
            // one, the content bytes are sent. Every item in the list receives it.
            byte[] context = event.getContext () ;
            if(item == null) continue;
            if (context == null){
                item.sendCommand( BleCmd.setAppAlertName(event.getId(),event.getTy(),event.getName()));
            }else {
                item.sendCommand( BleCmd.setAppAlertContext(event.getId(),event.getTy(),context));
            }
        }
    }
    //endregion

    //region Utils

    /**
     * 发送本地广播
     * @param action 广播动作
     * @param characteristic 数据
     * @param address 设备地址
     */
    private void broadcastUpdate(final String action, byte[] characteristic,String address) {
        // Each extra is added only when its value is non-null, so receivers must handle a missing
        // BLUETOOTH_DATA or BLUETOOTH_MAC.
        final Intent intent = new Intent(action);
        if (characteristic != null) intent.putExtra("BLUETOOTH_DATA", characteristic);
        if (address != null) intent.putExtra("BLUETOOTH_MAC", address);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    /**
     * 强制更新系统缓存
     * @param gatt bluetoothGatt
     */
    private boolean refreshDeviceCache(BluetoothGatt gatt){
        // Returns false for a null gatt. Any reflection failure is printed and also returns false.
        if (gatt != null) {
            try {
                Method refreshMethod = gatt.getClass().getMethod("refresh");
                if (refreshMethod != null) {
                    return (Boolean) refreshMethod.invoke(gatt);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return false;
    }
    //endregion


    public void sendWeather(BleBase ble){
        // Weather comes only from the JSON cached under KV_WEATHER_INFO. Nothing is sent when the
        // cache is empty, fails to parse, or ble is null.
        String cacheJson = LibCore.mmkv().decodeString("KV_WEATHER_INFO");
        WeatherInfoResponseEntity weatherInfoResponseEntity = null;
        if(cacheJson != null){
            weatherInfoResponseEntity = LibCore.gson().fromJson(cacheJson, WeatherInfoResponseEntity.class  );
        }
        if(weatherInfoResponseEntity == null) return;
        if(ble == null) return;
        String ymd = TimeUtil.getNowYMD();
        //删除今天之前的天气
        while (weatherInfoResponseEntity.getData().getWeather().size() > 0){
            if(!((WeatherInfoResponseEntity.DataBean.WeatherBean) weatherInfoResponseEntity.getData().getWeather().get(0)).getFxDate().trim().equals(ymd)){
                weatherInfoResponseEntity.getData().getWeather().remove(0);
            }else {
                break;
            }
        }

        // Days that are missing keep zeros for type, high and low.
        int w0 = 0;
        int h0 = 0;
        int l0 = 0;
        if(weatherInfoResponseEntity.getData().getWeather().size() > 0){
            WeatherInfoResponseEntity.DataBean.WeatherBean weatherBean0 = (WeatherInfoResponseEntity.DataBean.WeatherBean) weatherInfoResponseEntity.getData().getWeather().get(0);
            w0 = StringUtil.orInt(WeatherTool.getInstance().getWeatherType(Integer.parseInt(weatherBean0.getIconDay())));
            h0 = StringUtil.orInt(weatherBean0.getTempMax());
            // Negative temperatures are sent as magnitude plus 128, so -5 becomes 133 and 7 stays
            // 7.
            if(h0 < 0){
                h0 = -h0 + 128;
            }
            l0 = StringUtil.orInt(weatherBean0.getTempMin());
            if(l0 < 0){
                l0 = -l0 + 128;
            }
        }

        int w1 = 0;
        int h1 = 0;
        int l1 = 0;
        if(weatherInfoResponseEntity.getData().getWeather().size() > 1){
            WeatherInfoResponseEntity.DataBean.WeatherBean weatherBean1 = (WeatherInfoResponseEntity.DataBean.WeatherBean) weatherInfoResponseEntity.getData().getWeather().get(1);
            w1 = StringUtil.orInt(WeatherTool.getInstance().getWeatherType(Integer.parseInt(weatherBean1.getIconDay())));
            h1 = StringUtil.orInt(weatherBean1.getTempMax());
            if(h1 < 0){
                h1 = -h1 + 128;
            }
            l1 = StringUtil.orInt(weatherBean1.getTempMin());
            if(l1 < 0){
                l1 = -l1 + 128;
            }
        }

        int w2 = 0;
        int h2 = 0;
        int l2 = 0;
        if(weatherInfoResponseEntity.getData().getWeather().size() > 2){
            WeatherInfoResponseEntity.DataBean.WeatherBean weatherBean2 = (WeatherInfoResponseEntity.DataBean.WeatherBean) weatherInfoResponseEntity.getData().getWeather().get(2);
            w2 = StringUtil.orInt(WeatherTool.getInstance().getWeatherType(Integer.parseInt(weatherBean2.getIconDay())));
            h2 = StringUtil.orInt(weatherBean2.getTempMax());
            if(h2 < 0){
                h2 = -h2 + 128;
            }
            l2 = StringUtil.orInt(weatherBean2.getTempMin());
            if(l2 < 0){
                l2 = -l2 + 128;
            }
        }
        byte[] data = null;
        if(weatherInfoResponseEntity.getData().getWeather().size() > 0){
            // The payload is sixteen bytes: three groups of weather type, high and low for today
            // and the next two days, each ended by 0xff, then a fourth group of zeros ended by
            // 0xff.
            data = new byte[]{(byte) w0, (byte) h0, (byte) l0, (byte)0xff, (byte) w1, (byte) h1, (byte) l1, (byte)0xff, (byte)w2, (byte)h2, (byte)l2, (byte)0xff, (byte)0, (byte)0, (byte)0, (byte)0xff};
            BleItem item = null ;
            for ( BleItem items: BleList){
                if ( items.isDevice ( ble.getAddress ())) item = items ;
            }
            if(item == null) return;

            // Sending needs the matching item to be authenticated. The count passed is the number
            // of remaining forecast entries, which can be more than the three days in the payload.
            if(item.changesData.getBleStatus().isAuthenticated()){
                item.sendCommand( BleCmd.setWeather(weatherInfoResponseEntity.getData().getWeather().size(),data));
            }
        }

    }


}
