/*
 * Screen that shows one fixed page with the ayuda_desarrollador layout and offers a rewarded video
 * ad. onCreate applies the theme and runs the Premium ad and activity counters. It then wires the
 * navigation drawer, sets up a one-page ViewPager with tabs and bottom navigation hidden, and
 * starts loading a video with this activity as listener. AbrirAnuncioVideo plays the loaded video,
 * and each close starts loading another. Drawer item taps and the drawer menu contents are handed
 * to MenuAPP.
 */
package com.talrorel.barrasplus.gui;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.talrorel.barrasplus.R;
import com.talrorel.barrasplus._propiedades.Colores;
import com.talrorel.barrasplus._propiedades.Premium;

public class AyudarDesarrollador_Activity extends AppCompatActivity 
        implements NavigationView.OnNavigationItemSelectedListener, RewardedVideoAdListener {


    /**
     * Static references to the latest created instance and its pager parts; each onCreate
     * overwrites them, and onResume passes activity on to MenuAPP.
     */
    public static Activity activity;
    public static SectionsPagerAdapter mSectionsPagerAdapter;

    public static ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that it is in effect when the views are
        // inflated.
        Colores.EstablecerTema(this, true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Colores.EstablecerTema(this, true);
        Premium.comprobarMostrarAnuncio(this);
        Premium.IncrementarNuevaActividad();
        activity = this;
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The toggle links the toolbar icon to the drawer; syncState makes the icon match the
        // drawer's current open state.
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Create the adapter that will return a fragment for each
        // section of the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager = findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        TabLayout tabLayout = findViewById(R.id.tabs);
        // Tabs are hidden because the adapter has a single page.
        tabLayout.setVisibility(View.GONE);

        // Starts loading a rewarded video, with this activity receiving the callbacks below.
        Premium.bideoakHasieratu(this,this);

        try{
            // If the layout lacks this view, findViewById returns null and the resulting exception
            // is caught, so onCreate still completes.
            findViewById(R.id.bottom_navigation_view).setVisibility(View.GONE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Hands the drawer menu to MenuAPP each time the screen comes back to the foreground.
        MenuAPP.addMenuItemInNavMenuDrawer(activity);

    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return MenuAPP.onNavigationItemSelected(item,this);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Clase interna para que funcione el Sliding.
     */
    public static class PlaceholderFragment extends Fragment {
        /**
         * Clave del argumento con el numero de seccion.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";

        /**
         * Stores the section number in the arguments bundle that onCreateView reads back; a
         * fragment created without this factory would have null arguments.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            // Every page inflates the same layout whatever numeroPagina holds.
            int numeroPagina = getArguments().getInt(ARG_SECTION_NUMBER);
            View rootView = inflater.inflate(R.layout.ayuda_desarrollador, container, false);

            return rootView;
        }
    }
     // Clase interna para que funcione el sliding.
     
    public static class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm); }
        @Override
        public Fragment getItem(int position) {
            // Cada uno de los frames que se muestran.
            return PlaceholderFragment.newInstance(position);
        }
        @Override
        public int getCount() {
            // With one page, getItem is only asked for position 0.
            return 1;}
        @Override
        public CharSequence getPageTitle(int position) { return ""; }
    }


    /**
     * Shows the video only once Premium.mRewardedVideoAd reports it loaded; otherwise a toast asks
     * the user to wait.
     */
    public void AbrirAnuncioVideo(View view) {
        if (Premium.mRewardedVideoAd.isLoaded()) {
            Premium.mRewardedVideoAd.show();
        }
        else{Toast.makeText(this, "Espere unos segundos, el vídeo se esta cargando...", Toast.LENGTH_SHORT).show();}

    }

    /**
     * Called when the user earns the reward; here it only shows a thank-you toast.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        Toast.makeText(this, "Gracias por ver el vídeo!", Toast.LENGTH_SHORT).show();
    }

    /**
     * This and the other status callbacks show their own names as toasts.
     */
    @Override
    public void onRewardedVideoAdLeftApplication() {
        Toast.makeText(this, "onRewardedVideoAdLeftApplication", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Load the next video.
        Premium.bideoakHasieratu(this,this);
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        Toast.makeText(this, "onRewardedVideoAdFailedToLoad", Toast.LENGTH_SHORT).show();}

    @Override
    public void onRewardedVideoAdLoaded() {
        Toast.makeText(this, "El vídeo ya esta cargado!", Toast.LENGTH_SHORT).show();}

    @Override
    public void onRewardedVideoAdOpened() {
        Toast.makeText(this, "onRewardedVideoAdOpened", Toast.LENGTH_SHORT).show(); }

    @Override
    public void onRewardedVideoStarted() {
        Toast.makeText(this, "onRewardedVideoStarted", Toast.LENGTH_SHORT).show(); }

    /**
     * Completion needs no action, since onRewarded already acknowledges the reward.
     */
    @Override
    public void onRewardedVideoCompleted() {}

}
