/*
 * Tests the hidden apps' pattern lock across its info, create and unlock screens. draw() feeds a
 * LockPatternView a DOWN, MOVE and UP touch sequence through the centres of chosen cells, and
 * storedPattern() reads what the create screen saved to the "hidden_apps" preferences. The create
 * test walks through too short, first choice, confirmation across a recreate, wrong and right
 * confirmations, then storage and the move to AppsToHidden. The unlock tests check the redirect
 * when no pattern exists and the lockout after the fifth wrong pattern.
 */
package com.weldator.iosapp.kulauncher.hiddenapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.weldator.iosapp.kulauncher.R;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The hidden apps' pattern lock: created on the info/create screens, checked on the unlock screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HiddenAppsPatternTest {

    /** Drags a finger over the given cells (row * 3 + column) of the 3x3 grid. */
    static void draw(LockPatternView view, int... cells) {
        // One cell is a third of the content area left after the padding.
        float cw = (view.getWidth() - view.getPaddingLeft() - view.getPaddingRight()) / 3f;
        float ch = (view.getHeight() - view.getPaddingTop() - view.getPaddingBottom()) / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            // A cell index maps to column cell % 3 and row cell / 3, and the added 0.5 centres the
            // touch; cell 7, for example, is column 1, row 2.
            float x = view.getPaddingLeft() + (cells[i] % 3 + 0.5f) * cw;
            float y = view.getPaddingTop() + (cells[i] / 3 + 0.5f) * ch;
            // The first cell gets ACTION_DOWN and the rest get ACTION_MOVE, 10 ms apart.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, x, y, 0));
            if (i == cells.length - 1) {
                // The finger lifts 5 ms after the last move, at the same point, which ends the
                // pattern.
                view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10 + 5, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }

    static String storedPattern() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("hidden_apps", Context.MODE_PRIVATE)
                .getString("pattern", null);
    }

    @Test
    public void patternIsCreatedFromTheInfoScreenConfirmedAndStored() {
        AppsHiddenInfoActivity info = Robolectric.buildActivity(AppsHiddenInfoActivity.class).setup().get();
        info.findViewById(R.id.hidden_info_btn_setting).performClick();
        Intent toCreate = shadowOf(info).getNextStartedActivity();
        assertEquals(AppsHiddenCreateGestureActivity.class.getName(), toCreate.getComponent().getClassName());
        assertTrue(info.isFinishing());

        ActivityController<AppsHiddenCreateGestureActivity> controller =
                Robolectric.buildActivity(AppsHiddenCreateGestureActivity.class, toCreate).setup();
        AppsHiddenCreateGestureActivity create = controller.get();
        // too short: three cells
        draw(create.lockPatternView, 0, 1, 2);
        assertEquals(CreateStage.ChoiceTooShort, create.uiStage);
        // an L across the grid; 0 -> 6 passes over 3, which joins the pattern
        draw(create.lockPatternView, 0, 6, 7, 8);
        assertEquals(CreateStage.FirstChoiceValid, create.uiStage);
        create.footerRightButton.performClick();
        assertEquals(CreateStage.NeedToConfirm, create.uiStage);
        // turned while confirming, the screen keeps its stage and the first pattern
        create = controller.recreate().get();
        assertEquals(CreateStage.NeedToConfirm, create.uiStage);
        draw(create.lockPatternView, 0, 3, 6, 7);
        assertEquals(CreateStage.ConfirmWrong, create.uiStage);
        // A wrong confirmation leaves the confirm button disabled.
        assertFalse(create.footerRightButton.isEnabled());
        draw(create.lockPatternView, 0, 6, 7, 8);
        assertEquals(CreateStage.ChoiceConfirmed, create.uiStage);
        create.footerRightButton.performClick();

        // Cell 3, picked up between 0 and 6, appears in the stored string, which lists cell
        // indices in order.
        assertEquals("03678", storedPattern());
        assertEquals(create.getString(R.string.create_hidden_gesture_finished), ShadowToast.getTextOfLatestToast());
        Intent toList = shadowOf(create).getNextStartedActivity();
        assertEquals(AppsToHidden.class.getName(), toList.getComponent().getClassName());
        assertTrue(create.isFinishing());
    }

    @Test
    public void unlockWithoutPatternExplainsFirst() {
        AppsHiddenUnlockGestureActivity unlock =
                Robolectric.buildActivity(AppsHiddenUnlockGestureActivity.class).setup().get();
        Intent next = shadowOf(unlock).getNextStartedActivity();
        assertEquals(AppsHiddenInfoActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(unlock.isFinishing());
    }

    @Test
    public void fifthWrongPatternLocksInputUntilTheCountdownEnds() {
        // PatternStorage is constructed with the application before its static savePattern is
        // called.
        new PatternStorage(RuntimeEnvironment.getApplication());
        // PatternCell.of(row, column) gives cells 0, 4, 8 and 7, the pattern drawn below as the
        // correct one.
        PatternStorage.savePattern(Arrays.asList(PatternCell.of(0, 0), PatternCell.of(1, 1), PatternCell.of(2, 2),
                PatternCell.of(2, 1)));
        AppsHiddenUnlockGestureActivity unlock =
                Robolectric.buildActivity(AppsHiddenUnlockGestureActivity.class).setup().get();
        TextView message = unlock.messageView;

        // Two cells are too short: the hint toast shows and no failed attempt is counted.
        draw(unlock.lockPatternView, 0, 1);
        assertEquals(unlock.getString(R.string.hidden_unlock_hint), ShadowToast.getTextOfLatestToast());
        assertEquals(0, unlock.mFailedPatternAttemptsSinceLastTimeout);
        for (int i = 1; i <= 4; i++) {
            draw(unlock.lockPatternView, 0, 1, 2, 5);
            // Each wrong four-cell pattern leaves 5 - i attempts, counting down from 4 to 1.
            assertEquals(unlock.getString(R.string.gesture_password_error_retry_limit, 5 - i), message.getText().toString());
        }
        draw(unlock.lockPatternView, 0, 1, 2, 5);
        // Idling the main looper runs the work posted by the fifth failure, which disables input.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(unlock.lockPatternView.inputEnabled);
        assertEquals(unlock.getString(R.string.gesture_password_error_max), ShadowToast.getTextOfLatestToast());
        // even the right pattern is ignored while locked out
        draw(unlock.lockPatternView, 0, 4, 8, 7);
        assertEquals(null, shadowOf(unlock).getNextStartedActivity());

        // 31 seconds of looper time lets the lockout countdown run out, which re-enables input and
        // resets the failure count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(unlock.lockPatternView.inputEnabled);
        assertEquals(0, unlock.mFailedPatternAttemptsSinceLastTimeout);
        draw(unlock.lockPatternView, 0, 4, 8, 7);
        Intent next = shadowOf(unlock).getNextStartedActivity();
        assertEquals(AppsToHidden.class.getName(), next.getComponent().getClassName());
        assertTrue(unlock.isFinishing());
    }
}
