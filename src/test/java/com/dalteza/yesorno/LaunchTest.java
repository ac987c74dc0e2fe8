package com.dalteza.yesorno;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalteza.yesorno.activity.BaseActivity;
import com.dalteza.yesorno.activity.IntroActivity;
import com.dalteza.yesorno.activity.TutorialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherReachesTutorialAfterSplashWithMusicPlaying() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        assertTrue(BaseActivity.mMediaPlayer.isPlaying());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNull(shadowOf(intro).peekNextStartedActivity());

        Flow.next(intro, TutorialActivity.class);
        assertTrue(intro.isFinishing());
        assertTrue(BaseActivity.mMediaPlayer.isPlaying());
    }
}
