/*
 * Shows one artist on a two-page ViewPager whose fragments are static nested classes. Because of
 * that, the fragments reach the screen only through the static fields activity and
 * fragmentManager, set in onCreate before the pager is built, and through the static artista set
 * by whoever opens the screen. The battles page inflates a list and fills it from a worker thread.
 * The MC page writes the artist's battle counts into artista, then builds the ratings summary. Its
 * buttons open other artist screens, some only when the artist's ratings contain rounds or
 * patterns. Other screens get their mode through static fields set just before startActivity.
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
import com.google.android.material.tabs.TabLayout;
import com.talrorel.barrasplus.R;
import com.talrorel.barrasplus._propiedades.Colores;
import com.talrorel.barrasplus._propiedades.Fuentes;
import com.talrorel.barrasplus._propiedades.Premium;
import com.talrorel.barrasplus.bussinessLogic.Artistas;
import com.talrorel.barrasplus.bussinessLogic.FMS;
import com.talrorel.barrasplus.bussinessLogic.Valoraciones;
import com.talrorel.barrasplus.bussinessLogic.Valoraciones_Artistas;
import com.talrorel.barrasplus.domain.Artista;
import com.talrorel.barrasplus.gui.MenuAPP;
import com.talrorel.barrasplus.gui.batallas.Batallas_Activity;

import java.util.ArrayList;

/** Un artista (el estático artista, que ponen quienes abren esta pantalla): pestaña 0 sus datos y
 * los botones a sus estadísticas, mejores listas, comparativa y puntos fuertes y débiles;
 * pestaña 1 sus batallas. */

public class Artista_Activity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * This is static, so the latest assignment is seen by every instance and by fragments
     * recreated later. Opening the screen without setting it shows an empty Artista().
     */
    public static Artista artista = new Artista();

    /**
     * The static nested fragments cannot reach the outer instance, so they use this and
     * fragmentManager. Both are overwritten each time an instance of this screen is created.
     */
    public static Activity activity;
    public static FragmentManager fragmentManager;
    public static ViewPager mViewPager;
    public static SectionsPagerAdapter mSectionsPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView, which is when it must be in
        // place to affect the inflated layout.
        Colores.EstablecerTema(this, true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // These are assigned before the pager adapter is created, so any fragment it builds finds
        // them set.
        activity=this;
        fragmentManager=getSupportFragmentManager();

        Premium.comprobarMostrarAnuncio(this);
        Premium.IncrementarNuevaActividad();
        Premium.ControlarBanner(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);this.setSupportActionBar(toolbar);
        DrawerLayout drawer=findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this,drawer,toolbar,R.string.navigation_drawer_open,R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // The drawer menu is filled here and again in onResume, so it is rebuilt when returning
        // from another screen.
        MenuAPP.addMenuItemInNavMenuDrawer(activity);

        try{
            // The layout is shared with Artistas_Activity. This screen uses the tabs and hides the
            // bottom navigation, while the search screen does the reverse.
            mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
            mViewPager = findViewById(R.id.container);
            mViewPager.setAdapter(mSectionsPagerAdapter);
            ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(mViewPager);

            findViewById(R.id.bottom_navigation_view).setVisibility(View.GONE);
        }catch (Exception ex){ex.printStackTrace();}
    }
    @Override
    public void onBackPressed() {
        // Back closes an open drawer first, and only leaves the screen when the drawer is already
        // closed.
        try{
            DrawerLayout drawer = findViewById(R.id.drawer_layout);
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
            } else {
                super.onBackPressed();
            }
        }catch (Exception ex){ex.printStackTrace();}
    }
    @Override public boolean onNavigationItemSelected(MenuItem item) { return MenuAPP.onNavigationItemSelected(item,this); }

    @Override
    public void onResume() {
        super.onResume();
        MenuAPP.addMenuItemInNavMenuDrawer(activity);
    }

    /**
     * Each page position becomes the fragment's section number. FragmentPagerAdapter keeps page
     * fragments once created but can destroy and rebuild their views, which reruns onCreateView.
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
            // This must stay in step with onCreateView, where section 1 is the battles list and
            // any other section is the MC page.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position 0 is titled "MC" and any other position "BATALLAS".
            if (position == 0) return "MC";
            return "BATALLAS";
        }
    }

    public static class PlaceholderFragment extends Fragment {
        private static final String ARG_SECTION_NUMBER = "section_number";

        /**
         * The system recreates the fragment through this empty constructor, so its state travels
         * only in the arguments bundle.
         */
        public PlaceholderFragment() {
        }

        public static PlaceholderFragment newInstance(int sectionNumber) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            // The section number is stored in the arguments so it survives recreation by the
            // FragmentManager.
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            int sectionNumber = getArguments().getInt(ARG_SECTION_NUMBER);
            Premium.comprobarMostrarAnuncio(activity);
            Premium.IncrementarNuevaTab();

            //*** BATALLAS ***
            if (sectionNumber == 1) {
                // The view is returned at once and filled later. The battle list is fetched, and
                // MostrarBatallas called, on the worker thread, not the UI thread.
                final View view = inflater.inflate(R.layout.fragment_listview, container, false);
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            Batallas_Activity.MostrarBatallas(activity, view, FMS.ConseguirBatallasFMSArtista(artista));
                        }catch (Exception ex){ex.printStackTrace();}
                    }
                }).start();
                return view;
            }

            // Section 0, and any other number except 1, builds the MC page.
            View rootView = inflater.inflate(R.layout.artistas_artista__main, container, false);
            try{
                //*** CARGAR INTERFAZ ***
                artista.batallas_totales = Artistas.BatallasTotal_Artista(artista);
                artista.batallas_valoradas = Artistas.BatallasValoradas_Artista(artista, Valoraciones.valoraciones);
                // This runs after both counts are written into the shared artista, so the summary
                // shows current values.
                Valoraciones_Artistas.CargarInterfaz_AdapterArtista_BatallasValoradas(activity, rootView, artista);

                // This is computed once when the view is created and captured by the click
                // listeners below. Ratings added later are not seen until the view is rebuilt.
                final ArrayList valoraciones = Valoraciones.ConseguirValoraciones_Artista(Valoraciones.valoraciones, artista);

                // DATOS GENERALES
                ((TextView)rootView.findViewById(R.id.datos_generales_escritos)).setTypeface(Fuentes.coffee);
                Button button_estadisticas=(Button)rootView.findViewById(R.id.button_estadisticas); button_estadisticas.setTypeface(Fuentes.hardcore_poster);
                // Opens the statistics screen with no extras.
                button_estadisticas.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        try {
                            activity.startActivity(new Intent(activity, Artista_Estadisticas_Activity.class));
                        }catch (Exception ex){ex.printStackTrace();}
                    }
                });
                Button button_comparativa=(Button)rootView.findViewById(R.id.button_comparativa); button_comparativa.setTypeface(Fuentes.hardcore_poster);
                button_comparativa.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        try {
                            // El diálogo pone Artista_Comparativa_Activity.artista2 y abre la comparativa
                            Artista_Comparativa_Activity.SeleccionarArtista_DialogFragment_2 = Artista_Comparativa_Activity.SeleccionarArtista_DialogFragment.newInstance("Comparar", activity);
                            // The dialog is shown through the static fragmentManager under the tag
                            // "comparativa".
                            Artista_Comparativa_Activity.SeleccionarArtista_DialogFragment_2.show(fragmentManager, "comparativa");
                        }catch (Exception ex){ex.printStackTrace();}
                    }
                });

                // MEJORES LISTAS - RONDAS
                ((TextView)rootView.findViewById(R.id.datos_rondas_escritos)).setTypeface(Fuentes.coffee);
                Button button_mejoresRondas=(Button)rootView.findViewById(R.id.button_mejores_ronda); button_mejoresRondas.setTypeface(Fuentes.hardcore_poster);
                button_mejoresRondas.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        try {
                            // If no rated battle has rounds, a toast is shown instead of opening
                            // the screen.
                            if (Valoraciones.Valoraciones_TienenRondas(valoraciones))
                            {
                                // modo is set before startActivity because the target screen reads
                                // this static: 0 for best rounds, 1 for best patterns.
                                Artista_MejoresListas_Activity.modo=0;
                                activity.startActivity(new Intent(activity, Artista_MejoresListas_Activity.class));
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
                            // The patterns list opens only when some rating has patterns. It
                            // reuses the same screen with modo 1.
                            if (Valoraciones.Valoraciones_TienenPatrones(valoraciones))
                            {
                                Artista_MejoresListas_Activity.modo=1;
                                activity.startActivity(new Intent(activity, Artista_MejoresListas_Activity.class));
                            }
                            else
                                Toast.makeText(activity, "No tienes ninguna batalla que tenga valorado los patrones."  , Toast.LENGTH_SHORT).show();
                        }catch (Exception ex){ex.printStackTrace();}
                    }
                });
                Button button_puntos=(Button)rootView.findViewById(R.id.button_puntos_fuertes_debiles); button_puntos.setTypeface(Fuentes.hardcore_poster);
                button_puntos.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        try {
                            // This uses the same rounds check as the best-rounds button, so both
                            // buttons open or show a toast together.
                            if (Valoraciones.Valoraciones_TienenRondas(valoraciones))
                                activity.startActivity(new Intent(activity, Artista_AnalisisPuntosFuertesDebiles_Activity.class));
                            else
                                Toast.makeText(activity, "No tienes ninguna batalla que tenga rondas valoradas como para mostrar infomracion."  , Toast.LENGTH_SHORT).show();
                        }catch (Exception ex){ex.printStackTrace();}
                    }
                });

            }catch (Exception ex){ex.printStackTrace();}
            // This is returned even when setup threw partway through, leaving any buttons after
            // the failure unwired.
            return rootView;
        }
    }
}
