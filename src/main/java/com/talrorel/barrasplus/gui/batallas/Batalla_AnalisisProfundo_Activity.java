/*
 * Shows a one-page screen that compares the two artists of the battle held in
 * Batalla_Activity.valoracionBatalla: their photos and names, the best and worst round of each
 * with its percentage, nine numeroDeX values per artist, and four paired averages from
 * Valoraciones. onCreate applies the theme, sets up the toolbar, navigation drawer and ad hooks,
 * then installs a pager adapter with a single page. The fragment on that page fills every view in
 * onCreateView. It reaches the activity through the static field activity and reads the battle
 * from Batalla_Activity, so that value must be set before this screen is opened. Each group of
 * views is filled inside its own try block, so an exception in one group leaves the other groups
 * filled.
 */
package com.talrorel.barrasplus.gui.batallas;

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
import com.talrorel.barrasplus.bussinessLogic.Valoraciones;
import com.talrorel.barrasplus.bussinessLogic._Aux_Imagenes;
import com.talrorel.barrasplus.dataAccess.FuncionesAuxiliares_TratamientoDatos;
import com.talrorel.barrasplus.domain.Artista;
import com.talrorel.barrasplus.domain.ValoracionBatalla;
import com.talrorel.barrasplus.gui.MenuAPP;
import com.talrorel.barrasplus.notificaciones.Notificaciones_Enviar;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Hosts the drawer menu and a pager with one page. The static fields are overwritten on each
 * onCreate, so they always point at the most recently created instance.
 */
public class Batalla_AnalisisProfundo_Activity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Latest created instance. The nested static fragment cannot reach an outer instance, so it
     * uses this for photo loading, ad checks and sending the notification.
     */
    public static Activity activity;
    /**
     * Adapter built in onCreate and set on mViewPager. Kept static next to the pager.
     */
    public static SectionsPagerAdapter mSectionsPagerAdapter;
    public static ViewPager mViewPager;
    /**
     * Support fragment manager captured in onCreate, which is the same manager handed to the
     * adapter.
     */
    public static FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView so the chosen theme is in place before any
        // view is inflated.
        Colores.EstablecerTema(this, true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Locks the screen to portrait, so this layout is only ever built in that orientation.
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Assigned before MenuAPP and the pager run, because both they and the fragment read the
        // static reference instead of receiving this.
        activity = this;
        fragmentManager = getSupportFragmentManager();

        // Ad and counter hooks run on every creation. The fragment makes its own
        // comprobarMostrarAnuncio call and increments the tab counter, so one visit goes through
        // both the activity hooks and the tab hooks.
        Premium.comprobarMostrarAnuncio(this);
        Premium.IncrementarNuevaActividad();
        Premium.ControlarBanner(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Links the drawer to the toolbar's navigation button. syncState then makes the button
        // icon match whether the drawer is currently open or closed.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        // Drawer item taps come back to onNavigationItemSelected, which hands them to MenuAPP.
        navigationView.setNavigationItemSelectedListener(this);

        // Adds the app's extra drawer entries. onResume repeats this each time the screen comes
        // back to the foreground.
        MenuAPP.addMenuItemInNavMenuDrawer(activity);

        // Pager setup is wrapped so a failure only prints a stack trace. The activity stays open
        // with an empty content area.
        try
        {
            mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
            mViewPager = findViewById(R.id.container);
            mViewPager.setAdapter(mSectionsPagerAdapter);
            // The shared activity_main layout carries tabs and a bottom bar. Both are hidden
            // because this screen has a single untitled page.
            findViewById(R.id.tabs).setVisibility(View.GONE);
            findViewById(R.id.bottom_navigation_view).setVisibility(View.GONE);
        }
        catch(Exception e){e.printStackTrace();}
    }

    /**
     * Back first closes an open drawer. Only when the drawer is already closed does it fall
     * through to the default behaviour, which finishes the activity.
     */
    @Override
    public void onBackPressed() {
        try
        {
            DrawerLayout drawer = findViewById(R.id.drawer_layout);
            if (drawer.isDrawerOpen(GravityCompat.START))
                drawer.closeDrawer(GravityCompat.START);
            else
                super.onBackPressed();
        }
        catch(Exception e){e.printStackTrace();}
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Menu handling is delegated entirely, and its boolean tells the drawer whether the item
        // was handled.
        return MenuAPP.onNavigationItemSelected(item, this);
    }


    /**
     * Static nested fragment, so the framework can recreate it with the empty constructor. Because
     * it has no outer instance, it reads the static activity and
     * Batalla_Activity.valoracionBatalla instead.
     */
    public static class PlaceholderFragment extends Fragment {
        private static final String ARG_SECTION_NUMBER = "section_number";

        /**
         * Public no-argument constructor needed for recreation by the framework. Data arrives only
         * through the arguments bundle set in newInstance.
         */
        public PlaceholderFragment() {}

        /**
         * Stores the page position in the arguments bundle. The framework restores that bundle
         * when it recreates the fragment.
         */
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
            // attachToRoot is false because the ViewPager attaches the returned view itself.
            View rootView = inflater.inflate(R.layout.batallas_batalla_analisis_profundo, container, false);

            try
            {
                // If arguments were never set, this throws. The outer catch then returns the
                // inflated layout with none of its views filled.
                getArguments().getInt(ARG_SECTION_NUMBER);

                Premium.comprobarMostrarAnuncio(activity);
                Premium.IncrementarNuevaTab();

                // ganador fills the first column and perdedor the second. A null valoracionBatalla
                // throws here, which skips every block below and returns the unfilled layout.
                Artista artista1 = Batalla_Activity.valoracionBatalla.ganador;
                Artista artista2 = Batalla_Activity.valoracionBatalla.perdedor;

                try
                {
                    // Each artist's name goes into two separate text views, nombre1_1 and
                    // nombre1_2 for the first artist, so both must be set together.
                    _Aux_Imagenes.CargarFotoArtista(activity, artista1, (CircleImageView) rootView.findViewById(R.id.fotoArtista1));
                    ((TextView) rootView.findViewById(R.id.nombre1_1)).setTypeface(Fuentes.coffee);
                    ((TextView) rootView.findViewById(R.id.nombre1_1)).setText(artista1.nombre_artistico);
                    ((TextView) rootView.findViewById(R.id.nombre1_2)).setTypeface(Fuentes.coffee);
                    ((TextView) rootView.findViewById(R.id.nombre1_2)).setText(artista1.nombre_artistico);
                    _Aux_Imagenes.CargarFotoArtista(activity, artista2, (CircleImageView) rootView.findViewById(R.id.fotoArtista2));
                    ((TextView) rootView.findViewById(R.id.nombre2_1)).setTypeface(Fuentes.coffee);
                    ((TextView) rootView.findViewById(R.id.nombre2_1)).setText(artista2.nombre_artistico);
                    ((TextView) rootView.findViewById(R.id.nombre2_2)).setTypeface(Fuentes.coffee);
                    ((TextView) rootView.findViewById(R.id.nombre2_2)).setText(artista2.nombre_artistico);
                }
                catch (Exception e){e.printStackTrace();}

                // Statistics block for the first artist. It sits in its own try, so an exception
                // here still lets the second artist's block run.
                try
                {
                    ((TextView) rootView.findViewById(R.id.nombre_mc1)).setTypeface(Fuentes.coffee);
                    ((TextView) rootView.findViewById(R.id.nombre_mc1)).setText(artista1.nombre_artistico);

                    ((TextView) rootView.findViewById(R.id.ronda_puntaje_alto_escri_mc1)).setTypeface(Fuentes.nba_font);
                    ((TextView) rootView.findViewById(R.id.ronda_puntaje_bajo_escri_mc1)).setTypeface(Fuentes.nba_font);
                    ((TextView) rootView.findViewById(R.id.numero_4_escri_mc1)).setTypeface(Fuentes.nba_font);
                    ((TextView) rootView.findViewById(R.id.numero_35_escri_mc1)).setTypeface(Fuentes.nba_font);
                    ((TextView) rootView.findViewById(R.id.numero_3_escri_mc1)).setTypeface(Fuentes.nba_font);
                    ((TextView) rootView.findViewById(R.id.numero_25_escri_mc1)).setTypeface(Fuentes.nba_font);
                    ((TextView) rootView.findViewById(R.id.numero_2_escri_mc1)).setTypeface(Fuentes.nba_font);
                    ((TextView) rootView.findViewById(R.id.numero_15_escri_mc1)).setTypeface(Fuentes.nba_font);
                    ((TextView) rootView.findViewById(R.id.numero_1_escri_mc1)).setTypeface(Fuentes.nba_font);
                    ((TextView) rootView.findViewById(R.id.numero_05_escri_mc1)).setTypeface(Fuentes.nba_font);
                    ((TextView) rootView.findViewById(R.id.numero_0_escri_mc1)).setTypeface(Fuentes.nba_font);

                    TextView ronda_alto = rootView.findViewById(R.id.ronda_alto_mc1);
                    TextView ronda_alto_valor = rootView.findViewById(R.id.ronda_alto_valor_mc1);
                    TextView ronda_alto_pct = rootView.findViewById(R.id.ronda_alto_pct_mc1);
                    ronda_alto.setTypeface(Fuentes.coffee);
                    ronda_alto_valor.setTypeface(Fuentes.numeros);
                    ronda_alto_pct.setTypeface(Fuentes.numeros);

                    // mejorRonda supplies a RondaSuelta whose nombre, puntos and puntos_posibles
                    // feed the three views of the best-round row.
                    ValoracionBatalla.RondaSuelta RS = Batalla_Activity.valoracionBatalla.mejorRonda(artista1);
                    ronda_alto.setText(RS.nombre);
                    ronda_alto_valor.setText(FuncionesAuxiliares_TratamientoDatos.SoloUnDecimal(RS.puntos));
                    // Percentage is puntos times 100 divided by puntos_posibles in float
                    // arithmetic. For example, 7.5 points of 12 possible gives 750 / 12 = 62.5,
                    // shown with a trailing "%". Because this is float division, a puntos_posibles
                    // of 0 yields Infinity or NaN rather than throwing.
                    ronda_alto_pct.setText(FuncionesAuxiliares_TratamientoDatos.SoloUnDecimal((RS.puntos*100.0F)/RS.puntos_posibles)+"%");

                    TextView ronda_bajo = rootView.findViewById(R.id.ronda_bajo_mc1);
                    TextView ronda_bajo_valor = rootView.findViewById(R.id.ronda_bajo_valor_mc1);
                    TextView ronda_bajo_pct = rootView.findViewById(R.id.ronda_bajo_pct_mc1);
                    ronda_bajo.setTypeface(Fuentes.coffee);
                    ronda_bajo_valor.setTypeface(Fuentes.numeros);
                    ronda_bajo_pct.setTypeface(Fuentes.numeros);

                    // The same RS variable is reused for the worst round. The best-round views
                    // were already filled from the first value.
                    RS = Batalla_Activity.valoracionBatalla.peorRonda(artista1);
                    ronda_bajo.setText(RS.nombre);
                    ronda_bajo_valor.setText(FuncionesAuxiliares_TratamientoDatos.SoloUnDecimal(RS.puntos));
                    ronda_bajo_pct.setText(FuncionesAuxiliares_TratamientoDatos.SoloUnDecimal((RS.puntos*100.0F)/RS.puntos_posibles)+"%");

                    // Nine value views, one for each argument passed to numeroDeX below, from 4
                    // down to 0 in steps of 0.5.
                    TextView numero_4 = rootView.findViewById(R.id.numero_4_mc1);
                    TextView numero_35 = rootView.findViewById(R.id.numero_35_mc1);
                    TextView numero_3 = rootView.findViewById(R.id.numero_3_mc1);
                    TextView numero_25 = rootView.findViewById(R.id.numero_25_mc1);
                    TextView numero_2 = rootView.findViewById(R.id.numero_2_mc1);
                    TextView numero_15 = rootView.findViewById(R.id.numero_15_mc1);
                    TextView numero_1 = rootView.findViewById(R.id.numero_1_mc1);
                    TextView numero_05 = rootView.findViewById(R.id.numero_05_mc1);
                    TextView numero_0 = rootView.findViewById(R.id.numero_0_mc1);
                    numero_4.setTypeface(Fuentes.numeros);
                    numero_35.setTypeface(Fuentes.numeros);
                    numero_3.setTypeface(Fuentes.numeros);
                    numero_25.setTypeface(Fuentes.numeros);
                    numero_2.setTypeface(Fuentes.numeros);
                    numero_15.setTypeface(Fuentes.numeros);
                    numero_1.setTypeface(Fuentes.numeros);
                    numero_05.setTypeface(Fuentes.numeros);
                    numero_0.setTypeface(Fuentes.numeros);
                    // numeroDeX is only called when the battle has at least one round. With no
                    // rounds, these views keep whatever text the layout gives them.
                    if (Batalla_Activity.valoracionBatalla.rondas.size()>0)
                    {
                        // Concatenating with "" passes a String to setText. If numeroDeX returned
                        // an int and it were passed bare, setText(int) would treat the number as a
                        // string resource id.
                        numero_4.setText(Batalla_Activity.valoracionBatalla.numeroDeX(artista1, (float)4)+"");
                        numero_35.setText(Batalla_Activity.valoracionBatalla.numeroDeX(artista1, (float)3.5)+"");
                        numero_3.setText(Batalla_Activity.valoracionBatalla.numeroDeX(artista1, (float)3)+"");
                        numero_25.setText(Batalla_Activity.valoracionBatalla.numeroDeX(artista1, (float)2.5)+"");
                        numero_2.setText(Batalla_Activity.valoracionBatalla.numeroDeX(artista1, (float)2)+"");
                        numero_15.setText(Batalla_Activity.valoracionBatalla.numeroDeX(artista1, (float)1.5)+"");
                        numero_1.setText(Batalla_Activity.valoracionBatalla.numeroDeX(artista1, (float)1.0)+"");
                        numero_05.setText(Batalla_Activity.valoracionBatalla.numeroDeX(artista1, (float)0.5)+"");
                        numero_0.setText(Batalla_Activity.valoracionBatalla.numeroDeX(artista1, (float)0.0)+"");
                    }
                }
                catch (Exception e){e.printStackTrace();}

                // Mirrors the first artist's block with the _mc2 view ids and artista2. Keep both
                // blocks in step when either one changes.
                try
                {
                    //ARTISTA 2
                    ((TextView) rootView.findViewById(R.id.nombre_mc2)).setTypeface(Fuentes.coffee);
                    ((TextView) rootView.findViewById(R.id.nombre_mc2)).setText(artista2.nombre_artistico);

                    ((TextView) rootView.findViewById(R.id.ronda_puntaje_alto_escri_mc2)).setTypeface(Fuentes.nba_font);
                    ((TextView) rootView.findViewById(R.id.ronda_puntaje_bajo_escri_mc2)).setTypeface(Fuentes.nba_font);
                    ((TextView) rootView.findViewById(R.id.numero_4_escri_mc2)).setTypeface(Fuentes.nba_font);
                    ((TextView) rootView.findViewById(R.id.numero_35_escri_mc2)).setTypeface(Fuentes.nba_font);
                    ((TextView) rootView.findViewById(R.id.numero_3_escri_mc2)).setTypeface(Fuentes.nba_font);
                    ((TextView) rootView.findViewById(R.id.numero_25_escri_mc2)).setTypeface(Fuentes.nba_font);
                    ((TextView) rootView.findViewById(R.id.numero_2_escri_mc2)).setTypeface(Fuentes.nba_font);
                    ((TextView) rootView.findViewById(R.id.numero_15_escri_mc2)).setTypeface(Fuentes.nba_font);
                    ((TextView) rootView.findViewById(R.id.numero_1_escri_mc2)).setTypeface(Fuentes.nba_font);
                    ((TextView) rootView.findViewById(R.id.numero_05_escri_mc2)).setTypeface(Fuentes.nba_font);
                    ((TextView) rootView.findViewById(R.id.numero_0_escri_mc2)).setTypeface(Fuentes.nba_font);

                    TextView ronda_alto = rootView.findViewById(R.id.ronda_alto_mc2);
                    TextView ronda_alto_valor = rootView.findViewById(R.id.ronda_alto_valor_mc2);
                    TextView ronda_alto_pct = rootView.findViewById(R.id.ronda_alto_pct_mc2);
                    ronda_alto.setTypeface(Fuentes.coffee);
                    ronda_alto_valor.setTypeface(Fuentes.numeros);
                    ronda_alto_pct.setTypeface(Fuentes.numeros);

                    // Best and worst rounds are looked up separately for artista2, so each column
                    // reflects only that artist's own rounds.
                    ValoracionBatalla.RondaSuelta RS = Batalla_Activity.valoracionBatalla.mejorRonda(artista2);
                    ronda_alto.setText(RS.nombre);
                    ronda_alto_valor.setText(FuncionesAuxiliares_TratamientoDatos.SoloUnDecimal(RS.puntos));
                    ronda_alto_pct.setText(FuncionesAuxiliares_TratamientoDatos.SoloUnDecimal((RS.puntos*100.0F)/RS.puntos_posibles)+"%");

                    TextView ronda_bajo = rootView.findViewById(R.id.ronda_bajo_mc2);
                    TextView ronda_bajo_valor = rootView.findViewById(R.id.ronda_bajo_valor_mc2);
                    TextView ronda_bajo_pct = rootView.findViewById(R.id.ronda_bajo_pct_mc2);
                    ronda_bajo.setTypeface(Fuentes.coffee);
                    ronda_bajo_valor.setTypeface(Fuentes.numeros);
                    ronda_bajo_pct.setTypeface(Fuentes.numeros);

                    RS = Batalla_Activity.valoracionBatalla.peorRonda(artista2);
                    ronda_bajo.setText(RS.nombre);
                    ronda_bajo_valor.setText(FuncionesAuxiliares_TratamientoDatos.SoloUnDecimal(RS.puntos));
                    ronda_bajo_pct.setText(FuncionesAuxiliares_TratamientoDatos.SoloUnDecimal((RS.puntos*100.0F)/RS.puntos_posibles)+"%");

                    TextView numero_4 = rootView.findViewById(R.id.numero_4_mc2);
                    TextView numero_35 = rootView.findViewById(R.id.numero_35_mc2);
                    TextView numero_3 = rootView.findViewById(R.id.numero_3_mc2);
                    TextView numero_25 = rootView.findViewById(R.id.numero_25_mc2);
                    TextView numero_2 = rootView.findViewById(R.id.numero_2_mc2);
                    TextView numero_15 = rootView.findViewById(R.id.numero_15_mc2);
                    TextView numero_1 = rootView.findViewById(R.id.numero_1_mc2);
                    TextView numero_05 = rootView.findViewById(R.id.numero_05_mc2);
                    TextView numero_0 = rootView.findViewById(R.id.numero_0_mc2);
                    numero_4.setTypeface(Fuentes.numeros);
                    numero_35.setTypeface(Fuentes.numeros);
                    numero_3.setTypeface(Fuentes.numeros);
                    numero_25.setTypeface(Fuentes.numeros);
                    numero_2.setTypeface(Fuentes.numeros);
                    numero_15.setTypeface(Fuentes.numeros);
                    numero_1.setTypeface(Fuentes.numeros);
                    numero_05.setTypeface(Fuentes.numeros);
                    numero_0.setTypeface(Fuentes.numeros);
                    // Same round-count guard as the first artist. An empty battle leaves both
                    // columns at their layout text.
                    if (Batalla_Activity.valoracionBatalla.rondas.size()>0)
                    {
                        numero_4.setText(Batalla_Activity.valoracionBatalla.numeroDeX(artista2, (float)4)+"");
                        numero_35.setText(Batalla_Activity.valoracionBatalla.numeroDeX(artista2, (float)3.5)+"");
                        numero_3.setText(Batalla_Activity.valoracionBatalla.numeroDeX(artista2, (float)3)+"");
                        numero_25.setText(Batalla_Activity.valoracionBatalla.numeroDeX(artista2, (float)2.5)+"");
                        numero_2.setText(Batalla_Activity.valoracionBatalla.numeroDeX(artista2, (float)2)+"");
                        numero_15.setText(Batalla_Activity.valoracionBatalla.numeroDeX(artista2, (float)1.5)+"");
                        numero_1.setText(Batalla_Activity.valoracionBatalla.numeroDeX(artista2, (float)1.0)+"");
                        numero_05.setText(Batalla_Activity.valoracionBatalla.numeroDeX(artista2, (float)0.5)+"");
                        numero_0.setText(Batalla_Activity.valoracionBatalla.numeroDeX(artista2, (float)0.0)+"");
                    }
                }
                catch (Exception e){e.printStackTrace();}

                // Averages section. Each of the four rows has its own inner try, so one failing
                // Valoraciones call leaves the other rows filled.
                try
                {
                    ((TextView) rootView.findViewById(R.id.medias)).setTypeface(Fuentes.coffee);

                    try
                    {
                        ((TextView) rootView.findViewById(R.id.dato_1)).setTypeface(Fuentes.coffee);
                        ((TextView) rootView.findViewById(R.id.dato_1_valor1)).setTypeface(Fuentes.numeros);
                        ((TextView) rootView.findViewById(R.id.dato_1_valor2)).setTypeface(Fuentes.numeros);
                        ((TextView) rootView.findViewById(R.id.dato_1_valor1)).setText(Valoraciones.PuntuacionMedia_Patrones(Batalla_Activity.valoracionBatalla, true));
                        ((TextView) rootView.findViewById(R.id.dato_1_valor2)).setText(Valoraciones.PuntuacionMedia_Patrones(Batalla_Activity.valoracionBatalla, false));
                    }
                    catch (Exception e){e.printStackTrace();}

                    // Second average row, filled from PuntuacionMedia_PuestaEscena with the same
                    // true/false column split.
                    try
                    {
                        ((TextView) rootView.findViewById(R.id.dato_2)).setTypeface(Fuentes.coffee);
                        ((TextView) rootView.findViewById(R.id.dato_2_valor1)).setTypeface(Fuentes.numeros);
                        ((TextView) rootView.findViewById(R.id.dato_2_valor2)).setTypeface(Fuentes.numeros);
                        ((TextView) rootView.findViewById(R.id.dato_2_valor1)).setText(Valoraciones.PuntuacionMedia_PuestaEscena(Batalla_Activity.valoracionBatalla, true));
                        ((TextView) rootView.findViewById(R.id.dato_2_valor2)).setText(Valoraciones.PuntuacionMedia_PuestaEscena(Batalla_Activity.valoracionBatalla, false));
                    }
                    catch (Exception e){e.printStackTrace();}

                    // Third average row, filled from PuntuacionMedia_Flow with the same column
                    // split.
                    try
                    {
                        ((TextView) rootView.findViewById(R.id.dato_3)).setTypeface(Fuentes.coffee);
                        ((TextView) rootView.findViewById(R.id.dato_3_valor1)).setTypeface(Fuentes.numeros);
                        ((TextView) rootView.findViewById(R.id.dato_3_valor2)).setTypeface(Fuentes.numeros);
                        ((TextView) rootView.findViewById(R.id.dato_3_valor1)).setText(Valoraciones.PuntuacionMedia_Flow(Batalla_Activity.valoracionBatalla, true));
                        ((TextView) rootView.findViewById(R.id.dato_3_valor2)).setText(Valoraciones.PuntuacionMedia_Flow(Batalla_Activity.valoracionBatalla, false));
                    }
                    catch (Exception e){e.printStackTrace();}

                    // Fourth average row, filled from PuntuacionMedia_Skills with the same column
                    // split.
                    try
                    {
                        ((TextView) rootView.findViewById(R.id.dato_4)).setTypeface(Fuentes.coffee);
                        ((TextView) rootView.findViewById(R.id.dato_4_valor1)).setTypeface(Fuentes.numeros);
                        ((TextView) rootView.findViewById(R.id.dato_4_valor2)).setTypeface(Fuentes.numeros);
                        ((TextView) rootView.findViewById(R.id.dato_4_valor1)).setText(Valoraciones.PuntuacionMedia_Skills(Batalla_Activity.valoracionBatalla, true));
                        ((TextView) rootView.findViewById(R.id.dato_4_valor2)).setText(Valoraciones.PuntuacionMedia_Skills(Batalla_Activity.valoracionBatalla, false));
                    }
                    catch (Exception e){e.printStackTrace();}
                }
                catch (Exception e){e.printStackTrace();}


                try
                {
                    // The notification button is hidden first. It is shown, and gets a click
                    // listener, only when UsuarioGeneral.logeado is true and id_usuario equals 1.
                    ImageButton notificacion_1 = rootView.findViewById(R.id.notificacion_1);
                    notificacion_1.setVisibility(View.GONE);
                    if (UsuarioGeneral.logeado && UsuarioGeneral.id_usuario==1)
                    {
                        notificacion_1.setVisibility(View.VISIBLE);
                        notificacion_1.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View view)
                            {
                                // The message is built from valoracionBatalla at the moment of the
                                // click, not when the view was created. The send uses the static
                                // activity.
                                Notificaciones_Enviar.Enviar_Notificacion(Notificaciones_Enviar.Batalla_AnalisiProfundo(Batalla_Activity.valoracionBatalla),activity);
                            }
                        });
                    }
                }
                catch (Exception e){e.printStackTrace();}
            }
            catch (Exception e){e.printStackTrace();}

            // The view is returned even when any block above threw, so the page can show partially
            // filled data.
            return rootView;
        }
    }

    /**
     * Inner (non-static) adapter created in onCreate. Its getCount of one means the pager only
     * ever asks for position 0.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter
    {
        public SectionsPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public Fragment getItem(int position)
        {
            // The page position becomes the section number. With a single page that value is
            // always 0.
            return PlaceholderFragment.newInstance(position);
        }

        @Override
        public int getCount()
        {
            // A single page, matching the hidden tab strip.
            return 1;
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            // Empty title, since the tabs that would display it are hidden.
            return "";
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Refreshes the drawer entries on each resume. It passes the static activity, which is the
        // most recently created instance of this screen.
        MenuAPP.addMenuItemInNavMenuDrawer(activity);
    }
}
