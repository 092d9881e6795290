/*
 * Withdrawal reply: a message plus an untyped data list, which is null when absent.
 */
package add.Native.com.admodule.models;

import java.util.List;

public class WithdrawItem {
    private String msg;
    private List<Object> data;

    public String getMsg() {
        return msg;
    }

    public List<Object> getData() {
        return data;
    }
}
