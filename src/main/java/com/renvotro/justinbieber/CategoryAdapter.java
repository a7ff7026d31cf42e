/*
 * Backs the category grid from parallel arrays of image URLs, titles and per-category feed URLs
 * that share positions, with imageUrls setting the count. Each row shows its title and a
 * Glide-loaded image. Tapping either starts allwallpaper with that row's feed URL in the "url"
 * extra, which allwallpaper fetches instead of its default endpoint.
 */
package com.renvotro.justinbieber;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class CategoryAdapter extends RecyclerView.Adapter {
    private Context context ;
    String titles[];
    String imageUrls[];
    int counter=0;
    String appUrls[];
    String types[];
    public CategoryAdapter(Context context , String imageUrls[] , String titles[], String appUrls[],String types[]) {
        this.context=context;
        this.imageUrls=imageUrls;
        this.titles=titles;
        this.appUrls=appUrls;
        this.types=types;

    }


    @Override
    public int getItemCount() {
            // titles and appUrls must hold at least this many entries, or bindCategory throws on
            // the first missing index.
            return imageUrls.length ;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent,viewType);

    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        bindCategory((CategoryViewHolder) holder, position);

    }

    /**
     * Both click listeners capture this position, so each one sends the feed URL of the row it was
     * bound to.
     */
    public void bindCategory(CategoryViewHolder holder, final int position) {
    holder.title.setText(titles[position]);
        Glide.with(holder.image.getContext())
                    .load(imageUrls[position])
                    .into(holder.image);
        holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The explicit intent targets allwallpaper, whose onCreate reads the same
                    // "url" key from its extras.
                    Intent intent = new Intent(context, allwallpaper.class);
                    intent.putExtra("url", appUrls[position]);
                    context.startActivity(intent);
                }
            });
    holder.title.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, allwallpaper.class);
            intent.putExtra("url", appUrls[position]);
            context.startActivity(intent);
        }
    });
    }

    public CategoryViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View inflatedView= LayoutInflater.from(parent.getContext()).inflate(R.layout.customelayout7, parent, false);

        return new CategoryViewHolder(inflatedView);
    }

    /**
     * Caches the row's image and title views once per inflation, so rebinding a recycled row needs
     * no lookups.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder {
       ImageView image;
        TextView title;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            image=itemView.findViewById(R.id.imageView);

            title=itemView.findViewById(R.id.titles) ;
        }
    }
}
