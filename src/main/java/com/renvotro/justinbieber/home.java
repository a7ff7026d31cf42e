/*
 * Runs the app's main screen. onCreate sets the toolbar as the action bar, fills a
 * TabsPagerAdapter with three fragments and their titles, and puts it on the ViewPager. It then
 * links the TabLayout so the tabs take their titles from the adapter. Pressing back doesn't close
 * the screen directly. It opens a dialog that can only be dismissed by its buttons, which open the
 * app's store page, stay on the screen, or finish the activity.
 */
package com.renvotro.justinbieber;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

public class home extends AppCompatActivity {
    TabLayout tabs;
    ViewPager pager;
    Toolbar toolbar;
    TabsPagerAdapter adapter;

    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Sure To Exit App ?");

        // With setCancelable(false), tapping outside the dialog or pressing back again does
        // nothing, so only these three buttons close it.
        builder.setCancelable(false).setPositiveButton("Add Feedback", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                final String appPackageName = "com.renvotro.justinbieber";

                // Builds the store details link from the package id and hands it to whatever app
                // handles ACTION_VIEW. The activity itself stays open.
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id="+ appPackageName);
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(goToMarket);
                dialog.cancel();
            }
        }).setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        }).setNegativeButton("Exit App", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                finish();
                dialog.cancel();
            }
        });
        final AlertDialog alert = builder.create();
        // getButton only returns a button once the dialog is shown, so the green color is set in
        // the show listener rather than right after create().
        alert.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface arg0) {

                alert.getButton(AlertDialog.BUTTON_POSITIVE)
                        .setTextColor(Color.GREEN);

            }
        });
        alert.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        /* Adding Tabs */
        tabs = findViewById(R.id.tabLayout);

        /*Customizing ToolBar*/
        toolbar = findViewById(R.id.toolBar);

        //Setting Toolbar
        setSupportActionBar(toolbar);

        /*creating adapter to view pager*/
        pager = findViewById(R.id.viewpager);
        adapter = new TabsPagerAdapter(getSupportFragmentManager());

        // The order of the addFragment calls sets the tab order: RECENT is page 0, CATEGORY is
        // page 1 and RELATED APPS is page 2.
        adapter.addFragment(new WallpaperFragment(), "RECENT");
        adapter.addFragment(new TypedWallpaperFragment(), "CATEGORY");
        adapter.addFragment(new MoreAppsFragment(), "RELATED APPS");

        /*display fragment*/
        pager.setAdapter(adapter);

        /*conecting Tablayout with viewpager*/
        tabs.setupWithViewPager(pager);
    }

}
