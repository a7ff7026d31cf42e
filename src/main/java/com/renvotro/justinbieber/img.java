/*
 * Shows a swipeable pager of images and lets the user save, share or set as wallpaper the image on
 * screen. onCreate reads a url array and a start index from the intent extras, loads a banner ad,
 * and wires a plus button that opens and closes three action buttons. Each action button calls
 * downloadCurrentImage, which runs an ImageDownloadTask for urls[currentPosition]. The task writes
 * the file into a DCIM/Download folder while dialog 0 shows its progress. When the file is
 * written, showResult reads the pending markers set by the button to decide whether to share it,
 * set it as wallpaper, or just keep it.
 */
package com.renvotro.justinbieber;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class img extends AppCompatActivity {
    String[] urls;
    int currentPosition, startPosition;
    ViewPager imagePager;
    Bundle extras;
    /**
     * Set by the background download and read in showResult to rebuild the path of the file that
     * was just written.
     */
    String savedFileName;

    //FLOATING BUTTONS
    FloatingActionButton plusButton, saveButton, wallpaperButton, setWallpaperButton;
    Animation fabOpenAnimation, fabCloseAnimation, rotateClockwiseAnimation, rotateAntiClockwiseAnimation;

    //ADS
    private AdView adView;

    String currentUrl;
    View emptyView = null;
    boolean fabMenuOpen = false, pendingFlag = false;
    /**
     * Markers read by showResult once a download ends: share is checked first, then wallpaper.
     * Each is cleared when used or when the download fails, and a plain save sets neither.
     */
    String pendingShareAction = "", pendingWallpaperAction = "";
    /**
     * showResult appends /DCIM/Download/ and savedFileName to this root to find the downloaded
     * file.
     */
    String storageRoot = String.valueOf(Environment.getExternalStorageDirectory());
    ArrayList<String> savedPaths = new ArrayList<>(), wallpaperPaths = new ArrayList<>(), sharePaths = new ArrayList<>();


    /**
     * Returns the last path segment, so a path /img/a/b.jpg gives b.jpg. getPath leaves out any
     * query string. A path ending in '/' gives an empty name.
     */
    public static String fileNameFromUrl(URL url) {
        String path = url.getPath();
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * Each call creates a new task, because one AsyncTask instance can only be executed once.
     */
    private void downloadCurrentImage() {
        currentUrl = urls[currentPosition];
        new ImageDownloadTask().execute(new String[]{currentUrl});
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewpagerimg);

        imagePager = findViewById(R.id.viewPager);

       MobileAds.initialize(this, "ca-app-pub-0000000000000000/0000000000");

        adView = findViewById(R.id.adView);
         AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


        plusButton = findViewById(R.id.plus);
        saveButton = findViewById(R.id.save);
        wallpaperButton = findViewById(R.id.wallpaper);
        setWallpaperButton = findViewById(R.id.wallpaperset);

        //LOADING FLOATING BUTTON ANIMATIONS
        fabOpenAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_open);
        fabCloseAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_close);
        rotateClockwiseAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_clockwise);
        rotateAntiClockwiseAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_anticlockwise);


        // Starts in the closed state, using the same animations as the closing branch of the plus
        // button. The three buttons are also made unclickable and disabled so they can't be tapped
        // while closed.
        saveButton.startAnimation(fabCloseAnimation);
        wallpaperButton.startAnimation(fabCloseAnimation);
        setWallpaperButton.startAnimation(fabCloseAnimation);
        plusButton.startAnimation(rotateAntiClockwiseAnimation);
        plusButton.startAnimation(rotateAntiClockwiseAnimation);

        // DISABLING FLOATING BUTTONS FOR BACKGROUND
        saveButton.setClickable(false);
        wallpaperButton.setClickable(false);
        setWallpaperButton.setClickable(false);

        saveButton.setEnabled(false);
        wallpaperButton.setEnabled(false);
        setWallpaperButton.setEnabled(false);

        // Expects a "url" string array and a "position" int. With no extras at all, getExtras
        // returns null and the next line throws.
        extras = getIntent().getExtras();
        urls = extras.getStringArray("url");
        startPosition = extras.getInt("position");
        ImagePagerAdapter adapter = new ImagePagerAdapter(this, urls);
        imagePager.setAdapter(adapter);
        imagePager.setCurrentItem(startPosition);
        imagePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // During a drag, onPageScrolled reports the leftmost visible page, and
                // onPageSelected reports the page that settles.
                currentPosition = position;
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
            }
        });


        // +BUTTON FUNCTIONING
        FloatingActionButton plus_button =  findViewById(R.id.plus);
        plus_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Closing only makes the buttons unclickable, while opening also enables them.
                // After the first opening, the buttons stay enabled.
                if (fabMenuOpen) {
                    saveButton.startAnimation(fabCloseAnimation);
                    wallpaperButton.startAnimation(fabCloseAnimation);
                    setWallpaperButton.startAnimation(fabCloseAnimation);

                    saveButton.setClickable(false);
                    wallpaperButton.setClickable(false);
                    setWallpaperButton.setClickable(false);

                    plusButton.startAnimation(rotateAntiClockwiseAnimation);
                }

                else {
                    saveButton.startAnimation(fabOpenAnimation);
                    wallpaperButton.startAnimation(fabOpenAnimation);
                    setWallpaperButton.startAnimation(fabOpenAnimation);

                    saveButton.setClickable(true);
                    wallpaperButton.setClickable(true);
                    setWallpaperButton.setClickable(true);

                    plusButton.startAnimation(rotateClockwiseAnimation);

                    saveButton.setEnabled(true);
                    wallpaperButton.setEnabled(true);
                    setWallpaperButton.setEnabled(true);

                }
                fabMenuOpen = !fabMenuOpen;
            }
        });

        // WallPaper Setting
        setWallpaperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sets the marker before starting the download. showResult runs later on the main
                // thread and reads it then.
                pendingWallpaperAction = "set";
                downloadCurrentImage();

            }

        });

        //Share Button
        wallpaperButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint({"MissingPermission"})
            @Override
            public void onClick(View v) {
                downloadCurrentImage();
                // Even though it is set after execute, the marker is in place before showResult.
                // onPostExecute is posted to the main thread and can't run until this click
                // handler returns.
                pendingShareAction = "share";
            }

        });

        //Save Button
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets no marker, so showResult only dismisses the progress dialog and the file
                // stays in the download folder.
                downloadCurrentImage();
            }
        });

       //Share Button
        wallpaperButton.setOnClickListener(new View.OnClickListener() {
            // A view holds a single click listener, so this one replaces the one set just above.
            // Both start the download and then set the share marker.
            @Override
            @SuppressLint({"MissingPermission"})
            public void onClick(View v) {
                downloadCurrentImage();
                pendingShareAction = "share";
            }

        });

    }
    private ProgressDialog progressDialog;

    @Override
    protected Dialog onCreateDialog(int id) {
        // Id 0 is the progress dialog opened in onPreExecute and dismissed in showResult. Any
        // other id gives null.
        switch (id) {
            case 0: {
                // Kept in a field so updateProgress can set its percentage. It can't be cancelled,
                // so it stays until the task ends.
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("Downloading file into Download directory ...");
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setCancelable(false);
                progressDialog.show();
                return progressDialog;
            }

            default: {
                return null;
            }
        }
    }

    /**
     * Downloads one url into /sdcard/DCIM/Download/ under its file name and reports percent
     * progress to dialog 0. Once the file is saved, it shares it or sets it as wallpaper, depending
     * on the pending markers.
     */
    class ImageDownloadTask extends AsyncTask {

        protected String downloadFile(String... arg0) {
            try {
                URL url = new URL(arg0[0]);
                // The connection here only supplies the content length. The bytes are read through
                // a second stream opened by openStream.
                URLConnection connection = url.openConnection();
                connection.connect();

                File dir_folder = new File("/sdcard/DCIM/Download/");
                dir_folder.mkdirs();


                // The Content-Length header value, used below as the divisor for the percentage.
                int lengthOfFile = connection.getContentLength();
                Log.d("ANDRO_ASYNC", "Lenght of file: " + lengthOfFile);
                InputStream input = new BufferedInputStream(url.openStream());
                OutputStream output = new FileOutputStream("/sdcard/DCIM/Download/" + fileNameFromUrl(url));
                savedFileName = fileNameFromUrl(url);
                byte data[] = new byte[1024];

                long total = 0;

                int count;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // The percentage is computed in long before the cast to int. For example,
                    // 51200 of 102400 bytes gives 5120000 / 102400 = 50. It is published after
                    // each read of up to 1024 bytes.
                    publishProgress(new String[]{""+(int)((total*100)/lengthOfFile)});
                    output.write(data, 0, count);
                }

                // The output is flushed and closed before the name is returned, so the file is
                // complete when showResult shares or decodes it.
                output.flush();
                output.close();
                input.close();
                return savedFileName;
            } catch (Exception e) {}
            // Any exception thrown above ends here with null, which showResult treats as a failed
            // download.
            return null;

        }


        /**
         * Called on the main thread through onProgressUpdate and expects the percentage as a
         * decimal string.
         */
        protected void updateProgress(String...  s) {
            Log.d("ANDRO_ASYNC",s[0]);
            progressDialog.setProgress(Integer.parseInt(s[0]));
        }

        protected void showResult(String s) {
            // Dialog 0 is dismissed first on every path, whether the download succeeded or failed.
            dismissDialog(0);
            // A failed download (null) ends here, so neither marker acts on a missing or earlier file.
            if (s == null) {
                pendingShareAction = "";
                pendingWallpaperAction = "";
                Toast.makeText(img.this,"Download Failed!!",Toast.LENGTH_SHORT).show();
                return;
            }

            // If both markers are set, sharing runs and the wallpaper marker is left for the next
            // download.
            if (pendingShareAction == "share") {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("image/*");

                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Image");
                // FileProvider turns the file into a content uri under the app's authority. The
                // read-grant flag lets the receiving app open it.
                sendIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(img.this, "com.renvotro.justinbieber.fileprovider", new File(storageRoot + "/DCIM/Download" + "/" + savedFileName)));
                sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                // Limits the intent to one package, so the chooser offers only that app.
                sendIntent.setPackage("com.whatsapp");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "More Status Videos on Download Status! Get it For Free\n\nhttps://share.example/app\n");
                startActivity(Intent.createChooser(sendIntent, "Email:"));

                pendingShareAction = "";
            }

            else if(pendingWallpaperAction == "set") {// Wallpaper Setting Code

                // The marker is cleared before decoding, so a failed wallpaper set won't run again
                // after the next download.
                pendingWallpaperAction = "";

                final Bitmap myWallpaper = BitmapFactory.decodeFile(storageRoot + "/DCIM/Download" + "/" + savedFileName);
                WallpaperManager  wallpaperManager=WallpaperManager.getInstance(getApplicationContext());

                try {

                    // If setBitmap throws IOException, the failure toast is shown instead of the
                    // success one.
                    wallpaperManager.setBitmap(myWallpaper);
                    Toast.makeText(img.this,"Wallpaper Set Successfully!!",Toast.LENGTH_SHORT).show();

                } catch (IOException e) {

                    e.printStackTrace();
                    Toast.makeText(img.this,"Setting WallPaper Failed!!",Toast.LENGTH_SHORT).show();
                }

            }
        }
        @Override
        protected Object doInBackground(Object[] objects) {
            // The task is a raw AsyncTask, so the Object[] arguments are the String[] given in
            // downloadCurrentImage, and the cast holds.
            return downloadFile((String[])objects);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // On the first use, showDialog creates dialog 0 through onCreateDialog before the
            // background work starts.
            showDialog(0);
        }

        @Override
        protected void onPostExecute(Object o) {
            // The result is the saved file name, or null if the download failed.
            showResult((String)o);
        }

        @Override
        protected void onProgressUpdate(Object[] values) {
            updateProgress((String[]) values);
        }
    }
}
