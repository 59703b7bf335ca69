/*
 * Drives MainActivity_Saxindo4 under Robolectric to check playback order, the track list, ads,
 * sharing, the exit dialog and the share button's color timer. Each test gets a freshly set up
 * activity, and helpers read the title, video URI and share color or fire what Robolectric never
 * fires alone: media preparation, item taps and Back. The ad classes serve blank ads, so their
 * effects show as backgrounds, enabled flags and InterstitialAd log lines.
 */
package com.almenia.saxindo4;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVideoView;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivity_Saxindo4Test {
    private ActivityController<MainActivity_Saxindo4> controller;
    private MainActivity_Saxindo4 activity;
    private ShadowVideoView video;

    @Before
    public void launch() {
        // setup() takes the activity through create, start, resume and visible, so layout, first
        // track and timers exist; the controller is kept so a test can drive pause, stop and
        // destroy.
        controller = Robolectric.buildActivity(MainActivity_Saxindo4.class).setup();
        activity = controller.get();
        video = shadowOf((VideoView) activity.findViewById(R.id.video_view1));
    }

    /**
     * Track n is raw id despacito_1 + n - 1, so track 3 is despacito_1 + 2; this holds only while
     * the raw ids are consecutive and in order.
     */
    private String uri(int track) {
        return "android.resource://com.almenia.saxindo4/" + (R.raw.despacito_1 + track - 1);
    }

    private String title() {
        return ((TextView) activity.findViewById(R.id.tv_message)).getText().toString();
    }

    private int shareColor() {
        return ((ColorDrawable) activity.findViewById(R.id.tv_share).getBackground()).getColor();
    }

    /** Prepares the video view's current track and returns its player. */
    private MediaPlayer prepare() {
        MediaPlayer player = new MediaPlayer();
        // Robolectric never prepares media, so the activity's prepared listener is called
        // directly; the player then carries the looping flag and completion listener it set.
        video.getOnPreparedListener().onPrepared(player);
        return player;
    }

    private void tapRow(int row) {
        ListView list = activity.findViewById(R.id.listView1);
        list.performItemClick(list.getChildAt(row), row, row);
    }

    private Intent sharedText() {
        // Each call takes one started intent off the queue and fails with a NullPointerException
        // if none was started.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share DESPACITO ELECTRIC", chooser.getStringExtra(Intent.EXTRA_TITLE));
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** Presses and releases Back on the activity. */
    private AlertDialog pressBack() {
        // Activity handles Back on key up after a matching key down, so both events are needed;
        // the returned dialog is null if none was shown.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void launchPlaysTrackOneAndShowsAdsAndList() {
        assertEquals("Title : Despacito - Electric Guitar 1", title());
        assertEquals(uri(1), video.getVideoURIString());
        ListView list = activity.findViewById(R.id.listView1);
        // Row 0, checked at launch, plays the tracks as a chain; rows 1 to 7 loop one track each.
        assertEquals(8, list.getAdapter().getCount());
        assertTrue(list.isItemChecked(0));
        // A ColorDrawable background shows loadAd ran, since that is where these ad views get one.
        assertTrue(activity.findViewById(R.id.ad_view).getBackground() instanceof ColorDrawable);
        assertTrue(activity.findViewById(R.id.ad_view2).getBackground() instanceof ColorDrawable);
        NativeExpressAdView nativeAd = activity.findViewById(R.id.adView);
        assertTrue(nativeAd.getBackground() instanceof ColorDrawable);
        assertTrue(nativeAd.getVideoOptions().getStartMuted());
        assertTrue(activity.findViewById(R.id.tv_share).getBackground() instanceof ColorDrawable);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void playAllStartsEachTrackAndChainsSevenBackToOne() {
        // Each completion advances the chain, 1 to 2 and on up to 7, which wraps to 1.
        for (int track = 1; track <= 7; track++) {
            assertEquals(uri(track), video.getVideoURIString());
            assertTrue(title().endsWith("Guitar " + track));
            MediaPlayer player = prepare();
            assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
            // A looping player would never report completion, so chained play must not loop.
            assertFalse(player.isLooping());
            shadowOf(player).getOnCompletionListener().onCompletion(player);
        }
        assertEquals(uri(1), video.getVideoURIString());
        assertTrue(title().endsWith("Guitar 1"));
    }

    @Test
    public void tappingATrackLoopsItAndShowsTheAdWithoutDialog() {
        for (int row = 1; row <= 7; row++) {
            // Clearing the log per row makes the count below mean one interstitial per tap, not a
            // running total.
            ShadowLog.clear();
            tapRow(row);
            ListView list = activity.findViewById(R.id.listView1);
            assertTrue(list.isItemChecked(row));
            assertEquals(uri(row), video.getVideoURIString());
            assertTrue(title().endsWith("Guitar " + row));
            assertTrue(prepare().isLooping());
            assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
            assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void rowZeroRestartsTheChainAtTrackOne() {
        // Row 5 first switches to single-track looping, so the asserts show row 0 switches back to
        // the chain.
        tapRow(5);
        tapRow(0);
        assertEquals(uri(1), video.getVideoURIString());
        MediaPlayer player = prepare();
        assertFalse(player.isLooping());
        shadowOf(player).getOnCompletionListener().onCompletion(player);
        assertEquals(uri(2), video.getVideoURIString());
    }

    @Test
    public void shareButtonOpensChooserWithStoreLink() {
        activity.findViewById(R.id.tv_share).performClick();
        Intent send = sharedText();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.despacito.electric.guitar",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void otherAppsButtonOpensStoreSearch() {
        // The other-apps button is taken as the share button's sibling at index 1, so this depends
        // on the layout's child order.
        View share = activity.findViewById(R.id.tv_share);
        ((ViewGroup) share.getParent()).getChildAt(1).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("market://search?q=exampledev", view.getDataString());
    }

    @Test
    public void backShowsAdThenExitDialogWhoseShareStaysAndExitFinishes() {
        AlertDialog dialog = pressBack();
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
        // The blank interstitial closes inside show(), so onAdClosed has already run and the
        // dialog is up when pressBack returns.
        assertFalse(activity.isFinishing());
        assertTrue(dialog.isShowing());
        assertEquals("DESPACITO ELECTRIC", shadowOf(dialog).getTitle().toString());
        assertEquals("Do you want to EXIT or SHARE ?", shadowOf(dialog).getMessage().toString());

        // Positive is SHARE and negative EXIT; dialog buttons dismiss through a posted message, so
        // the looper must idle before checking.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Intent.ACTION_SEND, sharedText().getAction());
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        dialog = pressBack();
        assertEquals(2, ShadowLog.getLogsForTag("InterstitialAd").size());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareButtonTakesANewColorEveryTwoSecondsWithoutPilingColors() {
        // Set up ran the clock on past the first color change: wait for the next one.
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // The next task time is an absolute uptime, so subtracting the current uptime gives the
        // wait that runs exactly the next change.
        main.idleFor(main.getNextScheduledTaskTime().minusMillis(SystemClock.uptimeMillis()));
        for (int i = 0; i < 3; i++) {
            int before = shareColor();
            // 1999 ms leaves the color and one more millisecond changes it, pinning the period at
            // 2000 ms.
            ShadowLooper.idleMainLooper(1999, MILLISECONDS);
            assertEquals(before, shareColor());
            ShadowLooper.idleMainLooper(1, MILLISECONDS);
            assertNotEquals(before, shareColor());
            // An empty list after each change shows every pushed color was popped again.
            assertEquals(0, activity.colors.size());
        }
    }

    @Test
    public void bannersPauseResumeAndDestroyAndColorsStopWithTheActivity() {
        AdView top = activity.findViewById(R.id.ad_view);
        AdView bottom = activity.findViewById(R.id.ad_view2);
        controller.pause();
        // The banners' enabled flag follows pause and resume, so the activity forwards both calls
        // to each banner.
        assertFalse(top.isEnabled());
        assertFalse(bottom.isEnabled());
        controller.resume();
        assertTrue(top.isEnabled());
        assertTrue(bottom.isEnabled());
        controller.pause().stop().destroy();
        assertNull(top.getBackground());
        assertNull(bottom.getBackground());
        int color = shareColor();
        // Four seconds would span two color changes if the timer still ran after destroy.
        ShadowLooper.idleMainLooper(4000, MILLISECONDS);
        assertEquals(color, shareColor());
    }

    @Test
    @Config(qualifiers = "hdpi")
    public void pixelsFromDpsDropTheFraction() {
        // hdpi is density 1.5: 5 dp gives 7.5 px, cut to 7 rather than rounded to 8.
        assertEquals(7, MainActivity_Saxindo4.getPixelsFromDPs(activity, 5));
    }

    @Test
    public void playSaxoOutsideZeroToSevenKeepsVideoAndTitle() {
        String before = title();
        // 8 is past the last row index 7, so nothing changes.
        activity.playSaxo(8);
        assertEquals(uri(1), video.getVideoURIString());
        assertEquals(before, title());
    }

    @Test
    public void colorGeneratorPopsTheLastPushedColorInRange() {
        ArrayList<ArrayList<Integer>> colors = new ArrayList<>();
        ColorGenerator.pushColor(colors);
        ColorGenerator.pushColor(colors);
        // Index 1 is the top after two pushes.
        ArrayList<Integer> top = colors.get(1);
        assertEquals(top, ColorGenerator.popColor(colors));
        assertEquals(1, colors.size());
        assertEquals(3, top.size());
        for (int value : top) {
            assertTrue(value >= 0 && value <= 255);
        }
    }
}
