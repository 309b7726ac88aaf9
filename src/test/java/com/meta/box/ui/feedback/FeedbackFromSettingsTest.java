package com.meta.box.ui.feedback;

import com.meta.box.data.model.SettingItem;
import com.meta.box.ui.AccountScreens;
import com.meta.box.ui.mine.MineFragment;
import com.meta.box.ui.mine.SettingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import app.start.BackendApplication;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Feedback from settings: a kind, a text and a contact reach the back end, and the page closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendApplication.Agreed.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FeedbackFromSettingsTest {
    private final AccountScreens screens = new AccountScreens();

    @Test
    public void feedbackFromSettingsIsSubmitted() throws Exception {
        MineFragment mine = screens.startMine();
        screens.tap(mine.getBinding().rvList, SettingItem.class);
        screens.click(((SettingFragment) screens.current()).getBinding().vFeedback);
        FeedbackFragment feedback = (FeedbackFragment) screens.current();
        assertFalse("no kind chosen yet", feedback.getBinding().tvFeedbackSubmit.isEnabled());
        screens.tap(feedback.getBinding().rvFeedbackTypeList, FeedbackTypeItem.class);
        feedback.getBinding().etFeedbackDesc.setText("the download stops at half");
        feedback.getBinding().etContact.setText("13600136000");
        screens.click(feedback.getBinding().tvFeedbackSubmit);
        screens.until("feedback sent", () -> !BackendApplication.backend.accountExtras.feedback().isEmpty());
        String sent = BackendApplication.backend.accountExtras.feedback().get(0);
        assertTrue(sent, sent.contains("the download stops at half") && sent.contains("13600136000"));
        screens.until("feedback page closed", () -> screens.current() instanceof SettingFragment);
    }
}
