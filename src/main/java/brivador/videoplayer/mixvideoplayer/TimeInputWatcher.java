/*
 * Mirrors the digits typed into the player's time dialog as a readable duration in dialogTimeText,
 * with the format chosen by player.pendingAction. In "sleep" mode the last two characters are
 * minutes and any before them are hours; in "jump" mode the pairs from the right are seconds,
 * minutes and hours. Characters are split by position only and are not checked to be digits. Only
 * onTextChanged does any work; the other two callbacks are empty.
 */
package brivador.videoplayer.mixvideoplayer;

import android.text.Editable;
import android.text.TextWatcher;

class TimeInputWatcher implements TextWatcher {

    final VPVideoPlay player;

    TimeInputWatcher(VPVideoPlay vPVideoPlay) {
        player = vPVideoPlay;
    }
    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // shows the typed digits as hours/minutes ("sleep") or hours/minutes/seconds ("jump")
        if (player.pendingAction.equals("sleep")) {
            if ((s.toString().length() <=2) && (s.toString().length() > 0)) {
                // One or two characters are minutes alone: "45" shows "45m".
                player.dialogTimeText.setText(s.toString() + "m");

            } else if (s.toString().length() == 3) {
                char[] charArray = s.toString().toCharArray();
                // Three characters split 1 + 2: "130" shows "1h 30m". The first char joins a
                // String, so it is not added as a number.
                player.dialogTimeText.setText(charArray[0] + "h" + " " + charArray[1]
                        + charArray[2] + "m");
            } else if (s.toString().length() == 4) {
                char[] charArray = s.toString().toCharArray();
                // The empty string makes the first two chars join as text; without it, char + char
                // would add their codes as an int. "1230" shows "12h 30m".
                player.dialogTimeText.setText(charArray[0] + "" + charArray[1] + "h" + " "
                        + charArray[2] + charArray[3] + "m");
            } else {
                // Empty input or more than four characters clears the label.
                player.dialogTimeText.setText("");
            }

        } else if (player.pendingAction.equals("jump")) {
            // One or two characters are seconds: "90" shows "90s".
            if ((s.toString().length() <=2) && (s.toString().length() > 0)) {
                player.dialogTimeText.setText(s.toString() + "s");
            } else if (s.toString().length() == 3) {
                char[] charArray = s.toString().toCharArray();
                // Three characters split 1 + 2: "130" shows "1m 30s".
                player.dialogTimeText.setText(charArray[0] + "m" + " " + charArray[1]
                        + charArray[2] + "s");
            } else if (s.toString().length() == 4) {
                char[] charArray = s.toString().toCharArray();
                player.dialogTimeText.setText(charArray[0] + "" + charArray[1] + "m" + " "
                        + charArray[2] + charArray[3] + "s");
            } else if (s.toString().length() == 5) {
                char[] charArray = s.toString().toCharArray();
                // Five characters split 1 + 2 + 2: "12345" shows "1h 23m 45s".
                player.dialogTimeText.setText(charArray[0] + "h" + " " + charArray[1]
                        + charArray[2] + "m" + " " + charArray[3] + charArray[4] + "s");
            } else if (s.toString().length() == 6) {
                char[] charArray = s.toString().toCharArray();
                // Six characters split 2 + 2 + 2: "012345" shows "01h 23m 45s".
                player.dialogTimeText.setText(charArray[0] + "" + charArray[1] + "h" + " "
                        + charArray[2] + charArray[3] + "m" + " " + charArray[4] + charArray[5]
                        + "s");
            } else {
                // Empty input or more than six characters clears the label.
                player.dialogTimeText.setText("");
            }
        }
    }

} // TimeInputWatcher
