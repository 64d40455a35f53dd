/*
 * Shows the players from the database as a three-column grid, where tapping a player opens that
 * player's videos. onCreateView looks up the views and starts a one-time read through getData.
 * getData switches between a loading panel, the grid and a failure panel. The fragment passes
 * itself to PlayersAdapter, so a tap can swap in a filtered HomeFragment through this fragment's
 * manager.
 */
package com.soldaza.wwevideos;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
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
import com.soldaza.wwevideos.adapter.PlayersAdapter;
import com.soldaza.wwevideos.modal.Players;
import com.soldaza.wwevideos.util.FirebaseUtil;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends Fragment {

    private View view;

    private RecyclerView rcvPlayer;

    /**
     * Rebuilt from scratch on every successful read, so it never keeps entries from an earlier
     * load.
     */
    private List<Players> playersList;

    private RelativeLayout rlFailed, rlLoading;

    public CategoryFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_category, container, false);
        rcvPlayer = view.findViewById(R.id.rcvPlayer);
        // Three columns, so seven players fill two full rows and one cell of a third.
        rcvPlayer.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rlFailed = view.findViewById(R.id.rlFail);
        rlLoading = view.findViewById(R.id.rlLoad);
        // getData has to run after the three views are looked up, because it sets their visibility
        // straight away.
        getData();
        return view;
    }

    private void getData() {
        // Until the read returns, only the loading panel is visible.
        rcvPlayer.setVisibility(View.INVISIBLE);
        rlFailed.setVisibility(View.INVISIBLE);
        rlLoading.setVisibility(View.VISIBLE);
        final DatabaseReference playerRef = FirebaseUtil.getPlayersRef();
        // A single-value listener reads the node once and does not fire on later changes, so a
        // fresh load needs another call to getData.
        playerRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                playersList = new ArrayList<>();
                Players player;
                // Children keep the order the database returns, and each one is mapped onto
                // Players with no filtering.
                for (DataSnapshot data: dataSnapshot.getChildren()) {
                    player = data.getValue(Players.class);
                    playersList.add(player);
                }
                // A new adapter is made for each load, and passing this fragment lets taps on an
                // item reach its fragment manager.
                PlayersAdapter adapter = new PlayersAdapter(getActivity(), playersList, CategoryFragment.this);
                rcvPlayer.setAdapter(adapter);
                rlLoading.setVisibility(View.INVISIBLE);
                rcvPlayer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // The grid stays hidden and only the failure panel shows, and nothing here retries
                // the read.
                Toast.makeText(getActivity(), "Failed to load players.", Toast.LENGTH_SHORT).show();
                rlFailed.setVisibility(View.VISIBLE);
                rlLoading.setVisibility(View.INVISIBLE);
                rcvPlayer.setVisibility(View.INVISIBLE);
            }
        });
    }

}
