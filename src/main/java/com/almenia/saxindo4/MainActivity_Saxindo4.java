/*
 * Plays seven bundled video tracks in a VideoView, selected from a list, alongside banner,
 * native-express and interstitial ads and a share button whose background color keeps changing.
 * onCreate loads the ads, starts playAll at track 1 and builds the list. playAll chains tracks
 * through each player's completion listener, reading the next track from nomorJudulBerikut.
 * Tapping a row goes through playSaxo, which loops a single track, or restarts the chain for row
 * 0. The back key and closing an interstitial lead to an exit-or-share dialog, with gridClick
 * deciding which of the two paths shows it. Two handlers repeatedly call ColorGenerator on the
 * shared colors list.
 */
package com.almenia.saxindo4;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.VideoOptions;

import java.util.ArrayList;

public class MainActivity_Saxindo4 extends Activity implements AdapterView.OnItemClickListener {
    ListView lv;
    private LinearLayout layoutInduk;
    private VideoView myVideoView1;

    private MediaController mediaControls1;

    /**
     * nomorJudulBerikut holds the track that playAll starts when the current one completes;
     * positionVideo is where a prepared video seeks to.
     */
    private int positionVideo = 0, nomorJudulBerikut;
    /**
     * Built once in onCreate and reloaded after every close, so one instance serves both the list
     * taps and the back key.
     */
    private InterstitialAd mInterstitialAd;

    private AdView mAdView, mAdView2, mAdView3;
    private TextView tv_message;
    private Handler handler = new Handler();
    float posisiX = 0;
    private Animation animSlide;
    private int widthLayar;
    private String judulSaxo, judulSaxo2;
    private int nomorJudul;
    private Drawable[] backgrounds = new Drawable[3];
    private static int previousSelectedPosition = -1;
    private TextView tvCLicked;
    /**
     * True after a list tap and false after the back key; onAdClosed reads it to decide whether
     * closing the interstitial opens the exit dialog.
     */
    private boolean gridClick;
    private Button tv_share;

    /**
     * Row index equals the track number given to playSaxo: index 0 restarts play-all mode, and
     * indices 1 to 7 match the switch cases.
     */
    String[] values = new String[]{"Play All", "1. Electric guitar 1", "2. Electric guitar 2", "3. Electric guitar 3",
            "4. Electric guitar 4", "5. Electric guitar 5", "6. Electric guitar 6", "7. Electric guitar 7"};

    /**
     * Delay in milliseconds between color pushes and between color updates of the share button.
     */
    int timeInterval = 2000;
    /**
     * Shared between pushColorRunnable, which adds to it, and popColorAndUpdateRunnable, which
     * takes from it; both run on the main thread, so they never run at the same time.
     */
    ArrayList<ArrayList<Integer>> colors = new ArrayList<>();
    /**
     * The first three entries are used as red, green and blue when painting tv_share.
     */
    ArrayList<Integer> color = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_saxindo4);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        nomorJudul = 0;
        NativeExpressAdView adView = findViewById(R.id.adView);
        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();
        adView.setVideoOptions(videoOptions);
        mInterstitialAd = new InterstitialAd(getApplicationContext());
        // The interstitial's listener is attached after the first load request, but before any
        // show call can happen.
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        // Begin loading your interstitial.
        if (!mInterstitialAd.isLoaded()) {
            requestNewInterstitial();
        }
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Loading a new ad right after each close means the next list tap or back press
                // can show one again.
                requestNewInterstitial();
                if (!gridClick) {
                    showDialogFinish();
                }
            }
        });

        mAdView = findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mAdView2 = findViewById(R.id.ad_view2);
        AdRequest adRequest2 = new AdRequest.Builder().build();
        mAdView2.loadAd(adRequest2);

        tv_message = findViewById(R.id.tv_message);
        myVideoView1 = findViewById(R.id.video_view1);

        nomorJudul = 1;

        // Starts the play-all chain at track 1, so the next track becomes 2.
        playAll(nomorJudul);
        // Replaces the title that playAll just set for track 1.
        tv_message.setText("Title : Despacito" + " - Electric Guitar 1");

        lv = findViewById(R.id.listView1);
        lv.setAdapter(new ArrayAdapter<String>(this, R.layout.list_row, R.id.textView1, values));
        lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Marks "Play All" as the checked row, matching the chained playback started above.
        lv.setItemChecked(0, true);
        lv.setOnItemClickListener(this);

        tv_share = findViewById(R.id.tv_share);
        // One push and one pop here give tv_share a color before the repeating runnables first
        // run.
        ColorGenerator.pushColor(colors);
        color = ColorGenerator.popColor(colors);
        tv_share.setBackgroundColor(Color.rgb(color.get(0), color.get(1), color.get(2)));

        // Both runnables are posted with zero delay on the main looper in this order, so the first
        // push runs before the first pop.
        pushColorHandler.postDelayed(pushColorRunnable, 0);
        popColorAndUpdateHandler.postDelayed(popColorAndUpdateRunnable, 0);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        lv.setItemChecked(position, true);
        nomorJudul = position;
        playSaxo(nomorJudul);
        // Set before show(), so onAdClosed knows the ad came from a list tap and does not open the
        // exit dialog.
        gridClick = true;
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }

    }

    /**
     * Converts density-independent pixels to pixels using the screen's density and truncates the
     * result; for example, 15 dp at density 1.5 gives 22.5, which becomes 22.
     */
    public static int getPixelsFromDPs(Activity activity, int dps) {
        Resources r = activity.getResources();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dps, r.getDisplayMetrics());
    }

    /**
     * Its public void method(View) signature fits a layout onClick attribute; it builds the same
     * plain-text chooser as share2.
     */
    public void share(View view) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.example.despacito.electric.guitar");

        startActivity(Intent.createChooser(share, "Share DESPACITO ELECTRIC"));
    }

    public void otherApps(View view) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("market://search?q=exampledev"));
        startActivity(i);
    }

    /**
     * Replaces any ad already held by mInterstitialAd with a newly requested one.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()

                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Row 0 hands off to playAll from track 1. Rows 1 to 7 load that track and loop it. A value
     * outside 0 to 7 matches no case and leaves the current video and title unchanged.
     */
    public void playSaxo(int judul) {
        if (judul == 0) {
            nomorJudul = 1;
            playAll(nomorJudul);
        } else {
            // Created lazily and reused by playAll, so both methods share one controller anchored
            // to the same VideoView.
            if (mediaControls1 == null) {
                mediaControls1 = new MediaController(this);
            }

            try {
                mediaControls1.setAnchorView(myVideoView1);
                myVideoView1.setMediaController(mediaControls1);

                switch (judul) {
                    case 1:
                        myVideoView1.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.despacito_1));
                        tv_message.setText("Title : Despacito " + " - Electric Guitar 1");
                        break;
                    case 2:
                        myVideoView1.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.despacito_2));
                        tv_message.setText("Title : Despacito " + " - Electric Guitar 2");
                        break;
                    case 3:
                        myVideoView1.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.despacito_3));
                        tv_message.setText("Title : Despacito " + " - Electric Guitar 3");
                        break;
                    case 4:
                        myVideoView1.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.despacito_4));
                        tv_message.setText("Title : Despacito " + " - Electric Guitar 4");
                        break;
                    case 5:
                        myVideoView1.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.despacito_5));
                        tv_message.setText("Title : Despacito " + " - Electric Guitar 5");
                        break;
                    case 6:
                        myVideoView1.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.despacito_6));
                        tv_message.setText("Title : Despacito " + " - Electric Guitar 6");
                        break;
                    case 7:
                        myVideoView1.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.despacito_7));
                        tv_message.setText("Title : Despacito " + " - Electric Guitar 7");
                        break;
                }


            } catch (Exception e) {
            }


            myVideoView1.requestFocus();
            // This listener replaces the one playAll installed, so no completion listener is
            // attached to the new player and the chain stops.
            myVideoView1.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mp) {
                    // With looping on, the player never completes, so the chosen track repeats
                    // until another row is tapped.
                    mp.setLooping(true);
                    myVideoView1.seekTo(positionVideo);
                    // At position 0 playback starts at once; any other position only seeks and
                    // stays paused.
                    if (positionVideo == 0) {
                        myVideoView1.start();
                    } else {
                        myVideoView1.pause();
                    }

                }
            });
        }

    }

    /**
     * Each case records the following track in nomorJudulBerikut before loading the current one.
     * Track 7 records 1, so the chain wraps: 6 leads to 7, then 7 back to 1. A value outside 1 to
     * 7 leaves nomorJudulBerikut and the video as they were.
     */
    public void playAll(final int judul) {

        if (mediaControls1 == null) {
            mediaControls1 = new MediaController(this);
        }

        try {
            mediaControls1.setAnchorView(myVideoView1);
            myVideoView1.setMediaController(mediaControls1);

            switch (judul) {
                case 1:
                    nomorJudulBerikut = 2;
                    myVideoView1.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.despacito_1));
                    tv_message.setText("Title : Despacito " + " - Electric Guitar 1");


                    break;
                case 2:
                    nomorJudulBerikut = 3;
                    myVideoView1.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.despacito_2));
                    tv_message.setText("Title : Despacito " + " - Electric Guitar 2");
                    break;
                case 3:
                    nomorJudulBerikut = 4;
                    myVideoView1.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.despacito_3));
                    tv_message.setText("Title : Despacito " + " - Electric Guitar 3");
                    break;
                case 4:
                    nomorJudulBerikut = 5;
                    myVideoView1.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.despacito_4));
                    tv_message.setText("Title : Despacito " + " - Electric Guitar 4");
                    break;
                case 5:
                    nomorJudulBerikut = 6;
                    myVideoView1.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.despacito_5));
                    tv_message.setText("Title : Despacito " + " - Electric Guitar 5");
                    break;
                case 6:
                    nomorJudulBerikut = 7;
                    myVideoView1.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.despacito_6));
                    tv_message.setText("Title : Despacito " + " - Electric Guitar 6");
                    break;
                case 7:
                    nomorJudulBerikut = 1;
                    myVideoView1.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.despacito_7));
                    tv_message.setText("Title : Despacito " + " - Electric Guitar 7");
                    break;
            }


        } catch (Exception e) {
        }


        myVideoView1.requestFocus();
        // Looping is not enabled here, so the player reaches completion and the listener below can
        // advance.
        myVideoView1.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                // Seeks to positionVideo even when it is 0, then starts playback or stays paused,
                // following the same rule as playSaxo.
                myVideoView1.seekTo(positionVideo);
                if (positionVideo == 0) {
                    myVideoView1.start();
                } else {
                    myVideoView1.pause();
                }

                // Continue with the next video once this one ends
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {

                        // Re-enters playAll with the number stored when this track was loaded,
                        // which in turn loads the next video and installs a fresh prepared
                        // listener.
                        playAll(nomorJudulBerikut);
                    }
                });

            }
        });
    }

    @Override
    public void onPause() {
        // The ad views are paused before super.onPause, and in onResume they are resumed after
        // super.onResume.
        if (mAdView != null) {
            mAdView.pause();
        }
        if (mAdView2 != null) {
            mAdView2.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
        if (mAdView2 != null) {
            mAdView2.resume();
        }
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        if (mAdView2 != null) {
            mAdView2.destroy();
        }
        // Clearing both queues stops the self-reposting color runnables, so they no longer touch
        // tv_share or colors after destruction.
        pushColorHandler.removeCallbacksAndMessages(null);
        popColorAndUpdateHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed (the method returns true), so the activity does not finish by default;
        // leaving goes through the dialog instead. If an ad is ready it shows first, and its close
        // handler opens the dialog because gridClick is false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            gridClick = false;
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                showDialogFinish();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * The dialog is cancelable, so dismissing it with back or an outside tap keeps the activity
     * running; only EXIT calls finish.
     */
    private void showDialogFinish() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity_Saxindo4.this, R.style.AlertDialogStyle);
        builder.setTitle("DESPACITO ELECTRIC");
        builder.setMessage("Do you want to EXIT or SHARE ?");
        builder.setCancelable(true);
        builder.setPositiveButton("SHARE",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The dialog is dismissed before the share chooser starts, so it is not
                        // left behind the chooser.
                        dialog.cancel();
                        share2();
                    }
                });
        builder.setNegativeButton("EXIT",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        MainActivity_Saxindo4.this.finish();
                    }
                });

        builder.create().show();
    }

    /**
     * Sends the same store link as share, for the dialog's SHARE button, which has no View to
     * pass.
     */
    private void share2() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.example.despacito.electric.guitar");

        startActivity(Intent.createChooser(share, "Share DESPACITO ELECTRIC"));
    }

    /**
     * Both handlers are created in field initializers, which run before onCreate on the main
     * thread, so their runnables run on the UI thread.
     */
    Handler pushColorHandler = new Handler();
    Runnable pushColorRunnable = new Runnable() {
        @Override
        public void run() {
            ColorGenerator.pushColor(colors);
            // Re-posts itself, so a color is pushed every timeInterval until onDestroy removes it.
            pushColorHandler.postDelayed(this, timeInterval);
        }
    };

    Handler popColorAndUpdateHandler = new Handler();
    Runnable popColorAndUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            // Takes a color from the shared list and paints the share button with its first three
            // entries as RGB.
            color = ColorGenerator.popColor(colors);
            tv_share.setBackgroundColor(Color.rgb(color.get(0), color.get(1), color.get(2)));

            // Re-posts through pushColorHandler rather than its own handler, so the
            // pushColorHandler clear in onDestroy is what stops this loop as well.
            pushColorHandler.postDelayed(this, timeInterval);
        }
    };

}
