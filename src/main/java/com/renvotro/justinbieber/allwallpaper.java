/*
 * Wallpaper grid for one category. CategoryAdapter opens it with the category's feed URL in the
 * "url" extra, which replaces the default endpoint. The activity shows a banner ad and a spinner
 * dialog, then POSTs with Volley for a JSON array. It collects each object's url in reverse order
 * into a two-column WallpaperAdapter and dismisses the dialog in both the success and error paths.
 */
package com.renvotro.justinbieber;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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

public class allwallpaper extends AppCompatActivity {
    RecyclerView recyclerView;
    String url="http://content.example/wallpapers/bollywood.php";
    ArrayList<String> urlList=new ArrayList<>();
    String urls[];
    Bundle extras;
    private AdView adView;
    private ProgressDialog progressDialog;
    private static final String[] categories=new String[]{"Science","Commerces","Arts","Others"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allwallpaper);

        MobileAds.initialize(this, "ca-app-pub-0000000000000000/0000000000");
        adView=findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        recyclerView=findViewById(R.id.recyclerview);
        // The grid uses two columns, the same as the list fragments.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(getApplicationContext(),2);
        recyclerView.setLayoutManager(gridLayoutManager);
        extras = getIntent().getExtras();
        if (extras != null) {
            // When extras exist but contain no url key, getString returns null and url becomes
            // null.
            url = extras.getString("url");
        }

        // The spinner style is indeterminate, so the dialog only signals waiting until one of the
        // Volley callbacks dismisses it.
        progressDialog=new ProgressDialog(this);
        progressDialog.setTitle("please wait");
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
       progressDialog.show();

        // The request is built after url has been settled, so it uses the address from the extras
        // when one was given.
        Volley.newRequestQueue(this).add(new JsonArrayRequest(Request.Method.POST, url, null, new Response.Listener<JSONArray>() {
                  @Override
                  public void onResponse(JSONArray response) {
                      // urlList is not cleared here. Each activity instance sends only one
                      // request, so it is filled once. Reading from the end reverses the order, so
                      // for elements 0 to 2 the cells show 2, 1, 0.
                      for(int i=response.length()-1;i>-1;i--){
                          try {
                              JSONObject objects=response.getJSONObject(i);
                              urlList.add(objects.getString("url"));
                          } catch (JSONException e) {
                              e.printStackTrace();
                          }
                      }
                      // The dialog is dismissed before the adapter is built, so it also closes
                      // when the response is empty.
                      progressDialog.dismiss();
                      urls=urlList.toArray(new String[urlList.size()]);

                      // The activity itself is the context WallpaperAdapter uses to start img when
                      // a thumbnail is tapped.
                      recyclerView.setAdapter(new WallpaperAdapter(allwallpaper.this,urls));

                  }
              }, new Response.ErrorListener() {
                  @Override
                  public void onErrorResponse(VolleyError error) {
                      progressDialog.dismiss();
                      Toast.makeText(allwallpaper.this, "Loading Failed!!", Toast.LENGTH_LONG).show();

                  }
              }
        ));
    }}
