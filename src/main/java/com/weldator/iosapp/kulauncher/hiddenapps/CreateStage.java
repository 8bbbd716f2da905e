/*
 * Each constant fixes the header string, the left FooterMode, the right FooterAction and whether
 * the grid takes input. The stages that take input are exactly those CreatePatternListener
 * handles, and a pattern in any other stage makes it throw.
 */
package com.weldator.iosapp.kulauncher.hiddenapps;

import com.weldator.iosapp.kulauncher.R;

/**
 * The steps of pattern creation: header text, footer buttons and whether the grid takes input.
 */
enum CreateStage {
    Introduction(R.string.lockpattern_recording_intro_header, FooterMode.Cancel, FooterAction.ContinueDisabled, true),
    HelpScreen(R.string.lockpattern_settings_help_how_to_record, FooterMode.Gone, FooterAction.Ok, false),
    ChoiceTooShort(R.string.lockpattern_recording_incorrect_too_short, FooterMode.Retry, FooterAction.ContinueDisabled, true),
    /**
     * Input is off, so the kept first pattern cannot be redrawn until the stage changes.
     */
    FirstChoiceValid(R.string.lockpattern_pattern_entered_header, FooterMode.Retry, FooterAction.Continue, false),
    /**
     * From this stage and ConfirmWrong, the next pattern is a confirmation compared with
     * chosenPattern.
     */
    NeedToConfirm(R.string.lockpattern_need_to_confirm, FooterMode.Cancel, FooterAction.ConfirmDisabled, true),
    ConfirmWrong(R.string.lockpattern_need_to_unlock_wrong, FooterMode.Cancel, FooterAction.ConfirmDisabled, true),
    ChoiceConfirmed(R.string.lockpattern_pattern_confirmed_header, FooterMode.Cancel, FooterAction.Confirm, false);

    final int headerMessage;
    final FooterMode leftMode;
    final FooterAction rightMode;
    final boolean patternEnabled;

    CreateStage(int headerMessage, FooterMode leftMode, FooterAction rightMode, boolean patternEnabled) {
        this.headerMessage = headerMessage;
        this.leftMode = leftMode;
        this.rightMode = rightMode;
        this.patternEnabled = patternEnabled;
    }
}
