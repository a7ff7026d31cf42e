package com.renvotro.justinbieber;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class WallpaperAdapter extends RecyclerView.a_2 {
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
    public int a() {
        return urls.length ;
    }

    // every fifth position gets view type 0
    @Override
    public int a(int position) {
        if (position%5==0) {
            return 0;
        }
        else
            return 1;
    }


    @Override
    public RecyclerView.x a(ViewGroup parent, int viewType) {
        if(viewType==0) {
            return createViewHolder(parent,viewType);
        }
        else
            return createViewHolder(parent,viewType);

    }



    @Override
    public void a(RecyclerView.x holder, final int position) {
            bindImage((ImageViewHolder) holder, position);
    }

    public void bindImage(ImageViewHolder holder, final int position) {
            com.b.a.c_2.b(holder.image.getContext())
                    .a(urls[position])
                    .a(holder.image);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, img.class);
                    intent.putExtra("url", urls);
                    intent.putExtra("position", position);
                    context.startActivity(intent);
                }
            });
    }

    public ImageViewHolder createViewHolder(ViewGroup parent, int viewType) {
        inflatedView= LayoutInflater.from(parent.getContext()).inflate(R.layout.customelayout, parent, false);

        return new ImageViewHolder(inflatedView);
    }

    public class ImageViewHolder extends RecyclerView.x {
        ImageView image;

        public ImageViewHolder(View itemView) {
            super(itemView);
            image=(ImageView)itemView.findViewById(R.id.imageView);

        }
    }
    }
