/*
 * Dialog button listener that dismisses whichever dialog delivered the click, for any button
 * index, through the DialogInterface passed to onClick.
 */
package brivador.videoplayer.mixvideoplayer;

import android.content.DialogInterface;

class DismissDialogClickListener
    implements android.content.DialogInterface.OnClickListener
{

    DismissDialogClickListener(VPMainActivity vpmainactivity)
    {
        activity = vpmainactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }

    final VPMainActivity activity;
}
