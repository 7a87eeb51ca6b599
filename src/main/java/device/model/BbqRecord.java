package device.model;

import com.belnolix.fitblekit.Protocol.KTBBQ.Analytical.FBKKTBBQResultEnum;

/**
 * One reply of a barbecue thermometer as BbqDataParser decodes it: the probe channel, its reading
 * and what the reply was.
 */
public class BbqRecord {
    private int channel;
    private int powerStatus;
    private int value;
    private boolean valid;
    private boolean success;
    private FBKKTBBQResultEnum resultType;

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setPowerStatus(int powerStatus) {
        this.powerStatus = powerStatus;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setResultType(FBKKTBBQResultEnum resultType) {
        this.resultType = resultType;
    }
}
