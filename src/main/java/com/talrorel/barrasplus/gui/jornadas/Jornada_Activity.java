/*
 * Shows one page summarising the jornada held in the static jornadaFMS, with a navigation drawer,
 * and buttons that open statistics and ranking screens. onCreate sets the theme before
 * super.onCreate, stores itself and its fragment manager in static fields, runs the Premium hooks,
 * wires the toolbar and drawer to MenuAPP, and installs a one-page SectionsPagerAdapter. The
 * page's PlaceholderFragment builds its view from the static activity and jornadaFMS, so onCreate
 * must have assigned activity before that view is created. Two of its buttons open a screen only
 * when the jornada's ratings contain round or pattern data; otherwise they show a toast.
 */
package com.talrorel.barrasplus.gui.jornadas;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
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

import com.google.android.material.navigation.NavigationView;
import com.talrorel.barrasplus.R;
import com.talrorel.barrasplus._propiedades.Colores;
import com.talrorel.barrasplus._propiedades.Fuentes;
import com.talrorel.barrasplus._propiedades.Premium;
import com.talrorel.barrasplus.adapter.AdapterJornada;
import com.talrorel.barrasplus.bussinessLogic.Valoraciones;
import com.talrorel.barrasplus.domain.fms.FMS_Jornada;
import com.talrorel.barrasplus.gui.MenuAPP;

import java.util.ArrayList;

public class Jornada_Activity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Static, so every instance of this screen shares it. The fragment reads it when building its
     * view, so whatever it holds at that moment is what gets displayed.
     */
    public static FMS_Jornada jornadaFMS = new FMS_Jornada();

    /**
     * Holds the most recently created instance. The fragment uses it as the Context for Premium,
     * AdapterJornada, intents and toasts, instead of its own host.
     */
    public static Activity activity;
    public static FragmentManager fragmentManager;
    public static ViewPager mViewPager;
    public static SectionsPagerAdapter mSectionsPagerAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView so that the chosen theme is in effect when
        // the layout is inflated.
        Colores.EstablecerTema(this,true);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Assigned before the pager adapter is created further down, because the fragment's view
        // building dereferences this field.
        activity = this;
        fragmentManager=getSupportFragmentManager();

        // The Premium calls run on every creation of this screen. The fragment makes its own call
        // with the tab counter instead of the activity counter.
        Premium.comprobarMostrarAnuncio(this);
        Premium.IncrementarNuevaActividad();
        Premium.ControlarBanner(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // syncState brings the toolbar's drawer indicator in line with the drawer's current open
        // or closed state.
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Called here and again in onResume, so it runs every time the screen comes back to the
        // foreground, not only once.
        MenuAPP.addMenuItemInNavMenuDrawer(activity);

        // If any pager step fails, the trace is printed and the screen stays up without its page
        // content.
        try {
            mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
            mViewPager = (ViewPager) findViewById(R.id.container);
            mViewPager.setAdapter(mSectionsPagerAdapter);

            // The shared layout carries tabs and a bottom navigation bar. With only one page they
            // would serve no purpose, so both are hidden.
            findViewById(R.id.tabs).setVisibility(View.GONE);
            findViewById(R.id.bottom_navigation_view).setVisibility(View.GONE);
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open start drawer. Only when the drawer is already closed does it
        // leave the screen.
        try{
            DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
            }
            else {
                super.onBackPressed();
            }
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // The decision is delegated to MenuAPP. The boolean it returns tells the NavigationView
        // whether the item was handled.
        return MenuAPP.onNavigationItemSelected(item, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MenuAPP.addMenuItemInNavMenuDrawer(activity);
    }


    /**
     * Supplies exactly one page and gives it an empty title, which fits the hidden tab strip.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The only position requested is 0, so the fragment's section number is always 0.
            return PlaceholderFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public CharSequence getPageTitle(final int position) {
            return "";
        }

    }

    /**
     * Declared static so the system can recreate it through the no-argument constructor; the
     * section number travels in the arguments Bundle, which is kept across recreation.
     */
    public static class PlaceholderFragment extends Fragment {
        private static final String ARG_SECTION_NUMBER = "section_number";

        public PlaceholderFragment() {
        }

        public static PlaceholderFragment newInstance(int sectionNumber) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            try {
                // If the fragment was built without newInstance, getArguments() is null. The
                // resulting exception is caught by the outer catch, and the fallback list layout
                // is shown.
                final int Seccion=getArguments().getInt(ARG_SECTION_NUMBER);
                View rootView=null;
                Premium.comprobarMostrarAnuncio(activity);
                Premium.IncrementarNuevaTab();

                // Position 0 gives 0 - 1 = -1, which lands in default. That branch shares its body
                // with case 0, so every section shows the jornada layout.
                switch (Seccion-1){
                    case 0:
                    default:
                        rootView = inflater.inflate(R.layout.jornadas_jornada__main, container, false);
                        // Fills the inflated view using the static activity, the static jornadaFMS
                        // and the global Valoraciones.valoraciones list.
                        AdapterJornada.AdapterJornada_CargarInterfaz(activity, rootView, jornadaFMS, Valoraciones.valoraciones);
                        // If anything below throws, the already inflated rootView is still
                        // returned, with only the buttons wired up before the failure.
                        try {
                            // The jornada's ratings are computed once, when the view is built. The
                            // click handlers below test this snapshot and do not recompute it on
                            // each click.
                            final ArrayList valoraciones = Valoraciones.ConseguirValoraciones_Jornada(Valoraciones.valoraciones, jornadaFMS);

                            TextView txt1 = (TextView) rootView.findViewById(R.id.datos_generales_escritos);
                            txt1.setTypeface(Fuentes.coffee);
                            Button boton1 = (Button) rootView.findViewById(R.id.button_estadisticas);
                            boton1.setTypeface(Fuentes.hardcore_poster);
                            boton1.setOnClickListener(new View.OnClickListener(){
                                @Override
                                public void onClick(View v){
                                    try {
                                        Intent Actividad = new Intent(activity, Jornada_Estadisticas_Activity.class);
                                        activity.startActivity(Actividad);
                                    }
                                    catch (Exception ex){ex.printStackTrace();}
                                }
                            });

                            Button boton2 = (Button) rootView.findViewById(R.id.button_batallas_valoradas);
                            boton2.setTypeface(Fuentes.hardcore_poster);
                            boton2.setOnClickListener(new View.OnClickListener(){
                                @Override
                                public void onClick(View v){
                                    try {
                                        Intent Actividad = new Intent(activity, Jornada_BatallasValoradas_Activity.class);
                                        activity.startActivity(Actividad);
                                    }
                                    catch (Exception ex){ex.printStackTrace();}
                                }
                            });

                            TextView txt2 = (TextView) rootView.findViewById(R.id.datos_rondas_escritos);
                            txt2.setTypeface(Fuentes.coffee);
                            Button boton3 = (Button) rootView.findViewById(R.id.button_mejores_ronda);
                            boton3.setTypeface(Fuentes.hardcore_poster);
                            boton3.setOnClickListener(new View.OnClickListener(){
                                @Override
                                public void onClick(View v){
                                    try {
                                        // Only when the snapshot has rated rounds is modo set to 0
                                        // and the list screen opened; the static field is written
                                        // before startActivity.
                                        if(Valoraciones.Valoraciones_TienenRondas(valoraciones)) {
                                            Jornada_MejoresListas_Activity.modo = 0;
                                            Intent Actividad = new Intent(activity, Jornada_MejoresListas_Activity.class);
                                            activity.startActivity(Actividad);
                                        }
                                        else {
                                            // When no battle in the snapshot has rated rounds, a
                                            // short toast is shown and no screen is opened.
                                            Toast.makeText(activity, "No tienes ninguna batalla que tenga rondas valoradas como para mostrar infomracion.", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                    catch (Exception ex){ex.printStackTrace();}
                                }
                            });

                            TextView txt3 = (TextView) rootView.findViewById(R.id.datos_mas_avanzados_escrito);
                            txt3.setTypeface(Fuentes.coffee);
                            Button boton4 = (Button) rootView.findViewById(R.id.button_mejores_habilidades);
                            boton4.setTypeface(Fuentes.hardcore_poster);
                            boton4.setOnClickListener(new View.OnClickListener(){
                                @Override
                                public void onClick(View v){
                                    try {
                                        // Same pattern as the rounds button, but it checks for
                                        // rated patterns and sets modo to 1.
                                        if(Valoraciones.Valoraciones_TienenPatrones(valoraciones)) {
                                            Jornada_MejoresListas_Activity.modo = 1;
                                            Intent Actividad = new Intent(activity, Jornada_MejoresListas_Activity.class);
                                            activity.startActivity(Actividad);
                                        }
                                        else {
                                            Toast.makeText(activity, "No tienes ninguna batalla que tenga valorado los patrones.", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                    catch (Exception ex){ex.printStackTrace();}
                                }
                            });
                        }
                        catch (Exception ex){
                            ex.printStackTrace();
                        }
                        break;
                }
                // Reached when the switch completes, whether or not the inner setup succeeded.
                return rootView;
            }
            catch (Exception ex){
                ex.printStackTrace();
            }
            // Reached only when the outer try throws, for example when the arguments are missing
            // or inflating the jornada layout fails.
            return inflater.inflate(R.layout.fragment_listview, container, false);
        }
    }
}
