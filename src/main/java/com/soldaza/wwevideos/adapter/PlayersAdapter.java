/*
 * Binds each player's image and name into grid cells and turns a tap into navigation. A tap builds
 * a HomeFragment whose "id" argument is the player's name. It puts that fragment into container
 * R.id.frmCat through the hosting fragment's manager and adds the transaction to the back stack.
 * It also sets MyApplication.mFlag to true.
 */
package com.soldaza.wwevideos.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.soldaza.wwevideos.HomeFragment;
import com.soldaza.wwevideos.MyApplication;
import com.soldaza.wwevideos.R;
import com.soldaza.wwevideos.modal.Players;

import java.util.List;

public class PlayersAdapter extends RecyclerView.Adapter<PlayersAdapter.ViewHolder> {

    private Context mContext;

    private List<Players> playersList;

    /**
     * Used only to get its fragment manager when a cell is tapped.
     */
    private Fragment mFragment;

    public PlayersAdapter(Context mContext, List<Players> playersList, Fragment categoryFragment) {
        this.mContext = mContext;
        this.playersList = playersList;
        mFragment = categoryFragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_player_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Declared final so the click listener captures the player at this position.
        final Players player = playersList.get(position);
        Glide.with(mContext).load(player.getImgUrl()).into(holder.imgPlayer);
        holder.tvPlayer.setText(player.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // HomeFragment compares this name, not a key, against each video's player field
                // with a substring test.
                bundle.putString("id", player.getName());
                HomeFragment homeFragment = new HomeFragment();
                homeFragment.setArguments(bundle);
                FragmentTransaction ft = mFragment.getFragmentManager().beginTransaction();
                ft.replace(R.id.frmCat, homeFragment ,"home_player");
                // The back-stack entry lets Back undo the replace and bring the grid back into
                // frmCat.
                ft.addToBackStack(null);
                ft.commit();
                MyApplication.mFlag = true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return playersList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgPlayer;

        private TextView tvPlayer;

        public ViewHolder(View itemView) {
            super(itemView);
            imgPlayer = itemView.findViewById(R.id.imgPlayer);
            tvPlayer = itemView.findViewById(R.id.tvPlayer);
        }
    }
}
