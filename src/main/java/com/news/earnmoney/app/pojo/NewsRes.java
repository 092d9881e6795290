/*
 * Gson target for the converted feed: getRss().getChannel().getItem() yields the entries, each
 * holding a title, a description and a pubDate as strings. A level missing from the JSON stays
 * null, and so does every getter below it.
 */
package com.news.earnmoney.app.pojo;

import java.util.List;

/** An RSS feed as XmlToJson turns it into JSON: rss, channel, item. */
public class NewsRes {
    private RssMyNetworkGson rss;

    public RssMyNetworkGson getRss() {
        return rss;
    }

    public static class RssMyNetworkGson {
        private ChannelMyNetworkGson channel;

        public ChannelMyNetworkGson getChannel() {
            return channel;
        }

        public static class ChannelMyNetworkGson {
            private List<ItemMyNetworkGson> item;

            public List<ItemMyNetworkGson> getItem() {
                return item;
            }

            public static class ItemMyNetworkGson {
                private String title;
                private String description;
                /**
                 * Keeps the feed's date text unparsed.
                 */
                private String pubDate;

                public String getTitle() {
                    return title;
                }

                public String getDescription() {
                    return description;
                }

                public String getPubDate() {
                    return pubDate;
                }
            }
        }
    }
}
