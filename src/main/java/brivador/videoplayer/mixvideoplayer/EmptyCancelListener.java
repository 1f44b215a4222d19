/*
 * Cancel listener for a main-activity dialog. Its onCancel does nothing, so cancelling only closes
 * the dialog and takes no further action.
 */
package brivador.videoplayer.mixvideoplayer;

import android.content.DialogInterface;

class EmptyCancelListener
    implements android.content.DialogInterface.OnCancelListener
{

    EmptyCancelListener(VPMainActivity vpmainactivity)
    {
        activity = vpmainactivity;
    }

    @Override
    public void onCancel(DialogInterface dialoginterface)
    {
    }

    final VPMainActivity activity;
}
