/*
 * Checks ProfileIdClient against the ids PushService holds for the app's package. Requests run one
 * after another on the client's worker thread, and each is answered through a callback that queues
 * a string. The test reads the answers in order, then compares the held ids.
 */
package com.vivo.push.profile;

import static org.junit.Assert.assertEquals;

import com.vivo.push.restructure.request.IPushRequestCallback;
import com.vivo.push.service.PushService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ProfileIdClientTest {
    private final ProfileIdClient client = new ProfileIdClient(RuntimeEnvironment.getApplication());
    /**
     * Capacity 8 is more than any test leaves pending; add would throw on a full queue.
     */
    private final BlockingQueue<String> answers = new ArrayBlockingQueue<>(8);
    private final IPushRequestCallback callback = new IPushRequestCallback() {
        @Override
        public void onSuccess() {
            answers.add("success");
        }

        @Override
        public void onError(int errorCode) {
            answers.add("error " + errorCode);
        }
    };

    private String answer() throws InterruptedException {
        // Waits up to 5 s and returns null on timeout, which then fails the equality assertion.
        return answers.poll(5, TimeUnit.SECONDS);
    }

    private List<String> held() {
        return PushService.getInstance().getProfileIds(RuntimeEnvironment.getApplication().getPackageName());
    }

    @Test
    public void addDeleteAndDeleteAllProfileIds() throws Exception {
        client.addProfileId("p1", callback);
        client.addProfileId("p2", callback);
        // Both adds are queued before either answer is read; the single worker runs them in order,
        // so p1 comes before p2.
        assertEquals("success", answer());
        assertEquals("success", answer());
        assertEquals(List.of("p1", "p2"), held());

        client.deleteProfileId("p1", callback);
        assertEquals("success", answer());
        assertEquals(List.of("p2"), held());

        client.deleteAllProfileId(callback);
        assertEquals("success", answer());
        assertEquals(List.of(), held());
    }

    @Test
    public void anAnswerThatIsNotSuccessReachesOnError() throws Exception {
        // Deleting an id that was never added is expected to give RESULT_NO_CHANGE, which request
        // passes to onError like any result other than RESULT_SUCCESS.
        client.deleteProfileId("never-added", callback);
        assertEquals("error " + PushService.RESULT_NO_CHANGE, answer());
    }
}
