/*
 * Starts AppActivity under Robolectric and checks, through the captured log, that start-up writes
 * its steps under separate tags: the main path under "Main_Path_" plus the app id, statistics
 * reporting, and the splash screen.
 */
package io.dcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    static List<String> logs(String tag) {
        // Keeps only each entry's message text for that tag, in the order logged.
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void startWithAppIdRunsEachStepUnderItsTag() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppActivity.class).putExtra("appid", "A1");
        Robolectric.buildActivity(AppActivity.class, intent).setup();

        // The main-path tag carries the app id from the "appid" extra; the callback's line follows
        // onCreate's, and saved state is false on a first start.
        assertEquals(List.of("onCreate appid=A1", "app A1 started, saved state: false"), logs("Main_Path_A1"));
        assertEquals(List.of("report ba_pull"), logs("StatisticsReporter"));
        assertEquals(List.of("showSplash Main_App"), logs("SplashManager"));
    }

    @Test
    public void launcherStartKeepsThePackageNameAsAppId() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The manifest must declare AppActivity as the launcher entry, or the start below would
        // test another activity.
        assertEquals(AppActivity.class.getName(), launch.getComponent().getClassName());

        Robolectric.buildActivity(AppActivity.class, launch).setup();

        // Without an "appid" extra the package name is the app id, so it also names the tag.
        assertTrue(logs("Main_Path_com.dallalix.youyida.expert").contains("onCreate appid=com.dallalix.youyida.expert"));
    }
}
