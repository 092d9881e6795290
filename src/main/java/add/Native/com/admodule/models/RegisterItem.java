/*
 * Gson model of a registration reply nested three deep: the outer status and msg, then data with
 * its own status and token, then the user under data.data.
 */
package add.Native.com.admodule.models;

import com.google.gson.annotations.SerializedName;

public class RegisterItem {
    private String status;
    private String msg;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String status;
        private String token;
        private UserBean data;

        public String getStatus() {
            return status;
        }

        public String getToken() {
            return token;
        }

        public UserBean getData() {
            return data;
        }
    }

    public static class UserBean {
        /**
         * Only this field is renamed, from the JSON key user_id; every other field matches its key
         * as written.
         */
        @SerializedName("user_id")
        private String userId;
        private String name;

        public String getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }
    }
}
