/*
 * Lists videos from the database in a vertical list with pull-to-refresh, in the reverse of the
 * order the database returns them. The fragment arguments choose one of three filters. A search
 * term under Const.KEY_SEARCH matches title, player or tags without regard to case. An "id" value
 * keeps the videos whose player field contains it. With neither, every video shows. The first load
 * and each refresh both call getData, which reads the whole videos node once and filters on the
 * device.
 */
package com.soldaza.wwevideos;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.soldaza.wwevideos.adapter.VideosAdapter;
import com.soldaza.wwevideos.modal.Videos;
import com.soldaza.wwevideos.util.Const;
import com.soldaza.wwevideos.util.FirebaseUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HomeFragment extends Fragment {

    private View view;

    private RecyclerView rcvVideos;

    private List<Videos> videosList;

    /**
     * Player filter taken from the "id" argument, where an empty string means no player filter.
     */
    private String player = "";

    private RelativeLayout rlFailed, rlLoading;

    private SwipeRefreshLayout refreshLayout;

    public HomeFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_home, container, false);
        rcvVideos = view.findViewById(R.id.rcvVideos);
        rcvVideos.setLayoutManager(new LinearLayoutManager(getActivity()));
        rlFailed = view.findViewById(R.id.rlFail);
        rlLoading = view.findViewById(R.id.rlLoad);
        // A missing bundle or a missing "id" both leave player empty, which getData treats as
        // showing every video.
        if (getArguments() != null) {
            if (getArguments().getString("id") != null) {
                player = getArguments().getString("id");
            } else {
                player = "";
            }
        } else {
            player = "";
        }
        refreshLayout = view.findViewById(R.id.swipeRefresh);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){

            @Override
            public void onRefresh() {
                // A refresh repeats the choice made for the first load, so a search argument still
                // takes priority over the player.
                if (getArguments() != null) {
                    if (getArguments().getString(Const.KEY_SEARCH) != null) {
                        getData(null, getArguments().getString(Const.KEY_SEARCH));
                    } else {
                        getData(player, null);
                    }
                } else {
                    getData(player, null);
                }
            }
        });
        refreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.mat_green);
        // Search takes priority: when the arguments hold both a search term and an id, the id
        // plays no part in which videos are kept.
        if (getArguments() != null) {
            if (getArguments().getString(Const.KEY_SEARCH) != null) {
                getData(null, getArguments().getString(Const.KEY_SEARCH));
            } else {
                getData(player, null);
            }
        } else {
            getData(player, null);
        }

        return view;
    }

    /**
     * A null plyr selects search mode. Otherwise an empty plyr keeps every video and a non-empty
     * plyr keeps videos whose player field contains it.
     */
    private void getData(final String plyr, final String search) {
        // The whole refresh layout, list included, stays hidden while the read is in flight.
        refreshLayout.setVisibility(View.INVISIBLE);
        rlFailed.setVisibility(View.INVISIBLE);
        rlLoading.setVisibility(View.VISIBLE);
        DatabaseReference videoRef = FirebaseUtil.getVideosRef();
        videoRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                videosList = new ArrayList<>();
                Videos video;
                for (DataSnapshot data: dataSnapshot.getChildren()) {
                    video = data.getValue(Videos.class);
                    // In search mode a video is kept if any of its three fields contains the term,
                    // so "cup" keeps a video titled "World Cup Final".
                    if (plyr == null) {
                        if (isContain(search, video.getTitle()) || isContain(search, video.getPlayer()) || isContain(search, video.getTags())) {
                            videosList.add(video);
                        }
                    } else {
                        if (plyr.equals("")) {
                            videosList.add(video);
                        } else {
                            // Unlike search, this check is case-sensitive and does no trimming.
                            if (video.getPlayer().contains(plyr)) {
                                videosList.add(video);
                            }
                        }
                    }

                }
                // Reverses the database order, so the last child read appears at the top.
                Collections.reverse(videosList);
                VideosAdapter adapter = new VideosAdapter(getActivity(), videosList);
                rcvVideos.setAdapter(adapter);
                // The spinner is stopped only when a swipe started this load, because the first
                // load never turns it on.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                rlLoading.setVisibility(View.INVISIBLE);
                refreshLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                Toast.makeText(getActivity(), "Failed to load videos.", Toast.LENGTH_SHORT).show();
                rlFailed.setVisibility(View.VISIBLE);
                rlLoading.setVisibility(View.INVISIBLE);
                refreshLayout.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Returns false for a blank or whitespace-only term, so an empty search shows no videos. The
     * term is lowercased but not trimmed, so " ab" only matches data that has a space before "ab".
     */
    private boolean isContain(String search, String data) {
        boolean b = false;
        if (!search.trim().equals("")) {
            String searchTerm = search.toLowerCase();
            data = data.toLowerCase();
            b = data.contains(searchTerm);
        }
        return b;
    }

}
