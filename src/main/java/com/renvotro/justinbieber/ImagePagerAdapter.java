package com.renvotro.justinbieber;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.view.p;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class ImagePagerAdapter extends p {
 private LayoutInflater inflater;
 private Context context;
 View page;
 String currentUrl;
 ImageView image;
 String urls[];
 f.a.a.a.d_2 attacher;

 public ImagePagerAdapter(Context context, String urls[]) {
  this.context=context;
  this.urls=urls;

 }

 @Override
 public int b() {
  return urls.length;
 }

 @Override
 public boolean a(View view, Object object) {
  return view == object;
 }

 @Override
 public Object a(ViewGroup container, int position) {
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

    currentUrl = String.valueOf(urls[position]);
    image=(ImageView)page.findViewById(R.id.imageView);
     attacher=new f.a.a.a.d_2(image);


    com.b.a.c_2.b(image.getContext())
            .a(urls[position])
            .a(image);

   ((ViewPager)container).addView(page,0);

  }catch (Exception x){
  }


  return page;
 }

 @Override
 public void a(ViewGroup container, int position, Object object) {
  try{

   ((ViewPager) container).removeView((View) object);

  }catch (Exception x){
 }
}}
