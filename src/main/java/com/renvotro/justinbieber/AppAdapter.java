/*
 * Backs a list of promoted apps from three parallel arrays (image URLs, descriptions, app URLs)
 * that share one index per row, with imageUrls alone setting the row count. Each row is inflated
 * from customelayout1 into an AppViewHolder. bindApp then loads the image with Glide and wires the
 * image, the text and the installs icon to open that row's app URL in an ACTION_VIEW intent.
 */
package com.renvotro.justinbieber;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class AppAdapter extends RecyclerView.Adapter {
    private Context context ;
    String descriptions[];
    String imageUrls[];
    int counter=0;
    String appUrls[];
    /**
     * The arrays are kept as references. MoreAppsFragment builds fresh arrays for every response
     * and creates a new adapter around them.
     */
    public AppAdapter(Context context , String imageUrls[] , String descriptions[], String appUrls[]) {
        this.context=context;
        this.imageUrls=imageUrls;
        this.descriptions=descriptions;
        this.appUrls=appUrls;

    }


    @Override
    public int getItemCount() {
            // Only imageUrls is counted, so descriptions and appUrls must be at least this long,
            // or bindApp throws ArrayIndexOutOfBoundsException at the missing index.
            return imageUrls.length ;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent,viewType);

    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        bindApp((AppViewHolder) holder, position);

    }

    /**
     * Each click listener captures the final position, so it opens the URL of the row it was bound
     * at. When RecyclerView rebinds a recycled holder, this method sets new listeners that replace
     * the old ones.
     */
    public void bindApp(AppViewHolder holder, final int position) {
            Glide.with(holder.image.getContext())
                    .load(imageUrls[position])
                    .into(holder.image);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // String concatenation turns a null entry into the text null rather than
                    // passing null to Uri.parse.
                    Uri uri = Uri.parse(""+appUrls[position]);
                    Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                    // context is the one given to the constructor. If no installed app can handle
                    // the URI, startActivity throws ActivityNotFoundException.
                    context.startActivity(intent);
                }
            });
    holder.text.setText(descriptions[position]);
    holder.text.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Uri uri = Uri.parse(""+appUrls[position]);
            Intent intent = new Intent(Intent.ACTION_VIEW,uri);
            context.startActivity(intent);
        }
    });
    holder.installsIcon.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Uri uri = Uri.parse(""+appUrls[position]);
            Intent intent = new Intent(Intent.ACTION_VIEW,uri);
            context.startActivity(intent);
        }
    });
    }

    public AppViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View inflatedView= LayoutInflater.from(parent.getContext()).inflate(R.layout.customelayout1, parent, false);

        return new AppViewHolder(inflatedView);
    }

    /**
     * Looks up the image, installs icon and text views once per inflated row, so binding never
     * repeats findViewById.
     */
    public class AppViewHolder extends RecyclerView.ViewHolder {
        ImageView image,installsIcon;
        TextView text;

        public AppViewHolder(View itemView) {
            super(itemView);
            image=itemView.findViewById(R.id.imageView) ;
            installsIcon=itemView.findViewById(R.id.installs);
            text=itemView.findViewById(R.id.textview);
        }
    }
}
