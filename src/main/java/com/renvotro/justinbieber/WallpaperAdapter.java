/*
 * Shows wallpaper thumbnails from a URL array, loading each one into an ImageView with Glide. A
 * tap opens img with the whole URL array and the tapped index, so the next screen has every
 * wallpaper and its starting point. Both view types inflate customelayout and bind identically.
 */
package com.renvotro.justinbieber;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class WallpaperAdapter extends RecyclerView.Adapter {
    private Context context ;
    String urls[];
    int count=0;
    View inflatedView;
    boolean loaded=false;
    public WallpaperAdapter(Context context , String urls[]) {
        this.context=context;
        this.urls=urls;
    }


    @Override
    public int getItemCount() {
        return urls.length ;
    }

    // every fifth position gets view type 0
    @Override
    public int getItemViewType(int position) {
        // Example: position 10 gives 10 % 5 == 0, so it gets type 0, while position 7 gives 2, so
        // it gets type 1. Using two types makes RecyclerView keep separate pools of recycled
        // holders.
        if (position%5==0) {
            return 0;
        }
        else
            return 1;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both branches build the same ImageViewHolder, so the cast in onBindViewHolder holds for
        // every view type.
        if(viewType==0) {
            return inflateViewHolder(parent,viewType);
        }
        else
            return inflateViewHolder(parent,viewType);

    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            bindImage((ImageViewHolder) holder, position);
    }

    public void bindImage(ImageViewHolder holder, final int position) {
            Glide.with(holder.image.getContext())
                    .load(urls[position])
                    .into(holder.image);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, img.class);
                    // Sends the full array rather than one URL, with position as the starting
                    // index. img reads them under the keys url and position.
                    intent.putExtra("url", urls);
                    intent.putExtra("position", position);
                    context.startActivity(intent);
                }
            });
    }

    public ImageViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // inflatedView is a field overwritten on every inflation, so it only ever refers to the
        // most recently created row.
        inflatedView= LayoutInflater.from(parent.getContext()).inflate(R.layout.customelayout, parent, false);

        return new ImageViewHolder(inflatedView);
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public ImageViewHolder(View itemView) {
            super(itemView);
            image=itemView.findViewById(R.id.imageView);

        }
    }
    }
