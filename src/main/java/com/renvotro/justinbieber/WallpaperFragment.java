package com.renvotro.justinbieber;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.i;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WallpaperFragment extends i{
    RecyclerView recyclerView;
    String url="http://content.example/wallpapers/jb.php";
    ArrayList<String> urlList=new ArrayList<>();
    ProgressBar progressBar;
    String urls[];
    private AdView adView;
    private static final String[] categories=new String[]{"Science","Commerces","Arts","Others"};

    View rootView;


    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.fragment_justinbieber,container,false);
        recyclerView=(RecyclerView)rootView.findViewById(R.id.recyclerview);
        com.google.android.gms.ads.h.a(i(), "ca-app-pub-0000000000000000/0000000000");
        adView=(AdView)rootView.findViewById(R.id.adView);
        com.google.android.gms.ads.c_2 adRequest = new com.google.android.gms.ads.c_2.a_2().a();
        adView.a(adRequest);
        GridLayoutManager gridLayoutManager=new GridLayoutManager(i(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        ConnectivityManager cm = (ConnectivityManager)i().getSystemService(Context.CONNECTIVITY_SERVICE);
        if((cm.getNetworkInfo(0) != null && cm.getNetworkInfo(0).getState() == NetworkInfo.State.CONNECTED)
                || (cm.getNetworkInfo(1) != null && cm.getNetworkInfo(1).getState() == NetworkInfo.State.CONNECTED)){
            //we are connected  to a network
        }
        else
            Toast.makeText(i(), "Please TurnOn DataConnection", Toast.LENGTH_LONG).show();
        progressBar=(ProgressBar)rootView.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);
        Volley.newRequestQueue(i()).add(new JsonArrayRequest(Request.Method.POST, url, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                urlList.clear();
                for(int i=response.length()-1;i>-1;i--){
                    try {
                        JSONObject objects=response.getJSONObject(i);
                        urlList.add(objects.getString("url"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                progressBar.setVisibility(View.GONE);
                urls=urlList.toArray(new String[urlList.size()]);

                recyclerView.setAdapter(new WallpaperAdapter(i(),urls));

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(i(), "Loading Failed!!", Toast.LENGTH_LONG).show();

            }
        }
        ));

return rootView;
    }}
