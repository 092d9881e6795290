/*
 * Gson model of a photo list: the same entry shape as Gifitem without the video address, with each
 * field named exactly as its JSON key.
 */
package add.Native.com.admodule.models;

import java.util.List;

public class Photoitem {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String image;
        private String title;
        private String created_date;

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public String getCreated_date() {
            return created_date;
        }
    }
}
