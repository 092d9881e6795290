/*
 * Status and message reply; a missing key leaves its getter returning null.
 */
package add.Native.com.admodule.models;

public class InfoItem {
    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
