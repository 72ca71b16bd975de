/*
 * Hosts the main screen: a toolbar with a navigation drawer around a frame that holds
 * MainScreenFragment, plus a banner from AdManager when one is available. The night-mode flag
 * saved in InitApplication is applied on each create. The drawer's theme item opens a bottom sheet
 * whose Darkmode item flips that flag and restarts the activity so the new mode takes effect.
 * Other drawer items open a calendar event editor, the privacy contact dialog or the bookmark
 * screen, the last possibly after an ad. onCreate must call initviwes before functionalities,
 * because the drawer toggle needs the toolbar and drawer fields already set.
 */
package com.jalrovia.ad.notes;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import com.ad.adcoresdk.activity.PrivacyActivity;
import com.ad.adcoresdk.manager.AdManager;
import com.ad.adcoresdk.module.AdCallBack;
import com.ad.adcoresdk.tools.SharedPreferencesTools;
import com.cocosw.bottomsheet.BottomSheet;
import com.google.android.material.navigation.NavigationView;

import java.util.Calendar;

//Navigation implementaion
public class MainHomeScreen extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Set in initviwes and then used by the toggle, the item handler and back handling, all of
     * which assume it is already assigned.
     */
    private DrawerLayout drawer;
    private Toolbar appbarlayout_tool_bar;
    NavigationView navigationView;
    /**
     * Holds the persisted night-mode flag; it is created first in onCreate, before isNightEnable
     * is read.
     */
    InitApplication initApplication;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_home_screen);
        initApplication = new InitApplication(MainHomeScreen.this);
        // The privacy dialog appears only when AdManager reports no ad and the stored preference
        // still asks for it; when an ad is available the dialog is not shown here.
        if (!AdManager.getInstance().hasAd() && SharedPreferencesTools.getIsShowPrivacyDialog(getApplicationContext())) {
            PrivacyActivity.showPrivacyDialog(this);
        }
        ViewGroup bannerContainer = findViewById(R.id.bannerContainer);
        // The banner fills bannerContainer only when an ad is available; otherwise the container
        // is left as laid out.
        if (AdManager.getInstance().hasAd()) {
            AdManager.getInstance().showAd(2, this, null, bannerContainer,
                    500, 0);
        }
        // Applying the stored flag on every create is what makes a restart from darkModeFun come
        // back in the newly saved mode.
        if (initApplication.isNightEnable()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        FragmentTransaction fragementTransaction;

        // The fragment is added only on a fresh start; after a configuration change the fragment
        // manager restores the existing one, so no new one is put over it.
        if (savedInstanceState == null) {
            fragementTransaction = getSupportFragmentManager().beginTransaction();
            fragementTransaction.replace(R.id.framelayout, new MainScreenFragment());
            fragementTransaction.commit();
        }
        // functionalities reads the toolbar and drawer that initviwes assigns, so this order must
        // stay.
        initviwes();
        functionalities();
    }

    public void initviwes() {
        appbarlayout_tool_bar = findViewById(R.id.appbarlayout_tool_bar);
        setSupportActionBar(appbarlayout_tool_bar);
        drawer = findViewById(R.id.drawer);
        navigationView = findViewById(R.id.nav_view);
        navigationView.getMenu();
        navigationView.getHeaderView(0);

        // Drawer taps are delivered to onNavigationItemSelected of this activity.
        navigationView.setNavigationItemSelectedListener(this);
    }


    /**
     * Reads the current default mode, saves the opposite value as the night flag, then finishes
     * and restarts this activity with its own intent. The restarted onCreate applies the new mode.
     * Example: in night mode the flag is saved as false, and the relaunch calls
     * setDefaultNightMode with MODE_NIGHT_NO.
     */
    public void darkModeFun() {
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            Log.e("enabled", "enabled");
            initApplication.setNightenable(false);

            Intent intent = getIntent();
            // NO_ANIMATION together with overridePendingTransition(0, 0) makes the restart look
            // like an in-place theme switch rather than a new screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            finish();
            startActivity(intent);
            overridePendingTransition(0, 0);

        } else {
            Log.e("not enabled", "not enabled");

            initApplication.setNightenable(true);
            Intent intent = getIntent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            finish();
            startActivity(intent);
            overridePendingTransition(0, 0);


        }
    }


    /**
     * Shows the settings bottom sheet, choosing the dark theme and dark menu resource when the
     * current default mode is night. Both variants send the Darkmode item to darkModeFun and do
     * nothing for any other item.
     */
    public void OpenBottom() {
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            new BottomSheet.Builder(this).title("设置").darkTheme().sheet(R.menu.menudark).listener(new DialogInterface.OnClickListener() {
                                                                                                       @Override
                                                                                                       public void onClick(DialogInterface dialog, int which) {

                                                                                                           // which is compared against menu item ids from the
                                                                                                           // sheet's menu resource.
                                                                                                           switch (which) {

                                                                                                               case R.id.Darkmode:
                                                                                                                   darkModeFun();
                                                                                                                   break;

                                                                                                           }
                                                                                                       }
                                                                                                   }

            ).show();


        } else {
            new BottomSheet.Builder(this).title("设置").sheet(R.menu.menu_app).listener(new DialogInterface.OnClickListener() {
                                                                                            @Override
                                                                                            public void onClick(DialogInterface dialog, int which) {

                                                                                                switch (which) {

                                                                                                    case R.id.Darkmode:
                                                                                                        darkModeFun();
                                                                                                        break;

                                                                                                }
                                                                                            }
                                                                                        }

            ).show();


        }

    }

    /**
     * Links the drawer to the toolbar's navigation icon; syncState makes the icon match the
     * drawer's current open or closed state.
     */
    public void functionalities() {
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, appbarlayout_tool_bar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        // Each known item starts its action and the drawer is closed below; an unmatched id only
        // closes the drawer.
        switch (item.getItemId()) {
            case R.id.calender:
                // The start time is now; the intent asks a calendar app to edit a new all-day
                // event that repeats yearly.
                Calendar cal = Calendar.getInstance();

                Intent intent = new Intent(Intent.ACTION_EDIT);
                intent.setType("vnd.android.cursor.item/event");
                intent.putExtra("beginTime", cal.getTimeInMillis());
                // End time is one hour after the start.
                intent.putExtra("endTime", cal.getTimeInMillis() + DateUtils.HOUR_IN_MILLIS);
                intent.putExtra("title", "Sample Event");
                intent.putExtra("allDay", true);
                intent.putExtra("rule", "FREQ=YEARLY");
                startActivity(intent);
                break;

            case R.id.privacy:
                PrivacyActivity.showContactDialog(this);
                break;

            case R.id.theme:
                OpenBottom();
                break;

            case R.id.bookmark:
                // With an ad available, the bookmark screen opens only from the ad's onError or
                // onClose callbacks; without an ad it opens right away.
                if (AdManager.getInstance().hasAd()) {
                    AdManager.getInstance().showAd(1, MainHomeScreen.this, new AdCallBack() {
                        @Override
                        public void onLoaded() {

                        }

                        @Override
                        public void onShow(View view, int width) {

                        }

                        @Override
                        public void onClick(View view, int width) {

                        }

                        @Override
                        public void onError(int code, String message) {
                            Intent intent = new Intent(MainHomeScreen.this, BookmarkActivity.class);
                            startActivity(intent);
                        }

                        @Override
                        public void onSkip() {

                        }

                        @Override
                        public void onClose() {
                            Intent intent = new Intent(MainHomeScreen.this, BookmarkActivity.class);
                            startActivity(intent);
                        }
                    }, null, 0, 0);
                } else {
                    startActivity(new Intent(MainHomeScreen.this, BookmarkActivity.class));
                }
                break;

        }


        // Runs after every item, so the drawer does not stay open after a selection.
        drawer.closeDrawer(GravityCompat.START);


        // Returning true marks the item as handled, so the navigation view shows it as the
        // selected item.
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and leaves the screen only when the drawer is already
        // closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
}
