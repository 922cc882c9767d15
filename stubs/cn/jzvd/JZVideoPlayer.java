// Stand-in for the app's JiaoZi video player module: a player is a device and renderer; this one shows the video's
// thumbnail and title, and tracks which player is the current one, but decodes and plays nothing.
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class JZVideoPlayer extends FrameLayout {
    /** The player that was started last, until it is released. */
    static JZVideoPlayer current;
    public ImageView thumbImageView;
    public TextView titleTextView;
    public LinearLayout batteryTimeLayout;
    public LinearLayout topContainer;
    public ProgressBar bottomProgressBar;
    public String url;

    public JZVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public JZVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** Makes the player's views: the thumbnail, a top bar with the title and the battery/time row, a progress bar. */
    public void init(Context context) {
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbImageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        topContainer = new LinearLayout(context);
        titleTextView = new TextView(context);
        titleTextView.setId(id(context, "title"));
        batteryTimeLayout = new LinearLayout(context);
        batteryTimeLayout.setId(id(context, "battery_time_layout"));
        topContainer.addView(titleTextView);
        topContainer.addView(batteryTimeLayout);
        addView(topContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        bottomProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        addView(bottomProgressBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        thumbImageView.setOnClickListener(v -> {
            if (url != null) current = this;
        });
    }

    private static int id(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    /** The video's address; objects[0] is its title. */
    public void setUp(String url, int screen, Object... objects) {
        this.url = url;
        if (objects.length > 0) titleTextView.setText(String.valueOf(objects[0]));
    }

    /** Starts the video: this player becomes the current one. */
    public void startVideo() {
        if (url != null) current = this;
    }

    /** Asks before playing over a mobile network; going on starts the video. */
    public void showWifiDialog() {
        new android.app.AlertDialog.Builder(getContext())
                .setMessage("您当前正在使用移动网络，继续播放将消耗流量")
                .setPositiveButton("继续播放", (dialog, which) -> startVideo())
                .setNegativeButton("停止播放", null)
                .show();
    }

    public boolean isCurrentPlay() {
        return current == this;
    }

    public void release() {
        if (current == this) current = null;
    }

    public static void releaseAllVideos() {
        current = null;
    }

    /** True when a full-screen player took the back press; this player never goes full screen. */
    public static boolean backPress() {
        return false;
    }
}
