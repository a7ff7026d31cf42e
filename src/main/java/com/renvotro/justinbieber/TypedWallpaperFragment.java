/*
 * Shows a two-column grid of wallpaper categories fetched from a server. It follows the same flow
 * as the other list fragments: a connectivity warning, a progress bar, then a Volley POST
 * expecting a JSON array. Objects in the array carry url, discription, aurl and type. The response
 * is read in reverse into four parallel lists that become the arrays of a CategoryAdapter. In that
 * adapter, discription becomes the title and aurl the feed that allwallpaper loads on tap.
 */
package com.renvotro.justinbieber;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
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

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TypedWallpaperFragment extends Fragment {
    RecyclerView recyclerView;
    String url="http://content.example/wallpapers/otherjustine.php";
    ArrayList<String> urlList=new ArrayList<>();
    ArrayList<String> descriptionList=new ArrayList<>();
    ArrayList<String> appUrlList=new ArrayList<>();
    ArrayList<String> typeList=new ArrayList<>();
    ProgressBar progressBar;
    String urls[];
    String descriptions[];
    String appUrls[];
    String types[];
    String storageDirectory = String.valueOf(Environment.getExternalStorageDirectory());
    String folderName = "sentimage";


    View rootView;
    String typeA="a";
    String typeB="b";



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.fragment_justinbieber,container,false);
        recyclerView=rootView.findViewById(R.id.recyclerview);

        GridLayoutManager gridLayoutManager=new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        ConnectivityManager cm = (ConnectivityManager)getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only controls the warning toast. The request below is queued whether or not a network is
        // connected.
        if((cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED)
                || (cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null && cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED)){
            //we are connected  to a network
        }
        else
            Toast.makeText(getActivity(), "Please TurnOn DataConnection", Toast.LENGTH_LONG).show();
        progressBar=rootView.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);
        // POST with no body. The listeners run on the main thread, so they can update the progress
        // bar and the RecyclerView directly.
        Volley.newRequestQueue(getActivity()).add(new JsonArrayRequest(Request.Method.POST, url, null, new Response.Listener<JSONArray>() {
                  @Override
                  public void onResponse(JSONArray response) {
                      // All four lists are cleared together so they start the response at equal
                      // length.
                      urlList.clear();
                      descriptionList.clear();
                      appUrlList.clear();
                      typeList.clear();
                      // Reverse traversal means the first grid cell shows the server's last
                      // element. With five elements, cell 0 gets index 4 and cell 4 gets index 0.
                      for(int i=response.length()-1;i>-1;i--){
                          try {
                              // A missing key stops the adds partway through one object. For
                              // example, if type is absent, the other three lists each gain an
                              // entry that typeList lacks.
                              JSONObject objects=response.getJSONObject(i);
                              urlList.add(objects.getString("url"));
                              descriptionList.add(objects.getString("discription"));
                              appUrlList.add(objects.getString("aurl"));
                              typeList.add(objects.getString("type"));
                          } catch (JSONException e) {
                              e.printStackTrace();
                          }
                      }
                      progressBar.setVisibility(View.GONE);
                      urls=urlList.toArray(new String[urlList.size()]);
                      descriptions=descriptionList.toArray(new String[descriptionList.size()]);
                      appUrls=appUrlList.toArray(new String[appUrlList.size()]);
                      types=typeList.toArray(new String[typeList.size()]);
                      // descriptions fills CategoryAdapter's titles slot. appUrls become the
                      // per-category feed URLs that are passed on to allwallpaper.
                      recyclerView.setAdapter(new CategoryAdapter(getActivity(),urls,descriptions,appUrls,types));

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
