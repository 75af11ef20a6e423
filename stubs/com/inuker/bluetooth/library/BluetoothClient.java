// Stand-in for BluetoothKit's BluetoothClient (not served on Maven Central): BLE connections through
// android.bluetooth's GATT client, one at a time per device, with the results delivered on the main thread.
package com.inuker.bluetooth.library;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothStatusCodes;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class BluetoothClient {

    private static final int STATUS_CONNECTED = 0x10;
    private static final int STATUS_DISCONNECTED = 0x20;
    private static final int REQUEST_SUCCESS = 0;
    private static final int REQUEST_FAILED = -1;
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Connection> connections = new HashMap<>();
    private final Map<String, BleConnectStatusListener> statusListeners = new HashMap<>();

    public BluetoothClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Only one listener per address is kept here, so a second registration replaces the first;
     * BluetoothKit keeps a list of listeners for each address.
     */
    public void registerConnectStatusListener(String mac, BleConnectStatusListener listener) {
        statusListeners.put(mac, listener);
    }

    public void connect(String mac, BleConnectOptions options, BleConnectResponse response) {
        Connection connection = connections.get(mac);
        if (connection == null) {
            connection = new Connection(mac);
            connections.put(mac, connection);
        }
        connection.connect(options, response);
    }

    public void disconnect(String mac) {
        Connection connection = connections.remove(mac);
        if (connection != null) {
            connection.close(true);
        }
    }

    public void notify(String mac, UUID service, UUID character, BleNotifyResponse response) {
        Connection connection = connections.get(mac);
        if (connection == null) {
            handler.post(() -> response.onResponse(REQUEST_FAILED));
            return;
        }
        connection.enqueue(new Operation(service, character, null, response, null));
    }

    public void write(String mac, UUID service, UUID character, byte[] value, BleWriteResponse response) {
        Connection connection = connections.get(mac);
        if (connection == null) {
            handler.post(() -> response.onResponse(REQUEST_FAILED));
            return;
        }
        connection.enqueue(new Operation(service, character, value, null, response));
    }

    private void reportStatus(String mac, int status) {
        BleConnectStatusListener listener = statusListeners.get(mac);
        if (listener != null) {
            listener.onConnectStatusChanged(mac, status);
        }
    }

    /** A notify subscription (value null) or a write, run one at a time as GATT wants. */
    private static final class Operation {
        final UUID service;
        final UUID character;
        final byte[] value;
        final BleNotifyResponse notifyResponse;
        final BleWriteResponse writeResponse;

        Operation(UUID service, UUID character, byte[] value, BleNotifyResponse notifyResponse,
                  BleWriteResponse writeResponse) {
            this.service = service;
            this.character = character;
            this.value = value;
            this.notifyResponse = notifyResponse;
            this.writeResponse = writeResponse;
        }
    }

    private final class Connection extends BluetoothGattCallback {
        private final String mac;
        private final ArrayDeque<Operation> queue = new ArrayDeque<>();
        private final Map<String, BleNotifyResponse> notifyResponses = new HashMap<>();
        private BluetoothGatt gatt;
        private BleConnectOptions options;
        private BleConnectResponse connectResponse;
        private Operation running;
        private boolean ready;
        private int connectTries;
        private int discoverTries;
        private final Runnable connectTimeout = this::onConnectTimeout;
        private final Runnable discoverTimeout = this::onDiscoverTimeout;

        Connection(String mac) {
            this.mac = mac;
        }

        void connect(BleConnectOptions options, BleConnectResponse response) {
            if (ready) {
                BleGattProfile profile = new BleGattProfile(gatt.getServices());
                handler.post(() -> response.onResponse(REQUEST_SUCCESS, profile));
                return;
            }
            this.options = options;
            this.connectResponse = response;
            connectTries = 0;
            openGatt();
        }

        private void openGatt() {
            BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
            if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(mac)) {
                finishConnect(REQUEST_FAILED);
                return;
            }
            BluetoothDevice device = adapter.getRemoteDevice(mac);
            gatt = device.connectGatt(context, false, this, BluetoothDevice.TRANSPORT_LE);
            handler.postDelayed(connectTimeout, options.connectTimeout);
        }

        private void onConnectTimeout() {
            closeGatt();
            if (connectTries++ < options.connectRetry) {
                openGatt();
            } else {
                finishConnect(REQUEST_FAILED);
            }
        }

        private void discover() {
            handler.postDelayed(discoverTimeout, options.serviceDiscoverTimeout);
            if (!gatt.discoverServices()) {
                handler.removeCallbacks(discoverTimeout);
                onDiscoverTimeout();
            }
        }

        private void onDiscoverTimeout() {
            if (discoverTries++ < options.serviceDiscoverRetry) {
                discover();
            } else {
                closeGatt();
                finishConnect(REQUEST_FAILED);
            }
        }

        private void finishConnect(int code) {
            BleConnectResponse response = connectResponse;
            connectResponse = null;
            if (response != null) {
                response.onResponse(code, code == REQUEST_SUCCESS ? new BleGattProfile(gatt.getServices()) : null);
            }
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            handler.post(() -> {
                if (gatt != this.gatt) {
                    return;
                }
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    handler.removeCallbacks(connectTimeout);
                    discoverTries = 0;
                    discover();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    handler.removeCallbacks(connectTimeout);
                    handler.removeCallbacks(discoverTimeout);
                    boolean wasReady = ready;
                    closeGatt();
                    if (connectResponse != null && connectTries++ < options.connectRetry) {
                        openGatt();
                    } else {
                        finishConnect(REQUEST_FAILED);
                        if (wasReady) {
                            reportStatus(mac, STATUS_DISCONNECTED);
                        }
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            handler.post(() -> {
                if (gatt != this.gatt || ready) {
                    return;
                }
                handler.removeCallbacks(discoverTimeout);
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    onDiscoverTimeout();
                    return;
                }
                ready = true;
                finishConnect(REQUEST_SUCCESS);
                reportStatus(mac, STATUS_CONNECTED);
                runNext();
            });
        }

        void enqueue(Operation operation) {
            queue.add(operation);
            if (ready && running == null) {
                runNext();
            }
        }

        private void runNext() {
            while (running == null && !queue.isEmpty()) {
                Operation operation = queue.poll();
                if (start(operation)) {
                    running = operation;
                } else {
                    respond(operation, REQUEST_FAILED);
                }
            }
        }

        private boolean start(Operation operation) {
            BluetoothGattService service = gatt.getService(operation.service);
            BluetoothGattCharacteristic characteristic =
                    service == null ? null : service.getCharacteristic(operation.character);
            if (characteristic == null) {
                return false;
            }
            if (operation.value != null) {
                return gatt.writeCharacteristic(characteristic, operation.value,
                        characteristic.getWriteType()) == BluetoothStatusCodes.SUCCESS;
            }
            notifyResponses.put(key(operation.service, operation.character), operation.notifyResponse);
            gatt.setCharacteristicNotification(characteristic, true);
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
            if (descriptor == null) {
                // Without the configuration descriptor the device sends notifications unasked.
                handler.post(() -> finishRunning(operation, REQUEST_SUCCESS));
                return true;
            }
            return gatt.writeDescriptor(descriptor, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)
                    == BluetoothStatusCodes.SUCCESS;
        }

        private void finishRunning(Operation operation, int code) {
            if (operation == null || running != operation) {
                return;
            }
            running = null;
            respond(operation, code);
            runNext();
        }

        private void respond(Operation operation, int code) {
            if (operation.writeResponse != null) {
                operation.writeResponse.onResponse(code);
            } else {
                operation.notifyResponse.onResponse(code);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            handler.post(() -> finishRunning(running,
                    status == BluetoothGatt.GATT_SUCCESS ? REQUEST_SUCCESS : REQUEST_FAILED));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            handler.post(() -> finishRunning(running,
                    status == BluetoothGatt.GATT_SUCCESS ? REQUEST_SUCCESS : REQUEST_FAILED));
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
                                            byte[] value) {
            dispatchNotify(characteristic, value.clone());
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            byte[] value = characteristic.getValue();
            dispatchNotify(characteristic, value == null ? new byte[0] : value.clone());
        }

        private void dispatchNotify(BluetoothGattCharacteristic characteristic, byte[] value) {
            UUID service = characteristic.getService().getUuid();
            UUID character = characteristic.getUuid();
            handler.post(() -> {
                BleNotifyResponse response = notifyResponses.get(key(service, character));
                if (response != null) {
                    response.onNotify(service, character, value);
                }
            });
        }

        void close(boolean report) {
            handler.removeCallbacks(connectTimeout);
            handler.removeCallbacks(discoverTimeout);
            boolean wasReady = ready;
            if (gatt != null) {
                gatt.disconnect();
            }
            closeGatt();
            if (report && wasReady) {
                handler.post(() -> reportStatus(mac, STATUS_DISCONNECTED));
            }
        }

        private void closeGatt() {
            ready = false;
            running = null;
            queue.clear();
            if (gatt != null) {
                gatt.close();
            }
        }

        private String key(UUID service, UUID character) {
            return service + "/" + character;
        }
    }
}
