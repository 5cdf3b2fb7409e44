/*
 * Shows one edition's summary screen. onCreate applies the theme before super.onCreate, runs the
 * Premium ad and counter calls, builds the side drawer, and sets up a one-page ViewPager with its
 * tab strip and bottom navigation hidden. The page's fragment fills its layout from the static
 * edicionFMS and Valoraciones.valoraciones, then wires buttons that launch the statistics,
 * classification, rated-battles, jornadas and best-lists screens. The static fields let the
 * fragment and other screens reach the current activity and edition without an instance;
 * Edicion_Clasificacion_Activity reads edicionFMS directly, so whatever edition is assigned there
 * before launch is what every linked screen works on.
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
import com.talrorel.barrasplus.adapter.AdapterEdicionFMS;
import com.talrorel.barrasplus.bussinessLogic.Valoraciones;
import com.talrorel.barrasplus.domain.fms.FMS_Edicion;
import com.talrorel.barrasplus.gui.MenuAPP;

import java.util.ArrayList;

public class Edicion_Activity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Reassigned in each onCreate, so it points at the most recently created instance; the
     * fragment uses it as the Context for inflating data, toasts and startActivity.
     */
    public static Activity activity;
    /**
     * Starts as a fresh FMS_Edicion; it is read here when the page is built and by
     * Edicion_Clasificacion_Activity for its tab count, tab titles and per-jornada ranking.
     */
    public static FMS_Edicion edicionFMS=new FMS_Edicion();
    public static FragmentManager fragmentManager;
    /**
     * Kept static so code outside this activity can reach the pager; it is assigned in onCreate
     * before the adapter is attached.
     */
    public static ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be in place before super.onCreate and setContentView so the inflated
        // views pick it up.
        Colores.EstablecerTema(this, true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activity=this;
        fragmentManager=getSupportFragmentManager();

        // Premium
        Premium.comprobarMostrarAnuncio(this);
        // These run on every creation, including rotation or recreation by the system; the
        // fragment separately counts each page it builds with IncrementarNuevaTab.
        Premium.IncrementarNuevaActividad();
        Premium.ControlarBanner(this);


        //###### MENU LATERAL ######
        //##########################
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);this.setSupportActionBar(toolbar);
        DrawerLayout drawer=findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this,drawer,toolbar,R.string.navigation_drawer_open,R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle); // Seria más claro addDrawerListener
        // syncState makes the toolbar's drawer icon match the drawer's current open or closed
        // state right after the toggle is attached.
        toggle.syncState();
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Called here and again in onResume, so the drawer menu is rebuilt whenever the screen
        // returns to the foreground.
        MenuAPP.addMenuItemInNavMenuDrawer(activity);

        //##############################
        //###### PESTAÑAS (Tabs) ######
        try{
            // 1. Indico el adapter el cual permitirá hacer que cada SectionsFragment tenga el contenido propio de su pestaña.
            mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
            // The pager sits in the shared activity_main layout, which is also why the tab strip
            // and bottom navigation below have to be hidden.
            mViewPager = findViewById(R.id.container);
            mViewPager.setAdapter(mSectionsPagerAdapter);
            // Control de la barra abajo de las pestañas
            findViewById(R.id.tabs).setVisibility(View.GONE); // Ampliidad zona de cada pestaña

            //##############################
            //######  MENU Inferior ########

            findViewById(R.id.bottom_navigation_view).setVisibility(View.GONE);
        }catch (Exception ex){ex.printStackTrace();}
    }
    /**
     * When the side drawer is open, Back only closes it; the activity is left only when the drawer
     * is already closed.
     */
    @Override
    public void onBackPressed() {
        try{
            DrawerLayout drawer = findViewById(R.id.drawer_layout);
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
            } else {
                super.onBackPressed();
            }
        }catch (Exception ex){ex.printStackTrace();}
    }
    /**
     * All drawer item handling goes through MenuAPP, with this activity passed as the context for
     * whatever it launches.
     */
    @Override public boolean onNavigationItemSelected(MenuItem item) { return MenuAPP.onNavigationItemSelected(item,this); }

    @Override
    public void onResume() {
        super.onResume();
        MenuAPP.addMenuItemInNavMenuDrawer(activity);
    }

    // ################################################
    // ############## PESTAÑAS (Tabs) #################
    //**
    // A {@link FragmentPagerAdapter} that returns a fragment corresponding to
    // one of the sections/tabs/pages.
    //**
    public static SectionsPagerAdapter mSectionsPagerAdapter;

    /**
     * Inner, non-static adapter; with getCount fixed at one it only ever asks for page 0.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            // Return a PlaceholderFragment (defined as a static inner class below).
            return PlaceholderFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            // Only one page exists, which is why the tab strip is hidden in onCreate.
            return 1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // An empty title is enough because the tabs are never shown.
            return "";
        }
    }

    //**
    // A placeholder fragment containing a simple view.
    //**
    public static class PlaceholderFragment extends Fragment {
        //**
        // The fragment argument representing the section number for a fragment.
        //**
        private static final String ARG_SECTION_NUMBER = "section_number";

        /**
         * The public no-argument constructor lets the system recreate the fragment, restoring its
         * arguments Bundle.
         */
        public PlaceholderFragment() {
        }

        //**
        // Returns a new instance of this fragment for the given section number.
        //**
        public static PlaceholderFragment newInstance(int sectionNumber) {
            // The section number goes into the arguments Bundle rather than a field, so it
            // survives recreation through the empty constructor.
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Inflation happens outside the try, so a view is returned even when loading the
            // edition data or wiring the buttons throws.
            View rootView = inflater.inflate(R.layout.ediciones_edicion__main, container, false);
            try{
                int sectionNumber = getArguments().getInt(ARG_SECTION_NUMBER);
                Premium.comprobarMostrarAnuncio(activity);
                Premium.IncrementarNuevaTab();

                //*** CARGAR INTERFAZ ***
                AdapterEdicionFMS.AdapterEdicionFMS_CargarInterfaz(activity,rootView,edicionFMS,Valoraciones.valoraciones);

                // ******** BOTONES ********
                try{
                    // Computed once when the page is built; the rounds and patterns buttons below
                    // test this captured list instead of querying again on each click.
                    final ArrayList valoraciones= Valoraciones.ConseguirValoraciones_Edicion(Valoraciones.valoraciones,edicionFMS);

                    // DATOS GENERALES
                    ((TextView)rootView.findViewById(R.id.datos_generales_escritos)).setTypeface(Fuentes.coffee);
                    // Every button here gets the hardcore_poster typeface and each section heading
                    // gets coffee; the listeners only launch other screens.
                    Button button_estadisticas=(Button)rootView.findViewById(R.id.button_estadisticas); button_estadisticas.setTypeface(Fuentes.hardcore_poster);
                    button_estadisticas.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            try {
                                activity.startActivity(new Intent(activity, Edicion_Estadisticas_Activity.class));
                            }catch (Exception ex){ex.printStackTrace();}
                        }
                    });
                    Button button_clasificacion=(Button)rootView.findViewById(R.id.button_clasificacion); button_clasificacion.setTypeface(Fuentes.hardcore_poster);
                    button_clasificacion.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            try {
                                activity.startActivity(new Intent(activity, Edicion_Clasificacion_Activity.class));
                            }catch (Exception ex){ex.printStackTrace();}
                        }
                    });
                    Button button_batallasValoradas=(Button)rootView.findViewById(R.id.button_batallas_valoradas); button_batallasValoradas.setTypeface(Fuentes.hardcore_poster);
                    button_batallasValoradas.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // The target activity reads its mode from a static field, so it is set
                            // before startActivity: 0 for this rated-battles button, 1 for the
                            // jornadas button below.
                            Edicion_JornadasBatallasValoradas_Activity.modo=0;
                            try {
                                activity.startActivity(new Intent(activity, Edicion_JornadasBatallasValoradas_Activity.class));
                            }catch (Exception ex){ex.printStackTrace();}
                        }
                    });
                    Button button_jornadas=(Button)rootView.findViewById(R.id.button_jornadas); button_jornadas.setTypeface(Fuentes.hardcore_poster);
                    button_jornadas.setOnClickListener(new View.OnClickListener() {
                        // Same screen as the rated-battles button, opened in mode 1.
                        public void onClick(View v) {Edicion_JornadasBatallasValoradas_Activity.modo=1;
                            try {
                                activity.startActivity(new Intent(activity, Edicion_JornadasBatallasValoradas_Activity.class));
                            }catch (Exception ex){ex.printStackTrace();}
                        }
                    });

                    // MEJORES LISTAS - RONDAS
                    ((TextView)rootView.findViewById(R.id.datos_rondas_escritos)).setTypeface(Fuentes.coffee);
                    Button button_mejoresRondas=(Button)rootView.findViewById(R.id.button_mejores_ronda); button_mejoresRondas.setTypeface(Fuentes.hardcore_poster);
                    button_mejoresRondas.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            try {
                                // Edicion_MejoresListas_Activity opens in mode 0 only when the
                                // captured valoraciones have rounds; otherwise a short toast is
                                // shown and nothing is launched.
                                if (Valoraciones.Valoraciones_TienenRondas(valoraciones))
                                {
                                    Edicion_MejoresListas_Activity.modo=0;
                                    activity.startActivity(new Intent(activity, Edicion_MejoresListas_Activity.class));
                                }
                                else
                                    Toast.makeText(activity, "No tienes ninguna batalla que tenga rondas valoradas como para mostrar infomracion."  , Toast.LENGTH_SHORT).show();
                            }catch (Exception ex){ex.printStackTrace();}
                        }
                    });

                    // MAS AVANZADOS
                    ((TextView)rootView.findViewById(R.id.datos_mas_avanzados_escrito)).setTypeface(Fuentes.coffee);
                    Button button_mejoresPatrones=(Button)rootView.findViewById(R.id.button_mejores_habilidades); button_mejoresPatrones.setTypeface(Fuentes.hardcore_poster);
                    button_mejoresPatrones.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        try {
                            // Same guard as the rounds button, using patterns and mode 1 of
                            // Edicion_MejoresListas_Activity.
                            if (Valoraciones.Valoraciones_TienenPatrones(valoraciones))
                            {
                                Edicion_MejoresListas_Activity.modo=1;
                                activity.startActivity(new Intent(activity, Edicion_MejoresListas_Activity.class));
                            }
                            else
                                Toast.makeText(activity, "No tienes ninguna batalla que tenga valorado los patrones."  , Toast.LENGTH_SHORT).show();
                        }catch (Exception ex){ex.printStackTrace();}
                        }
                    });

                }catch (Exception ex){ex.printStackTrace();}

            }catch (Exception ex){ex.printStackTrace();}
            // If anything above failed, the layout is returned partly filled and some buttons may
            // have no listener.
            return rootView;
        }
    }
}
