/*
 * Checks how TXTRTCLiveRoomView places the live room's video views inside itself. Each test drives
 * the view, then compares its child with the view that the room from sharedInstance recorded for
 * the camera or a member, and checks the codes the callbacks received. Tests stop what they start
 * because the room is not made per test.
 */
package com.zennotia.trtcliveroom.liveroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.ViewGroup;

import com.tencent.liteav.liveroom.model.TRTCLiveRoom;
import com.tencent.liteav.liveroom.model.TRTCLiveRoomCallback;

import io.dcloud.AppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TXTRTCLiveRoomViewTest {
    /**
     * A started AppActivity gives a context and, for the detach test, a content view to attach to.
     */
    private final Activity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    private final TXTRTCLiveRoomView view = new TXTRTCLiveRoomView(activity);
    private final TRTCLiveRoom room = TRTCLiveRoom.sharedInstance(activity);
    private final List<String> answers = new ArrayList<>();

    private TRTCLiveRoomCallback.ActionCallback callback(String name) {
        // Records the name and code, for example "play 0" for a successful start.
        return (code, msg) -> answers.add(name + " " + code);
    }

    @Test
    public void cameraPreviewShowsTheLocalCamera() {
        view.startCameraPreview(true, callback("preview"));
        assertEquals(1, view.getChildCount());
        // The room view shows exactly the view that was handed to the room for the camera.
        assertSame(view.getChildAt(0), room.getLocalView());
        assertEquals(List.of("preview 0"), answers);

        view.stopCameraPreview();
        assertEquals(0, view.getChildCount());
        // Stopping clears both the child and the room's record of the local view.
        assertNull(room.getLocalView());
    }

    @Test
    public void playShowsAMembersStream() {
        view.startPlay("u1", callback("play"));
        assertEquals(1, view.getChildCount());
        assertSame(view.getChildAt(0), room.getPlayView("u1"));

        view.stopPlay("u1", callback("stop"));
        assertEquals(0, view.getChildCount());
        assertNull(room.getPlayView("u1"));
        assertEquals(List.of("play 0", "stop 0"), answers);
    }

    @Test
    public void onlyOneVideoViewAtATime() {
        view.startCameraPreview(false, callback("preview"));
        view.startPlay("u2", callback("play"));
        view.stopPlay("u2", callback("stop"));
        // While the preview shows, startPlay and stopPlay for u2 are expected to do nothing: no
        // play view is registered and neither callback is answered.
        assertEquals(1, view.getChildCount());
        assertSame(view.getChildAt(0), room.getLocalView());
        assertNull(room.getPlayView("u2"));
        assertEquals(List.of("preview 0"), answers);
        view.stopCameraPreview();
    }

    @Test
    public void detachingStopsAPlayingStream() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The view has to be attached to a window before removing it counts as a detach.
        content.addView(view);
        view.startPlay("u3", callback("play"));

        // Detaching is expected to stop u3 with no further callback answer and to remove the
        // child.
        content.removeView(view);
        assertEquals(0, view.getChildCount());
        assertNull(room.getPlayView("u3"));
        assertEquals(List.of("play 0"), answers);
    }
}
