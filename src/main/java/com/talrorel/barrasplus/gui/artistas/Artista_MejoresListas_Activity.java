/*
 * Shows an artist's best-ranked results in swipeable tabs, using a ViewPager whose adapter is
 * picked by the static modo. When modo is 0 there are seven round-type tabs; when it is 1 there
 * are five skill tabs. Each tab's fragment filters Valoraciones.valoraciones down to
 * Artista_Activity.artista on a worker thread, builds one ranking, and posts its adapter back to
 * the UI thread. The fragments reach the activity through the static activity field, so onCreate
 * must run before any tab is built. Tapping a row stores the matching battle rating in
 * Batalla_Activity.valoracionBatalla and opens that screen when the rating's id is above -1.
 */
package com.talrorel.barrasplus.gui.artistas;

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
import com.talrorel.barrasplus.bussinessLogic.Valoraciones;
import com.talrorel.barrasplus.bussinessLogic.Valoraciones_Artistas;
import com.talrorel.barrasplus.domain.ValoracionBatalla;
import com.talrorel.barrasplus.gui.MenuAPP;
import com.talrorel.barrasplus.gui.batallas.Batalla_Activity;
import com.talrorel.barrasplus.notificaciones.Notificaciones_Enviar;

import java.util.ArrayList;

/**
 * Hosts the tabbed pager, the toolbar and the navigation drawer; the two nested fragment types and
 * the two pager adapters below supply the tab contents.
 */
public class Artista_MejoresListas_Activity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Holds the most recently created instance of this activity. Fragments and their worker
     * threads use it for ad checks, as the adapter context, for runOnUiThread and for
     * startActivity.
     */
    public static Activity activity;
    public static FragmentManager fragmentManager;
    /**
     * Index of the tab to open first when modo is 0; onCreate reads it once and then resets it to
     * 0.
     */
    public static int ronda;
    /**
     * Read in onCreate to choose the pager adapter: 0 gives round types and 1 gives skills. Any
     * other value sets no adapter, so the pager stays empty.
     */
    public static int modo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so the views inflated
        // below use it.
        Colores.EstablecerTema(this, true);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Assigned before the pager is set up, because the fragments it creates read this static
        // field.
        activity = this;
        fragmentManager = getSupportFragmentManager();

        Premium.comprobarMostrarAnuncio(this);
        Premium.IncrementarNuevaActividad();
        Premium.ControlarBanner(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's drawer button to the DrawerLayout, and syncState makes
        // the icon match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Adds the app's extra drawer entries; onResume repeats this each time the screen returns.
        MenuAPP.addMenuItemInNavMenuDrawer(activity);

        // Any failure while setting up the pager is only printed, which leaves the screen without
        // tabs rather than crashing it.
        try{
            // Set up the ViewPager with the sections adapter.
            ViewPager mViewPager = (ViewPager) findViewById(R.id.container);

            TabLayout mTabLayout = (TabLayout) findViewById(R.id.tabs);
            mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

            if(modo == 0) {
                mViewPager.setAdapter(new SectionsPagerAdapter_MejoresRondas(getSupportFragmentManager()));
                // setCurrentItem runs after setAdapter so the index refers to existing pages; for
                // example, ronda 3 opens on TEMATICAS. Resetting ronda to 0 means the next
                // creation starts on GENERAL unless ronda is set again.
                mViewPager.setCurrentItem(ronda);
                ronda = 0;
            }
            if(modo == 1)
                mViewPager.setAdapter(new SectionsPagerAdapter_MejoresHabilidades(getSupportFragmentManager()));

            // The tab labels come from the adapter's getPageTitle, so they must follow the same
            // order as the fragment branches.
            mTabLayout.setupWithViewPager(mViewPager);

            // The shared activity_main layout includes a bottom navigation bar, which this screen
            // hides.
            findViewById(R.id.bottom_navigation_view).setVisibility(View.GONE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Back first closes an open drawer; only when the drawer is closed does it fall through to the
     * default back behaviour.
     */
    @Override
    public void onBackPressed() {
            try{
                DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
                if (drawer.isDrawerOpen(GravityCompat.START)) {
                    drawer.closeDrawer(GravityCompat.START);
                } else {
                    super.onBackPressed();
                }
            } catch (Exception ex){
                ex.printStackTrace();
            }
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Every drawer selection is delegated to MenuAPP, whose boolean result is returned to the
        // NavigationView.
        return MenuAPP.onNavigationItemSelected(item, this);
    }


    @Override
    public void onResume(){
        super.onResume();
        // Rebuilds the drawer's extra entries on every resume, using the static activity
        // reference.
        MenuAPP.addMenuItemInNavMenuDrawer(activity);
    }

    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment_MejoresRondas extends Fragment {

        /**
         * Bundle key under which newInstance stores the tab index and onCreateView reads it back.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";

        /**
         * Fragments need a public no-argument constructor so the FragmentManager can re-create
         * them; the state lives in the arguments instead.
         */
        public PlaceholderFragment_MejoresRondas() {
        }

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        public static PlaceholderFragment_MejoresRondas newInstance(int sectionNumber) {
            // The index goes into the arguments bundle rather than a field so it is still
            // available when the fragment is re-created.
            PlaceholderFragment_MejoresRondas fragment = new PlaceholderFragment_MejoresRondas();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The view is returned at once while the list loads in the background; its loading
            // indicator stays visible until the result is posted.
            final View rootView = inflater.inflate(R.layout.fragment_listview, container, false);

            try{
                // Tab index from 0 to 6, in the same order as
                // SectionsPagerAdapter_MejoresRondas.getPageTitle.
                final int pos = getArguments().getInt(ARG_SECTION_NUMBER);
                Premium.comprobarMostrarAnuncio(activity);
                Premium.IncrementarNuevaTab();

                final ListView listView = (ListView) rootView.findViewById(R.id.listview);

                // The ratings are filtered and ranked on a separate thread; views are touched only
                // inside the runOnUiThread block.
                new Thread(new Runnable() { @Override public void run() {
                    try {

                        // First narrows all ratings to the current artist, then one ranking below
                        // is chosen by pos. An index outside 0 to 6 leaves the list empty, so the
                        // tab shows no rows.
                        ArrayList<ValoracionBatalla> valoraciones = Valoraciones.ConseguirValoraciones_Artista(Valoraciones.valoraciones, Artista_Activity.artista);

                        final ArrayList<Valoraciones_Artistas.Artista_PuntosSeccion> artistas_puntos = new ArrayList<>();
                        if(pos == 0)
                            artistas_puntos.addAll(Valoraciones_Artistas.Mejores_General(valoraciones, Artista_Activity.artista));
                        if(pos == 1)
                            artistas_puntos.addAll(Valoraciones_Artistas.Mejores_EasyMode(valoraciones, Artista_Activity.artista));
                        if(pos == 2)
                            artistas_puntos.addAll(Valoraciones_Artistas.Mejores_HardMode(valoraciones, Artista_Activity.artista));
                        if(pos == 3)
                            artistas_puntos.addAll(Valoraciones_Artistas.Mejores_Tematicas(valoraciones, Artista_Activity.artista));
                        if(pos == 4)
                            artistas_puntos.addAll(Valoraciones_Artistas.Mejores_RandomMode(valoraciones, Artista_Activity.artista));
                        if(pos == 5)
                            artistas_puntos.addAll(Valoraciones_Artistas.Mejores_Sangre(valoraciones, Artista_Activity.artista));
                        if(pos == 6)
                            artistas_puntos.addAll(Valoraciones_Artistas.Mejores_Deluxe(valoraciones, Artista_Activity.artista));

                        // The adapter is built on the worker thread but attached only on the UI
                        // thread.
                        final Valoraciones_Artistas.AdapterArtista_PuntosSeccion adapter = new Valoraciones_Artistas.AdapterArtista_PuntosSeccion(activity, artistas_puntos);

                        activity.runOnUiThread(new Runnable() { @Override public void run() {
                            try{
                                // Hides the loading indicator once the data is ready.
                                rootView.findViewById(R.id.loading).setVisibility(View.GONE);

                                listView.setAdapter(adapter);
                                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position_, long id) {
                                        try {
                                            // position_ indexes the same list the adapter was
                                            // given, so a row and its entry always match.
                                            Valoraciones_Artistas.Artista_PuntosSeccion artista_puntosSeccion = artistas_puntos.get(position_);
                                            // A negative valor sends the tap to a notification
                                            // built from the tab index, the artist and the whole
                                            // list, instead of opening a battle.
                                            if(artista_puntosSeccion.valor < 0)
                                                Notificaciones_Enviar.Enviar_Notificacion(Notificaciones_Enviar.Artista_Ronda(pos, Artista_Activity.artista, artistas_puntos), activity);
                                            else {
                                                // The looked-up rating is placed in
                                                // Batalla_Activity's static field before that
                                                // activity is started.
                                                Batalla_Activity.valoracionBatalla = Valoraciones.ConseguirValoracion(artista_puntosSeccion.batallaFms);
                                                // Only ratings whose id is above -1 open the battle
                                                // screen; otherwise the tap does nothing.
                                                if(Batalla_Activity.valoracionBatalla.id > -1)
                                                    activity.startActivity(new Intent(activity, Batalla_Activity.class));
                                            }
                                        } catch (Exception ex) {
                                            // Any exception in the tap handler is printed, and the
                                            // tap has no effect.
                                            ex.printStackTrace();
                                        }
                                    }
                                });

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }});

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }}).start();

            } catch(Exception ex) {
                ex.printStackTrace();
            }

            return rootView;
        }
    }

    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment_MejoresHabilidades extends Fragment {

        private static final String ARG_SECTION_NUMBER = "section_number";

        public PlaceholderFragment_MejoresHabilidades() {
        }

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        public static PlaceholderFragment_MejoresHabilidades newInstance(int sectionNumber) {
            PlaceholderFragment_MejoresHabilidades fragment = new PlaceholderFragment_MejoresHabilidades();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            final View rootView = inflater.inflate(R.layout.fragment_listview, container, false);

            try{
                // Tab index from 0 to 4, in the same order as
                // SectionsPagerAdapter_MejoresHabilidades.getPageTitle.
                final int pos = getArguments().getInt(ARG_SECTION_NUMBER);
                Premium.comprobarMostrarAnuncio(activity);
                Premium.IncrementarNuevaTab();

                final ListView listView = (ListView) rootView.findViewById(R.id.listview);

                new Thread(new Runnable() { @Override public void run() {
                    try {

                        // The same artist filter as the rounds tabs, followed by one skill
                        // ranking. An index outside 0 to 4 leaves the list empty.
                        ArrayList<ValoracionBatalla> valoraciones = Valoraciones.ConseguirValoraciones_Artista(Valoraciones.valoraciones, Artista_Activity.artista);

                        final ArrayList<Valoraciones_Artistas.Artista_PuntosSeccion> artistas_puntos = new ArrayList<>();
                        if(pos == 0)
                            artistas_puntos.addAll(Valoraciones_Artistas.Mejores_Patrones(valoraciones, Artista_Activity.artista));
                        if(pos == 1)
                            artistas_puntos.addAll(Valoraciones_Artistas.Mejores_Skills(valoraciones, Artista_Activity.artista));
                        if(pos == 2)
                            artistas_puntos.addAll(Valoraciones_Artistas.Mejores_Flow(valoraciones, Artista_Activity.artista));
                        if(pos == 3)
                            artistas_puntos.addAll(Valoraciones_Artistas.Mejores_PuestaEscena(valoraciones, Artista_Activity.artista));
                        if(pos == 4)
                            artistas_puntos.addAll(Valoraciones_Artistas.Mejores_PuntosExtra(valoraciones, Artista_Activity.artista));

                        final Valoraciones_Artistas.AdapterArtista_PuntosSeccion adapter = new Valoraciones_Artistas.AdapterArtista_PuntosSeccion(activity, artistas_puntos);

                        activity.runOnUiThread(new Runnable() { @Override public void run() {
                            try{
                                rootView.findViewById(R.id.loading).setVisibility(View.GONE);

                                listView.setAdapter(adapter);
                                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position_, long id) {
                                        try {
                                            // Unlike the rounds tabs, there is no negative-valor
                                            // branch here: every tapped row goes through the
                                            // battle lookup and the id check.
                                            Batalla_Activity.valoracionBatalla = Valoraciones.ConseguirValoracion(artistas_puntos.get(position_).batallaFms);
                                            if(Batalla_Activity.valoracionBatalla.id > -1)
                                                activity.startActivity(new Intent(activity, Batalla_Activity.class));
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                });

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }});

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }}).start();

            } catch(Exception ex) {
                ex.printStackTrace();
            }

            return rootView;
        }
    }

    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter_MejoresRondas extends FragmentPagerAdapter {

        public SectionsPagerAdapter_MejoresRondas(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when no fragment exists yet for a position,
            // so each tab's list is built once and then reused.
            return PlaceholderFragment_MejoresRondas.newInstance(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles must stay in step with the pos branches in
            // PlaceholderFragment_MejoresRondas.onCreateView; for example, position 5 is SANGRE
            // and loads Mejores_Sangre.
            if(position == 0)
                return "GENERAL";
            else if(position == 1)
                return "EASY MODE";
            else if(position == 2)
                return "HARD MODE";
            else if(position == 3)
                return "TEMATICAS";
            else if(position == 4)
                return "RANDOM MODE";
            else if(position == 5)
                return "SANGRE";
            else if(position == 6)
                return "DELUXE";
            // Reached only for positions beyond the seven handled above.
            return "";
        }

        @Override
        public int getCount() {
            // Seven pages, one per ranking branch in the rounds fragment.
            return 7;
        }
    }

    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter_MejoresHabilidades extends FragmentPagerAdapter {

        public SectionsPagerAdapter_MejoresHabilidades(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return PlaceholderFragment_MejoresHabilidades.newInstance(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position 0 is labelled GENERAL but loads Mejores_Patrones. Positions 1 to 4 line up
            // with Skills, Flow, PuestaEscena and PuntosExtra.
            if(position == 0)
                return "GENERAL";
            else if(position == 1)
                return "SKILLS";
            else if(position == 2)
                return "FLOW";
            else if(position == 3)
                return "PUESTA EN ESCENA";
            else if(position == 4)
                return "PUNTOS EXTRA";
            return "";
        }

        @Override
        public int getCount() {
            // Five pages, one per ranking branch in the skills fragment.
            return 5;
        }
    }

}
