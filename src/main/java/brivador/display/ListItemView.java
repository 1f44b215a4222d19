/*
 * Builds a fixed-height list row entirely in code: a one-line title and subtitle, a 40dp square
 * slot for a badge or an icon, and a checkbox that starts hidden. bind fills the row for each item
 * and chooses between badge text, a bundled resource and a remote image loaded through Universal
 * Image Loader. The badge and icon have the same size and position, so when both are visible the
 * icon covers the badge, because it is added later and a FrameLayout draws later children on top.
 */
package brivador.display;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class ListItemView extends FrameLayout {

    private TextView titleView;
    private TextView subtitleView;
    private TextView badgeView;
    private ImageView iconView;
    private CheckBox checkBox;

    public ListItemView(Context context) {
        super(context);
        titleView = new TextView(context);
        titleView.setTextColor(0xff212121);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        titleView.setLines(1);
        titleView.setMaxLines(1);
        titleView.setSingleLine(true);
        titleView.setGravity(Gravity.LEFT);
        // Each child is added before its layout params are read, because addView gives it the
        // default FrameLayout.LayoutParams that the cast on the next line relies on.
        addView(titleView);
        LayoutParams layoutParams = (LayoutParams) titleView.getLayoutParams();
        layoutParams.width = LayoutParams.WRAP_CONTENT;
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        layoutParams.topMargin = DisplayUtils.dpToPx(10);
        // 71dp clears the badge or icon slot, which is a 16dp margin plus 40dp width, ending at
        // 56dp, and leaves a 15dp gap before the text.
        layoutParams.leftMargin = DisplayUtils.dpToPx(71);
        layoutParams.rightMargin = DisplayUtils.dpToPx(16);
        layoutParams.gravity = Gravity.LEFT;
        titleView.setLayoutParams(layoutParams);

        subtitleView = new TextView(context);
        subtitleView.setTextColor(0xff8a8a8a);
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        subtitleView.setLines(1);
        subtitleView.setMaxLines(1);
        subtitleView.setSingleLine(true);
        subtitleView.setGravity(Gravity.LEFT);
        addView(subtitleView);
        layoutParams = (LayoutParams) subtitleView.getLayoutParams();
        layoutParams.width = LayoutParams.WRAP_CONTENT;
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        // The subtitle starts 35dp down, below the title, which starts at 10dp and uses 16dp text.
        layoutParams.topMargin = DisplayUtils.dpToPx(35);
        layoutParams.leftMargin = DisplayUtils.dpToPx(71);
        layoutParams.rightMargin = DisplayUtils.dpToPx(16);
        layoutParams.gravity = Gravity.LEFT;
        subtitleView.setLayoutParams(layoutParams);

        badgeView = new TextView(context);
        badgeView.setBackgroundColor(0xff757575);
        // Badge text stays on one line, and MARQUEE is the truncation mode for text wider than the
        // 40dp box.
        badgeView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        badgeView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        badgeView.setSingleLine(true);
        badgeView.setTextColor(0xffd1d1d1);
        badgeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        badgeView.setTypeface(Typeface.DEFAULT_BOLD);
        addView(badgeView);
        layoutParams = (LayoutParams) badgeView.getLayoutParams();
        layoutParams.width = DisplayUtils.dpToPx(40);
        layoutParams.height = DisplayUtils.dpToPx(40);
        layoutParams.leftMargin = DisplayUtils.dpToPx(16);
        layoutParams.rightMargin = DisplayUtils.dpToPx(0);
        layoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        badgeView.setLayoutParams(layoutParams);

        iconView = new ImageView(context);
        addView(iconView);
        layoutParams = (LayoutParams) iconView.getLayoutParams();
        layoutParams.width = DisplayUtils.dpToPx(40);
        layoutParams.height = DisplayUtils.dpToPx(40);
        layoutParams.leftMargin = DisplayUtils.dpToPx(16);
        layoutParams.rightMargin = DisplayUtils.dpToPx(0);
        layoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        iconView.setLayoutParams(layoutParams);

        checkBox = new CheckBox(context);
        // The checkbox starts hidden, and bind never changes its visibility.
        checkBox.setVisibility(View.GONE);
        addView(checkBox);
        layoutParams = (LayoutParams) checkBox.getLayoutParams();
        layoutParams.width = DisplayUtils.dpToPx(22);
        layoutParams.height = DisplayUtils.dpToPx(22);
        // These margins overlap the 22dp box with the lower right corner of the icon slot, which
        // spans 16 to 56dp across and 12 to 52dp down in the 64dp row.
        layoutParams.topMargin = DisplayUtils.dpToPx(34);
        layoutParams.leftMargin = DisplayUtils.dpToPx(38);
        layoutParams.rightMargin = 0;
        layoutParams.gravity = Gravity.LEFT;
        checkBox.setLayoutParams(layoutParams);
    }

    /**
     * Any non-null badge shows the grey box with its text, so callers pass null to hide it. Title
     * and subtitle go to setText as given.
     */
    public void bind(String title, String subtitle, String badge, String iconUrl, int resId) {
        titleView.setText(title);
        subtitleView.setText(subtitle);
        if (badge != null) {
            badgeView.setVisibility(View.VISIBLE);
            badgeView.setText(badge);
        } else {
            badgeView.setVisibility(View.GONE);
        }
        // The icon is shown when either a URL or a non-zero resource id is given. The resource is
        // applied only when iconUrl is null, in place of any load still running for a recycled
        // row; otherwise the image loader fills the cleared icon.
        if (iconUrl != null || resId != 0) {
            if (iconUrl == null) {
                ImageLoader.getInstance().cancelDisplayTask(iconView);
                iconView.setImageResource(resId);
            } else {
                // Clearing the drawable first stops the image from the row's previous item from
                // showing while the new URL loads.
                iconView.setImageDrawable(null);
                ImageLoader.getInstance().displayImage(iconUrl, iconView);
            }
            iconView.setVisibility(VISIBLE);
        } else {
            iconView.setVisibility(GONE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows the parent's spec, but height is always exactly 64dp whatever the parent
        // asks, so at density 2 every row measures 128px tall.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(DisplayUtils.dpToPx(64), MeasureSpec.EXACTLY));
    }
}
