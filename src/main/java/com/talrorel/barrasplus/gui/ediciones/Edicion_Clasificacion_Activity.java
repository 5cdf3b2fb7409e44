/*
 * Shows an edition's classification with one scrollable tab per jornada of
 * Edicion_Activity.edicionFMS. The pager adapter takes its page count and titles from
 * TotalJornadasString(), and each page fragment uses its own index to pick the FMS_Jornada from
 * TotalJornadasJornada(), so both lists must have the same order and length. Each page first shows
 * a loading view, computes the ranking on a background thread with
 * Valoraciones.ConseguirClasificacion, and then, on the UI thread, attaches the list. Tapping an
 * artist with a positive id opens Artista_Activity.
 */
package com.talrorel.barrasplus.gui.ediciones;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.talrorel.barrasplus.R;
import com.talrorel.barrasplus._propiedades.Colores;
import com.talrorel.barrasplus._propiedades.Premium;
import com.talrorel.barrasplus.adapter.AdapterArtista_Clasificacion;
import com.talrorel.barrasplus.bussinessLogic.Valoraciones;
import com.talrorel.barrasplus.domain.Artista;
import com.talrorel.barrasplus.domain.fms.Artista_ClasificacionFMS;
import com.talrorel.barrasplus.domain.fms.FMS_Jornada;
import com.talrorel.barrasplus.gui.MenuAPP;
import com.talrorel.barrasplus.gui.artistas.Artista_Activity;

import java.util.ArrayList;

public class Edicion_Clasificacion_Activity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener{

    /**
     * Reassigned on each creation; the page fragments use it for the background work,
     * runOnUiThread and launching the artist screen.
     */
    public static Activity activity;
    public static FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Colores.EstablecerTema(this, true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activity = this;
        fragmentManager = getSupportFragmentManager();

        // Premium
        Premium.comprobarMostrarAnuncio(this);
        Premium.IncrementarNuevaActividad();
        Premium.ControlarBanner(this);


        //###### MENU LATERAL ######
        //##########################
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle); // Seria más claro addDrawerListener
        toggle.syncState();
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        MenuAPP.addMenuItemInNavMenuDrawer(activity);

        //##############################
        //###### PESTAÑAS (Tabs) ######
        try {
            // 1. Indico el adapter el cual permitirá hacer que cada SectionsFragment tenga el contenido propio de su pestaña.
            ViewPager mViewPager = (ViewPager) findViewById(R.id.container);
            // Scrollable mode lets any number of jornada tabs fit, since the count comes from the
            // edition's data.
            TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            mViewPager.setAdapter(new SectionsPagerAdapter_Clasificacion(getSupportFragmentManager()));
            // setupWithViewPager builds one tab per adapter page and labels it with getPageTitle.
            tabLayout.setupWithViewPager(mViewPager);

            //##############################
            //######  MENU Inferior ########

            findViewById(R.id.bottom_navigation_view).setVisibility(View.GONE);
        } catch (Exception ex) { ex.printStackTrace(); }
    }
    /**
     * Closes an open side drawer instead of leaving; Back exits only when the drawer is already
     * closed.
     */
    @Override
    public void onBackPressed() {try{DrawerLayout drawer = findViewById(R.id.drawer_layout);if (drawer.isDrawerOpen(GravityCompat.START))drawer.closeDrawer(GravityCompat.START);else super.onBackPressed();}catch (Exception ex){ex.printStackTrace();}}

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return MenuAPP.onNavigationItemSelected(item,this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the drawer menu each time the screen returns to the foreground, as onCreate
        // did.
        MenuAPP.addMenuItemInNavMenuDrawer(activity);
    }

    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter_Clasificacion extends FragmentPagerAdapter {

        public SectionsPagerAdapter_Clasificacion(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            // Return a PlaceholderFragment (defined as a static inner class below).
            return PlaceholderFragment_Clasificacion.newInstance(position);
        }

        @Override
        public int getCount() {
            // One tab per jornada string, for example 3 jornadas give 3 pages; if reading the
            // edition throws, a single page is shown instead.
            try{return Edicion_Activity.edicionFMS.TotalJornadasString().size();}catch (Exception ex){ex.printStackTrace();}return 1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The title at index position of the same list that sets the count; on an exception
            // the tab is left untitled.
            try{return Edicion_Activity.edicionFMS.TotalJornadasString().get(position);}catch (Exception ex){ex.printStackTrace();}return "";

        }
    }


    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment_Clasificacion extends Fragment {
        /**
         * The fragment argument representing the section number for a fragment.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";

        public PlaceholderFragment_Clasificacion() {
        }


        /**
         * The index is stored in the arguments Bundle so a fragment recreated by the system still
         * knows which jornada it shows.
         */
        public static PlaceholderFragment_Clasificacion newInstance(int sectionNumber) {
            PlaceholderFragment_Clasificacion fragment = new PlaceholderFragment_Clasificacion();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // Declared final so the background thread and the UI-thread runnable can reach this
            // view.
            final View view = inflater.inflate(R.layout.fragment_listview, container, false);
            try{
                // The page index doubles as the index into the edition's jornada list on the next
                // lines.
                final int sectionNumber = getArguments().getInt(ARG_SECTION_NUMBER);
                Premium.comprobarMostrarAnuncio(activity);
                Premium.IncrementarNuevaTab();

                //############################
                //###### CONTENIDO LISTA #####
                final ListView listView=(ListView)view.findViewById(R.id.listview);

                // Must line up with TotalJornadasString(), whose entry at this index is this tab's
                // title.
                final FMS_Jornada jornada= Edicion_Activity.edicionFMS.TotalJornadasJornada().get(sectionNumber);

                // The list stays hidden behind the loading view until the ranking has been
                // computed.
                view.findViewById(R.id.loading).setVisibility(View.VISIBLE);
                view.findViewById(R.id.listview).setVisibility(View.GONE);

                // Computing the classification runs off the main thread, so onCreateView returns
                // at once with the loading view showing.
                Thread thread = new Thread(new Runnable() {
                    public void run() {
                        try {
                            //******** CALCULAR CLASIFICACION ************
                            final ArrayList<Artista_ClasificacionFMS> clasificacionFMS= Valoraciones.ConseguirClasificacion(Valoraciones.valoraciones, Edicion_Activity.edicionFMS, jornada, true);
                            // The adapter is built on the background thread too; only attaching it
                            // and changing visibility happen on the UI thread.
                            final AdapterArtista_Clasificacion adapterArtistaClasificacion=new AdapterArtista_Clasificacion(activity,clasificacionFMS);

                            // View changes must run on the UI thread, so this posts through the
                            // static activity, the most recently created instance.
                            activity.runOnUiThread(new Runnable() {
                                public void run() {
                                    view.findViewById(R.id.loading).setVisibility(View.GONE);
                                    view.findViewById(R.id.listview).setVisibility(View.VISIBLE);

                                    listView.setAdapter(adapterArtistaClasificacion);
                                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            try{
                                                // The row's own item: the adapter puts a header
                                                // before the artists, so row i shows element i-1.
                                                Artista artista=((Artista_ClasificacionFMS) parent.getItemAtPosition(position)).artista;
                                                // Entries whose artist id is zero or negative are
                                                // ignored when tapped.
                                                if (artista.getIdArtista()>0){
                                                    // Artista_Activity reads the artist from a static
                                                    // field, so it is set before startActivity.
                                                    Artista_Activity.artista=artista;
                                                    activity.startActivity(new Intent(activity, Artista_Activity.class));
                                                }
                                            }catch (Exception ex){ex.printStackTrace();}
                                        }
                                    });
                                }
                            });
                        } catch (Exception ex) {ex.printStackTrace();}
                    }
                });
                // Nothing waits for the thread; results show whenever the UI runnable executes.
                thread.start();
            }catch (Exception ex){ex.printStackTrace();}
            // Returned right away, while the list is still loading.
            return view;
        }
    }
}
