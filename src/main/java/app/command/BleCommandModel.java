package app.command;

import com.braretec.apiheartrate.ble.bleCommand.PYBleCommandType;

/**
 * One GATT request waiting in BleManager's queue: which characteristic, what kind of request, its
 * value (a Boolean to switch notifications, the bytes to write), and when it went out. A request
 * with no answer after its timeout is sent again or dropped.
 */
public class BleCommandModel {
    private String name;
    private String uuid;
    private PYBleCommandType type;
    private Object value;
    private long sendTime;
    private long timeout = 1000L;
    private int retryCount;

    public void setName(String name) {
        this.name = name;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public PYBleCommandType getType() {
        return type;
    }

    public void setType(PYBleCommandType type) {
        this.type = type;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public long getTimeout() {
        return timeout;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }
}
