package com.cyvenor.tv.ott.feedback.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.cyvenor.tv.lib.jumper.router.ClassRouter;
import com.cyvenor.tv.ott.feedback.R;
import com.cyvenor.tv.ott.feedback.jump.OttFeedbackJumperUtil;
import com.cyvenor.tv.ott.feedback.jump.OttFeedbackS2JumpParams;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Collections;

import app.jump4.PageJumpParams;
import app.util2.DeviceInfo;
import standin.StandInServer;
import testutil.LoopbackServer;
import testutil.Screens;
import testutil.StandInStart;

/**
 * The second feedback step, opened with the chosen type and its questions, answers OK on submit
 * with a tip and no request while no question is chosen. The first step shows the server's
 * feedback types; a question chosen and submitted reaches the result page with the report's id.
 * The crash page uploads its report on the dialog's upload button, tells so and closes. The result
 * page opened by its route sends its report and shows the id it gets with the device's details.
 */
@RunWith(RobolectricTestRunner.class)
public class OttFeedbackS2ActivityTest {

    @BeforeClass
    public static void startServer() throws IOException {
        System.setProperty(StandInServer.PROPERTY, StandInServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        StandInStart.stop();
    }

    @Test
    public void submitWithoutAQuestionOnlyTips() {
        OttFeedbackS2JumpParams params = new OttFeedbackS2JumpParams();
        params.setFeedbackId("1");
        params.setFeedbackType("Playback");
        OttFeedbackS2JumpParams.QuestionDetail question = new OttFeedbackS2JumpParams.QuestionDetail();
        question.setSubId("11");
        params.setQuestionDetailList(Collections.singletonList(question));
        OttFeedbackS2Activity activity = Screens.openBy(() -> OttFeedbackJumperUtil.gotoOttFeedbackS2Page(params,
                RuntimeEnvironment.getApplication()));
        int served = StandInServer.get().served().size();
        View submit = activity.findViewById(R.id.ott_feedback_s2_submit_stv);
        assertTrue(submit.requestFocus());
        Screens.press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        assertNotNull(ShadowToast.getLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals(served, StandInServer.get().served().size());
    }

    @Test
    public void submittedReportReachesTheResultPageWithItsId() throws Exception {
        StandInStart.start();
        OttFeedbackS1Activity first = Screens.openBy(() -> OttFeedbackJumperUtil.gotoOttFeedBackS1Page(
                RuntimeEnvironment.getApplication()));
        Screens.waitForText(first, "Playback");
        OttFeedbackS2Activity second = Screens.openBy(() -> Screens.click(first.getWindow().getDecorView(), "Playback"));
        assertTrue(Screens.click(second.getWindow().getDecorView(), "No sound"));
        assertTrue(second.findViewById(R.id.ott_feedback_s2_submit_stv).requestFocus());
        Screens.press(second, KeyEvent.KEYCODE_DPAD_CENTER);
        LoopbackServer.waitUntil(second::isFinishing);
        OttFeedbackResultActivity result = Screens.open(Screens.nextStarted());
        Screens.waitForText(result, "FB-1-12-");
    }

    @Test
    public void crashUploadIsTakenAndThePageCloses() throws Exception {
        StandInStart.start();
        // the page the app's crash handler opens
        CrashFeedbackActivity activity = Screens.open(new Intent(RuntimeEnvironment.getApplication(), CrashFeedbackActivity.class));
        ShadowDialog.getLatestDialog().findViewById(com.cyvenor.tv.lib.baseview.R.id.positive_btn).performClick();
        LoopbackServer.waitUntil(activity::isFinishing);
        assertTrue(StandInServer.get().served().contains("/OTT/report 0"));
        assertTrue(Screens.texts(ShadowToast.getLatestToast().getView()).contains(
                activity.getString(R.string.ott_feedback_crash_upload_log_success)));
    }

    @Test
    public void resultPageByItsRouteShowsTheReportsId() throws Exception {
        StandInStart.start();
        OttFeedbackResult2Activity activity = Screens.openBy(() -> ClassRouter.getInstance().open(
                "ottfeedback/feedback_result2", new PageJumpParams(), RuntimeEnvironment.getApplication()));
        Screens.waitForText(activity, "FB-");
        TextView model = activity.findViewById(R.id.ott_feedback_result2_model_textview);
        assertEquals(DeviceInfo.getModel(), model.getText().toString());
    }

    @Test
    public void firstStepShowsTheServersFeedbackTypes() throws Exception {
        StandInStart.start();
        OttFeedbackS1Activity activity = Screens.openBy(() -> OttFeedbackJumperUtil.gotoOttFeedBackS1Page(
                RuntimeEnvironment.getApplication()));
        Screens.waitForText(activity, "Playback");
        Screens.waitForText(activity, "Account");
    }
}
