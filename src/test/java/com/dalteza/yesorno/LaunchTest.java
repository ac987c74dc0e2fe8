/*
 * Drives IntroActivity from launch. The splash starts the shared background music, waits, then
 * opens the tutorial and finishes itself. A back press before the version check answers, or during
 * the splash delay, must stop anything from opening. A player that can't be made leaves
 * BaseActivity.mMediaPlayer null.
 */
package com.dalteza.yesorno;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import com.dalteza.yesorno.activity.BaseActivity;
import com.dalteza.yesorno.activity.IntroActivity;
import com.dalteza.yesorno.activity.TutorialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherReachesTutorialAfterSplashWithMusicPlaying() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        assertTrue(BaseActivity.mMediaPlayer.isPlaying());

        // One second of looper time is not yet enough for the splash to start anything.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNull(shadowOf(intro).peekNextStartedActivity());

        Flow.next(intro, TutorialActivity.class);
        assertTrue(intro.isFinishing());
        assertTrue(BaseActivity.mMediaPlayer.isPlaying());
    }

    @Test
    public void backDuringTheSplashOpensNothing() throws Exception {
        // Back before the version check ends (it waits behind a held task), and back while the
        // splash delay runs.
        CountDownLatch hold = new CountDownLatch(1);
        // Occupies the serial executor, so the intro's version-check task queues behind it and
        // can't finish before the back press.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                hold.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        IntroActivity early = Robolectric.buildActivity(IntroActivity.class).setup().get();
        early.onBackPressed();
        // Releases the held task only after back was pressed, so the version check answers to a
        // screen the user has left.
        hold.countDown();
        versionChecksDone();
        IntroActivity waiting = Robolectric.buildActivity(IntroActivity.class).setup().get();
        versionChecksDone();
        waiting.onBackPressed();

        // Four seconds of looper time lets any pending splash step fire before checking that
        // nothing opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Started activities are recorded app-wide.
        assertNull(shadowOf(early).peekNextStartedActivity());
    }

    @Test
    public void introStartsWithoutMusicWhenNoPlayerCanBeMade() {
        // With no media info for any data source, the shadow player can't be set up, and the intro
        // must carry on without music.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> null);
        Robolectric.buildActivity(IntroActivity.class).setup();
        assertNull(BaseActivity.mMediaPlayer);
    }

    /**
     * The version check is an AsyncTask on the serial executor: a task queued after it runs once
     * it is done, and its result then waits on the main looper.
     */
    private static void versionChecksDone() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // The serial executor runs one task at a time in queue order, so this countDown runs only
        // after every earlier task, the version check included.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        assertTrue(done.await(20, TimeUnit.SECONDS));
        // Delivers the version check's result, which waits on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
