/*
 * Fills each list row with a video's thumbnail, title and relative date, and opens the player
 * screen on a tap. Thumbnails come from YouTube's image service and are built from the stored
 * video id instead of being stored with the video. A tap passes the id, title, player and date to
 * VideoPlayerActivity as intent extras.
 */
package com.soldaza.wwevideos.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.soldaza.wwevideos.R;
import com.soldaza.wwevideos.VideoPlayerActivity;
import com.soldaza.wwevideos.modal.Videos;
import com.soldaza.wwevideos.util.Const;
import com.soldaza.wwevideos.util.Util;

import java.util.List;

public class VideosAdapter extends RecyclerView.Adapter<VideosAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Held by reference, and HomeFragment builds a fresh list and a new adapter for each load.
     */
    private List<Videos> mVideosList;

    public VideosAdapter(Context mContext, List<Videos> mVideosList) {
        this.mContext = mContext;
        this.mVideosList = mVideosList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_video_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Videos video = mVideosList.get(position);
        // The thumbnail address is the video id placed into a fixed path, so a row needs nothing
        // besides video_id to show an image.
        String thumbUrl = "https://img.youtube.com/vi/" + video.getVideo_id() + "/0.jpg";
        Glide.with(mContext).load(thumbUrl).into(holder.imgThumb);
        holder.tvTitle.setText(video.getTitle());
        // Only the displayed text is made relative through Util.getRelativeDate, while the raw
        // ad_date is what travels with the intent.
        holder.tvDate.setText(Util.getRelativeDate(video.getAd_date()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // VideoPlayerActivity reads these four extras under the same Const keys.
                Intent intent = new Intent(mContext, VideoPlayerActivity.class);
                intent.putExtra(Const.KEY_ID, video.getVideo_id());
                intent.putExtra(Const.KEY_TITLE, video.getTitle());
                intent.putExtra(Const.KEY_PLAYERS, video.getPlayer());
                intent.putExtra(Const.KEY_DATETIME, video.getAd_date());
                // Started from the context passed in, which HomeFragment supplies as its activity.
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mVideosList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgThumb;

        private TextView tvTitle, tvDate;

        public ViewHolder(View itemView) {
            super(itemView);
            imgThumb = itemView.findViewById(R.id.imgThumb);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvDate = itemView.findViewById(R.id.tvDate);
        }
    }
}
