/*
 * Drives one Bluetooth LE peripheral. It finds the device by MAC address, either among bonded
 * devices or by scanning (where a name ending in the address also matches). It then opens a GATT
 * connection, discovers services after a delay and reports the flattened characteristic list. The
 * public read, writeCommand and enableNotification methods only enqueue; a 20 ms timer started by
 * connect sends one command at a time while busy is false, and the matching GATT callback or a
 * timeout clears busy again. Connection callbacks and adapter or ACL broadcasts feed setStatus.
 * Some unexpected drops reset the connection and rescan unless disconnect(true) set
 * userDisconnect. The lock guards the shared lists and busy.
 */
package app.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import app.ble.gatt.DeviceInfo;
import app.command.BleCommandModel;
import app.temperature.BleUtils;

import com.braretec.apiheartrate.ble.bleCommand.PYBleCommandType;
import com.braretec.apiheartrate.ble.fbkBleDevice.FBKBleDeviceStatus;
import com.belnolix.fitblekit.Ble.FBKBleDevice.FBKBleDeviceType;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class BleManager {
	/**
	 * Gets every log, error, status and data event, from GATT binder threads, the main thread and
	 * the command timer thread alike.
	 */
	private BleCallback callback ;
	
	/**
	 * Because checkCommandTimeout increments retryCount before comparing, a value of 1 means a
	 * timed-out command is never resent: the count goes 0 to 1, 1 < 1 fails, and busy is cleared
	 * instead.
	 */
	private int maxRetries=1;
	
	/**
	 * Incremented once per connectGatt call and once per discovery run, and reset to zero by
	 * disconnect.
	 */
	private int connectCount=0;
	private int discoverCount=0;
	/**
	 * True from the moment sendCommand issues a GATT operation until its callback or a timeout
	 * clears it; processCommand dequeues nothing while it is set.
	 */
	volatile boolean busy = false;
	/**
	 * Null means no connection handle. The scan callback and connectSystemDevice connect only
	 * while it is null, so repeated advertisements do not open a second connection.
	 */
	volatile BluetoothGatt gatt;
	volatile BluetoothDevice device = null;
	/**
	 * Target MAC address, empty until connect or a scan match sets it. Scanning compares it with
	 * device addresses exactly and with device names as a suffix.
	 */
	private String address="";
	private BluetoothAdapter adapter ;
	/**
	 * When true, connectGatt returns at once and both disconnect handlers skip reconnecting.
	 * connect clears it through disconnect(false).
	 */
	private boolean userDisconnect = false;
	private CommandQueue commandQueue=new CommandQueue();//蓝牙发送命令队列
	
	/**
	 * The command in flight. It is kept after it completes until the next dequeue;
	 * checkCommandTimeout ignores it then because busy is false.
	 */
	private BleCommandModel currentCommand =null;
	/**
	 * Read only by the ACL-disconnect handler, where BleKTBBQ reports BleDisconnected instead of
	 * resetting and rescanning.
	 */
	private FBKBleDeviceType DEVICE_TYPE = FBKBleDeviceType.BleNewTracker;
	private FBKBleDeviceStatus status = FBKBleDeviceStatus.BleTurnOff;//设备状态
	private List<BluetoothGattService> services = new ArrayList<BluetoothGattService>();
	/**
	 * Characteristics of all discovered services in one flat list. sendCommand searches it by
	 * UUID, and the same list object is handed to callback.onServicesDiscovered, so a later clear
	 * empties what the receiver holds.
	 */
	private List<BluetoothGattCharacteristic> characteristics=new ArrayList<BluetoothGattCharacteristic>();
	BluetoothAdapter.LeScanCallback scanCallback=createScanCallback();
	BluetoothGattCallback gattCallback=createGattCallback();
	BroadcastReceiver receiver =createReceiver();
	
	private Lock lock = new ReentrantLock();
	private Timer discoverTimer;
	private Timer commandTimer;
	/**
	 * While true, the scan callback records matching advertisements in scanResults instead of
	 * connecting; connect sets it false.
	 */
	private boolean collectingAdvertisements=false;
	private List<DeviceInfo> scanResults=new ArrayList<DeviceInfo>();
	private Context context;
	
	/**
	 * Keeps the application context, so the manager holds no activity. The adapter may be null on
	 * hardware without Bluetooth, which the scan and connect checks test for.
	 */
	public BleManager(Context context1, BleCallback paramFBKBleStateCallback) {
		context = context1.getApplicationContext();
		callback = paramFBKBleStateCallback;
		adapter= BluetoothAdapter.getDefaultAdapter();
	}
	

	/**
	 * Runs on the main looper 600 ms after the connection comes up. It clears the lists under the
	 * lock so a repeated discovery does not append duplicates, then starts discovery and logs
	 * whether the request was accepted.
	 */
	private void discoverServicesDelayed(final BluetoothGatt paramBluetoothGatt) {
      Handler handler = new Handler(Looper.getMainLooper());
      handler.postDelayed(new Runnable()  {
        public void run() {
          lock.lock();
          discoverCount= 1 + discoverCount;
          services.clear();
          characteristics.clear();
          lock.unlock();
          boolean bool = paramBluetoothGatt.discoverServices();
          callback.onLog("gatt.discoverServices is : " + bool,BleManager.this);
          callback.onError("gatt.discoverServices is : " + bool,BleManager.this);
        }
      }, 600L);
    }
	
	  /**
	   * The write takes the lock so it is ordered with the list updates that share that lock; the
	   * flag is also volatile for the timer thread's unlocked reads.
	   */
	  private void setBusy(boolean paramBoolean)
	  {
	    callback.onLog("editBleBusyStatus ------:" + paramBoolean,BleManager.this);
	    lock.lock();
		busy = paramBoolean;
	    lock.unlock();
	  }

	/**
	 * 创建gatt回调
	 */	
	private BluetoothGattCallback createGattCallback() {
		// Builds the GATT callback whose methods end each queued operation by clearing busy and
		// forward data and state changes to the callback.
		return new BluetoothGattCallback() {
			// Notifications and indications are not replies to a queued command, so busy is left
			// unchanged here.
			public void onCharacteristicChanged(BluetoothGatt paramAnonymousBluetoothGatt, BluetoothGattCharacteristic paramAnonymousBluetoothGattCharacteristic) {
				super.onCharacteristicChanged(paramAnonymousBluetoothGatt, paramAnonymousBluetoothGattCharacteristic);
		        callback.onLog("onCharacteristicChanged  ------" + paramAnonymousBluetoothGattCharacteristic.getUuid().toString() + "---" + BleUtils.bytesToHexString(paramAnonymousBluetoothGattCharacteristic.getValue()),BleManager.this);
		        callback.onCharacteristicData(paramAnonymousBluetoothGattCharacteristic,BleManager.this);
			}
			
		    // Only a successful read clears busy. After a failure, busy stays set and the queue
		    // waits until checkCommandTimeout expires the command.
		    public void onCharacteristicRead(BluetoothGatt paramAnonymousBluetoothGatt, final BluetoothGattCharacteristic paramAnonymousBluetoothGattCharacteristic, int paramAnonymousInt)  {
		        super.onCharacteristicRead(paramAnonymousBluetoothGatt, paramAnonymousBluetoothGattCharacteristic, paramAnonymousInt);
		        if (paramAnonymousInt == BluetoothGatt.GATT_SUCCESS) {
		          setBusy(false);
			      callback.onLog("onCharacteristicRead : " + BleUtils.bytesToHexString(paramAnonymousBluetoothGattCharacteristic.getValue()),BleManager.this);
		          callback.onCharacteristicData(paramAnonymousBluetoothGattCharacteristic, BleManager.this);
		        } else {
			      callback.onLog("onCharacteristicRead : errorStatus" + paramAnonymousInt,BleManager.this);
			      callback.onError("onCharacteristicRead : errorStatus" + paramAnonymousInt,BleManager.this);
		        }
		      }
		    
		    // As with reads, a failed write leaves busy set until the command times out.
		    public void onCharacteristicWrite(BluetoothGatt paramAnonymousBluetoothGatt, BluetoothGattCharacteristic paramAnonymousBluetoothGattCharacteristic, int paramAnonymousInt) {
		        super.onCharacteristicWrite(paramAnonymousBluetoothGatt, paramAnonymousBluetoothGattCharacteristic, paramAnonymousInt);
		        if (paramAnonymousInt == BluetoothGatt.GATT_SUCCESS) {
			      setBusy(false);
			      callback.onLog("onCharacteristicWrite : " + BleUtils.bytesToHexString(paramAnonymousBluetoothGattCharacteristic.getValue()),BleManager.this);
		        } else {
	      	      callback.onLog("onCharacteristicWrite : errorStatus" + paramAnonymousInt,BleManager.this);
	      	      callback.onError("onCharacteristicWrite : errorStatus" + paramAnonymousInt,BleManager.this);
		        }
		      }
		      
		    // On connect, discovery starts after a delay. On disconnect, it reconnects only if the
		    // status is not success, the user did not ask for it, this is the current handle (a
		    // closed, stale one is ignored) and discovery had not yet reported BleConnected.
		    // startScan is posted to the main looper because it creates a Handler on the calling
		    // thread, which this binder thread cannot host.
		    public void onConnectionStateChange(BluetoothGatt paramAnonymousBluetoothGatt, int paramAnonymousInt1, final int paramAnonymousInt2) {
		        super.onConnectionStateChange(paramAnonymousBluetoothGatt, paramAnonymousInt1, paramAnonymousInt2);
		        if (paramAnonymousInt2 == BluetoothProfile.STATE_CONNECTED) {
		      	  callback.onLog("onConnectionStateChange start discovered services",BleManager.this);
		      	  callback.onError("onConnectionStateChange start discovered services",BleManager.this);
		          discoverServicesDelayed(paramAnonymousBluetoothGatt);
		        } else if (paramAnonymousInt2 == BluetoothProfile.STATE_DISCONNECTED) {
		          callback.onLog("onConnectionStateChange bluetooth disconnected",BleManager.this);
		          callback.onError("onConnectionStateChange bluetooth disconnected",BleManager.this);
		          if ((paramAnonymousInt1 != BluetoothGatt.GATT_SUCCESS) && (!userDisconnect) && (paramAnonymousBluetoothGatt == gatt) && (status != FBKBleDeviceStatus.BleConnected)) {
		            setStatus(FBKBleDeviceStatus.BleReconnect);
		            resetConnection();
		            new Handler(Looper.getMainLooper()).post(new Runnable() {
		              public void run() {
		                startScan();
		              }
		            });
		          }
		        }
		      }
		    
		    // Ends a notify command whatever the status, since the descriptor write is its last
		    // step.
		    public void onDescriptorWrite(BluetoothGatt paramAnonymousBluetoothGatt, BluetoothGattDescriptor paramAnonymousBluetoothGattDescriptor, int paramAnonymousInt)  {
		        super.onDescriptorWrite(paramAnonymousBluetoothGatt, paramAnonymousBluetoothGattDescriptor, paramAnonymousInt);
		        setBusy(false);
		      }
		    
		    // Ends an MTU command. The first int is the negotiated MTU, which is logged.
		    public void onMtuChanged(BluetoothGatt paramAnonymousBluetoothGatt, int paramAnonymousInt1, int paramAnonymousInt2) {
		        super.onMtuChanged(paramAnonymousBluetoothGatt, paramAnonymousInt1, paramAnonymousInt2);
		        setBusy(false);
		        callback.onLog("onMtuChanged ------------ " + paramAnonymousInt1,BleManager.this);
		        callback.onError("onMtuChanged ------------ " + paramAnonymousInt1,BleManager.this);
		      }
			
		    public void onPhyRead(BluetoothGatt paramAnonymousBluetoothGatt, int paramAnonymousInt1, int paramAnonymousInt2, int paramAnonymousInt3)    {
		        super.onPhyRead(paramAnonymousBluetoothGatt, paramAnonymousInt1, paramAnonymousInt2, paramAnonymousInt3);
		      }
			
		    public void onPhyUpdate(BluetoothGatt paramAnonymousBluetoothGatt, int paramAnonymousInt1, int paramAnonymousInt2, int paramAnonymousInt3)  {
		        super.onPhyUpdate(paramAnonymousBluetoothGatt, paramAnonymousInt1, paramAnonymousInt2, paramAnonymousInt3);
		      }
			
		    // The services field is replaced by the GATT list without the lock, while each
		    // characteristic is appended under it. Only when at least one service exists does it
		    // cancel the discover timer, report BleConnected and pass the characteristic list on;
		    // zero services or a failure leaves the status as it was.
		    public void onServicesDiscovered(BluetoothGatt paramAnonymousBluetoothGatt, int paramAnonymousInt) {
		        super.onServicesDiscovered(paramAnonymousBluetoothGatt, paramAnonymousInt);
		        if (paramAnonymousInt == BluetoothGatt.GATT_SUCCESS) {
			      services = paramAnonymousBluetoothGatt.getServices();
		          for (int j = 0; j < services.size(); j++) {
		            List<BluetoothGattCharacteristic> localList = ((BluetoothGattService)services.get(j)).getCharacteristics();
		            for (int i = 0; i < localList.size(); i++) { 
		              BluetoothGattCharacteristic item = localList.get(i);
		              callback.onLog("onServicesDiscovered characteristic uuid --- " + item.getUuid().toString(),BleManager.this);
		              callback.onError("onServicesDiscovered characteristic uuid --- " + item.getUuid().toString(),BleManager.this);
		              lock.lock();
		              characteristics.add(item);
		              lock.unlock();
		            }
		          }
		          if (services.size() > 0) {
		            callback.onLog("onServicesDiscovered succeed",BleManager.this);
		            callback.onError("onServicesDiscovered succeed",BleManager.this);
		            cancelDiscoverTimer();
		            setStatus(FBKBleDeviceStatus.BleConnected);  
		            callback.onServicesDiscovered(characteristics,BleManager.this);
		          }
		        } else { 
		          callback.onLog("onServicesDiscovered Failed",BleManager.this);
		            callback.onError("onServicesDiscovered Failed",BleManager.this);
		        }
		      }

	    };
	}

	private BroadcastReceiver createReceiver() {
		return new BroadcastReceiver() {
	        public void onReceive(Context context, Intent intent) {
	          String str = intent.getAction();
	          // The ACL actions are handled only for the device currently targeted; adapter state
	          // changes are handled for any intent.
	          BluetoothDevice paramAnonymousIntent = (BluetoothDevice)intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
	          if ((device != null) && (device.equals(paramAnonymousIntent))) {
	            if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(str)){
   	      	      callback.onLog("BroadcastReceiver BLE is connected",BleManager.this);
   	      	      callback.onError("BroadcastReceiver BLE is connected",BleManager.this);
	            } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(str)) { 
	        	  callback.onLog("BroadcastReceiver BLE is disconnected",BleManager.this);
	        	  callback.onError("BroadcastReceiver BLE is disconnected",BleManager.this);
	              // This runs on the main thread, so startScan can create its Handler here
	              // directly.
	              if ((!userDisconnect) && (device != null)) {
	            	  if (DEVICE_TYPE == FBKBleDeviceType.BleKTBBQ) {
	            	        setStatus(FBKBleDeviceStatus.BleDisconnected);
	            	      } else {
	            	        setStatus(FBKBleDeviceStatus.BleReconnect);
	            	        resetConnection();
	            	        startScan();
	            	      }
	              }
	            }
	          }
	          if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(str)) {
	            // A missing extra yields the default value, which matches no case and is ignored.
	            switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0x80000000)) {
	              default:
	            	break;
	              case BluetoothAdapter.STATE_OFF:
	            	  callback.onLog("BroadcastReceiver BleTurnOff",BleManager.this);
		        	  callback.onError("BroadcastReceiver BleTurnOff",BleManager.this);
	            	  setStatus(FBKBleDeviceStatus.BleTurnOff);
	            	  // The adapter turning off counts as a user disconnect, so no reconnect
	            	  // follows. disconnect(true) then reports BleDisconnected: the callback sees
	            	  // BleTurnOff and then BleDisconnected.
	            	  disconnect(true);
	            	  break;
	              case BluetoothAdapter.STATE_TURNING_OFF:
	            	  callback.onLog("BroadcastReceiver BleTurningOff",BleManager.this);
		        	  callback.onError("BroadcastReceiver BleTurningOff",BleManager.this);
	            	  setStatus(FBKBleDeviceStatus.BleTurningOff);
	            	  disconnect(true);
	            	  break;
	              case BluetoothAdapter.STATE_ON:
	            	  callback.onLog("BroadcastReceiver BleTurnOn",BleManager.this);
		        	  callback.onError("BroadcastReceiver BleTurnOn",BleManager.this);
	            	  setStatus(FBKBleDeviceStatus.BleTurnOn);
	            	  break;
	              case BluetoothAdapter.STATE_TURNING_ON:
	            	  callback.onLog("BroadcastReceiver BleTurningOn",BleManager.this);
		        	  callback.onError("BroadcastReceiver BleTurningOn",BleManager.this);
	            	  setStatus(FBKBleDeviceStatus.BleTurningOn);
	            	  break;
	            }
	          }
	        }
	      };
	}

	private BluetoothAdapter.LeScanCallback createScanCallback() {
		return new BluetoothAdapter.LeScanCallback() {
	        public void onLeScan(final BluetoothDevice paramAnonymousBluetoothDevice, final int paramAnonymousInt, final byte[] paramAnonymousArrayOfByte) {
		          // Collecting mode only records advertisements from the exact target address
		          // whose data BleUtils can parse into a non-null map; it never connects.
		          if (collectingAdvertisements) {
		        	  if (address.equals(paramAnonymousBluetoothDevice.getAddress())) {
		              DeviceInfo localDeviceInfo = new DeviceInfo(paramAnonymousBluetoothDevice, paramAnonymousInt, paramAnonymousArrayOfByte);
		              Map<String, Object> map=BleUtils.parseAdvertisementData(BleUtils.parseScanRecord(paramAnonymousArrayOfByte));
		              if (map != null) {
		            	localDeviceInfo.setEnabled(true);
		                localDeviceInfo.setAttributes(map);
		                scanResults.add(localDeviceInfo);
		            	
		              }
		             
		            }
		          } else {
		            // The name rule lets the address field hold a name tag. With address "A1B2", a
		            // device named "Tracker-A1B2" matches, and the address is then replaced by its
		            // real MAC, so later comparisons are exact.
		            String paramAnonymousBLEBeaconView = paramAnonymousBluetoothDevice.getName();
		            boolean bool = false;
		            if (paramAnonymousBLEBeaconView != null) {
		              bool = (address.length() > 0) &&  (paramAnonymousBLEBeaconView.endsWith(address));
		            }
		            if (((address.equals(paramAnonymousBluetoothDevice.getAddress())) || (bool)) && (gatt == null)) {
			          callback.onLog("RealDevice is : " + paramAnonymousBluetoothDevice.getName(),BleManager.this);
		        	  callback.onError("RealDevice is : " + paramAnonymousBluetoothDevice.getName(),BleManager.this);
			          // Scanning stops before connecting, and the gatt == null check above stops
			          // repeated hits from starting a second connection.
			          stopScan();
			          device = paramAnonymousBluetoothDevice;
			          address = device.getAddress();
			          cancelDiscoverTimer();
			          connectGatt(device);
		            }
		          }
		        }
		      };
	}
	/**
	 * Every status goes through here and is reported at once, even when it equals the previous
	 * one.
	 */
	private void setStatus(FBKBleDeviceStatus paramFBKBleDeviceStatus) { 
	    status = paramFBKBleDeviceStatus;
	    callback.onStatusChanged(paramFBKBleDeviceStatus, BleManager.this);
	}
	
	
	/**
	 * Creates a new Timer thread that runs processCommand every 20 ms, starting after 20 ms.
	 * connect calls disconnect first, which cancels any earlier timer.
	 */
	private void startCommandTimer() {
	    commandTimer = new Timer();
	    TimerTask local3 = new TimerTask(){
	        public void run() {
	        	processCommand();
		      }
	    };
	    commandTimer.schedule(local3, 20L, 20L);
	}
	
	
	  /**
	   * The timeout check comes first so an expired in-flight command is resent before anything
	   * new is dequeued. When retries run out, the check clears busy and returns false, so the
	   * next command is dequeued in the same tick. A command whose UUID is empty or not found
	   * never sets busy, so it is dropped and the next one goes out on the following tick.
	   */
	  private void processCommand() {
		  if (checkCommandTimeout()) {
			  currentCommand.setSendTime(System.currentTimeMillis());
			  sendCommand();
		   } else {
			  if (busy) {
				  return;
			  }
			  currentCommand  = commandQueue.dequeue();
			  if (currentCommand  == null) {
			      return;
			  }
			  currentCommand.setSendTime(System.currentTimeMillis());
			  sendCommand();
		  }
	  }

	/**
	 * 取消发现服务计时器
	 */
	private void cancelDiscoverTimer() {
	    // Does nothing when no timer is set; nulling it stops a second cancel.
	    if (discoverTimer != null) {
	      discoverTimer.cancel();
	      discoverTimer = null;
	    }
	  }
	  
	  /**
	   * Returns true only when a command is in flight, older than its timeout, and retries remain.
	   * For example, with a 1000 ms timeout and sendTime 0, a tick at 1010 raises retryCount to 1;
	   * 1 < maxRetries (1) fails, busy is cleared, and false is returned.
	   */
	  private boolean checkCommandTimeout() {
	    if ((currentCommand== null)||(busy==false)||(System.currentTimeMillis() - currentCommand.getSendTime() <= currentCommand.getTimeout())) {
	        return false;
	    }
	    currentCommand.setRetryCount(1 + currentCommand.getRetryCount());
	    if (currentCommand.getRetryCount() < maxRetries) {
	      callback.onLog("cmdSendAgain ------ type:" + currentCommand.getType(),BleManager.this);
	      return true;
	    }
	    setBusy(false);
	    callback.onLog("cmdSend time out",BleManager.this);
	    return false;
	  }
	  

	/**
	 * 连接指定的低功耗蓝牙设备上的GATT服务。
	 */
	private void connectGatt(BluetoothDevice paramBluetoothDevice) {
		if (userDisconnect) {
			return;
		}
		connectCount += 1;
		if ((adapter == null) || (!adapter.isEnabled())) {
			return;
		}
		if (paramBluetoothDevice == null) {
			return;
		}
		refreshGattCache();
		if (gatt != null) {
			gatt.disconnect();
			gatt.close();
		}
		if ((gatt != null) && (gatt.getDevice() != null) && (gatt.getDevice().equals(paramBluetoothDevice))) {
		  callback.onLog("connectDevice: Trying to use an existing mBluetoothGatt for connection.",BleManager.this);
		  callback.onError("connectDevice: Trying to use an existing mBluetoothGatt for connection.",BleManager.this);
		  gatt.connect();
		} else {
		  callback.onLog("connectDevice: Trying to create a new connection.",BleManager.this);
		  callback.onError("connectDevice: Trying to create a new connection.",BleManager.this);
		  // On API 23 and later the transport argument 2 selects LE. autoConnect false asks for a
		  // direct connection.
		  if (Build.VERSION.SDK_INT >= 23) {
			  gatt = paramBluetoothDevice.connectGatt(context, false, gattCallback, 2);
		  }
		  else {
		    gatt = paramBluetoothDevice.connectGatt(context, false, gattCallback);
		  }
		}
	}
	  /**
	   * 读蓝牙特征中的值
	   */
	  public void read(String paramString)
	  {
	    // The value arrives later through onCharacteristicRead and callback.onCharacteristicData,
	    // and only while the command timer started by connect is running.
	    BleCommandModel localPYBleCommandModel = new BleCommandModel();
	    localPYBleCommandModel.setName("");
	    localPYBleCommandModel.setUuid(paramString);
	    localPYBleCommandModel.setType(PYBleCommandType.BleCmdTypeRead);
	    commandQueue.enqueue(localPYBleCommandModel);
	  }
	  
	  /**
	   * 刷新GATT缓存
	   */
	public boolean refreshGattCache() {
		boolean result = false;
		if (gatt != null) {
			try {
				BluetoothGatt localBluetoothGatt = gatt;
				// Calls BluetoothGatt's hidden refresh method through reflection to drop cached
				// services. A missing method or a failed invocation is printed and gives false, as
				// does a null gatt.
				Method refreshMethod = localBluetoothGatt.getClass().getMethod("refresh", new Class[0]);
				if (refreshMethod != null) {
					result = ((Boolean) refreshMethod.invoke(localBluetoothGatt, new Object[0])).booleanValue();
					return result;
				}
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}

		}
		return result;
	}

	/**
	 * 注册广播监听蓝牙状态变化
	 */
	public void registerReceiver() {
		// Must be called before adapter state or ACL broadcasts reach the receiver;
		// unregisterReceiver undoes it.
		IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        context.registerReceiver(receiver, filter);
	}
	
	/**
	 * 命令队列执行实现
	 */
	public void sendCommand(){
			
		// Expects currentCommand to be set, as processCommand does before calling it.
		callback.onLog("sendBleCommand--"+currentCommand.getUuid()+"--"+currentCommand.getType(),BleManager.this);
		// An MTU command asks for 512 bytes and skips the UUID lookup; onMtuChanged clears busy.
		// With no handle it falls through to the UUID check instead.
		if (currentCommand.getType() == PYBleCommandType.BleCmdTypeMTU && gatt != null) {
			setBusy(true);
			gatt.requestMtu(512);
			return;
		}

		if(currentCommand.getUuid().length()<=0){
			return;
		}
		BluetoothGattCharacteristic devCharac=null;
		// Done under the lock because discovery may be filling the list on another thread; the
		// first characteristic that BleUtils.isSameUuid matches wins.
		lock.lock();
		try {
		for (int i = 0; i < characteristics.size(); i++)  {
		  BluetoothGattCharacteristic ccity = characteristics.get(i);
	      if (BleUtils.isSameUuid(ccity.getUuid(), currentCommand.getUuid()))  {
		    devCharac = ccity;
		    break;
		  }
		}
		} finally {
		  lock.unlock();
		}
		if (devCharac == null) {
		  return;
		}
		// The value must be a Boolean. setCharacteristicNotification only changes delivery on the
		// phone; the write to the 0x2902 client configuration descriptor tells the device. If that
		// call fails or no such descriptor exists, busy stays set until the command times out.
		if (currentCommand.getType() == PYBleCommandType.BleCmdTypeNotify) {
		if (gatt == null) {
		   return;
		}
		setBusy(true);
		if (gatt.setCharacteristicNotification(devCharac, (Boolean)currentCommand.getValue()) == false) {
		   return;
		}
		callback.onLog("setCharacteristicNotification OK------ " + currentCommand.getUuid(),BleManager.this);
		List<BluetoothGattDescriptor> localList = devCharac.getDescriptors();
		if (localList == null) {
		  return;
		}
		Iterator localIterator = localList.iterator();
		BluetoothGattDescriptor localBluetoothGattDescriptor;
		while(localIterator.hasNext()){
   		  localBluetoothGattDescriptor = (BluetoothGattDescriptor)localIterator.next();
    	  if ((localBluetoothGattDescriptor == null) || (!UUID.fromString("00002902-0000-1000-8000-00805f9b34fb").equals(localBluetoothGattDescriptor.getUuid()))) {
    	    continue;
    	  }
		  // Only the client configuration descriptor is written. Turning off writes the disable
		  // value; otherwise it gets the notify value when the characteristic supports notify,
		  // otherwise the indicate value; with neither, its current value is written unchanged.
		  if (!((Boolean)currentCommand.getValue()).booleanValue()) {
		    localBluetoothGattDescriptor.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
		  }
		  else if ((devCharac.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
		    localBluetoothGattDescriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
		  }
		  else if ((devCharac.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0) {
		    localBluetoothGattDescriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
		  }
		  gatt.writeDescriptor(localBluetoothGattDescriptor);
		  // Only the first matching descriptor is written, so only one onDescriptorWrite is
		  // expected.
		  break;
		}

		}else if (currentCommand.getType() == PYBleCommandType.BleCmdTypeRead)  {
		  // busy is set even if readCharacteristic then returns false, so a rejected read waits
		  // for the timeout.
		  if (gatt == null) {
		    return;
		  }
		  setBusy(true);
		  if (gatt.readCharacteristic(devCharac)) {
			callback.onLog("BleCmdTypeRead OK------ " + currentCommand.getUuid(),BleManager.this);
		  }
		} else if (currentCommand.getType() == PYBleCommandType.BleCmdTypeWrite) {
		  if (gatt == null) {
		    return;
		  }
		  setBusy(true);
		  // The value must be a byte array. A write with response gives the onCharacteristicWrite
		  // callback that clears busy.
		  byte[] arrayOfByte =(byte[])currentCommand.getValue();
		  devCharac.setValue(arrayOfByte);
		  devCharac.setWriteType(2);//写特征类型为默认
		  if (gatt.writeCharacteristic(devCharac)) {
			callback.onLog("writeToBle------true---" + BleUtils.bytesToHexString(arrayOfByte),BleManager.this);
		  } else {
			callback.onLog("writeToBle------false---" + BleUtils.bytesToHexString(arrayOfByte),BleManager.this);
		  }
		}
	}
	
	/**
	 * 设置通知蓝牙
	 */
	  public void enableNotification(String paramString, boolean paramBoolean)
	  {
	    // The boolean is boxed into the command value. true enables notify or indicate, depending
	    // on the characteristic's properties, when the command is sent.
	    BleCommandModel localPYBleCommandModel = new BleCommandModel();
	    localPYBleCommandModel.setName("");
	    localPYBleCommandModel.setUuid(paramString);
	    localPYBleCommandModel.setValue(paramBoolean);
	    localPYBleCommandModel.setType(PYBleCommandType.BleCmdTypeNotify);
	    commandQueue.enqueue(localPYBleCommandModel);
	}
	  
	  /**
	   * Affects only how an ACL disconnect of the target is handled.
	   */
	  public void setDeviceType(FBKBleDeviceType paramFBKBleDeviceType) {
	    DEVICE_TYPE = paramFBKBleDeviceType;
	 }
	  
	  public void startScan() {
		// Stopping first keeps the scan callback from being registered twice. The Handler binds to
		// the calling thread's looper, so callers must be on a looper thread. After 200 ms it
		// scans only if the adapter is on, the status is not BleConnected and no bonded device was
		// connected directly.
		stopScan();
		Handler localHandler = new Handler();
		localHandler.postDelayed(new Runnable() {
	        public void run() {
		          if ((adapter != null) && (adapter.isEnabled()) && (status != FBKBleDeviceStatus.BleConnected) && (connectSystemDevice() == false)) {
		            adapter.startLeScan(scanCallback);
		            callback.onLog("startScan Devices --- --- ---",BleManager.this);
		            callback.onError("startScan Devices --- --- ---",BleManager.this);
		          }
		        }
		      }, 200L);
		}
	  
	  public void stopScan() {
		if ((adapter != null) && (adapter.isEnabled())) {
			adapter.stopLeScan(scanCallback);
			callback.onLog("stopScan Devices --- --- ---",BleManager.this);
			callback.onError("stopScan Devices --- --- ---",BleManager.this);
		}
	}
	  
	public boolean connectSystemDevice() {
		// A bonded device whose address equals the target is connected without scanning. If a
		// handle already exists it returns false, and the scan started afterwards will not connect
		// either while that handle exists. The adapter must be non-null here.
		Set<BluetoothDevice> localSet = adapter.getBondedDevices();
		if (localSet.size() > 0) {
			for (BluetoothDevice item : localSet) {
				if (address.equals(item.getAddress())) {
					if (gatt == null) {
						   callback.onLog("SystemDevice --- --- ---" + item.getName(),BleManager.this);
						   callback.onError("SystemDevice --- --- ---" + item.getName(),BleManager.this);
						   device = item;
						    address = device.getAddress();
						    cancelDiscoverTimer();
						    connectGatt(device);
						  return true;
					}
				}
			}
		}
		return false;
	  }
	
	public void unregisterReceiver() {
	    lock.lock();
	    try {
		      // An exception thrown by unregisterReceiver, such as when the receiver was never
		      // registered, is reported through the callback instead of propagating.
		      if ((context != null) && (receiver != null)) {
		        context.unregisterReceiver(receiver);
		      }
	    }catch (Exception localException) {
		      callback.onLog("unregisterBleListenerReceiver:" + localException.toString(),BleManager.this);
		      callback.onError("unregisterBleListenerReceiver:" + localException.toString(),BleManager.this);
		}
	    lock.unlock();
	}
	
	  public void writeCommand(String paramString, byte[] paramArrayOfByte)
	  {
	    // Queued like a read; the bytes go out with the characteristic's value when the timer
	    // reaches this command.
	    BleCommandModel localPYBleCommandModel = new BleCommandModel();
	    localPYBleCommandModel.setName("");
	    localPYBleCommandModel.setUuid(paramString);
	    localPYBleCommandModel.setValue(paramArrayOfByte);
	    localPYBleCommandModel.setType(PYBleCommandType.BleCmdTypeWrite);
	    commandQueue.enqueue(localPYBleCommandModel);
	  }

	/**
	 * Unlike disconnect, this leaves userDisconnect, the command timer, the counters, the status
	 * and the queue unchanged, so pending commands survive a reconnect. It also clears
	 * scanResults.
	 */
	public void resetConnection() {
		stopScan();
		if (gatt != null) {
			gatt.disconnect();
			gatt.close();
		}
		lock.lock();
		services.clear();
		characteristics.clear();
		scanResults.clear();
		gatt = null;
		lock.unlock();
	}

	public void connect(BluetoothDevice paramBluetoothDevice) {
		// A repeat request for the address already being connected or connected is ignored. The
		// device must be non-null.
		if ((status == FBKBleDeviceStatus.BleConnected) || (status == FBKBleDeviceStatus.BleConnecting)) {
			if (paramBluetoothDevice.getAddress().equals(address)) {
				return;
			}
		}
		// disconnect(false) clears userDisconnect, cancels the old timer and closes the old handle
		// without reporting BleDisconnected, so connectGatt below is not blocked.
		disconnect(false);
		collectingAdvertisements = false;
		device = paramBluetoothDevice;
		address = device.getAddress();
		startCommandTimer();
		setStatus(FBKBleDeviceStatus.BleConnecting);
		connectGatt(device);
	}

	/**
	 * 断开蓝牙
	 */
	public void disconnect(boolean userDisconnect) {
		callback.onLog("DisconnectBle --- --- --- isUser:" + userDisconnect,BleManager.this);
		callback.onError("DisconnectBle --- --- --- isUser:" + userDisconnect,BleManager.this);
		// The flag is stored before the handle closes so the disconnect broadcasts that follow do
		// not trigger a reconnect. The command queue is not cleared, so pending commands are sent
		// after the next connect.
		this.userDisconnect = userDisconnect;
		if (gatt != null) {
			gatt.disconnect();
			gatt.close();
		}
		if (commandTimer != null) {
			commandTimer.cancel();
		}
		  stopScan();
		  refreshGattCache();
		  cancelDiscoverTimer();
		  lock.lock();
		  commandTimer = null;
		  gatt = null;
		  connectCount = 0;
		  discoverCount = 0;
		  services.clear();
		  characteristics.clear();
		  lock.unlock();
		  // Only a user-requested disconnect reports BleDisconnected; disconnect(false) from
		  // connect leaves the status to be set by the caller.
		  if (this.userDisconnect)
		    setStatus(FBKBleDeviceStatus.BleDisconnected);
		}
		
	
}
