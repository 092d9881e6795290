/*
 * Coin balance reply; amount is kept as the text received.
 */
package add.Native.com.admodule.models;

public class TotalCoinsItem {
    private String amount;

    public String getAmount() {
        return amount;
    }
}
