/*
 * Holds a hub's address settings as two int modes and five strings, set once in the constructor
 * and read through getters.
 */
package model;

/**
 * A hub's network address settings: address and DNS modes (0 = static) and the dotted addresses.
 */
public class Network2 {
    /**
     * Only 0 has a stated meaning; other mode values are stored without interpretation.
     */
    private int addressMode;
    private int dnsMode;
    private String ipAddress;
    private String subnetMask;
    private String gateway;
    private String primaryDns;
    private String secondaryDns;

    /**
     * Nothing is parsed or checked, so null or malformed text such as 192.168.1 is kept as given.
     * With no setters, the values never change after construction.
     */
    public Network2(int addressMode, int dnsMode, String ipAddress, String subnetMask, String gateway, String primaryDns, String secondaryDns) {
        this.addressMode = addressMode;
        this.dnsMode = dnsMode;
        this.ipAddress = ipAddress;
        this.subnetMask = subnetMask;
        this.gateway = gateway;
        this.primaryDns = primaryDns;
        this.secondaryDns = secondaryDns;
    }

    public int getAddressMode() {
        return addressMode;
    }

    public int getDnsMode() {
        return dnsMode;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getSubnetMask() {
        return subnetMask;
    }

    public String getGateway() {
        return gateway;
    }

    public String getPrimaryDns() {
        return primaryDns;
    }

    public String getSecondaryDns() {
        return secondaryDns;
    }
}
