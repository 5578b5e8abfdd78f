/*
 * Runs five steps in order on the test thread: two AppActivity starts, three video compressions, a
 * series of live-room view changes, three sign-in and payment responses, and four push profile-id
 * requests. The first activity is kept as the shared context for the module, the room view and the
 * push client. Helpers come from the test classes: VelrotorVideoCompressModuleTest.await pumps the
 * main looper, and WXCallbackActivityTest.responseIntent builds the checked response intents.
 */
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.dallalix.youyida.expert.wxapi.WXCallbackActivityTest;
import com.dallalix.youyida.expert.wxapi.WXEntryActivity;
import com.dallalix.youyida.expert.wxapi.WXPayEntryActivity;
import com.tencent.liteav.liveroom.model.TRTCLiveRoomCallback;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.velrotor.videocompress.VelrotorVideoCompressModule;
import com.velrotor.videocompress.VelrotorVideoCompressModuleTest;
import com.vivo.push.profile.ProfileIdClient;
import com.vivo.push.restructure.request.IPushRequestCallback;
import com.vivo.push.service.PushService;
import com.zennotia.trtcliveroom.liveroom.TXTRTCLiveRoomView;

import io.dcloud.AppActivity;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Semaphore;

/**
 * Starts the app under Robolectric, then does each job's host part, printing what happens.
 * Not a test: run it with  mvn test -Dtest=AppExample
 */
@RunWith(RobolectricTestRunner.class)
public class AppExample {
    /**
     * Robolectric's application for this run; its package name and cache directory are used in
     * several steps.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void run() throws Exception {
        // Set before any activity starts, so log lines written during onCreate are printed too.
        ShadowLog.stream = System.out;
        System.out.println("== start from the launcher");
        // Resolves the launcher activity declared in the manifest; AppActivityTest checks that it
        // is AppActivity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(AppActivity.class, launch).setup().get();
        System.out.println("== start with appid A1");
        Robolectric.buildActivity(AppActivity.class, new Intent(app, AppActivity.class).putExtra("appid", "A1")).setup();

        System.out.println("== video compression");
        File video = new File(app.getCacheDir(), "movie.mp4");
        // 500,000 zero bytes take eight 64 KiB reads in VideoCompress, so eight progress values
        // are printed, ending at 100.
        Files.write(video.toPath(), new byte[500_000]);
        VelrotorVideoCompressModule module = new VelrotorVideoCompressModule();
        // Gives the module the activity as its SDK instance before compressVideo, as the tests
        // also do before each compression.
        module.mUniSDKInstance = new UniModule.Instance(activity);
        // invoke carries the one final event; invokeAndKeepAlive carries onStart and each progress
        // value.
        UniJSCallback events = new UniJSCallback() {
            public void invoke(Object data) {
                System.out.println("event " + data);
            }

            public void invokeAndKeepAlive(Object data) {
                System.out.println("event (kept alive) " + data);
            }
        };
        JSONObject options = new JSONObject();
        options.put("videoPath", video.getPath());
        module.compressVideo(options, events);
        // The condition is never true, so await pumps the main looper for all 300 rounds of 10 ms
        // (about 3 s or more), giving the background copy time to report.
        VelrotorVideoCompressModuleTest.await(() -> false);
        System.out.println("-- without videoPath");
        // With no videoPath the tests expect an immediate onFail with "params is error" and no
        // onStart.
        module.compressVideo(new JSONObject(), events);
        System.out.println("-- cancelled at once");
        module.compressVideo(options, events);
        // Cancelled right after starting: progress may still print, but a cancelled AsyncTask
        // skips onPostExecute, so no final event follows.
        module.cancel(true);
        VelrotorVideoCompressModuleTest.await(() -> false);

        System.out.println("== live room view");
        TXTRTCLiveRoomView view = new TXTRTCLiveRoomView(activity);
        // Attaching the view to the window lets the last step detach it by replacing the content
        // view.
        activity.setContentView(view);
        TRTCLiveRoomCallback.ActionCallback answer = (code, msg) -> System.out.println("callback code=" + code);
        view.startCameraPreview(true, answer);
        children("camera preview", view);
        view.stopCameraPreview();
        children("preview stopped", view);
        // Works because the preview was stopped first; while one video shows, the tests expect
        // another start to be ignored without an answer.
        view.startPlay("member1", answer);
        children("playing member1", view);
        view.stopPlay("member1", answer);
        children("member1 stopped", view);
        view.startPlay("member2", answer);
        // Replacing the content view detaches the room view, which the tests expect to stop
        // member2 and leave no child.
        activity.setContentView(new View(activity));
        children("view removed while member2 played", view);

        System.out.println("== sign-in and payment results");
        SendAuth.Resp auth = new SendAuth.Resp();
        auth.code = "code1";
        takeIn(WXEntryActivity.class, auth);
        PayResp paid = new PayResp();
        // A fresh PayResp keeps errCode 0, the success case; the next one reports a user cancel.
        takeIn(WXPayEntryActivity.class, paid);
        PayResp cancelled = new PayResp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        takeIn(WXPayEntryActivity.class, cancelled);

        System.out.println("== push profile ids");
        ProfileIdClient client = new ProfileIdClient(activity);
        // No permits at first, so each acquire below waits until that request's callback has run
        // on the client's worker thread.
        Semaphore answered = new Semaphore(0);
        IPushRequestCallback callback = new IPushRequestCallback() {
            public void onSuccess() {
                System.out.println("answer: success");
                answered.release();
            }

            public void onError(int errorCode) {
                System.out.println("answer: error " + errorCode);
                answered.release();
            }
        };
        // Each request waits for its answer before the held ids are printed, so the prints show
        // p1, then p1 and p2, then p2, then none.
        for (Runnable request : new Runnable[]{() -> client.addProfileId("p1", callback),
                () -> client.addProfileId("p2", callback), () -> client.deleteProfileId("p1", callback),
                () -> client.deleteAllProfileId(callback)}) {
            request.run();
            answered.acquire();
            System.out.println("ids held: " + PushService.getInstance().getProfileIds(app.getPackageName()));
        }
    }

    /**
     * The room view holds at most one video view, so its first child is the one showing.
     */
    private static void children(String step, TXTRTCLiveRoomView view) {
        System.out.println(step + ": " + (view.getChildCount() > 0 ? view.getChildAt(0).getClass().getSimpleName() : "no child"));
    }

    /**
     * Starts the callback activity with a response intent and reports whether it finished itself
     * after handling it.
     */
    private static void takeIn(Class<? extends Activity> type, BaseResp resp) {
        Activity activity = Robolectric.buildActivity(type, WXCallbackActivityTest.responseIntent(type, resp)).setup().get();
        System.out.println(type.getSimpleName() + " finished: " + activity.isFinishing());
    }
}
