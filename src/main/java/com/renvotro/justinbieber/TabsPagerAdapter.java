package com.renvotro.justinbieber;

import android.support.v4.app.i;
import android.support.v4.app.n;
import android.support.v4.app.r;

import java.util.ArrayList;

public class TabsPagerAdapter extends r {
    ArrayList<i> fragments=new ArrayList<>();
    ArrayList<String> titles=new ArrayList<>();
    public TabsPagerAdapter(n fm) {
        super(fm);
    }

    @Override
    public i a(int position) {
   return fragments.get(position);
    }

    @Override
    public int b() {
        return fragments.size();
    }

    public void addFragment(i fragment , String title){
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public CharSequence c(int position) {
        return titles.get(position);
    }
}
