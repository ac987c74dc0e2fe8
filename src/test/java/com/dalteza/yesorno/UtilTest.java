/*
 * Robolectric tests for TUtil's file copy and minute arithmetic, and for TNetwork's connectivity
 * check. The TemporaryFolder rule gives each test a fresh directory and removes it afterwards.
 */
package com.dalteza.yesorno;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dalteza.yesorno.network.TNetwork;
import com.dalteza.yesorno.util.TUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void copyFileReportsWhetherTheCopyWasMade() throws Exception {
        File source = folder.newFile("taro.txt");
        // UTF-8 Korean text gives multibyte content, so the copy is checked byte for byte.
        Files.write(source.toPath(), "예/아니오".getBytes(StandardCharsets.UTF_8));
        File copy = new File(folder.getRoot(), "copy.txt");
        assertTrue(TUtil.copyFile(source.getPath(), copy.getPath()));
        assertArrayEquals(Files.readAllBytes(source.toPath()), Files.readAllBytes(copy.toPath()));

        // If the target's parent directory doesn't exist, the copy reports false instead of
        // throwing.
        assertFalse(TUtil.copyFile(source.getPath(), new File(folder.getRoot(), "missing/copy.txt").getPath()));
    }

    @Test
    public void minutesLeftGoFarBelowZeroForAMonthOldStamp() {
        // The stamp uses the pattern that compareToCurrentMinute parses.
        String monthAgo = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(30)));
        // Thirty days is 43,200 minutes. The result is the limit minus the elapsed minutes: 30 −
        // 43,200 = −43,170.
        assertEquals(30 - 30 * 24 * 60, TUtil.compareToCurrentMinute(monthAgo, 30));
    }

    @Test
    public void noWifiAndNoMobileRadioMeansNoConnection() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wi-Fi is present but disconnected, and there is no mobile network at all.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        // Both conditions together must give CONNECTIVITY_NONE.
        assertEquals(TNetwork.CONNECTIVITY_NONE, TNetwork.checkStatus(app));
    }
}
