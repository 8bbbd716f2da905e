/*
 * Gets the pattern view's events while a pattern is being created and moves the activity from
 * stage to stage. Starting a pattern removes any pending clear and disables both footer buttons. A
 * finished pattern is judged by the current uiStage, and every change goes through setStage.
 */
package com.weldator.iosapp.kulauncher.hiddenapps;

import com.weldator.iosapp.kulauncher.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Moves pattern creation on: a first pattern of at least 4 cells is kept, a second must repeat it.
 */
final class CreatePatternListener implements PatternListener {

    private final AppsHiddenCreateGestureActivity activity;

    CreatePatternListener(AppsHiddenCreateGestureActivity activity) {
        this.activity = activity;
    }

    public void onPatternStart() {
        // A clear still pending from the previous try would wipe the new pattern, so it is removed
        // first.
        activity.lockPatternView.removeCallbacks(activity.mClearPatternRunnable);
        activity.headerText.setText(R.string.lockpattern_recording_inprogress);
        activity.footerLeftButton.setEnabled(false);
        activity.footerRightButton.setEnabled(false);
    }

    public void onPatternCleared() {
        activity.lockPatternView.removeCallbacks(activity.mClearPatternRunnable);
    }

    public void onPatternCellAdded(List<PatternCell> pattern) {
    }

    public void onPatternDetected(List<PatternCell> pattern) {
        CreateStage stage = activity.uiStage;
        if (stage == CreateStage.NeedToConfirm || stage == CreateStage.ConfirmWrong) {
            // List equality compares element by element in order, so the same cells drawn in
            // another order do not match.
            if (activity.chosenPattern.equals(pattern)) {
                activity.setStage(CreateStage.ChoiceConfirmed);
            } else {
                activity.setStage(CreateStage.ConfirmWrong);
            }
        } else if (stage == CreateStage.Introduction || stage == CreateStage.ChoiceTooShort) {
            // 3 cells give ChoiceTooShort, while 4 are kept.
            if (pattern.size() < 4) {
                activity.setStage(CreateStage.ChoiceTooShort);
            } else {
                // Copied, so the kept pattern does not share the list that was passed in.
                activity.chosenPattern = new ArrayList<PatternCell>(pattern);
                activity.setStage(CreateStage.FirstChoiceValid);
            }
        } else {
            // Every other stage has patternEnabled false, so a pattern arriving there means the
            // grid took input it should not have.
            throw new IllegalStateException("Unexpected stage " + stage + " when entering the pattern.");
        }
    }
}
