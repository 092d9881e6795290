/*
 * Coin history reply; data is untyped and stays null when absent.
 */
package add.Native.com.admodule.models;

import java.util.List;

public class CoinHistoryItem {
    private List<Object> data;

    public List<Object> getData() {
        return data;
    }
}
