/*
 * Shows the main wallpaper grid. It first loads a banner ad, then fetches a JSON array from the
 * server and displays each object's url in a WallpaperAdapter. Like the other list fragments, it
 * only warns when offline, shows a progress bar while the Volley POST runs, and then replaces it
 * with the grid or a failure toast.
 */
package com.renvotro.justinbieber;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WallpaperFragment extends Fragment {
    RecyclerView recyclerView;
    String url="http://content.example/wallpapers/jb.php";
    ArrayList<String> urlList=new ArrayList<>();
    ProgressBar progressBar;
    String urls[];
    private AdView adView;
    private static final String[] categories=new String[]{"Science","Commerces","Arts","Others"};

    View rootView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.fragment_justinbieber,container,false);
        recyclerView=rootView.findViewById(R.id.recyclerview);
        // The SDK is initialised before the banner request below, so the ad load runs on an
        // initialised SDK.
        MobileAds.initialize(getActivity(), "ca-app-pub-0000000000000000/0000000000");
        adView=rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad load runs independently of the wallpaper request, so an ad failure does not
        // affect the grid.
        adView.loadAd(adRequest);
        GridLayoutManager gridLayoutManager=new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        ConnectivityManager cm = (ConnectivityManager)getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Decides only whether the warning toast appears. The request is queued either way.
        if((cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED)
                || (cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null && cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED)){
            //we are connected  to a network
        }
        else
            Toast.makeText(getActivity(), "Please TurnOn DataConnection", Toast.LENGTH_LONG).show();
        progressBar=rootView.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);
        // Volley calls exactly one of the two listeners on the main thread, and both hide the
        // progress bar.
        Volley.newRequestQueue(getActivity()).add(new JsonArrayRequest(Request.Method.POST, url, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // Clearing first keeps a second response from appending to the entries of an
                // earlier one.
                urlList.clear();
                // Reads the array from the end, so the grid order is reversed. For elements 0 to
                // 3, the cells show 3, 2, 1, 0.
                for(int i=response.length()-1;i>-1;i--){
                    try {
                        JSONObject objects=response.getJSONObject(i);
                        // An object without url is skipped after its stack trace is printed,
                        // leaving the grid one item shorter.
                        urlList.add(objects.getString("url"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                progressBar.setVisibility(View.GONE);
                // An empty response produces a zero-length array, and WallpaperAdapter then shows
                // no items.
                urls=urlList.toArray(new String[urlList.size()]);

                recyclerView.setAdapter(new WallpaperAdapter(getActivity(),urls));

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getActivity(), "Loading Failed!!", Toast.LENGTH_LONG).show();

            }
        }
        ));

return rootView;
    }}
