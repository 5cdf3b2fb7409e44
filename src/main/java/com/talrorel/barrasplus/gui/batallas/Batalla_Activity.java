/*
 * Shows one rated battle in two tabs: tab 0 draws the battle row through AdapterBatalla and six
 * buttons that open the analysis and comparison screens, and tab 1 lists the rounds through
 * AdapterValoraciones_Ronda. The data comes only from the static valoracionBatalla, so the caller
 * must set it before starting this activity. The static activity field lets the static fragment
 * class reach a context and start other screens. onCreate applies the theme, wires the toolbar,
 * drawer and navigation menu, and then builds the pager.
 */
package com.talrorel.barrasplus.gui.batallas;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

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
import com.talrorel.barrasplus._propiedades.Fuentes;
import com.talrorel.barrasplus._propiedades.Premium;
import com.talrorel.barrasplus._propiedades._Ajustes;
import com.talrorel.barrasplus.adapter.AdapterBatalla;
import com.talrorel.barrasplus.adapter.AdapterValoraciones_Ronda;
import com.talrorel.barrasplus.domain.ValoracionBatalla;
import com.talrorel.barrasplus.domain.fms.FMS_Batalla;
import com.talrorel.barrasplus.gui.MenuAPP;

import java.util.ArrayList;

/** Una batalla con su valoración: la batalla y los accesos a sus análisis y comparaciones, y sus rondas. */

public class Batalla_Activity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Quien abre esta actividad pone aquí la valoración. Los análisis y comparaciones, y
     * AdapterValoraciones_Ronda, la leen de aquí.
     */
    public static ValoracionBatalla valoracionBatalla = new ValoracionBatalla();

    /**
     * Set in onCreate and read by PlaceholderFragment, which is static and has no enclosing
     * instance. It holds the most recently created instance of this activity.
     */
    public static Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so that the inflated views
        // take it.
        Colores.EstablecerTema(this,true);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Assigned before the pager is built, because the fragments created through it use this
        // field.
        activity = this;

        Premium.comprobarMostrarAnuncio(this);
        Premium.IncrementarNuevaActividad();
        Premium.ControlarBanner(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // syncState makes the toolbar toggle icon match the drawer's current open or closed state.
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Also called again in onResume, every time the screen comes back.
        MenuAPP.addMenuItemInNavMenuDrawer(activity);

        // If any of these views is missing, the error is only printed and the activity stays
        // without its pager.
        try {
            ViewPager mViewPager = (ViewPager) findViewById(R.id.container);
            mViewPager.setAdapter(new SectionsPagerAdapter(getSupportFragmentManager()));

            ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(mViewPager);
            // The shared activity_main layout includes a bottom navigation bar. This screen hides
            // it, while Batallas_Activity shows it.
            findViewById(R.id.bottom_navigation_view).setVisibility(View.GONE);
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        try{
            DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            // Back first closes an open drawer. Only a press made with the drawer closed leaves
            // the activity.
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

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return MenuAPP.onNavigationItemSelected(item, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MenuAPP.addMenuItemInNavMenuDrawer(activity);
    }


    /**
     * Two fixed pages. getItem is called only when the fragment manager has no fragment yet for a
     * position.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return PlaceholderFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(final int position) {
            // Titles match the page indexes handled in onCreateView. Any other index gets an empty
            // title.
            if(position == 0) return "BATALLA";
            if(position == 1) return "RONDAS";
            return "";
        }

    }

    /**
     * The page index is kept in the fragment arguments, which the fragment manager restores when
     * it recreates the fragment. It is not kept in a field.
     */
    public static class PlaceholderFragment extends Fragment {
        private static final String ARG_SECTION_NUMBER = "section_number";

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
            // Any failure while building the page ends in the plain fragment_listview layout
            // returned at the end.
            try {
                Premium.comprobarMostrarAnuncio(activity);
                Premium.IncrementarNuevaTab();

                // RONDAS
                if(getArguments().getInt(ARG_SECTION_NUMBER) == 1){
                    View rootView = inflater.inflate(R.layout.fragment_listview, container, false);
                    // The rounds adapter is built synchronously here, so the loading indicator is
                    // hidden at once.
                    rootView.findViewById(R.id.loading).setVisibility(View.GONE);
                    ((ListView) rootView.findViewById(R.id.listview)).setAdapter(new AdapterValoraciones_Ronda(activity, valoracionBatalla));
                    return rootView;
                }

                // BATALLA: la fila de la batalla (la de AdapterBatalla) y los botones
                View rootView = inflater.inflate(R.layout.batallas_batalla__main, container, false);
                // This inner try lets the buttons still be set up when the battle row cannot be
                // built.
                try {
                    // AdapterBatalla takes a list, so the battle is wrapped in a one-element list.
                    // getView(0, null, null) then produces its single row, which is added directly
                    // to the LinearLayout instead of a ListView.
                    ArrayList<FMS_Batalla> batallas = new ArrayList<FMS_Batalla>();
                    batallas.add(valoracionBatalla.batallaFMS_Original());
                    // The anonymous subclass overrides Decimales so this row follows the
                    // _Ajustes.decimales_en_resultados_batalla setting.
                    AdapterBatalla adapterBatalla = new AdapterBatalla(activity, batallas) {
                        @Override
                        protected boolean Decimales() {
                            return _Ajustes.decimales_en_resultados_batalla;
                        }
                    };
                    ((LinearLayout) rootView.findViewById(R.id.batalla)).addView(adapterBatalla.getView(0, null, null));
                }
                catch (Exception ex){ex.printStackTrace();}

                ((TextView) rootView.findViewById(R.id.analisis_escrito)).setTypeface(Fuentes.coffee);
                ((TextView) rootView.findViewById(R.id.comparacion_escrito)).setTypeface(Fuentes.coffee);

                // Los dos análisis, y la comparación de datos con su modo 1 a 4 (artista, jornada, edición, general)
                int[] botones = {R.id.button_analisis_graficos, R.id.button_analisis_profundo, R.id.button_comparacion_artista,
                        R.id.button_comparacion_jornada, R.id.button_comparacion_edicion, R.id.button_comparacion_general};
                // Index i selects the action: 0 opens the graphs analysis, 1 the deep analysis,
                // and 2 to 5 the comparison with modo = i - 1. For example,
                // button_comparacion_edicion is i = 4, which gives modo 3.
                for (int i = 0; i < botones.length; i++) {
                    // A final copy of i is needed so the anonymous listener can capture it.
                    final int boton = i;
                    Button button = (Button) rootView.findViewById(botones[i]);
                    button.setTypeface(Fuentes.hardcore_poster);
                    button.setOnClickListener(new View.OnClickListener(){
                        @Override
                        public void onClick(View v){
                            try {
                                if(boton == 0) activity.startActivity(new Intent(activity, Batalla_AnalisisGraficos_Activity.class));
                                else if(boton == 1) activity.startActivity(new Intent(activity, Batalla_AnalisisProfundo_Activity.class));
                                else {
                                    // The mode is passed through a static field, not the Intent,
                                    // so it must be set before startActivity.
                                    Batalla_ComparacionDatos_Activity.modo = boton - 1;
                                    activity.startActivity(new Intent(activity, Batalla_ComparacionDatos_Activity.class));
                                }
                            }
                            catch (Exception ex){ex.printStackTrace();}
                        }
                    });
                }
                return rootView;
            }
            catch (Exception ex){
                ex.printStackTrace();
            }
            // Fallback view for any failure above.
            return inflater.inflate(R.layout.fragment_listview, container, false);
        }
    }
}
