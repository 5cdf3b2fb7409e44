/*
 * Shows a statistics screen for one artist inside the app's shared drawer layout. The activity
 * applies the theme, runs the Premium ad checks, wires the toolbar and navigation drawer, and
 * gives a ViewPager an adapter that yields a single PlaceholderFragment, with tabs and bottom
 * navigation hidden. The fragment reads the artist from Artista_Activity.artista and uses the
 * static activity reference set in onCreate, so that reference must be assigned before the
 * fragment builds its view. It fills three tables (wins, losses, points), each setting an actual
 * figure from Artistas beside a figure computed against Valoraciones.valoraciones, plus their
 * difference. Every table and sub-block has its own try/catch, so a failure prints a stack trace
 * and the other blocks are still filled.
 */
package com.talrorel.barrasplus.gui.artistas;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.talrorel.barrasplus._propiedades.UsuarioGeneral;
import com.talrorel.barrasplus.bussinessLogic.Artistas;
import com.talrorel.barrasplus.bussinessLogic.Valoraciones;
import com.talrorel.barrasplus.bussinessLogic.Valoraciones_Artistas;
import com.talrorel.barrasplus.domain.Artista;
import com.talrorel.barrasplus.gui.MenuAPP;
import com.talrorel.barrasplus.notificaciones.Notificaciones_Enviar;

import static com.talrorel.barrasplus.dataAccess.FuncionesAuxiliares_TratamientoDatos.ImprimirPCT;
import static com.talrorel.barrasplus.dataAccess.FuncionesAuxiliares_TratamientoDatos.ImprimirPCT_SinSigno;
import static com.talrorel.barrasplus.dataAccess.FuncionesAuxiliares_TratamientoDatos.SignoPositivo;
import static com.talrorel.barrasplus.dataAccess.FuncionesAuxiliares_TratamientoDatos.SoloUnDecimal;

/**
 * Acts as its own drawer listener; every drawer choice is passed to MenuAPP together with this
 * activity.
 */
public class Artista_Estadisticas_Activity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Static handle to the most recently created instance of this activity. The fragment uses it
     * as the context for ads, the ratings adapter and sending notifications. It is assigned in
     * onCreate before the ViewPager gets its adapter, and a later instance overwrites it.
     */
    public static Activity activity;

    /**
     * Assigned in onCreate from getSupportFragmentManager and replaced each time the activity is
     * created.
     */
    public static FragmentManager fragmentManager;
    /**
     * Static like the pager below, so each new onCreate replaces both with objects tied to the new
     * instance.
     */
    public static SectionsPagerAdapter mSectionsPagerAdapter;
    public static ViewPager mViewPager;

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        // ------- Parseo Inicial -------
        Colores.EstablecerTema( this, true );
        // The theme is applied before super.onCreate and setContentView, so any theme it sets is
        // in place before the layout is inflated.
        super.onCreate( savedInstanceState );
        // ------- Controles (Vista)
        setContentView( R.layout.activity_main );
        // ------- Inicialización De Controles En Código
        setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
        // Premium
        activity = this;
        // The static activity and fragmentManager are assigned before the Premium calls and before
        // the pager is built; the fragment created later reads activity.
        fragmentManager = getSupportFragmentManager();
        // The fragment makes the same comprobarMostrarAnuncio call again, passing the static
        // activity instead of this.
        Premium.comprobarMostrarAnuncio( this );
        Premium.IncrementarNuevaActividad();
        Premium.ControlarBanner( this );
        // Drawer Layout (Menú Principal)
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's drawer icon to the DrawerLayout; syncState then matches
        // the icon to the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // The drawer menu item is added here and again in onResume, both times using the static
        // activity.
        MenuAPP.addMenuItemInNavMenuDrawer( activity );
        // View Pager
        try {
            // Create the adapter that returns the fragment for the single section of the activity.
            mSectionsPagerAdapter = new SectionsPagerAdapter( getSupportFragmentManager() );
            // Set up the ViewPager with the sections adapter.
            mViewPager = findViewById(R.id.container);
            // activity_main is a shared layout; with one page only, the tabs and bottom navigation
            // that it contains are hidden below.
            mViewPager.setAdapter(mSectionsPagerAdapter);
            View tabs = findViewById(R.id.tabs);
            tabs.setVisibility(View.GONE);
            View bottomNavigation = findViewById(R.id.bottom_navigation_view);
            bottomNavigation.setVisibility(View.GONE);
        }
        catch (Exception e) {
            // If a view in the layout is missing, setup stops here and only the stack trace is
            // printed; the drawer wired above keeps working.
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed()
    {
        try {
            DrawerLayout drawer = findViewById(R.id.drawer_layout);
            // Back first closes an open drawer; only when it is closed does the press go to the
            // default handling and leave the activity.
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
            } else {
                super.onBackPressed();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // MenuAPP decides the action; its boolean goes back to NavigationView, where true marks
        // the item as selected.
        return   MenuAPP.onNavigationItemSelected( item, this );
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Runs on every return to the screen, not only after onCreate, and uses the static
        // activity rather than this.
        MenuAPP.addMenuItemInNavMenuDrawer( activity );
    }

    /**
     * Inner non-static adapter, so it holds a reference to the activity that created it;
     * FragmentPagerAdapter keeps the fragment it creates in the given manager.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Each call creates a new fragment with the position stored in its arguments; with a
            // count of one, position is always 0.
            return PlaceholderFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            // A single page, which is why the tab strip is hidden in onCreate.
            return 1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // An empty title is enough because the tabs that would show it are hidden.
            return "";
        }
    }

    public static class PlaceholderFragment extends Fragment {
        /**
         * Key under which newInstance stores the section number in the arguments Bundle.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";

        /**
         * Fragments need a public no-argument constructor so the framework can recreate them; the
         * data goes in the arguments instead.
         */
        public PlaceholderFragment() {
        }

        /**
         * Arguments set through setArguments are kept by the framework when the fragment is
         * recreated, unlike constructor parameters.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
        {
            // attachToRoot is false because the ViewPager adds the returned view itself.
            View rootView = inflater.inflate(R.layout.artistas_artista_estadisticas, container, false);
            try {
                // Page
                getArguments().getInt(ARG_SECTION_NUMBER);
                // Uses the activity's static reference, so it assumes
                // Artista_Estadisticas_Activity.onCreate has already run.
                Premium.comprobarMostrarAnuncio(Artista_Estadisticas_Activity.activity);
                Premium.IncrementarNuevaTab();
                // Tabla Batallas Valoradas - Fragment
                Artista artista = Artista_Activity.artista;
                // The artist comes from the static field on Artista_Activity, which must be set
                // before this screen opens; a null value here reaches the catch at the end.
                Valoraciones_Artistas.CargarInterfaz_AdapterArtista_BatallasValoradas(Artista_Estadisticas_Activity.activity, rootView, artista);
                // DATOS OBTENIDOS
                // Reales
                // Valoraciones
                // Obtener Datos - Victorias Totales / % // Victorias Valoradas / % // % Diferencia
                try {
                    ((TextView)rootView.findViewById(R.id.reales_escrita)).setTypeface( Fuentes.nba_font );
                    ((TextView)rootView.findViewById(R.id.valoraciones_escrito)).setTypeface( Fuentes.nba_font );
                    ((TextView)rootView.findViewById(R.id.diferencia_escrito)).setTypeface( Fuentes.nba_font );
                    // Numero De Batallas
                    int BatallasReales_int = Artistas.BatallasTotal_Artista( artista );
                    // These two counts are the denominators for every win and loss percentage
                    // below, including the two flagged sub-blocks, which divide by these overall
                    // counts too.
                    int BatallasValoradas_int = Artistas.BatallasValoradas_Artista( artista, Valoraciones.valoraciones );
                    // VICTORIAS
                    try {
                        ((TextView)rootView.findViewById(R.id.victorias)).setTypeface( Fuentes.coffee );
                        TextView valor_1 = rootView.findViewById(R.id.victorias_1);
                        valor_1.setTypeface( Fuentes.numeros );
                        TextView valor_2 = rootView.findViewById(R.id.victorias_2);
                        valor_2.setTypeface( Fuentes.numeros );
                        TextView valor_3 = rootView.findViewById(R.id.victorias_3);
                        valor_3.setTypeface( Fuentes.numeros );
                        TextView valor_1_pct = rootView.findViewById(R.id.victorias_1_pct);
                        valor_1_pct.setTypeface( Fuentes.nba_font );
                        TextView valor_2_pct = rootView.findViewById(R.id.victorias_2_pct);
                        valor_2_pct.setTypeface( Fuentes.nba_font );
                        TextView valor_3_pct = rootView.findViewById(R.id.victorias_3_pct);
                        valor_3_pct.setTypeface( Fuentes.nba_font );
                        try {
                            // Each table row fills three number views (actual, rated, difference)
                            // and three percentage views in the same pattern.
                            int valor_1_int = Artistas.VictoriasTotal_Artista( artista );
                            int valor_2_int = Artistas.VictoriasValoradas_Artista( artista, Valoraciones.valoraciones );
                            // Victorias
                            valor_1.setText( "" + valor_1_int );
                            // Integer division truncates before formatting: 7 wins in 12 battles
                            // gives 700 / 12 = 58. When there are zero battles, the percentage
                            // view keeps its layout text.
                            if ( BatallasReales_int > 0 ) valor_1_pct.setText( ImprimirPCT_SinSigno( valor_1_int * 100 / BatallasReales_int ) );
                            // Valoradas
                            valor_2.setText( "" + valor_2_int );
                            if ( BatallasValoradas_int > 0 ) valor_2_pct.setText( ImprimirPCT_SinSigno( valor_2_int * 100 / BatallasValoradas_int ) );
                            // Diferencia
                            int valor_3_int = valor_2_int - valor_1_int;
                            valor_3.setText( SignoPositivo(valor_3_int) );
                            // With zero actual wins the percentage would divide by zero, so it is
                            // skipped along with the colouring; only the signed difference is set.
                            if (valor_1_int > 0) {
                                // Relative change over the actual count, truncated: 9 rated
                                // against 7 actual gives 900 / 7 = 128, minus 100 = 28.
                                valor_3_pct.setText(ImprimirPCT( (valor_2_int*100/valor_1_int) - 100 ) );
                                if ( valor_3_int > 0 ) {
                                    // letras3 marks a positive difference and letras4 a negative
                                    // one; a zero difference keeps the layout colour.
                                    valor_3.setTextColor( Colores.letras3 );
                                    valor_3_pct.setTextColor( Colores.letras3 );
                                }
                                if ( valor_3_int < 0 ) {
                                    valor_3.setTextColor( Colores.letras4 );
                                    valor_3_pct.setTextColor( Colores.letras4 );
                                }
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Ultimas 30
                        try {
                            ( (TextView)rootView.findViewById( R.id.victorias30) ).setTypeface( Fuentes.coffee );
                            // These lookups sit outside the inner try, so if one throws, the outer
                            // catch also skips the whole second sub-block below.
                            valor_1 = rootView.findViewById(R.id.victorias30_1);
                            valor_1.setTypeface( Fuentes.numeros );
                            valor_2 = rootView.findViewById(R.id.victorias30_2);
                            valor_2.setTypeface( Fuentes.numeros );
                            valor_3 = rootView.findViewById(R.id.victorias30_3);
                            valor_3.setTypeface( Fuentes.numeros );
                            valor_1_pct = rootView.findViewById(R.id.victorias30_1_pct);
                            valor_1_pct.setTypeface( Fuentes.nba_font );
                            valor_2_pct = rootView.findViewById(R.id.victorias30_2_pct);
                            valor_2_pct.setTypeface( Fuentes.nba_font );
                            valor_3_pct = rootView.findViewById(R.id.victorias30_3_pct);
                            valor_3_pct.setTypeface( Fuentes.nba_font );
                            try {
                                // Same calculation as the first block, but using the overloads
                                // called with false.
                                int valor_1_int = Artistas.VictoriasTotal_Artista( artista, false );
                                int valor_2_int = Artistas.VictoriasValoradas_Artista( artista, Valoraciones.valoraciones, false );
                                // Victorias
                                valor_1.setText( "" + valor_1_int );
                                // Still divided by the all-battle count from above, not by a count
                                // limited to this sub-block.
                                if ( BatallasReales_int > 0 ) valor_1_pct.setText( ImprimirPCT_SinSigno( valor_1_int * 100 / BatallasReales_int ) );
                                // Valoradas
                                valor_2.setText( "" + valor_2_int );
                                if ( BatallasValoradas_int > 0 ) valor_2_pct.setText( ImprimirPCT_SinSigno( valor_2_int * 100 / BatallasValoradas_int ) );
                                // Diferencia
                                int valor_3_int = valor_2_int - valor_1_int;
                                valor_3.setText( SignoPositivo(valor_3_int) );
                                if (valor_1_int > 0) {
                                    valor_3_pct.setText(ImprimirPCT( (valor_2_int*100/valor_1_int) - 100 ) );
                                    if ( valor_3_int > 0 ) {
                                        valor_3.setTextColor( Colores.letras3 );
                                        valor_3_pct.setTextColor( Colores.letras3 );
                                    }
                                    if ( valor_3_int < 0 ) {
                                        valor_3.setTextColor( Colores.letras4 );
                                        valor_3_pct.setTextColor( Colores.letras4 );
                                    }
                                }
                            }
                            catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Ultimas 21
                            ( (TextView)rootView.findViewById( R.id.victorias21) ).setTypeface( Fuentes.coffee );
                            valor_1 = rootView.findViewById(R.id.victorias21_1);
                            valor_1.setTypeface( Fuentes.numeros );
                            valor_2 = rootView.findViewById(R.id.victorias21_2);
                            valor_2.setTypeface( Fuentes.numeros );
                            valor_3 = rootView.findViewById(R.id.victorias21_3);
                            valor_3.setTypeface( Fuentes.numeros );
                            valor_1_pct = rootView.findViewById(R.id.victorias21_1_pct);
                            valor_1_pct.setTypeface( Fuentes.nba_font );
                            valor_2_pct = rootView.findViewById(R.id.victorias21_2_pct);
                            valor_2_pct.setTypeface( Fuentes.nba_font );
                            valor_3_pct = rootView.findViewById(R.id.victorias21_3_pct);
                            valor_3_pct.setTypeface( Fuentes.nba_font );
                            try {
                                // Same calculation again, with the overloads called with true.
                                int valor_1_int = Artistas.VictoriasTotal_Artista( artista, true );
                                int valor_2_int = Artistas.VictoriasValoradas_Artista( artista, Valoraciones.valoraciones, true );
                                // Victorias
                                valor_1.setText( "" + valor_1_int );
                                if ( BatallasReales_int > 0 ) valor_1_pct.setText( ImprimirPCT_SinSigno( valor_1_int * 100 / BatallasReales_int ) );
                                // Valoradas
                                valor_2.setText( "" + valor_2_int );
                                if ( BatallasValoradas_int > 0 ) valor_2_pct.setText( ImprimirPCT_SinSigno( valor_2_int * 100 / BatallasValoradas_int ) );
                                // Diferencia
                                int valor_3_int = valor_2_int - valor_1_int;
                                valor_3.setText( SignoPositivo(valor_3_int) );
                                if (valor_1_int > 0) {
                                    valor_3_pct.setText(ImprimirPCT( (valor_2_int*100/valor_1_int) - 100 ) );
                                    if ( valor_3_int > 0 ) {
                                        valor_3.setTextColor( Colores.letras3 );
                                        valor_3_pct.setTextColor( Colores.letras3 );
                                    }
                                    if ( valor_3_int < 0 ) {
                                        valor_3.setTextColor( Colores.letras4 );
                                        valor_3_pct.setTextColor( Colores.letras4 );
                                    }
                                }
                            }
                            catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        catch ( Exception e ) { e.printStackTrace(); }
                    }
                    catch ( Exception e ) { e.printStackTrace(); }
                    // DERROTAS
                    try {
                        ((TextView)rootView.findViewById(R.id.derrotas)).setTypeface( Fuentes.coffee );
                        TextView valor_1 = rootView.findViewById(R.id.derrotas_1);
                        valor_1.setTypeface( Fuentes.numeros );
                        TextView valor_2 = rootView.findViewById(R.id.derrotas_2);
                        valor_2.setTypeface( Fuentes.numeros );
                        TextView valor_3 = rootView.findViewById(R.id.derrotas_3);
                        valor_3.setTypeface( Fuentes.numeros );
                        TextView valor_1_pct = rootView.findViewById(R.id.derrotas_1_pct);
                        valor_1_pct.setTypeface( Fuentes.nba_font );
                        TextView valor_2_pct = rootView.findViewById(R.id.derrotas_2_pct);
                        valor_2_pct.setTypeface( Fuentes.nba_font );
                        TextView valor_3_pct = rootView.findViewById(R.id.derrotas_3_pct);
                        valor_3_pct.setTypeface( Fuentes.nba_font );
                        try {
                            // Losses use the same layout and formulas as wins, with the derrotas
                            // view ids and the Derrotas counting methods.
                            int valor_1_int = Artistas.DerrotasTotal_Artista( artista );
                            int valor_2_int = Artistas.DerrotasValoradas_Artista( artista, Valoraciones.valoraciones );
                            // Derrotas
                            valor_1.setText( "" + valor_1_int );
                            if ( BatallasReales_int > 0 ) valor_1_pct.setText( ImprimirPCT_SinSigno( valor_1_int * 100 / BatallasReales_int ) );
                            // Valoradas
                            valor_2.setText( "" + valor_2_int );
                            if ( BatallasValoradas_int > 0 ) valor_2_pct.setText( ImprimirPCT_SinSigno( valor_2_int * 100 / BatallasValoradas_int ) );
                            // Diferencia
                            int valor_3_int = valor_2_int - valor_1_int;
                            valor_3.setText( SignoPositivo(valor_3_int) );
                            // As with wins, zero actual losses leaves the percentage and colours
                            // unset to avoid dividing by zero.
                            if (valor_1_int > 0) {
                                // For example, 4 rated against 5 actual gives 400 / 5 = 80, minus
                                // 100 = -20, and the letras4 colour is applied.
                                valor_3_pct.setText(ImprimirPCT( (valor_2_int*100/valor_1_int) - 100 ) );
                                if ( valor_3_int > 0 ) {
                                    valor_3.setTextColor( Colores.letras3 );
                                    valor_3_pct.setTextColor( Colores.letras3 );
                                }
                                if ( valor_3_int < 0 ) {
                                    valor_3.setTextColor( Colores.letras4 );
                                    valor_3_pct.setTextColor( Colores.letras4 );
                                }
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Ultimas 30
                        try {
                            ( (TextView)rootView.findViewById( R.id.derrotas30) ).setTypeface( Fuentes.coffee );
                            valor_1 = rootView.findViewById(R.id.derrotas30_1);
                            valor_1.setTypeface( Fuentes.numeros );
                            valor_2 = rootView.findViewById(R.id.derrotas30_2);
                            valor_2.setTypeface( Fuentes.numeros );
                            valor_3 = rootView.findViewById(R.id.derrotas30_3);
                            valor_3.setTypeface( Fuentes.numeros );
                            valor_1_pct = rootView.findViewById(R.id.derrotas30_1_pct);
                            valor_1_pct.setTypeface( Fuentes.nba_font );
                            valor_2_pct = rootView.findViewById(R.id.derrotas30_2_pct);
                            valor_2_pct.setTypeface( Fuentes.nba_font );
                            valor_3_pct = rootView.findViewById(R.id.derrotas30_3_pct);
                            valor_3_pct.setTypeface( Fuentes.nba_font );
                            try {
                                int valor_1_int = Artistas.DerrotasTotal_Artista( artista, false );
                                int valor_2_int = Artistas.DerrotasValoradas_Artista( artista, Valoraciones.valoraciones, false );
                                // Derrotas
                                valor_1.setText( "" + valor_1_int );
                                if ( BatallasReales_int > 0 ) valor_1_pct.setText( ImprimirPCT_SinSigno( valor_1_int * 100 / BatallasReales_int ) );
                                // Valoradas
                                valor_2.setText( "" + valor_2_int );
                                if ( BatallasValoradas_int > 0 ) valor_2_pct.setText( ImprimirPCT_SinSigno( valor_2_int * 100 / BatallasValoradas_int ) );
                                // Diferencia
                                int valor_3_int = valor_2_int - valor_1_int;
                                valor_3.setText( SignoPositivo(valor_3_int) );
                                if (valor_1_int > 0) {
                                    valor_3_pct.setText(ImprimirPCT( (valor_2_int*100/valor_1_int) - 100 ) );
                                    if ( valor_3_int > 0 ) {
                                        valor_3.setTextColor( Colores.letras3 );
                                        valor_3_pct.setTextColor( Colores.letras3 );
                                    }
                                    if ( valor_3_int < 0 ) {
                                        valor_3.setTextColor( Colores.letras4 );
                                        valor_3_pct.setTextColor( Colores.letras4 );
                                    }
                                }
                            }
                            catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Ultimas 21
                            ( (TextView)rootView.findViewById( R.id.derrotas21) ).setTypeface( Fuentes.coffee );
                            valor_1 = rootView.findViewById(R.id.derrotas21_1);
                            valor_1.setTypeface( Fuentes.numeros );
                            valor_2 = rootView.findViewById(R.id.derrotas21_2);
                            valor_2.setTypeface( Fuentes.numeros );
                            valor_3 = rootView.findViewById(R.id.derrotas21_3);
                            valor_3.setTypeface( Fuentes.numeros );
                            valor_1_pct = rootView.findViewById(R.id.derrotas21_1_pct);
                            valor_1_pct.setTypeface( Fuentes.nba_font );
                            valor_2_pct = rootView.findViewById(R.id.derrotas21_2_pct);
                            valor_2_pct.setTypeface( Fuentes.nba_font );
                            valor_3_pct = rootView.findViewById(R.id.derrotas21_3_pct);
                            valor_3_pct.setTypeface( Fuentes.nba_font );
                            try {
                                int valor_1_int = Artistas.DerrotasTotal_Artista( artista, true );
                                int valor_2_int = Artistas.DerrotasValoradas_Artista( artista, Valoraciones.valoraciones, true );
                                // Derrotas
                                valor_1.setText( "" + valor_1_int );
                                if ( BatallasReales_int > 0 ) valor_1_pct.setText( ImprimirPCT_SinSigno( valor_1_int * 100 / BatallasReales_int ) );
                                // Valoradas
                                valor_2.setText( "" + valor_2_int );
                                if ( BatallasValoradas_int > 0 ) valor_2_pct.setText( ImprimirPCT_SinSigno( valor_2_int * 100 / BatallasValoradas_int ) );
                                // Diferencia
                                int valor_3_int = valor_2_int - valor_1_int;
                                valor_3.setText( SignoPositivo(valor_3_int) );
                                if (valor_1_int > 0) {
                                    valor_3_pct.setText(ImprimirPCT( (valor_2_int*100/valor_1_int) - 100 ) );
                                    if ( valor_3_int > 0 ) {
                                        valor_3.setTextColor( Colores.letras3 );
                                        valor_3_pct.setTextColor( Colores.letras3 );
                                    }
                                    if ( valor_3_int < 0 ) {
                                        valor_3.setTextColor( Colores.letras4 );
                                        valor_3_pct.setTextColor( Colores.letras4 );
                                    }
                                }
                            }
                            catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        catch ( Exception e ) { e.printStackTrace(); }
                    }
                    catch ( Exception e ) { e.printStackTrace(); }
                    // PUNTOS OBTENIDOS EN TOTAL //
                    try {
                        ((TextView)rootView.findViewById(R.id.puntos_obtenidos)).setTypeface( Fuentes.coffee );
                        TextView valor_1 = rootView.findViewById(R.id.puntos_obtenidos_1);
                        valor_1.setTypeface( Fuentes.numeros );
                        TextView valor_2 = rootView.findViewById(R.id.puntos_obtenidos_2);
                        valor_2.setTypeface( Fuentes.numeros );
                        TextView valor_3 = rootView.findViewById(R.id.puntos_obtenidos_3);
                        valor_3.setTypeface( Fuentes.numeros );
                        // pct
                        TextView valor_1_pct = rootView.findViewById(R.id.puntos_obtenidos_1_pct);
                        valor_1_pct.setTypeface( Fuentes.nba_font );
                        TextView valor_2_pct = rootView.findViewById(R.id.puntos_obtenidos_2_pct);
                        valor_2_pct.setTypeface( Fuentes.nba_font );
                        TextView valor_3_pct = rootView.findViewById(R.id.puntos_obtenidos_3_pct);
                        valor_3_pct.setTypeface( Fuentes.nba_font );
                        // Obtener Datos
                        float puntos = 0;
                        // Weighted average per battle: wins from the false overloads score 3, wins
                        // from the true overloads 2, losses from the true overloads 1. For
                        // example, 5, 3 and 2 over 10 battles give (15 + 6 + 2) / 10 = 2.3. The
                        // 1.0f multiplier makes the division float, so decimals are kept.
                        if (BatallasReales_int > 0) {
                            puntos = ( Artistas.VictoriasTotal_Artista( artista, false ) * 3 +
                                    Artistas.VictoriasTotal_Artista( artista, true ) * 2 +
                                    Artistas.DerrotasTotal_Artista( artista, true ) * 1 ) * 1.0f / (BatallasReales_int);
                        }
                        // The rated average uses the same weights, the rated counting overloads
                        // and the rated battle count; with zero rated battles it stays 0.
                        float puntos_valoradas = 0;
                        if (BatallasValoradas_int > 0) {
                            puntos_valoradas = ( Artistas.VictoriasValoradas_Artista( artista, Valoraciones.valoraciones, false ) * 3 +
                                    Artistas.VictoriasValoradas_Artista( artista, Valoraciones.valoraciones, true ) * 2 +
                                    Artistas.DerrotasValoradas_Artista( artista, Valoraciones.valoraciones, true ) * 1 ) * 1.0f / (BatallasValoradas_int);
                        }
                        // Puntos
                        // Reales
                        valor_1.setText( SoloUnDecimal(puntos) + "/3" );
                        // Expresses the average as a share of the maximum of 3: 2.3 gives 2.3 ×
                        // 100 / 3 ≈ 76.7 before ImprimirPCT_SinSigno formats it.
                        valor_1_pct.setText( ImprimirPCT_SinSigno( puntos * 100.0f / 3.0f ));
                        // Valoraciones
                        valor_2.setText( SoloUnDecimal(puntos_valoradas) + "/3" );
                        valor_2_pct.setText( ImprimirPCT_SinSigno( puntos_valoradas * 100.0f / 3.0f ));
                        // Diferencia
                        float puntos_diferencia = puntos_valoradas-puntos;
                        // Float difference of the two averages; unlike the integer tables, this is
                        // computed even when the actual average is 0.
                        valor_3.setText( SignoPositivo(puntos_diferencia) );
                        // Only the percentage is guarded, since dividing by a zero actual average
                        // is the one undefined case: 2.53 rated against 2.3 actual gives 110 - 100
                        // = 10.
                        if ( puntos > 0 ) valor_3_pct.setText( ImprimirPCT( ( puntos_valoradas * 100.0f / puntos)-100.0f ) );
                        // Colour is chosen from the difference alone, so a rated average above a
                        // zero actual one is still coloured letras3.
                        if ( puntos_diferencia > 0 ) {
                            valor_3.setTextColor( Colores.letras3 );
                            valor_3_pct.setTextColor( Colores.letras3 );
                        }
                        if ( puntos_diferencia < 0 ) {
                            valor_3.setTextColor( Colores.letras4 );
                            valor_3_pct.setTextColor( Colores.letras4 );
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Notificación
                    try {
                        ImageButton i = rootView.findViewById(R.id.notificacion_1);
                        // Hidden by default, so the button stays invisible for anyone who fails
                        // the check below.
                        i.setVisibility(View.GONE);
                        // Shown only when the shared user state reports a logged-in session with
                        // id_usuario equal to 1.
                        if (( UsuarioGeneral.logeado ) && ( UsuarioGeneral.id_usuario == 1 )) {
                            i.setVisibility(View.VISIBLE);
                            i.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {
                                // The click captures the artista loaded above, builds its
                                // statistics message through Notificaciones_Enviar and sends it
                                // using the static activity as context.
                                Notificaciones_Enviar.Enviar_Notificacion( Notificaciones_Enviar.Artista_Estadisticas(artista), Artista_Estadisticas_Activity.activity );
                            } } );
                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The view is returned even if filling failed, so the page appears with whatever was
            // filled before the exception.
            return rootView;
        }
    }

}
