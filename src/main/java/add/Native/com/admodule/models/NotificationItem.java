/*
 * Gson model of a notification list: each entry under data holds its text and creation date as
 * strings.
 */
package add.Native.com.admodule.models;

import java.util.List;

public class NotificationItem {
    private List<Notification> data;

    public List<Notification> getData() {
        return data;
    }

    public static class Notification {
        private String text;
        private String created_date;

        public String getText() {
            return text;
        }

        public String getCreated_date() {
            return created_date;
        }
    }
}
