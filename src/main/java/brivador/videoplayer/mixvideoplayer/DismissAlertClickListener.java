/*
 * Dialog button listener that dismisses the AlertDialog given at construction. It ignores the
 * DialogInterface and the button index passed to onClick.
 */
package brivador.videoplayer.mixvideoplayer;

import android.content.DialogInterface;

class DismissAlertClickListener
    implements android.content.DialogInterface.OnClickListener
{

    DismissAlertClickListener(VPMainActivity vpmainactivity, android.support.v7.app.AlertDialog alertDialog)
    {
        activity = vpmainactivity;
        dialog = alertDialog;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialog.dismiss();
    }

    final VPMainActivity activity;
    private final android.support.v7.app.AlertDialog dialog;
}
