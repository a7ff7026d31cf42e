/*
 * Splash screen that shows the app name full screen in a bundled font, starts the messaging
 * service and asks for permission to write external storage. The app moves on to home only from
 * onRequestPermissionsResult, once that permission is granted, after a 700 ms pause on a
 * background thread. If the permission is denied, the splash simply stays up.
 */
package com.renvotro.justinbieber;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

public class MainActivity extends AppCompatActivity {

    TextView appName;
    Boolean started=false;

    /**
     * Both branches send the same request with code 99. The rationale branch only adds a toast
     * first. The code must match the case in onRequestPermissionsResult.
     */
    void requestStoragePermission(){
        if(ActivityCompat.shouldShowRequestPermissionRationale(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            Toast.makeText(this, "Storage permission is needed to save wallpapers", Toast.LENGTH_LONG).show();
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},99);
        }else {
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},99);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, because adding window features
        // after the content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        // Starts the package's Firebase messaging service by class with an explicit intent.
        Intent intent=new Intent(this, com.renvotro.justinbieber.FirebaseMessagingService.class);
        startService(intent);

        Typeface tf = Typeface.createFromAsset(getAssets(), "Acme-Regular.ttf");
        appName=findViewById(R.id.appname);
        appName.setTypeface(tf);

        requestStoragePermission();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode){
            case 99:
                // An empty grantResults means the request was interrupted, and it is treated like
                // a denial.
                if(grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED){
                    // Sleeping on a worker thread keeps the splash drawn for 700 ms. After the
                    // pause the thread starts home and finishes this activity, so back does not
                    // return to the splash.
                    new Thread(){
                        public void run(){
                            try{
                                sleep(700);

                            }catch (InterruptedException e){
                                e.printStackTrace();
                            }
                            Intent intent =new Intent(MainActivity.this,home.class);
                            startActivity(intent);
                            finish();
                        }
                    }.start();
                }
                break;
        }

    }
}
