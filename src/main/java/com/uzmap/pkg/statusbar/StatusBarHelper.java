/*
 * Static helpers that change an Activity's window: status bar colour and icon style, immersive or
 * full-screen layout, keep-screen-on and secure flags. Each method reads and edits the window's
 * flags, attributes or decor view. Background and style changes are posted with runOnUiThread,
 * while flag changes run on the calling thread. setImmersiveStatusBar records in static state that
 * immersive layout was applied, and from then on setFullScreen no longer attaches or detaches the
 * soft-input helper. Dark icons are set through vendor fields on MIUI and Meizu using reflection,
 * and otherwise through the standard light-status-bar flag.
 */
package com.uzmap.pkg.statusbar;

import android.app.Activity;
import android.app.ActivityManager;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.uzmap.pkg.uzcore.AppConfig;
import com.uzmap.pkg.uzcore.external.SoftInputUtil;
import com.uzmap.pkg.uzcore.external.ViewUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class StatusBarHelper {

    /**
     * The platform API level is read once and compared against version codes throughout.
     */
    static final int sdkVersion = Build.VERSION.SDK_INT;

    /**
     * This is static, so it is shared by every activity, and no shown code sets it back to false.
     */
    private static boolean immersiveApplied = false;

    //Reset status bar of activity
    public static void resetStatusBar(Activity activity) {
        final Window w = activity.getWindow();
        final AppConfig appConfig = AppConfig.getInstance();
        if (appConfig.useTransparentBackground()) {
            w.setBackgroundDrawableResource(android.R.color.transparent);
        }
        // Before the background is cleared, the status bar is forced to black on Lollipop and
        // above.
        if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
            w.setStatusBarColor(Color.BLACK);
        }
        View decorView = w.getDecorView();
        final View root = decorView.getRootView();
        // The background check runs on the caller's thread, and only the clearing is posted to the
        // UI thread.
        if (root.getBackground() != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ViewUtil.setBackground(root, null);
                }
            });
        }
    }

    public static void setStatusBarDrawable(Activity activity, Drawable drawable) {
        // Only a ColorDrawable is applied, and null or any other drawable type is silently
        // ignored.
        if (drawable != null && drawable instanceof ColorDrawable) {
            final ColorDrawable color = (ColorDrawable) drawable;
            // ColorDrawable opacity depends on alpha: 0xFFFF0000 is OPAQUE and is applied,
            // 0x00000000 is TRANSPARENT and is also applied, and 0x80FF0000 is TRANSLUCENT and
            // returns with no change.
            if (PixelFormat.TRANSLUCENT == color.getOpacity()) {
                return;
            }
            View decorView = activity.getWindow().getDecorView();
            final View root = decorView.getRootView();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ViewUtil.setBackground(root, color);
                }
            });
        }
    }

    /**
     * Either colour set to -1 skips that part; because -1 is 0xFFFFFFFF, opaque white cannot be
     * requested.
     */
    public static void setStatusBarStyle(final Activity activity, final int color, final int colorPrimary, final boolean darkStyle) {
        Runnable action = new Runnable() {
            @Override
            public void run() {
                applyStatusBarStyle(activity, color, colorPrimary, darkStyle);
            }
        };
        activity.runOnUiThread(action);
    }

    //Let the style of status bar of activity in different phones and android versions as same as possible
    private static void applyStatusBarStyle(Activity activity, int color, int colorPrimary, boolean darkStyle) {
        final Window w = activity.getWindow();
        if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP) {// >= 5.0
            if (-1 != color) {
                // The translucent flag is cleared and system-bar background drawing is enabled
                // before setStatusBarColor, because the colour only shows once both conditions
                // hold.
                w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                w.setStatusBarColor(color); //status bar background
            }

            if (-1 != colorPrimary) {
                //设置task的颜色，即最近历史列表中的样式
                ActivityManager.TaskDescription tdes = new ActivityManager.TaskDescription(null, null, colorPrimary);
                activity.setTaskDescription(tdes);
            }
        }

        if (sdkVersion >= Build.VERSION_CODES.KITKAT) {
            // On MIUI below API 23 or MIUI version below 9, and on Meizu below API 24, the
            // vendor flags are set or cleared. Everything else at API 23 and above sets or clears
            // the standard light-status-bar flag.
            if (RomUtil.isMiui() && (sdkVersion < Build.VERSION_CODES.M || RomUtil.getMiuiVersionCode() < 9)) {
                setMiuiDarkIcon(w, darkStyle);
            } else if (RomUtil.isMeizu() && sdkVersion < Build.VERSION_CODES.N) {
                setMeizuDarkIcon(w, darkStyle);
            } else if (sdkVersion >= Build.VERSION_CODES.M) {
                // Read-modify-write keeps the other visibility bits, such as the layout flags set
                // by setImmersiveStatusBar.
                int vis = w.getDecorView().getSystemUiVisibility();
                if (darkStyle) {
                    vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                w.getDecorView().setSystemUiVisibility(vis);
            }
        }
    }

    //处理状态栏将全app全屏覆盖
    public static void setImmersiveStatusBar(Activity activity) {
        if (sdkVersion >= Build.VERSION_CODES.KITKAT) {
            final Window w = activity.getWindow();
            if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
                w.setStatusBarColor(ViewUtil.immersiveStatusBarColor);
            }
            // Both translucent flags are cleared, the remaining flags are re-added together with
            // translucent status, and on Lollipop and above system-bar background drawing is added
            // too. The net effect is translucent status on and translucent navigation off.
            int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            bits |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            w.clearFlags(bits);
            bits = w.getAttributes().flags;
            if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
                bits |= WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS;
            }
            bits |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            w.addFlags(bits);
            // The visibility is replaced rather than merged, so a light-status-bar bit set earlier
            // is dropped; apply the style after this call to keep dark icons.
            bits = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            bits |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            w.getDecorView().setSystemUiVisibility(bits);
            updateSoftInputMode(activity, true);
            immersiveApplied = true;
        }
    }

    //全屏显示，全屏模式
    public static void setFullScreen(Activity activity, boolean fullScreen) {
        Window activityWindow = activity.getWindow();
        WindowManager.LayoutParams attrs = activityWindow.getAttributes();
        if (fullScreen) {
            // The attribute flags are edited in place, and setAttributes pushes them back to the
            // window.
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            activityWindow.setAttributes(attrs);
        } else {
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            activityWindow.setAttributes(attrs);
        }
        // After immersive mode has been applied, toggling full screen leaves the soft-input helper
        // as immersive mode set it.
        if (!immersiveApplied) {
            updateSoftInputMode(activity, fullScreen);
        }
    }

    //设置屏幕常亮
    public static boolean setKeepScreenOn(Activity activity, boolean keepScreenOn) {
        Window activityWindow = activity.getWindow();
        WindowManager.LayoutParams attrs = activityWindow.getAttributes();
        if (keepScreenOn) {
            attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            activityWindow.setAttributes(attrs);
        } else {
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            activityWindow.setAttributes(attrs);
        }
        return true;
    }

    public static void setSecureWindow(Activity activity, boolean secure) {
        Window w = activity.getWindow();
        int flag = WindowManager.LayoutParams.FLAG_SECURE;
        if (!secure) {
            w.clearFlags(flag);
        } else {
            // setFlags with the same value and mask changes only the FLAG_SECURE bit.
            w.setFlags(flag, flag);
        }
    }

    /**
     * This only detaches the helper and never attaches it.
     */
    public static void adjustSoftInput(Activity activity) {
        SoftInputUtil.detach(activity);
    }

    //修改输入法状态
    private static void updateSoftInputMode(Activity activity, boolean fullScreen) {
        int softInputMode = activity.getWindow().getAttributes().softInputMode;
        // The SOFT_INPUT_ADJUST_PAN bit (0x20) is also set by SOFT_INPUT_ADJUST_NOTHING, so the
        // keyboard helper is attached or detached only for windows that use neither mode.
        if ((softInputMode & WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN) == 0) {
            // Full-screen or immersive windows attach the helper and others detach it, but only
            // when neither adjust-pan nor adjust-nothing is set.
            if (fullScreen) {
                SoftInputUtil.attach(activity);
            } else {
                SoftInputUtil.detach(activity);
            }
        }
    }

    //设置魅族状态栏下icon字体颜色
    private static boolean setMeizuDarkIcon(Window window, boolean dark) {
        boolean result = false;
        try {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Both fields are looked up on the framework LayoutParams class. Where they do not
            // exist, the exception is swallowed and false is returned with nothing changed.
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            // The flag constant is static, so it is read with a null receiver, while meizuFlags is
            // read from this window's attributes.
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            if (dark) {
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(lp, value);
            // The edited attributes take effect only after they are set back on the window.
            window.setAttributes(lp);
            result = true;
        } catch (Exception e) {
        }
        return result;
    }

    //小米状态栏下icon字体颜色
    private static boolean setMiuiDarkIcon(Window window, boolean dark) {
        boolean result = false;
        try {
            if (window != null) {
                Class<?> clazz = window.getClass();
                // The class is loaded by name; when it is absent, the exception is caught and
                // false is returned.
                Class<?> miuiParamsClass = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = miuiParamsClass.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                int darkModeFlag = field.getInt(miuiParamsClass);
                // setExtraFlags takes a value and a mask. With the mask set to darkModeFlag only
                // that bit changes, so passing darkModeFlag sets it and passing 0 clears it.
                Method extraFlagMethod = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (dark) {
                    extraFlagMethod.invoke(window, darkModeFlag, darkModeFlag);//状态栏黑色字体
                } else {
                    extraFlagMethod.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
                result = true;
            }
        } catch (Exception e) {
        }
        return result;
    }
}
