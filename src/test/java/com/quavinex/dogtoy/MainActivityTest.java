/*
 * Robolectric tests that drive MainActivity through its lifecycle and check what it shows. They
 * cover the ball image, the banner's visibility and the hidden action bar at launch, how the
 * banner follows network state on each resume, and how the ball reacts to a pinch: a swapped
 * image, a squeak, and release of the squeak's player read by reflection.
 */
package com.quavinex.dogtoy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.media.MediaPlayer;
import android.widget.ImageView;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Returns the resource id the view's drawable was inflated from, so assertions can compare it
     * directly with R.drawable constants.
     */
    private static int drawn(ImageView imageView) {
        return shadowOf(imageView.getDrawable()).getCreatedFromResId();
    }

    /**
     * Builds a single-pointer event at the origin with zero timestamps. Only the action varies, so
     * ACTION_POINTER_DOWN arrives without pointer-index bits.
     */
    private static void touch(View view, int action) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    @Test
    public void launchShowsBallAndLoadedBannerWithoutActionBar() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        ImageView ball = activity.findViewById(R.id.fragment);
        assertEquals(R.drawable.ball, drawn(ball));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
        assertFalse(activity.getSupportActionBar().isShowing());
        assertTrue(activity.onCreateOptionsMenu(new RoboMenu(activity)));
    }

    @Test
    public void resumeShowsBannerOnlyWhenNetworkConnected() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        View adView = controller.get().findViewById(R.id.adView);
        ConnectivityManager cm = (ConnectivityManager) controller.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Index by index with the visibility array: no active network and a disconnected network
        // both give INVISIBLE, and only a connected one gives VISIBLE.
        NetworkInfo[] networks = {null,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED),
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)};
        int[] visibility = {View.INVISIBLE, View.INVISIBLE, View.VISIBLE};
        for (int i = 0; i < networks.length; i++) {
            shadowOf(cm).setActiveNetworkInfo(networks[i]);
            // Pausing and then resuming makes the activity check connectivity again after each
            // change.
            controller.pause().resume();
            assertEquals(visibility[i], adView.getVisibility());
        }
    }

    @Test
    public void pinchSqueaksOnceAndBallComesBackWhenSqueakEnds() throws Exception {
        // Registers the squeak resource URI with a 200 ms duration and no preparation delay, so
        // the shadow player can prepare and later complete.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.quavinex.dogtoy/" + R.raw.squeak),
                new ShadowMediaPlayer.MediaInfo(200, 0));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ImageView ball = controller.get().findViewById(R.id.fragment);
        // The field is static, which is why its value is read with get(null).
        Field player = MainActivityFragment.class.getDeclaredField("_mediaPlayer");
        player.setAccessible(true);
        touch(ball, MotionEvent.ACTION_DOWN);
        touch(ball, MotionEvent.ACTION_MOVE);
        assertEquals(R.drawable.ballpinch, drawn(ball));
        MediaPlayer first = (MediaPlayer) player.get(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        // At 150 ms the 200 ms squeak is still playing. The check after 60 more ms (210 ms in all)
        // passes only if this move did not start a new squeak.
        touch(ball, MotionEvent.ACTION_MOVE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        assertEquals(R.drawable.ball, drawn(ball));
        touch(ball, MotionEvent.ACTION_UP);
        // After ACTION_UP, a move must not pinch the ball again.
        touch(ball, MotionEvent.ACTION_MOVE);
        assertEquals(R.drawable.ball, drawn(ball));
        touch(ball, MotionEvent.ACTION_DOWN);
        touch(ball, MotionEvent.ACTION_POINTER_DOWN);
        touch(ball, MotionEvent.ACTION_MOVE);
        assertEquals(R.drawable.ballpinch, drawn(ball));
        // The new pinch put a different player in the field, and the first one has been released.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        MediaPlayer second = (MediaPlayer) player.get(null);
        // Destroying the activity must also release the current player.
        controller.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(second).getState());
    }
}
