/*
 * Shows ranked artist lists for the current jornada in a tabbed drawer screen. The static modo
 * picks the tab set before launch: 0 gives seven round-type tabs opened at the static ronda, and 1
 * gives five skill-category tabs. Each tab's fragment loads the jornada's valoraciones on a
 * background thread and ranks them through Valoraciones_Artistas. It then hides the loading view
 * and attaches the adapter on the UI thread. Tapping a row puts the matching valoración in
 * Batalla_Activity's static field before starting that screen, and the static fragments rely on
 * the activity field that onCreate sets.
 */
package com.talrorel.barrasplus.gui.jornadas;

import android.annotation.SuppressLint;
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

public class Jornada_MejoresListas_Activity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Set by the caller before the activity starts: 0 selects the round tabs and 1 the skill tabs.
     * Any other value matches neither branch in onCreate, so the pager gets no adapter and no tabs
     * appear.
     */
    public static int modo;
    /**
     * Index of the round tab to open first in modo 0. onCreate clears it after use, so a later
     * launch that does not set it again opens on GENERAL.
     */
    public static int ronda;

    /**
     * Holds the most recently created instance of this screen. The static fragments use it for
     * ads, adapter context, runOnUiThread and startActivity, so it must be assigned before any
     * fragment view is built.
     */
    public static Activity activity;
    public static FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so that the inflated
        // layout picks it up.
        Colores.EstablecerTema(this,true);
        super.onCreate(savedInstanceState);
        // Shared layout that holds the toolbar, drawer, pager, tabs and a bottom navigation bar,
        // which this screen hides further down.
        setContentView(R.layout.activity_main);

        //Pantalla siempre en vertical
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        //Establecer esta actividad como la actual
        activity = this;
        fragmentManager = getSupportFragmentManager();

        //Comprobar si mostrar o no anuncio
        Premium.comprobarMostrarAnuncio(this);

        //Incrementar numero de activity / Tab
        Premium.IncrementarNuevaActividad();

        //Controlar visibilidad banner
        Premium.ControlarBanner(activity);

        //Elementos de la Actionbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's drawer icon to the drawer's open and close events, and
        // syncState makes the icon match the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        // Drawer menu taps reach onNavigationItemSelected below, which hands them to MenuAPP.
        navigationView.setNavigationItemSelectedListener(this);

        //Añadir el menu del usuario
        MenuAPP.addMenuItemInNavMenuDrawer(activity);

        //Elementos de la vista | Pestañas
        try {
            // Set up the ViewPager with the sections adapter.
            ViewPager mViewPager = (ViewPager) findViewById(R.id.container);
            TabLayout tabLayout =(TabLayout) findViewById(R.id.tabs);
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

            // The two modo checks are independent, so exactly one adapter is set only when modo is
            // 0 or 1.
            if(modo == 0) {
                mViewPager.setAdapter(new SectionsPagerAdapter_MejoresRondas(getSupportFragmentManager()));
                // Must come after setAdapter, because the pager has no pages before that. For
                // example, ronda 3 opens the TEMATICAS tab.
                mViewPager.setCurrentItem(ronda);
                // Makes ronda a one-shot value that applies only to this launch.
                ronda=0;
            }

            if(modo == 1) {
                mViewPager.setAdapter(new SectionsPagerAdapter_MejoresHabilidades(getSupportFragmentManager()));
            }

            // This is the same view as tabLayout. setupWithViewPager builds one tab per page and
            // takes the labels from the adapter's getPageTitle.
            TabLayout tabs = (TabLayout) findViewById(R.id.tabs);
            tabs.setupWithViewPager(mViewPager);

            //Ocultar navigation bottom
            findViewById(R.id.bottom_navigation_view).setVisibility(View.GONE);

        }catch (Exception e){
            // Any failure here is only logged, which can leave the screen with no tabs or with the
            // bottom bar still visible.
            e.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {
        // When the drawer is open, the first back press only closes it. A second press leaves the
        // screen.
        try {
            DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
            } else {
                super.onBackPressed();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // All navigation handling lives in MenuAPP, and its boolean result goes straight back to
        // NavigationView.
        return MenuAPP.onNavigationItemSelected(item, this);
    }

    @Override
    public void onResume(){
        // Rebuilds the user's drawer entry on every return to this screen. Because onCreate also
        // calls it, the first display runs it twice.
        super.onResume();

        //Añadir el menu del usuario
        MenuAPP.addMenuItemInNavMenuDrawer(activity);
    }


    /**
     * Builds the five skill-category pages. The page position becomes the fragment's section
     * number, which selects the ranking.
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
            // Titles follow the same 0 to 4 order as the pos branches in
            // PlaceholderFragment_MejoresHabilidades, so position 0 is labelled GENERAL and loads
            // Mejores_Patrones. Any other position gets an empty title.
            if(position == 0) return "GENERAL";
            if(position == 1) return "SKILLS";
            if(position == 2) return "FLOW";
            if(position == 3) return "PUESTA EN ESCENA";
            if(position == 4) return "PUNTOS EXTRA";
            return "";
        }

        @Override
        public int getCount() {
            // Must match the number of titles above and the pos branches in the fragment,
            // otherwise extra pages would show empty lists.
            return 5;
        }
    }

    /**
     * Static with a public no-argument constructor so the system can recreate it. Its only
     * per-page state is the section number kept in the arguments bundle.
     */
    public static class PlaceholderFragment_MejoresHabilidades extends Fragment {

        private static final String ARG_SECTION_NUMBER = "section_number";

        public PlaceholderFragment_MejoresHabilidades() {
        }

        /**
         * The position is stored in the arguments rather than a field so that it survives fragment
         * recreation.
         */
        public static PlaceholderFragment_MejoresHabilidades newInstance(int sectionNumber) {
            PlaceholderFragment_MejoresHabilidades fragment = new PlaceholderFragment_MejoresHabilidades();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @SuppressLint("NewApi")
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // The view is returned right away with its loading indicator showing. The list is
            // filled later by the background thread.
            final View view = inflater.inflate(R.layout.fragment_listview, container, false);
            try {
                //Posición del fragment
                final int pos = getArguments().getInt(ARG_SECTION_NUMBER);

                //Comprobar si mostrar o no anuncio
                Premium.comprobarMostrarAnuncio(activity);

                //Incrementar numero de tab
                Premium.IncrementarNuevaTab();

                //Elementos de la vista
                final ListView listView = (ListView)view.findViewById(R.id.listview);

                //Cargar item en un hilo
                Thread thread = new Thread(new Runnable() {
                    // Loading and ranking run off the main thread, and only the view updates are
                    // posted back through activity.runOnUiThread.
                    @Override
                    public void run() {
                        try {

                            //Conseguir las valoraciones de la jornada
                                ArrayList<ValoracionBatalla> valoracionBatallas = Valoraciones.ConseguirValoraciones_Jornada(Valoraciones.valoraciones, Jornada_Activity.jornadaFMS);

                                // Exactly one ranking fills this list, chosen by pos. A pos
                                // outside 0 to 4 leaves it empty, so the list shows no rows.
                                final ArrayList<Valoraciones_Artistas.Artista_PuntosSeccion> artistas_puntos =
                                        new ArrayList<Valoraciones_Artistas.Artista_PuntosSeccion>();

                                if(pos == 0) artistas_puntos.addAll(Valoraciones_Artistas.Mejores_Patrones(valoracionBatallas));
                                if(pos == 1) artistas_puntos.addAll(Valoraciones_Artistas.Mejores_Skills(valoracionBatallas));
                                if(pos == 2) artistas_puntos.addAll(Valoraciones_Artistas.Mejores_Flow(valoracionBatallas));
                                if(pos == 3) artistas_puntos.addAll(Valoraciones_Artistas.Mejores_PuestaEscena(valoracionBatallas));
                                if(pos == 4) artistas_puntos.addAll(Valoraciones_Artistas.Mejores_PuntosExtra(valoracionBatallas));

                                // The adapter is built on the worker thread over the same list
                                // that the click listener reads. Row n therefore maps to entry n
                                // of artistas_puntos.
                                final Valoraciones_Artistas.AdapterArtista_PuntosSeccion adapter =
                                        new Valoraciones_Artistas.AdapterArtista_PuntosSeccion(activity,artistas_puntos);

                                // View changes must happen on the main thread. The static activity
                                // is used here rather than the fragment's host.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            //Ocular "loading"
                                            view.findViewById(R.id.loading).setVisibility(View.GONE);

                                            //Añadir el adapter a la listView
                                            listView.setAdapter(adapter);

                                            //Listener click
                                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                                @Override
                                                public void onItemClick(AdapterView<?> parent, View view,
                                                                        int position, long id) {
                                                    try{
                                                        // Looks up the full valoración from the row's
                                                        // batallaFms and stores it in Batalla_Activity's
                                                        // static field, which that screen reads when it
                                                        // starts.
                                                        Batalla_Activity.valoracionBatalla = Valoraciones.ConseguirValoracion(artistas_puntos.get(position).batallaFms);
                                                        //No mostrar valoraciones que no existan
                                                        if(Batalla_Activity.valoracionBatalla.id > -1) {
                                                            // Starts only when the found valoración has an id of
                                                            // 0 or more. With an id of -1 or lower the tap does
                                                            // nothing.
                                                            activity.startActivity(new Intent(activity,Batalla_Activity.class));
                                                        }


                                                    }catch (Exception e){
                                                        // Failures such as an index outside the list are
                                                        // only logged, and the tap is ignored.
                                                        e.printStackTrace();
                                                    }


                                                }

                                            });
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }

                                    }
                                });


                        }catch (Exception e){
                            // An exception during loading is only logged, so the loading indicator
                            // stays visible and the list stays empty.
                            e.printStackTrace();
                        }
                    }
                });thread.start();

            }catch(Exception error){
                error.printStackTrace();
            }

            //Devolver la vista
            return view;
        }
    }


    /**
     * Builds the seven round-type pages. The page position is the index that both ronda and the
     * fragment's pos refer to.
     */
    public class SectionsPagerAdapter_MejoresRondas extends FragmentPagerAdapter {
        public SectionsPagerAdapter_MejoresRondas(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return PlaceholderFragment_MejoresRondas.newInstance(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles follow the same 0 to 6 order as the pos branches in
            // PlaceholderFragment_MejoresRondas. For example, 5 is SANGRE and loads
            // Mejores_Sangre.
            if(position == 0) return "GENERAL";
            if(position == 1) return "EASY MODE";
            if(position == 2) return "HARD MODE";
            if(position == 3) return "TEMATICAS";
            if(position == 4) return "RANDOM MODE";
            if(position == 5) return "SANGRE";
            if(position == 6) return "DELUXE";
            return "";
        }

        @Override
        public int getCount() {
            // Must match the seven titles and the seven pos branches in the fragment.
            return 7;
        }
    }

    /**
     * Same loading flow as the skills fragment, but a row with a negative valor sends a
     * notification instead of opening a battle.
     */
    public static class PlaceholderFragment_MejoresRondas extends Fragment {

        private static final String ARG_SECTION_NUMBER = "section_number";

        public PlaceholderFragment_MejoresRondas() {
        }

        public static PlaceholderFragment_MejoresRondas newInstance(int sectionNumber) {
            PlaceholderFragment_MejoresRondas fragment = new PlaceholderFragment_MejoresRondas();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @SuppressLint("NewApi")
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            final View view = inflater.inflate(R.layout.fragment_listview, container, false);
            try {
                //Posición del fragment
                final int pos = getArguments().getInt(ARG_SECTION_NUMBER);

                //Comprobar si mostrar o no anuncio
                Premium.comprobarMostrarAnuncio(activity);

                //Incrementar numero de tab
                Premium.IncrementarNuevaTab();

                //Elementos de la vista
                final ListView listView = (ListView)view.findViewById(R.id.listview);

                //Cargar item en un hilo
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            //Conseguir las valoraciones de la jornada
                            ArrayList<ValoracionBatalla> valoracionBatallas = Valoraciones.ConseguirValoraciones_Jornada(Valoraciones.valoraciones, Jornada_Activity.jornadaFMS);

                            final ArrayList<Valoraciones_Artistas.Artista_PuntosSeccion> artistas_puntos =
                                    new ArrayList<Valoraciones_Artistas.Artista_PuntosSeccion>();

                            // Exactly one round ranking fills the list, chosen by tab index. A pos
                            // outside 0 to 6 leaves the list empty.
                            if(pos == 0) artistas_puntos.addAll(Valoraciones_Artistas.Mejores_General(valoracionBatallas));
                            if(pos == 1) artistas_puntos.addAll(Valoraciones_Artistas.Mejores_EasyMode(valoracionBatallas));
                            if(pos == 2) artistas_puntos.addAll(Valoraciones_Artistas.Mejores_HardMode(valoracionBatallas));
                            if(pos == 3) artistas_puntos.addAll(Valoraciones_Artistas.Mejores_Tematicas(valoracionBatallas));
                            if(pos == 4) artistas_puntos.addAll(Valoraciones_Artistas.Mejores_RandomMode(valoracionBatallas));
                            if(pos == 5) artistas_puntos.addAll(Valoraciones_Artistas.Mejores_Sangre(valoracionBatallas));
                            if(pos == 6) artistas_puntos.addAll(Valoraciones_Artistas.Mejores_Deluxe(valoracionBatallas));

                            final Valoraciones_Artistas.AdapterArtista_PuntosSeccion adapter =
                                    new Valoraciones_Artistas.AdapterArtista_PuntosSeccion(activity,artistas_puntos);

                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        //Ocular "loading"
                                        view.findViewById(R.id.loading).setVisibility(View.GONE);

                                        //Añadir el adapter a la listView
                                        listView.setAdapter(adapter);

                                        //Listener click
                                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                            @Override
                                            public void onItemClick(AdapterView<?> parent, View view,
                                                                    int position, long id) {
                                                try{

                                                    // Looks up the entry for the tapped row in the same
                                                    // list the adapter displays.
                                                    Valoraciones_Artistas.Artista_PuntosSeccion artista_puntosSeccion = artistas_puntos.get(position);

                                                    //Valor negativo: enviar notificación de la ronda
                                                    if(artista_puntosSeccion.valor < 0){
                                                        // The notification is built from the tab index pos
                                                        // rather than the tapped row, together with the
                                                        // jornada and the whole ranked list, and then sent
                                                        // through the static activity.
                                                        Notificaciones_Enviar.Enviar_Notificacion(Notificaciones_Enviar.Jornada_Ronda(pos, Jornada_Activity.jornadaFMS, artistas_puntos),activity);

                                                        //El artista tiene una valoración
                                                    }else{ //Mostrar valoración
                                                        // For rows with valor 0 or more, this stores the
                                                        // full valoración in Batalla_Activity's static field
                                                        // before any launch.
                                                        Batalla_Activity.valoracionBatalla = Valoraciones.ConseguirValoracion(artistas_puntos.get(position).batallaFms);

                                                        //No mostrar valoraciones que no existan
                                                        if(Batalla_Activity.valoracionBatalla.id > -1) {
                                                            // Starts only when the found valoración has an id of
                                                            // 0 or more. Otherwise the tap has no effect.
                                                            activity.startActivity(new Intent(activity,Batalla_Activity.class));
                                                        }
                                                    }
                                                }catch (Exception e){
                                                    // Errors from the lookup, the notification or the
                                                    // launch are only logged.
                                                    e.printStackTrace();
                                                }

                                            }

                                        });
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }

                                }
                            });


                        }catch (Exception e){
                            // A loading failure is only logged, which leaves the loading indicator
                            // showing over an empty list.
                            e.printStackTrace();
                        }
                    }
                });thread.start();

            }catch(Exception error){
                error.printStackTrace();
            }

            //Devolver la vista
            return view;
        }
    }

}
