/*
 * Handles OK in the file name prompt by starting a NameSaveTask with the settings activity and the
 * typed name.
 */
package com.weldator.iosapp.kulauncher;

import android.content.DialogInterface;
import android.widget.EditText;

final class NameConfirmListener
    implements android.content.DialogInterface.OnClickListener
{

    /**
     * The text is read when OK is pressed, not when the dialog opened; an empty field is passed on
     * as an empty string.
     */
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        (new NameSaveTask(parent.activity, input.getText().toString())).execute();
    }

    NameConfirmListener(NamePromptPreferenceListener nameprompptpreferencelistener, EditText edittext)
    {
        parent = nameprompptpreferencelistener;
        input = edittext;
    }

    final EditText input;
    final NamePromptPreferenceListener parent;
}
