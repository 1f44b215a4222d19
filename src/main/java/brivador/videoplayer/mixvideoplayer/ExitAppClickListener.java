/*
 * Dialog button listener that finishes the main activity on a click of any button, whatever its
 * index. The dialog itself is not dismissed here.
 */
package brivador.videoplayer.mixvideoplayer;

import android.content.DialogInterface;

class ExitAppClickListener
    implements android.content.DialogInterface.OnClickListener
{

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        activity.finish();
    }

    final VPMainActivity activity;

    ExitAppClickListener(VPMainActivity vpmainactivity)
    {
        activity = vpmainactivity;
    }
}
