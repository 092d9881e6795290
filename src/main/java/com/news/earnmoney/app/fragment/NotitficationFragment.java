/*
 * Lists the user's notifications: onCreateView requests page 0 through AddShow under a blocking
 * progress dialog and fills a RecyclerView adapter when the response arrives. Each response is
 * added to notificationList, which the adapter shows, and to tempNotificationList, which tracks
 * how much has been loaded. An empty response marks that no more data exists. While more data
 * exists, a load-more listener adds a null placeholder row, removes it three seconds later,
 * advances page and sets onLoadCalled.
 */
package com.news.earnmoney.app.fragment;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.Constants;
import add.Native.com.admodule.ErrorListner;
import add.Native.com.admodule.StoreUserData;
import add.Native.com.admodule.models.NotificationItem;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.news.earnmoney.app.R;
import com.news.earnmoney.app.adapter.NotificationListAdapter;
import com.news.earnmoney.app.util.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NotitficationFragment extends Fragment {


    NotificationListAdapter adptr;
    ArrayList<NotificationItem> arrayList;
    ImageView iv_back;
    /**
     * Page number sent with the request; reset to 0 on each view creation and raised by one per
     * load-more cycle.
     */
    int page = 0;
    /**
     * False after an empty page; both EnableLoadListener and the listener itself check it.
     */
    private boolean isDataAvilable = true;
    boolean onLoadCalled = false;
    /**
     * Holds only the latest response's items; its size decides whether that page was empty.
     */
    private List allNotificationList = new ArrayList<>();
    /**
     * Accumulates every loaded item plus the temporary null placeholder; emptied when the view is
     * created.
     */
    private ArrayList tempNotificationList = new ArrayList<>();

    StoreUserData storeUserData;
    private String user_id;
    ProgressDialog progressDialog;

    public NotitficationFragment() {
        // Required empty public constructor
    }

    RecyclerView listView;
    List<NotificationItem.Notification> notificationList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notitfication, container, false);
        initView(view);

        // Not cancelable, so the screen stays blocked until onLoaded or onFailed dismisses it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);

        storeUserData = new StoreUserData(getActivity());


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        listView.setLayoutManager(linearLayoutManager);
        page = 0;
        tempNotificationList.clear();
        user_id = storeUserData.getString("user_id");
        HashMap<String, String> stringHashMap = new HashMap<>();
        stringHashMap.put("page", String.valueOf(page));
        progressDialog.show();
        new AddShow().handleCall(getActivity(), Constants.TAG_NOTIFICATIONS, stringHashMap, new ErrorListner() {
            @Override
            public void onLoaded(Object o) {
                // The response is cast without a check, so the call for TAG_NOTIFICATIONS must
                // deliver a NotificationItem.
                NotificationItem notificationItem = (NotificationItem) o;
                allNotificationList = notificationItem.getData();
                notificationList.addAll(notificationItem.getData());

                // A new adapter is built on every response but attached only when there is at
                // least one item, so an empty first page leaves the list without an adapter.
                adptr = new NotificationListAdapter(NotitficationFragment.this, notificationList, listView);

                if (notificationList.size() > 0) {
                    listView.setAdapter(adptr);
                }
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }


                tempNotificationList.addAll(allNotificationList);
                // If earlier pages gave 10 items and this one gives 0, tempNotificationList still
                // has 10 and the no-more-data toast shows; an empty first page stays silent.
                if (allNotificationList.size() == 0) {
                    if (tempNotificationList.size() != 0) {
                        Toast.makeText(getActivity(), "No more Data Avilable", Toast.LENGTH_LONG).show();
                    }
                    isDataAvilable = false;
                } else {
                    isDataAvilable = true;
                }
                // Must follow the isDataAvilable update, because the listener is attached only
                // while data remains.
                EnableLoadListener();
                adptr.notifyDataSetChanged();
                adptr.setLoaded();
                listView.setNestedScrollingEnabled(true);
                Log.d("API_RESPONSE", "Response : ");
            }

            @Override
            public void onFailed(Object o) {
                // On failure only the dialog is dismissed; no adapter or load-more listener is set
                // up.
                Log.d("API_ERROR", "ERROR : ");
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }
        }, true);
        return view;
    }


    private void initView(View view) {
        listView = view.findViewById(R.id.list);
        iv_back = view.findViewById(R.id.iv_back);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
    }


    public void EnableLoadListener() {
        if (isDataAvilable) {
            adptr.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoad() {
                    // Requires already loaded data, so the placeholder follows real rows.
                    if (isDataAvilable && tempNotificationList.size() != 0) {
                        // Placeholder item shows the loading row
                        tempNotificationList.add(null);
                        adptr.notifyItemInserted(tempNotificationList.size() - 1);
                        // Waits 3000 ms on a Handler of the calling thread before removing the
                        // placeholder.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Removes the null placeholder added above; notifyItemRemoved
                                    // then gets the new size, which is the placeholder's old
                                    // index.
                                    tempNotificationList.remove(tempNotificationList.size() - 1);

                                    adptr.notifyItemRemoved(tempNotificationList.size());

                                    // Only page and onLoadCalled change in this step.
                                    page = page + 1;

                                    onLoadCalled = true;
                                } catch (ArrayIndexOutOfBoundsException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 3000);
                    }
                }
            });
        }
    }
}
