/*
 * Shows artist rankings drawn from a list of ratings, one tab per section: modo 0 gives seven
 * round tabs, and any other modo gives five skill tabs. The caller sets the static modo and ronda
 * before starting. onCreate passes modo to the adapter, opens on tab ronda in modo 0, and then
 * resets ronda. Each fragment keeps modo and its position in its arguments, computes Mejores on a
 * background thread from activity.ConseguirValoraciones(), and attaches the adapter on the UI
 * thread. A tapped row with a negative value sends a notification; any other row opens its
 * battle's rating.
 */
package com.talrorel.barrasplus.gui.generales;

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
import java.util.Map;

/**
 * Mejores listas de todas las valoraciones: modo 0 las rondas, modo 1 las habilidades; ronda es la
 * pestaña con la que se abre en modo 0. Edicion_MejoresListas_Activity hereda esta pantalla y solo
 * cambia ConseguirValoraciones y NotificacionRonda.
 */
public class General_MejoresListas_Activity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Read once in onCreate and copied into the adapter and into each fragment's arguments, so
     * changing it later does not affect open tabs.
     */
    public static int modo;
    /**
     * Only used in modo 0, and reset to 0 after use, so the next open starts on GENERAL unless the
     * caller sets it again.
     */
    public static int ronda;

    /**
     * Typed as this class rather than Activity, so the static fragment can call
     * ConseguirValoraciones and NotificacionRonda, which dispatch to the running subclass.
     */
    public static General_MejoresListas_Activity activity;
    public static FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Colores.EstablecerTema(this,true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        activity = this;
        fragmentManager = getSupportFragmentManager();

        Premium.comprobarMostrarAnuncio(this);
        Premium.IncrementarNuevaActividad();
        Premium.ControlarBanner(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        MenuAPP.addMenuItemInNavMenuDrawer(activity);

        try {
            ViewPager mViewPager = (ViewPager) findViewById(R.id.container);
            TabLayout tabs = (TabLayout) findViewById(R.id.tabs);
            // Scrollable, since modo 0 has seven titles.
            tabs.setTabMode(TabLayout.MODE_SCROLLABLE);

            mViewPager.setAdapter(new SectionsPagerAdapter(getSupportFragmentManager(), modo));
            if(modo == 0) {
                // Set before setupWithViewPager so the linked tabs select the same page; for
                // example, ronda 3 opens on TEMATICAS.
                mViewPager.setCurrentItem(ronda);
                // Done only in modo 0, so in modo 1 ronda keeps whatever value it had.
                ronda = 0;
            }
            tabs.setupWithViewPager(mViewPager);

            // The bottom bar of the shared layout is hidden, while the tabs stay visible.
            findViewById(R.id.bottom_navigation_view).setVisibility(View.GONE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Las valoraciones de las que salen las listas. Se llama desde el hilo de cada pestaña.
     */
    public ArrayList<ValoracionBatalla> ConseguirValoraciones() {
        // Returns the shared static list itself; each tab reads it from its own background thread.
        return Valoraciones.valoraciones;
    }

    /**
     * La notificación de la pestaña pos de modo 0, la que la fila de aviso envía.
     */
    public Map<String, String> NotificacionRonda(int pos, ArrayList<Valoraciones_Artistas.Artista_PuntosSeccion> lista) {
        // General_Ronda takes its title from lista.get(0), so lista needs at least one row; pos
        // becomes tipo_ronda.
        return Notificaciones_Enviar.General_Ronda(pos, lista);
    }

    @Override
    public void onBackPressed() {
        try {
            DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            // Back closes an open drawer; only when the drawer is closed does Back finish the
            // screen.
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
            } else {
                super.onBackPressed();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return MenuAPP.onNavigationItemSelected(item, this);
    }

    @Override
    public void onResume(){
        super.onResume();
        MenuAPP.addMenuItemInNavMenuDrawer(activity);
    }

    /**
     * La lista de la pestaña pos: en modo 0 las rondas (GENERAL, EASY, HARD, TEMATICAS, RANDOM,
     * SANGRE, DELUXE), en otro modo las habilidades (GENERAL, SKILLS, FLOW, PUESTA EN ESCENA,
     * PUNTOS EXTRA), en el orden de los títulos de SectionsPagerAdapter.
     */
    public static ArrayList<Valoraciones_Artistas.Artista_PuntosSeccion> Mejores(int modo, int pos, ArrayList<ValoracionBatalla> valoraciones) {
        // Any modo other than 0 takes the skill branch. A pos beyond the branch's titles, such as
        // 7 in modo 0 or 5 in modo 1, falls through to the empty list.
        if(modo == 0) {
            if(pos == 0) return Valoraciones_Artistas.Mejores_General(valoraciones);
            if(pos == 1) return Valoraciones_Artistas.Mejores_EasyMode(valoraciones);
            if(pos == 2) return Valoraciones_Artistas.Mejores_HardMode(valoraciones);
            if(pos == 3) return Valoraciones_Artistas.Mejores_Tematicas(valoraciones);
            if(pos == 4) return Valoraciones_Artistas.Mejores_RandomMode(valoraciones);
            if(pos == 5) return Valoraciones_Artistas.Mejores_Sangre(valoraciones);
            if(pos == 6) return Valoraciones_Artistas.Mejores_Deluxe(valoraciones);
        } else {
            // Position 0 of the skill tabs uses Mejores_Patrones, shown under the title GENERAL.
            if(pos == 0) return Valoraciones_Artistas.Mejores_Patrones(valoraciones);
            if(pos == 1) return Valoraciones_Artistas.Mejores_Skills(valoraciones);
            if(pos == 2) return Valoraciones_Artistas.Mejores_Flow(valoraciones);
            if(pos == 3) return Valoraciones_Artistas.Mejores_PuestaEscena(valoraciones);
            if(pos == 4) return Valoraciones_Artistas.Mejores_PuntosExtra(valoraciones);
        }
        // An empty list rather than null, so the adapter shows no rows for an unknown position.
        return new ArrayList<>();
    }

    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        /**
         * Its length is the page count, and its order must match the pos branches in Mejores.
         */
        String[] titulos;
        /**
         * Captured at construction; inside this adapter it shadows the static modo.
         */
        int modo;

        public SectionsPagerAdapter(FragmentManager fm, int modo) {
            super(fm);
            this.modo = modo;
            if(modo == 0) titulos = new String[]{"GENERAL", "EASY MODE", "HARD MODE", "TEMATICAS", "RANDOM MODE", "SANGRE", "DELUXE"};
            else titulos = new String[]{"GENERAL", "SKILLS", "FLOW", "PUESTA EN ESCENA", "PUNTOS EXTRA"};
        }

        @Override
        public Fragment getItem(int position) {
            // modo and position go into the arguments, so a fragment recreated by the framework
            // rebuilds the same list.
            return PlaceholderFragment.newInstance(modo, position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The pager asks only for positions below getCount(), which stay inside titulos.
            return titulos[position];
        }

        @Override
        public int getCount() {
            return titulos.length;
        }
    }

    public static class PlaceholderFragment extends Fragment {

        private static final String ARG_SECTION_NUMBER = "section_number";
        private static final String ARG_MODO = "modo";

        /**
         * The framework needs a public no-argument constructor to recreate the fragment; the data
         * comes through newInstance's arguments.
         */
        public PlaceholderFragment() {
        }

        public static PlaceholderFragment newInstance(int modo, int sectionNumber) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_MODO, modo);
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            final View view = inflater.inflate(R.layout.fragment_listview, container, false);
            try {
                // Read from the arguments, not from the static fields, so each tab keeps the mode
                // it was created with.
                final int modo = getArguments().getInt(ARG_MODO);
                final int pos = getArguments().getInt(ARG_SECTION_NUMBER);

                Premium.comprobarMostrarAnuncio(activity);
                Premium.IncrementarNuevaTab();

                final ListView listView = (ListView)view.findViewById(R.id.listview);

                // The ranking is computed off the UI thread; views are touched only inside
                // runOnUiThread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // ConseguirValoraciones dispatches to the running subclass; for
                            // example, Edicion_MejoresListas_Activity narrows it to one edition.
                            final ArrayList<Valoraciones_Artistas.Artista_PuntosSeccion> artistas_puntos = Mejores(modo, pos, activity.ConseguirValoraciones());
                            final Valoraciones_Artistas.AdapterArtista_PuntosSeccion adapter =
                                    new Valoraciones_Artistas.AdapterArtista_PuntosSeccion(activity, artistas_puntos);

                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // The loading view is hidden only after the ranking is
                                        // ready; an error above leaves it showing.
                                        view.findViewById(R.id.loading).setVisibility(View.GONE);
                                        listView.setAdapter(adapter);
                                        // The listener captures pos and artistas_puntos, so a row
                                        // position indexes the same list the adapter shows.
                                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                try{
                                                    //Valor negativo: enviar notificación de la ronda
                                                    if(artistas_puntos.get(position).valor < 0)
                                                        Notificaciones_Enviar.Enviar_Notificacion(activity.NotificacionRonda(pos, artistas_puntos), activity);
                                                    else {
                                                        // Batalla_Activity reads this static field; it is
                                                        // assigned even when the check below then skips
                                                        // opening the screen.
                                                        Batalla_Activity.valoracionBatalla = Valoraciones.ConseguirValoracion(artistas_puntos.get(position).batallaFms);
                                                        //No mostrar valoraciones que no existan
                                                        if(Batalla_Activity.valoracionBatalla.id > -1)
                                                            activity.startActivity(new Intent(activity, Batalla_Activity.class));
                                                    }
                                                }catch (Exception e){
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
                            e.printStackTrace();
                        }
                    }
                }).start();

            }catch(Exception e){
                e.printStackTrace();
            }
            return view;
        }
    }
}
