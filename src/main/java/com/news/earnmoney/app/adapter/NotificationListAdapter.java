package com.news.earnmoney.app.adapter;

import add.Native.com.admodule.models.NotificationItem;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.news.earnmoney.app.R;
import com.news.earnmoney.app.fragment.NotitficationFragment;
import com.news.earnmoney.app.util.OnLoadMoreListener;

import java.util.List;

public class NotificationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<NotificationItem.Notification> arrayList;
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;
    private boolean isLoading;
    private int visibleThreshold = 1;
    int firstVisibleItem, visibleItemCount, totalItemCount;

    private OnLoadMoreListener onLoadMoreListener;



    public NotificationListAdapter(NotitficationFragment notitficationFragment, List<NotificationItem.Notification> arrayList, RecyclerView listview) {
        this.arrayList = arrayList;

        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) listview.getLayoutManager();
        listview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                visibleItemCount = recyclerView.getChildCount();

                totalItemCount = linearLayoutManager.getItemCount();
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();

               if (!isLoading && (totalItemCount - visibleItemCount)<= (firstVisibleItem + visibleThreshold)) {

                    if (onLoadMoreListener != null && arrayList.size()>=30) {
                        onLoadMoreListener.onLoad();
                    }
                    isLoading = true;
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder Holder = null;

        if (viewType == VIEW_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, parent, false);
            Holder = new notificationHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.load_more_layout, parent, false);
            Holder = new ProgressBarViewHolder(view);
        }
        return Holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // progress rows have nothing to bind
        if (!(holder instanceof notificationHolder)) {
            return;
        }
        notificationHolder nh = (notificationHolder) holder;
        nh.tv_text.setText(arrayList.get(position).getText());
        nh.tv_created_date.setText(arrayList.get(position).getCreated_date());

    }

    @Override
    public int getItemCount() {
        return arrayList.size();

    }

    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.onLoadMoreListener = mOnLoadMoreListener;
    }

    public void setLoaded() {
        isLoading = false;
    }

    class notificationHolder extends RecyclerView.ViewHolder {
        TextView tv_text, tv_created_date;

        public notificationHolder(View itemView) {
            super(itemView);
            tv_text = itemView.findViewById(R.id.tv_text);
            tv_created_date = itemView.findViewById(R.id.tv_created_date);

        }
    }

    @Override
    public int getItemViewType(int position) {
        return arrayList.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }

    private class ProgressBarViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;

        ProgressBarViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressbar_load_more);
        }
    }
}
