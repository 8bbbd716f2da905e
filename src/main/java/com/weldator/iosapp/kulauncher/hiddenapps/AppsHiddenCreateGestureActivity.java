/*
 * Lets the user draw, confirm and save a new unlock pattern for hidden apps. The screen is driven
 * by a stage machine: setStage sets the header text, footer buttons, whether input is accepted and
 * the pattern view's display mode from the CreateStage values. CreatePatternListener receives
 * drawn patterns, and the footer buttons move between stages or end the flow. Wrong stages clear
 * themselves after a delay through a posted runnable. The stage and the chosen pattern survive
 * activity recreation through the saved-state bundle. Confirming saves the pattern, then opens the
 * hidden apps list and closes this screen.
 */
package com.weldator.iosapp.kulauncher.hiddenapps;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.weldator.iosapp.kulauncher.R;

import java.util.ArrayList;
import java.util.List;

public class AppsHiddenCreateGestureActivity extends Activity implements View.OnClickListener {

    /**
     * Time in milliseconds a wrong pattern stays shown before scheduleReset's runnable clears it.
     */
    private final static long CLEAR_PATTERN_DELAY_MILLI = 2000;

    Button footerLeftButton;
    Button footerRightButton;

    protected TextView headerText;
    LockPatternView lockPatternView;

    /**
     * Three rows of three dot views (left, right and bottom), looked up again in onCreate.
     */
    private View[][] footerBar;

    /**
     * Sample pattern that is animated on the help screen; it is filled with three cells in
     * onCreate.
     */
    private final List<PatternCell> mLockPattern;
    /**
     * Pattern from the first drawing. It is null until one is chosen and is set back to null on
     * Retry. It is written to the bundle as a string so it survives recreation.
     */
    protected List<PatternCell> chosenPattern = null;

    /**
     * The stage ordinal is what gets saved, so reordering the CreateStage constants would restore
     * the wrong stage after recreation.
     */
    CreateStage uiStage = CreateStage.Introduction;

    /**
     * The listener and the reset runnable are built here with this activity, so they already exist
     * when onCreate registers and posts them.
     */
    public AppsHiddenCreateGestureActivity() {
        footerBar = new View[3][3];
        mLockPattern = new ArrayList();
        patternListener = new CreatePatternListener(this);
        mClearPatternRunnable = new ResetPatternTask(this);
    }

    /**
     * The pattern listener that responds according to a user choosing a new
     * lock pattern.
     */
    protected PatternListener patternListener;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.apps_hidden_create_gesture_layout);
        lockPatternView = (LockPatternView) findViewById(R.id.activity_patternView);
        headerText = (TextView) findViewById(R.id.activity_message);
        lockPatternView.setOnPatternListener(patternListener);
        lockPatternView.setTactileFeedbackEnabled(true);

        mLockPattern.add(PatternCell.of(0, 0));
        mLockPattern.add(PatternCell.of(0, 1));
        mLockPattern.add(PatternCell.of(1, 1));

        footerLeftButton = (Button) findViewById(R.id.left_button);
        footerRightButton = (Button) findViewById(R.id.right_button);
        footerLeftButton.setOnClickListener(this);
        footerRightButton.setOnClickListener(this);

        footerBar = new View[3][3];
        footerBar[0][0] = findViewById(R.id.leftdot_1);
        footerBar[0][1] = findViewById(R.id.leftdot_2);
        footerBar[0][2] = findViewById(R.id.leftdot_3);

        footerBar[1][0] = findViewById(R.id.rightdot_1);
        footerBar[1][1] = findViewById(R.id.rightdot_2);
        footerBar[1][2] = findViewById(R.id.rightdot_3);

        footerBar[2][0] = findViewById(R.id.bottomdot_1);
        footerBar[2][1] = findViewById(R.id.bottomdot_2);
        footerBar[2][2] = findViewById(R.id.bottomdot_3);

        // A null bundle means a fresh start. Otherwise the state is restored from the keys written
        // in onSaveInstanceState, and a missing uiStage key reads as 0, the first constant.
        if (bundle == null) {
            setStage(CreateStage.Introduction);
        } else {
            String s = bundle.getString("chosenPattern");
            if (s != null) {
                chosenPattern = PatternStorage.stringToPattern(s);
            }
            setStage(CreateStage.values()[bundle.getInt("uiStage")]);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("uiStage", uiStage.ordinal());
        if (chosenPattern != null) {
            outState.putString("chosenPattern", PatternStorage.patternToString(chosenPattern));
        }
    }

    /**
     * Applies a stage in a fixed order: header, footer buttons, input enable, a reset to the
     * Correct display, then the stage-specific pattern action. Stages missing from the switch,
     * such as FirstChoiceValid, leave the drawn pattern as it is.
     */
    final void setStage(CreateStage uiStage) {
        boolean flag = true;
        this.uiStage = uiStage;
        // Only ChoiceTooShort has a header with a format argument, filled with the number 4.
        if (uiStage == CreateStage.ChoiceTooShort)
            headerText.setText(getResources().getString(uiStage.headerMessage, new Object[] {
                Integer.valueOf(4)
            }));
        else
            headerText.setText(uiStage.headerMessage);
        if (uiStage.leftMode == FooterMode.Gone) {
            // 8 is View.GONE, so the left button takes no space when its mode is Gone.
            footerLeftButton.setVisibility(8);
        } else {
            footerLeftButton.setVisibility(View.VISIBLE);
            footerLeftButton.setText(uiStage.leftMode.text);
            footerLeftButton.setEnabled(uiStage.leftMode.enabled);
        }
        // The right button is never hidden; only its text and enabled state change.
        footerRightButton.setText(uiStage.rightMode.text);
        footerRightButton.setEnabled(uiStage.rightMode.enabled);
        if (uiStage.patternEnabled) {
            lockPatternView.inputEnabled = flag;
        } else {
            lockPatternView.inputEnabled = false;
        }
        // Resetting to Correct first means only ChoiceTooShort and ConfirmWrong show the Wrong
        // mode, which they set themselves below.
        lockPatternView.setDisplayMode(DisplayMode.Correct);
        switch (uiStage) {
            case Introduction:
                lockPatternView.clearPattern();
                break;
            case HelpScreen:
                lockPatternView.setPattern(DisplayMode.Animate, mLockPattern);
                break;
            case ChoiceTooShort:
                lockPatternView.setDisplayMode(DisplayMode.Wrong);
                scheduleReset();
                break;
            case NeedToConfirm:
                lockPatternView.clearPattern();
                break;
            case ConfirmWrong:
                lockPatternView.setDisplayMode(DisplayMode.Wrong);
                scheduleReset();
                break;
            case ChoiceConfirmed:
                break;
        }
    }

    /**
     * Removing any pending clear before posting restarts the 2 second timer on repeated wrong
     * entries instead of queueing several clears.
     */
    private void scheduleReset() {
        lockPatternView.removeCallbacks(mClearPatternRunnable);
        lockPatternView.postDelayed(mClearPatternRunnable, CLEAR_PATTERN_DELAY_MILLI);
    }

    Runnable mClearPatternRunnable;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.left_button:
                // They are canceling our attempt to create a choice. Depending
                // on state, clicking
                // cancel button counts as canceling the whole operation.
                if (uiStage.leftMode == FooterMode.Retry) {
                    // Retry throws away the first drawing and starts over from Introduction.
                    chosenPattern = null;
                    lockPatternView.clearPattern();
                    setStage(CreateStage.Introduction);
                } else {
                    if (uiStage.leftMode == FooterMode.Cancel) {
                        finish();
                    } else {
                        throw new IllegalStateException("left footer button pressed, but stage of "
                                + uiStage + " doesn't make sense");
                    }
                }
                break;
            case R.id.right_button:
                // Each right-button mode is valid in exactly one stage. Any other pairing throws
                // IllegalStateException instead of guessing.
                if (uiStage.rightMode == FooterAction.Continue) {
                    if (uiStage == CreateStage.FirstChoiceValid) {
                        // They made their choice. Let's give them a chance to
                        // confirm it.
                        setStage(CreateStage.NeedToConfirm);
                    } else {
                        throw new IllegalStateException("expected ui stage " + CreateStage.FirstChoiceValid
                                + " when button is " + FooterAction.Continue);
                    }
                } else if (uiStage.rightMode == FooterAction.Confirm) {
                    if (uiStage == CreateStage.ChoiceConfirmed) {
                        // We walk the user through the confirm stage, so at
                        // this point we
                        // just finish creating.
                        // Save the chosen pattern.
                        // Only save the pattern when the button is clicked.
                        new PatternStorage(this);
                        PatternStorage.savePattern(chosenPattern);
                        Toast.makeText(this, R.string.create_hidden_gesture_finished, Toast.LENGTH_SHORT).show();

                        // The list screen is opened only after the save. Finishing here keeps the
                        // creation screen out of the back stack.
                        Intent intent = new Intent(this, AppsToHidden.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
                        startActivity(intent);
                        finish();
                    } else {
                        throw new IllegalStateException("expected ui stage " + CreateStage.ChoiceConfirmed
                                + " when button is " + FooterAction.Confirm);
                    }
                } else if (uiStage.rightMode == FooterAction.Ok) {
                    if (uiStage == CreateStage.HelpScreen) {
                        // The help screen is just an instructional screen, so
                        // return them to
                        // pattern creation.
                        lockPatternView.clearPattern();
                        lockPatternView.setDisplayMode(DisplayMode.Correct);
                        setStage(CreateStage.Introduction);
                    } else {
                        throw new IllegalStateException("Help screen is only mode with ok button, but stage is "
                                + uiStage);
                    }
                }
                break;
        }

    }

}
