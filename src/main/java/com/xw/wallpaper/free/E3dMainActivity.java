/*
 * Builds a plain vertical screen in code with the app name, a preview button and a set-wallpaper
 * button. Subclasses supply the name, the preview activity and its action. They also fill
 * wallpaperPackage and wallpaperClassName through setWallpaperName(), which onCreate calls first.
 * The preview button starts the subclass's activity, and the other button asks the system
 * live-wallpaper picker to show that component.
 */
package com.xw.wallpaper.free;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvinia.util.ResourceUtil;

/**
 * Main screen: the app name, a button to the preview activity and one to the live-wallpaper picker.
 */
public abstract class E3dMainActivity extends Activity {

    /** Package and service class of the live wallpaper, filled by setWallpaperName(). */
    protected String wallpaperPackage;
    protected String wallpaperClassName;

    protected abstract void setWallpaperName();

    protected abstract String getAppName();

    public abstract String getAction();

    public abstract Class getPreviewActivityClass();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before the set button can be tapped, because that button's listener builds
        // a ComponentName from the two fields.
        setWallpaperName();
        ResourceUtil res = ResourceUtil.getInstance(this);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView name = new TextView(this);
        name.setText(getAppName());
        layout.addView(name);
        Button preview = new Button(this);
        // setText(int) takes a resource id, so getStringId must turn the name into one.
        preview.setText(res.getStringId("preview"));
        preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(E3dMainActivity.this, getPreviewActivityClass());
                intent.setAction(getAction());
                startActivity(intent);
            }
        });
        layout.addView(preview);
        Button set = new Button(this);
        set.setText(res.getStringId("set_wallpaper"));
        set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                // The extra names the wallpaper service for the picker to preview, so the user can
                // apply it from there.
                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                        new ComponentName(wallpaperPackage, wallpaperClassName));
                startActivity(intent);
            }
        });
        layout.addView(set);
        setContentView(layout);
    }
}
