/*
 * Feeds a ViewPager with one zoomable page per image URL. instantiateItem inflates activity_img,
 * attaches a PhotoViewAttacher to its ImageView for pinch zoom, loads the URL with Glide and adds
 * the page to the container. destroyItem removes the page again. The fields page, image and
 * attacher always refer to the most recently instantiated page only.
 */
package com.renvotro.justinbieber;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImagePagerAdapter extends PagerAdapter {
 private LayoutInflater inflater;
 private Context context;
 View page;
 String currentUrl;
 ImageView image;
 String urls[];
 PhotoViewAttacher attacher;

 public ImagePagerAdapter(Context context, String urls[]) {
  this.context=context;
  this.urls=urls;

 }

 @Override
 public int getCount() {
  return urls.length;
 }

 @Override
 public boolean isViewFromObject(View view, Object object) {
  // instantiateItem returns the page view itself as the key object, so an identity comparison is
  // enough.
  return view == object;
 }

 @Override
 public Object instantiateItem(ViewGroup container, int position) {
  try{
   inflater = (LayoutInflater) context
           .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }catch (Exception x){

  }
  try{
   page =  inflater.inflate(R.layout.activity_img,container,false);

  }catch (Exception x){

  }
  try{

    // Each stage is wrapped separately, so an exception here stops the rest of the setup, but the
    // method still returns page.
    currentUrl = String.valueOf(urls[position]);
    image=page.findViewById(R.id.imageView);
     attacher=new PhotoViewAttacher(image);


    Glide.with(image.getContext())
            .load(urls[position])
            .into(image);

   // The page must be attached to the container before it is returned. destroyItem later receives
   // this same view as its object and removes it.
   container.addView(page,0);

  }catch (Exception x){
  }


  return page;
 }

 @Override
 public void destroyItem(ViewGroup container, int position, Object object) {
  try{

   container.removeView((View) object);

  }catch (Exception x){
 }
}}
