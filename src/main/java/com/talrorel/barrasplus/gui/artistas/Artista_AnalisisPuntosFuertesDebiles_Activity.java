/*
 * Shows a two-tab comparison screen for one artist, taken from Artista_Activity.artista, against
 * its opponents, built from the battle ratings held in Valoraciones.valoraciones. onCreate wires
 * the toolbar, the navigation drawer and a ViewPager whose SectionsPagerAdapter creates one
 * PlaceholderFragment per tab. Each fragment filters the ratings by its tab index and computes one
 * summary for the artist and one for the opposing side. From these it fills the best and worst
 * round, the rounds with the largest lead and deficit, one row per modality and one row per skill.
 * The static helpers CargarInterfazModalidad and CargarInterfazPuntosHabilidad each render a
 * single comparison row with shared difference, percentage and colouring rules, and fragments
 * reach the host only through the static activity field set in onCreate.
 */
package com.talrorel.barrasplus.gui.artistas;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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
import com.talrorel.barrasplus._propiedades.UsuarioGeneral;
import com.talrorel.barrasplus.bussinessLogic.Valoraciones;
import com.talrorel.barrasplus.bussinessLogic.Valoraciones_Artistas;
import com.talrorel.barrasplus.dataAccess.FuncionesAuxiliares_TratamientoDatos;
import com.talrorel.barrasplus.domain.Artista;
import com.talrorel.barrasplus.domain.ValoracionBatalla;
import com.talrorel.barrasplus.domain.fms.FMS_Batalla;
import com.talrorel.barrasplus.gui.MenuAPP;
import com.talrorel.barrasplus.notificaciones.Notificaciones_Enviar;

import java.util.ArrayList;

/**
 * Hosts the tab pager and the drawer; drawer menu clicks are passed on to MenuAPP through the
 * NavigationView listener interface.
 */
public class Artista_AnalisisPuntosFuertesDebiles_Activity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Set in onCreate and read by PlaceholderFragment for its Premium call and for sending
     * notifications, since the fragment has no other reference to the host; it holds the most
     * recently created instance.
     */
    public static Activity activity;
    /**
     * Support fragment manager captured in onCreate alongside activity.
     */
    public static FragmentManager fragmentManager;

    /**
     * Order matters here: the theme hook runs first, then super.onCreate and the layout, then the
     * static references, then views looked up in activity_main. Pager setup is wrapped in a try,
     * so a failure there is only printed and the screen stays up without tabs.
     */
    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called ahead of super.onCreate and setContentView so whatever it changes on this
        // Activity is in place before the layout is inflated.
        Colores.EstablecerTema(this, true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Published before the pager is created, because PlaceholderFragment.onCreateView reads
        // this static field.
        activity = this;
        fragmentManager = getSupportFragmentManager();

        // Premium calls run once per creation of this screen; each tab view later makes its own
        // comprobarMostrarAnuncio and IncrementarNuevaTab calls.
        Premium.comprobarMostrarAnuncio(this);
        Premium.IncrementarNuevaActividad();
        Premium.ControlarBanner(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's navigation button to the drawer; syncState aligns its icon
        // with the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        // Drawer item clicks come back to onNavigationItemSelected below.
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Adds the app's extra entries to the drawer menu; the same call is repeated in onResume
        // so the menu is rebuilt whenever the screen returns.
        MenuAPP.addMenuItemInNavMenuDrawer(activity);

        try {
            // The adapter uses the support fragment manager and is stored in the static fields
            // declared further down.
            mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
            mViewPager = findViewById(R.id.container);
            mViewPager.setAdapter(mSectionsPagerAdapter);
            TabLayout tabLayout = findViewById(R.id.tabs);
            // Fixed mode gives both tabs equal width; setupWithViewPager takes the tab labels from
            // getPageTitle.
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            tabLayout.setupWithViewPager(mViewPager);
            final View bottomNavigationView = findViewById(R.id.bottom_navigation_view);
            // The bottom navigation view in the layout is hidden; this screen is navigated only
            // through the tabs and the drawer.
            bottomNavigationView.setVisibility(View.GONE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Back first closes an open drawer and only otherwise leaves the activity, so a single press
     * never does both.
     */
    @Override
    public void onBackPressed() {
        try {
            DrawerLayout drawer = findViewById(R.id.drawer_layout);
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
            } else {
                super.onBackPressed();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Selection is handled entirely by MenuAPP, with this activity as context.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return MenuAPP.onNavigationItemSelected(item, this);
    }

    /**
     * Rebuilds the MenuAPP drawer entries each time the screen comes back to the foreground, using
     * the static activity field.
     */
    @Override
    public void onResume(){
        super.onResume();
        MenuAPP.addMenuItemInNavMenuDrawer(activity);
    }

    /**
     * Static so the adapter and pager are reachable without an instance; each onCreate overwrites
     * both.
     */
    public static SectionsPagerAdapter mSectionsPagerAdapter;
    public static ViewPager mViewPager;
    /**
     * Supplies two pages: position 0 is the general tab and position 1 the versus-rivals tab, both
     * built as PlaceholderFragment with the position as section number. FragmentPagerAdapter keeps
     * created fragments in the manager and calls getItem only when a page has no fragment yet.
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
            // Fixed at two; must stay in step with the titles in getPageTitle and the indi
            // branches in PlaceholderFragment.onCreateView.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if(position == 0){
                return "GENERALES";
            }
            if(position == 1){
                return "VS SUS RIVALES";
            }
            // Any other position gets an empty title; with getCount at two, the pager only asks
            // for 0 and 1.
            return "";
        }
    }

    /**
     * Fills one modality row. total1 only receives the heading font, total2 the artist's average,
     * total3 the opposing average and total4 the difference with a relative percentage. modalidad
     * selects the field read from both summaries: 0 puntosMC1, 1 easyMC1, 2 hardMC1, 3
     * tematicasMC1, 4 personajesMC1, 5 sangreMC1, 6 deluxeMC1. Any other value leaves both
     * averages at 0. A null summary or view throws inside the try and is only printed, leaving
     * that row partly filled.
     */
    public static void CargarInterfazModalidad(int modalidad, ValoracionBatalla media_artista, ValoracionBatalla media_anti_artista, Artista artista, ArrayList<ValoracionBatalla> valoraciones, TextView total1, TextView total2, TextView total3, TextView total4){
        try{
            float artista_media = 0.0f;
            float anti_artista_media = 0.0f;

            if(modalidad == 0){
                artista_media = media_artista.puntosMC1;
                anti_artista_media = media_anti_artista.puntosMC1;
            }
            if(modalidad == 1){
                artista_media = media_artista.easyMC1;
                anti_artista_media = media_anti_artista.easyMC1;
            }
            if(modalidad == 2){
                artista_media = media_artista.hardMC1;
                anti_artista_media = media_anti_artista.hardMC1;
            }
            if(modalidad == 3){
                artista_media = media_artista.tematicasMC1;
                anti_artista_media = media_anti_artista.tematicasMC1;
            }
            if(modalidad == 4){
                artista_media = media_artista.personajesMC1;
                anti_artista_media = media_anti_artista.personajesMC1;
            }
            if(modalidad == 5){
                artista_media = media_artista.sangreMC1;
                anti_artista_media = media_anti_artista.sangreMC1;
            }
            if(modalidad == 6){
                artista_media = media_artista.deluxeMC1;
                anti_artista_media = media_anti_artista.deluxeMC1;
            }

            total1.setTypeface(Fuentes.nba_font);
            total2.setTypeface(Fuentes.coffee);
            total3.setTypeface(Fuentes.coffee);
            total4.setTypeface(Fuentes.coffee);

            // Both averages pass through SoloUnDecimal, the same formatter used below for the
            // difference and the percentage.
            total2.setText(FuncionesAuxiliares_TratamientoDatos.SoloUnDecimal(artista_media));
            total3.setText(FuncionesAuxiliares_TratamientoDatos.SoloUnDecimal(anti_artista_media));
            String texto_porcentaje = "";

            // Artist minus opponent, so a positive value means the artist scores higher in this
            // modality.
            float diferencia = artista_media - anti_artista_media;
            // The percentage is skipped when the opposing average is 0, so total4 then shows only
            // the difference. Example: artist 8.0 against 6.4 gives diferencia 1.6 and porcentaje
            // 125, so the text is "(+" plus SoloUnDecimal(25) plus "%)"; artist 6.0 against 8.0
            // gives -2.0 and porcentaje 75, so the text is "(-" plus SoloUnDecimal(25) plus "%)".
            if(anti_artista_media != 0){
                float porcentaje = artista_media* 100 / anti_artista_media;

                // The sign is written by hand and the magnitude is taken as distance from 100, so
                // with both averages positive SoloUnDecimal receives a non-negative number in
                // either branch.
                if(diferencia > 0){
                    texto_porcentaje = "(+"+FuncionesAuxiliares_TratamientoDatos.SoloUnDecimal(porcentaje - 100) + "%)";
                }else{
                    texto_porcentaje = "(-"+FuncionesAuxiliares_TratamientoDatos.SoloUnDecimal(100 - porcentaje) + "%)";
                }
            }
            total4.setText(FuncionesAuxiliares_TratamientoDatos.SoloUnDecimal(diferencia) + "  " + texto_porcentaje);

            // Resulting colour: a positive difference gets letras3 and exactly 0 keeps letras1,
            // while a negative difference gets letras1 here and is then replaced by letras4 in the
            // check below.
            if(diferencia > 0){
                total4.setTextColor(Colores.letras3);
            }else{
                total4.setTextColor(Colores.letras1);
            }

            if(diferencia < 0){
                total4.setTextColor(Colores.letras4);
            }

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Fills one skill row with the same difference, percentage and colour rules as
     * CargarInterfazModalidad. etiqueta only receives the heading font, total1 the artist's
     * average, total2 the comparison average and total3 the difference. habilidad picks the
     * Valoraciones_Artistas method: 0 Patrones, 1 Skills, 2 Flow, 3 PuestaEscena, 4 PuntosExtra.
     * Other values leave both averages at 0. tipo is the tab index passed in by the fragment.
     */
    public static void CargarInterfazPuntosHabilidad(int habilidad, int tipo, Artista artista, ArrayList<ValoracionBatalla> valoraciones, TextView etiqueta, TextView total1, TextView total2, TextView total3){
        try {
            float artista_media = 0.0f;
            float anti_artista_media = 0.0f;

            etiqueta.setTypeface(Fuentes.nba_font);
            total1.setTypeface(Fuentes.coffee);
            total2.setTypeface(Fuentes.coffee);
            total3.setTypeface(Fuentes.coffee);

            if(habilidad == 0){
                // For habilidad 0 to 4, the artist's own average comes from the two-argument
                // overloads whatever the tab.
                artista_media = Valoraciones_Artistas.Media_Patrones(valoraciones, artista);
            }
            if(habilidad == 1){
                artista_media = Valoraciones_Artistas.Media_Skills(valoraciones, artista);
            }
            if(habilidad == 2){
                artista_media = Valoraciones_Artistas.Media_Flow(valoraciones, artista);
            }
            if(habilidad == 3){
                artista_media = Valoraciones_Artistas.Media_PuestaEscena(valoraciones, artista);
            }
            if(habilidad == 4){
                artista_media = Valoraciones_Artistas.Media_PuntosExtra(valoraciones, artista);
            }


            // tipo 0 (general tab) compares against the one-argument overloads computed over the
            // whole list. Any other tipo uses the _Rival variants, which also receive the artist.
            if(tipo == 0){
                if(habilidad == 0){
                    anti_artista_media = Valoraciones_Artistas.Media_Patrones(valoraciones);
                }
                if(habilidad == 1){
                    anti_artista_media = Valoraciones_Artistas.Media_Skills(valoraciones);
                }
                if(habilidad == 2){
                    anti_artista_media = Valoraciones_Artistas.Media_Flow(valoraciones);
                }
                if(habilidad == 3){
                    anti_artista_media = Valoraciones_Artistas.Media_PuestaEscena(valoraciones);
                }
                if(habilidad == 4){
                    anti_artista_media = Valoraciones_Artistas.Media_PuntosExtra(valoraciones);
                }
            }else{
                if(habilidad == 0){
                    anti_artista_media = Valoraciones_Artistas.Media_Patrones_Rival(valoraciones,artista);
                }
                if(habilidad == 1){
                    anti_artista_media = Valoraciones_Artistas.Media_Skills_Rival(valoraciones,artista);
                }
                if(habilidad == 2){
                    anti_artista_media = Valoraciones_Artistas.Media_Flow_Rival(valoraciones,artista);
                }
                if(habilidad == 3){
                    anti_artista_media = Valoraciones_Artistas.Media_PuestaEscena_Rival(valoraciones,artista);
                }
                if(habilidad == 4){
                    anti_artista_media = Valoraciones_Artistas.Media_PuntosExtra_Rival(valoraciones,artista);
                }
            }

            total1.setText(FuncionesAuxiliares_TratamientoDatos.SoloUnDecimal(artista_media));
            total2.setText(FuncionesAuxiliares_TratamientoDatos.SoloUnDecimal(anti_artista_media));
            String texto_porcentaje = "";

            float diferencia = artista_media - anti_artista_media;
            // Same guard and formula as the modality rows: there is no percentage when the
            // comparison average is 0. Example: 4.5 against 5.0 gives diferencia -0.5, porcentaje
            // 90 and the text "(-" plus SoloUnDecimal(10) plus "%)".
            if(anti_artista_media != 0){
                float porcentaje = artista_media* 100 / anti_artista_media;

                if(diferencia > 0){
                    texto_porcentaje = "(+"+FuncionesAuxiliares_TratamientoDatos.SoloUnDecimal(porcentaje - 100) + "%)";
                }else{
                    texto_porcentaje = "(-"+FuncionesAuxiliares_TratamientoDatos.SoloUnDecimal(100 - porcentaje) + "%)";
                }
            }
            total3.setText(FuncionesAuxiliares_TratamientoDatos.SoloUnDecimal(diferencia) + "  " + texto_porcentaje);

            // Colours follow the modality rows: letras3 above zero, letras1 at zero and letras4
            // below zero after the override that follows.
            if(diferencia > 0){
                total3.setTextColor(Colores.letras3);
            }else{
                total3.setTextColor(Colores.letras1);
            }

            if(diferencia < 0){
                total3.setTextColor(Colores.letras4);
            }


        }catch(Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Content of one tab; the section number decides which ratings it analyses. It is a static
     * nested class so the framework can recreate it through the empty constructor, and it reaches
     * the host only through the static activity field.
     */
    public static class PlaceholderFragment extends Fragment {

        /**
         * Bundle key under which newInstance stores the tab position.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";
        public PlaceholderFragment() {
        }
        /**
         * The position goes into the arguments Bundle rather than a field because the framework
         * keeps arguments when it recreates a fragment, while values set only on the instance
         * would be lost.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Inflates the analysis layout and fills it in separate sections, each in its own try:
         * best and worst round, largest lead and deficit, modality rows, skill rows and the
         * notification button. A failure in one section is printed and the later sections still
         * run. The inflated view is returned even if every section fails, so the tab shows the
         * unfilled layout.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.artistas_artista_analisis, container, false);

            try{
                // Set by newInstance: 0 is the general tab and 1 the versus-rivals tab.
                int indi = getArguments().getInt(ARG_SECTION_NUMBER);
                // Each tab view creation makes its own Premium calls, using the static host
                // activity.
                Premium.comprobarMostrarAnuncio(activity);
                Premium.IncrementarNuevaTab();

                ValoracionBatalla media_anti_artista;
                ValoracionBatalla media_artista;
                ArrayList<ValoracionBatalla> valoraciones;
                // Read from Artista_Activity's static field, so that screen must have set it
                // before this one opens; a null artist makes the sections that use it throw and be
                // skipped.
                Artista artista = Artista_Activity.artista;

                // A new list per tab filled with addAll, so later code works on its own list
                // object rather than on Valoraciones.valoraciones. Tab 0 takes every rating, tab 1
                // only those returned by ConseguirValoraciones_Artista for this artist, and any
                // other index leaves the list empty.
                valoraciones = new ArrayList<>();
                if(indi == 0){
                    valoraciones.addAll(Valoraciones.valoraciones);
                }
                if(indi == 1){
                    valoraciones.addAll(Valoraciones.ConseguirValoraciones_Artista(Valoraciones.valoraciones, artista));
                }

                // Both summaries come from the same filtered list, one for the artist's side and
                // one for the opposing side; the lead, deficit and modality sections compare
                // fields of these two objects.
                media_artista = Valoraciones_Artistas.ConseguirResumenStats_Artista(valoraciones, artista);
                media_anti_artista = Valoraciones_Artistas.ConseguirResumenStats_Oponente(valoraciones, artista);

                //Rondas max, min
                try{
                    ((TextView)rootView.findViewById(R.id.ronda_puntaje_alto_escri_mc1)).setTypeface(Fuentes.nba_font);
                    ((TextView)rootView.findViewById(R.id.ronda_puntaje_bajo_escri_mc1)).setTypeface(Fuentes.nba_font);

                    TextView ronda_alto = rootView.findViewById(R.id.ronda_alto_mc1);
                    TextView ronda_alto_valor = rootView.findViewById(R.id.ronda_alto_valor_mc1);
                    TextView ronda_alto_pct = rootView.findViewById(R.id.ronda_alto_pct_mc1);
                    ronda_alto.setTypeface(Fuentes.coffee);
                    ronda_alto_valor.setTypeface(Fuentes.numeros);
                    ronda_alto_pct.setTypeface(Fuentes.numeros);
                    // MejorRonda returns a RondaSuelta with name, points and possible points. The
                    // percentage is puntos times 100 over puntos_posibles, so 18 out of 24 gives
                    // 75 before formatting.
                    ValoracionBatalla.RondaSuelta ronda_alto_dato = Valoraciones_Artistas.MejorRonda(valoraciones, artista);
                    ronda_alto.setText(ronda_alto_dato.nombre);
                    ronda_alto_valor.setText(FuncionesAuxiliares_TratamientoDatos.SoloUnDecimal(ronda_alto_dato.puntos));
                    ronda_alto_pct.setText(FuncionesAuxiliares_TratamientoDatos.SoloUnDecimal(ronda_alto_dato.puntos * 100 / ronda_alto_dato.puntos_posibles) + "%");

                    TextView ronda_bajo = rootView.findViewById(R.id.ronda_bajo_mc1);
                    TextView ronda_bajo_valor = rootView.findViewById(R.id.ronda_bajo_valor_mc1);
                    TextView ronda_bajo_pct = rootView.findViewById(R.id.ronda_bajo_pct_mc1);
                    ronda_bajo.setTypeface(Fuentes.coffee);
                    ronda_bajo_valor.setTypeface(Fuentes.numeros);
                    ronda_bajo_pct.setTypeface(Fuentes.numeros);
                    // Same three cells for the lowest round, from PeorRonda.
                    ValoracionBatalla.RondaSuelta ronda_bajo_dato = Valoraciones_Artistas.PeorRonda(valoraciones, artista);
                    ronda_bajo.setText(ronda_bajo_dato.nombre);
                    ronda_bajo_valor.setText(FuncionesAuxiliares_TratamientoDatos.SoloUnDecimal(ronda_bajo_dato.puntos));
                    ronda_bajo_pct.setText(FuncionesAuxiliares_TratamientoDatos.SoloUnDecimal(ronda_bajo_dato.puntos * 100 / ronda_bajo_dato.puntos_posibles)+ "%");

                }catch(Exception e){
                    e.printStackTrace();
                }

                try{
                    // Round names come from FMS_Batalla.rondas; the round numbers chosen below are
                    // 1-based positions in this list.
                    FMS_Batalla fms = new FMS_Batalla();
                    ArrayList<String> rondas = fms.rondas();

                    // Rounds are numbered 1 to 6 as easy, hard, tematicas, personajes, sangre and
                    // deluxe. Both searches start at easy (1), with easy's difference as the
                    // running maximum.
                    int ronda_mas_alta_artista = 1;
                    int ronda_mas_alta_rival = 1;
                    float diferencia_mayor = media_artista.easyMC1 - media_anti_artista.easyMC1;
                    float diferencia_mayor_anti = media_anti_artista.easyMC1 - media_artista.easyMC1;

                    // Every check uses >=, so on a tie the later round wins: if easy and sangre
                    // both lead by 1.5, ronda_mas_alta_artista ends at 5. This first check always
                    // passes, because it compares the starting value with itself.
                    if(media_artista.easyMC1 - media_anti_artista.easyMC1 >= diferencia_mayor){
                        diferencia_mayor = media_artista.easyMC1 - media_anti_artista.easyMC1;
                        ronda_mas_alta_artista = 1;
                    }
                    if(media_artista.hardMC1 - media_anti_artista.hardMC1 >= diferencia_mayor){
                        diferencia_mayor = media_artista.hardMC1 - media_anti_artista.hardMC1;
                        ronda_mas_alta_artista = 2;
                    }
                    if(media_artista.tematicasMC1 - media_anti_artista.tematicasMC1 >= diferencia_mayor){
                        diferencia_mayor = media_artista.tematicasMC1 - media_anti_artista.tematicasMC1;
                        ronda_mas_alta_artista = 3;
                    }
                    if(media_artista.personajesMC1 - media_anti_artista.personajesMC1 >= diferencia_mayor){
                        diferencia_mayor = media_artista.personajesMC1 - media_anti_artista.personajesMC1;
                        ronda_mas_alta_artista = 4;
                    }
                    if(media_artista.sangreMC1 - media_anti_artista.sangreMC1 >= diferencia_mayor){
                        diferencia_mayor = media_artista.sangreMC1 - media_anti_artista.sangreMC1;
                        ronda_mas_alta_artista = 5;
                    }
                    if(media_artista.deluxeMC1 - media_anti_artista.deluxeMC1 >= diferencia_mayor){
                        diferencia_mayor = media_artista.deluxeMC1 - media_anti_artista.deluxeMC1;
                        ronda_mas_alta_artista = 6;
                    }

                    // Mirror search for the round where the opposing side leads most, using
                    // opponent minus artist.
                    if(media_anti_artista.easyMC1 - media_artista.easyMC1 >= diferencia_mayor_anti){
                        diferencia_mayor_anti = media_anti_artista.easyMC1 - media_artista.easyMC1;
                        ronda_mas_alta_rival = 1;
                    }
                    if(media_anti_artista.hardMC1 - media_artista.hardMC1 >= diferencia_mayor_anti){
                        diferencia_mayor_anti = media_anti_artista.hardMC1 - media_artista.hardMC1;
                        ronda_mas_alta_rival = 2;
                    }
                    if(media_anti_artista.tematicasMC1 - media_artista.tematicasMC1 >= diferencia_mayor_anti){
                        diferencia_mayor_anti = media_anti_artista.tematicasMC1 - media_artista.tematicasMC1;
                        ronda_mas_alta_rival = 3;
                    }
                    if(media_anti_artista.personajesMC1 - media_artista.personajesMC1 >= diferencia_mayor_anti){
                        diferencia_mayor_anti = media_anti_artista.personajesMC1 - media_artista.personajesMC1;
                        ronda_mas_alta_rival = 4;
                    }
                    if(media_anti_artista.sangreMC1 - media_artista.sangreMC1 >= diferencia_mayor_anti){
                        diferencia_mayor_anti = media_anti_artista.sangreMC1 - media_artista.sangreMC1;
                        ronda_mas_alta_rival = 5;
                    }
                    if(media_anti_artista.deluxeMC1 - media_artista.deluxeMC1 >= diferencia_mayor_anti){
                        diferencia_mayor_anti = media_anti_artista.deluxeMC1 - media_artista.deluxeMC1;
                        ronda_mas_alta_rival = 6;
                    }

                    // Negated so the value reads from the artist's side like diferencia_mayor. A
                    // rival lead of 2.0 in hard becomes -2.0 and is shown in letras4. If the
                    // artist leads every round and the smallest lead is 0.5, the maximum here was
                    // -0.5, becomes +0.5 and is shown with a plus in letras3.
                    diferencia_mayor_anti = -1 * (diferencia_mayor_anti);

                    try{
                        ((TextView)rootView.findViewById(R.id.ronda_difpos_escrito)).setTypeface(Fuentes.nba_font);
                        ((TextView)rootView.findViewById(R.id.ronda_difpos_rival)).setTypeface(Fuentes.nba_font);
                        ((TextView)rootView.findViewById(R.id.ronda_difpos_diferencia)).setTypeface(Fuentes.nba_font);

                        TextView ronda_mas_difpos = rootView.findViewById(R.id.ronda_difpos);
                        TextView ronda_mas_difpos_valor = rootView.findViewById(R.id.ronda_difpos_valor);
                        TextView ronda_mas_difpos_pct = rootView.findViewById(R.id.ronda_difpos_pct);

                        TextView ronda_mas_difpos_rival_valor = rootView.findViewById(R.id.ronda_difpos_rival_valor);
                        TextView ronda_mas_difpos_rival_pct = rootView.findViewById(R.id.ronda_difpos_rival_pct);

                        TextView ronda_mas_difpos_potencial_valor = rootView.findViewById(R.id.ronda_difpos_diferencia_valor);
                        TextView ronda_mas_difpos_potencial_pct = rootView.findViewById(R.id.ronda_difpos_diferencia_pct);

                        // Las rondas se numeran desde 1; la lista de nombres empieza en 0
                        String nombre_ronda_difpos = "";
                        // When the list has fewer names than the round number, the name cell stays
                        // empty but the points are still shown.
                        if(ronda_mas_alta_artista - 1 < rondas.size()){
                            nombre_ronda_difpos = rondas.get(ronda_mas_alta_artista - 1);
                        }
                        // The artist's summary is queried for the artist and the opposing summary
                        // for its own ganador field, both for the same round. Each percentage
                        // divides by that summary's puntosPosibles for the round.
                        float puntos_ronda_mas_difpos = media_artista.puntosRonda(artista, ronda_mas_alta_artista);
                        float puntos_ronda_mas_difpos_rival = media_anti_artista.puntosRonda(media_anti_artista.ganador, ronda_mas_alta_artista);
                        ronda_mas_difpos.setText(nombre_ronda_difpos);
                        ronda_mas_difpos_valor.setText(FuncionesAuxiliares_TratamientoDatos.SoloUnDecimal(puntos_ronda_mas_difpos));
                        ronda_mas_difpos_pct.setText(FuncionesAuxiliares_TratamientoDatos.SoloUnDecimal(puntos_ronda_mas_difpos * 100 / media_artista.puntosPosibles(ronda_mas_alta_artista)) + "%");
                        ronda_mas_difpos_rival_valor.setText(FuncionesAuxiliares_TratamientoDatos.SoloUnDecimal(puntos_ronda_mas_difpos_rival));
                        ronda_mas_difpos_rival_pct.setText(FuncionesAuxiliares_TratamientoDatos.SoloUnDecimal(puntos_ronda_mas_difpos_rival * 100 / media_anti_artista.puntosPosibles(ronda_mas_alta_artista)) + "%");
                        // Set once without a sign and replaced below by a version with a leading
                        // plus when positive. Zero and negative differences get letras4 here,
                        // unlike the letras1 used for zero in the comparison rows.
                        ronda_mas_difpos_potencial_valor.setText(FuncionesAuxiliares_TratamientoDatos.SoloUnDecimal(diferencia_mayor));

                        if(diferencia_mayor > 0){
                            ronda_mas_difpos_potencial_valor.setTextColor(Colores.letras3);
                            ronda_mas_difpos_potencial_valor.setText("+" + FuncionesAuxiliares_TratamientoDatos.SoloUnDecimal(diferencia_mayor));
                        }else{
                            ronda_mas_difpos_potencial_valor.setTextColor(Colores.letras4);
                        }

                        // The percentage cell next to the difference is cleared, so this row shows
                        // no relative change.
                        ronda_mas_difpos_potencial_pct.setText("");

                        ronda_mas_difpos.setTypeface(Fuentes.coffee);
                        ronda_mas_difpos_valor.setTypeface(Fuentes.numeros);
                        ronda_mas_difpos_pct.setTypeface(Fuentes.numeros);
                        ronda_mas_difpos_rival_valor.setTypeface(Fuentes.numeros);
                        ronda_mas_difpos_rival_pct.setTypeface(Fuentes.numeros);
                        ronda_mas_difpos_potencial_valor.setTypeface(Fuentes.numeros);
                        ronda_mas_difpos_potencial_pct.setTypeface(Fuentes.numeros);

                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    try{
                        ((TextView)rootView.findViewById(R.id.ronda_difneg_escrito)).setTypeface(Fuentes.nba_font);
                        ((TextView)rootView.findViewById(R.id.ronda_difneg_rival)).setTypeface(Fuentes.nba_font);
                        ((TextView)rootView.findViewById(R.id.ronda_difneg_diferencia)).setTypeface(Fuentes.nba_font);

                        TextView ronda_mas_difneg = rootView.findViewById(R.id.ronda_difneg);
                        TextView ronda_mas_difneg_valor = rootView.findViewById(R.id.ronda_difneg_valor);
                        TextView ronda_mas_difneg_pct = rootView.findViewById(R.id.ronda_difneg_pct);

                        TextView ronda_mas_difneg_rival_valor = rootView.findViewById(R.id.ronda_difneg_rival_valor);
                        TextView ronda_mas_difneg_rival_pct = rootView.findViewById(R.id.ronda_difneg_rival_pct);

                        TextView ronda_mas_difneg_potencial_valor = rootView.findViewById(R.id.ronda_difneg_diferencia_valor);
                        TextView ronda_mas_difneg_potencial_pct = rootView.findViewById(R.id.ronda_difneg_diferencia_pct);

                        String nombre_ronda_difneg = "";
                        // Same name lookup, points and percentages as the lead row above, for the
                        // round picked by the rival search.
                        if(ronda_mas_alta_rival - 1 < rondas.size()){
                            nombre_ronda_difneg = rondas.get(ronda_mas_alta_rival - 1);
                        }
                        float puntos_ronda_mas_difneg = media_artista.puntosRonda(artista, ronda_mas_alta_rival);
                        float puntos_ronda_mas_difneg_rival = media_anti_artista.puntosRonda(media_anti_artista.ganador, ronda_mas_alta_rival);
                        ronda_mas_difneg.setText(nombre_ronda_difneg);
                        ronda_mas_difneg_valor.setText(FuncionesAuxiliares_TratamientoDatos.SoloUnDecimal(puntos_ronda_mas_difneg));
                        ronda_mas_difneg_pct.setText(FuncionesAuxiliares_TratamientoDatos.SoloUnDecimal(puntos_ronda_mas_difneg * 100 / media_artista.puntosPosibles(ronda_mas_alta_rival)) + "%");
                        ronda_mas_difneg_rival_valor.setText(FuncionesAuxiliares_TratamientoDatos.SoloUnDecimal(puntos_ronda_mas_difneg_rival));
                        ronda_mas_difneg_rival_pct.setText(FuncionesAuxiliares_TratamientoDatos.SoloUnDecimal(puntos_ronda_mas_difneg_rival * 100 / media_anti_artista.puntosPosibles(ronda_mas_alta_rival))+ "%");
                        ronda_mas_difneg_potencial_valor.setText(FuncionesAuxiliares_TratamientoDatos.SoloUnDecimal(diferencia_mayor_anti));

                        // Positive only when the artist led strictly in every round, because of
                        // the negation above; that case gets a plus and letras3.
                        if(diferencia_mayor_anti > 0){
                            ronda_mas_difneg_potencial_valor.setTextColor(Colores.letras3);
                            ronda_mas_difneg_potencial_valor.setText("+" + FuncionesAuxiliares_TratamientoDatos.SoloUnDecimal(diferencia_mayor_anti));
                        }else{
                            ronda_mas_difneg_potencial_valor.setTextColor(Colores.letras4);
                        }

                        ronda_mas_difneg_potencial_pct.setText("");

                        ronda_mas_difneg.setTypeface(Fuentes.coffee);
                        ronda_mas_difneg_valor.setTypeface(Fuentes.numeros);
                        ronda_mas_difneg_pct.setTypeface(Fuentes.numeros);
                        ronda_mas_difneg_rival_valor.setTypeface(Fuentes.numeros);
                        ronda_mas_difneg_rival_pct.setTypeface(Fuentes.numeros);
                        ronda_mas_difneg_potencial_valor.setTypeface(Fuentes.numeros);
                        ronda_mas_difneg_potencial_pct.setTypeface(Fuentes.numeros);

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                // Header texts: the artist's stage name in both blocks and a mode label chosen
                // from the tab index.
                try{
                    ((TextView)rootView.findViewById(R.id.modalidad)).setTypeface(Fuentes.nba_font);
                    ((TextView)rootView.findViewById(R.id.diferencia_escrito)).setTypeface(Fuentes.nba_font);

                    ((TextView)rootView.findViewById(R.id.habilidad)).setTypeface(Fuentes.nba_font);
                    ((TextView)rootView.findViewById(R.id.diferencia_escrito2)).setTypeface(Fuentes.nba_font);

                    TextView modo_escrito = rootView.findViewById(R.id.modo_escrito);
                    TextView modo_escrito2 = rootView.findViewById(R.id.modo_escrito2);
                    TextView batalla_escrita = rootView.findViewById(R.id.batalla_escrita);
                    TextView batalla_escrita2 = rootView.findViewById(R.id.batalla_escrita2);

                    batalla_escrita.setTypeface(Fuentes.nba_font);
                    batalla_escrita.setText(artista.nombre_artistico);

                    batalla_escrita2.setTypeface(Fuentes.nba_font);
                    batalla_escrita2.setText(artista.nombre_artistico);

                    modo_escrito.setTypeface(Fuentes.nba_font);
                    // Cleared first, so an index other than 0 or 1 leaves the label empty.
                    modo_escrito.setText("");

                    modo_escrito2.setTypeface(Fuentes.nba_font);
                    modo_escrito2.setText("");

                    if(indi == 0){
                        modo_escrito.setText("General");
                        modo_escrito2.setText("General");
                    }
                    if(indi == 1){
                        modo_escrito.setText("Rival");
                        modo_escrito2.setText("Rival");
                    }

                    //Modalidades
                    CargarInterfazModalidad(0, media_artista, media_anti_artista, artista, valoraciones, rootView.findViewById(R.id.total), rootView.findViewById(R.id.total1), rootView.findViewById(R.id.total2), rootView.findViewById(R.id.total3));
                    // With the call just above for the overall total (0), these calls fill
                    // modalities 1 to 6 in the order easy, hard, tematicas, personajes, sangre,
                    // deluxe. Each call passes one label view and three value views in the order
                    // CargarInterfazModalidad expects.
                    CargarInterfazModalidad(1, media_artista, media_anti_artista,artista, valoraciones, rootView.findViewById(R.id.easy), rootView.findViewById(R.id.easy1), rootView.findViewById(R.id.easy2), rootView.findViewById(R.id.easy3));
                    CargarInterfazModalidad(2, media_artista, media_anti_artista,artista, valoraciones, rootView.findViewById(R.id.hard), rootView.findViewById(R.id.hard1), rootView.findViewById(R.id.hard2), rootView.findViewById(R.id.hard3));
                    CargarInterfazModalidad(3, media_artista, media_anti_artista,artista, valoraciones, rootView.findViewById(R.id.tematicas), rootView.findViewById(R.id.tematicas1), rootView.findViewById(R.id.tematicas2), rootView.findViewById(R.id.tematicas3));
                    CargarInterfazModalidad(4, media_artista, media_anti_artista,artista, valoraciones, rootView.findViewById(R.id.personajes), rootView.findViewById(R.id.personajes1), rootView.findViewById(R.id.personajes2), rootView.findViewById(R.id.personajes3));
                    CargarInterfazModalidad(5, media_artista, media_anti_artista,artista, valoraciones, rootView.findViewById(R.id.sangre), rootView.findViewById(R.id.sangre1), rootView.findViewById(R.id.sangre2), rootView.findViewById(R.id.sangre3));
                    CargarInterfazModalidad(6, media_artista, media_anti_artista,artista, valoraciones, rootView.findViewById(R.id.deluxe), rootView.findViewById(R.id.deluxe1), rootView.findViewById(R.id.deluxe2), rootView.findViewById(R.id.deluxe3));

                    //Habilidades
                    CargarInterfazPuntosHabilidad(3, indi,artista, valoraciones, rootView.findViewById(R.id.escena), rootView.findViewById(R.id.escena1), rootView.findViewById(R.id.escena2), rootView.findViewById(R.id.escena3));
                    // Together with the escena call above, skills are drawn in the order 3, 1, 2,
                    // 4, with indi as tipo. The general tab therefore compares against all ratings
                    // and the rivals tab against the _Rival averages; habilidad 0 is not requested
                    // here.
                    CargarInterfazPuntosHabilidad(1, indi,artista, valoraciones, rootView.findViewById(R.id.skills), rootView.findViewById(R.id.skills1), rootView.findViewById(R.id.skills2), rootView.findViewById(R.id.skills3));
                    CargarInterfazPuntosHabilidad(2, indi,artista, valoraciones, rootView.findViewById(R.id.flow), rootView.findViewById(R.id.flow1), rootView.findViewById(R.id.flow2), rootView.findViewById(R.id.flow3));
                    CargarInterfazPuntosHabilidad(4, indi,artista, valoraciones, rootView.findViewById(R.id.extra), rootView.findViewById(R.id.extra1), rootView.findViewById(R.id.extra2), rootView.findViewById(R.id.extra3));
                }catch(Exception e){
                    e.printStackTrace();
                }

                try {
                    // Hidden by default and shown only for a logged-in user whose id_usuario is 1.
                    // A click builds the message with Notificaciones_Enviar.Artista_AnalisisPuntos
                    // for this artist and sends it through the static host activity.
                    ImageButton notificacion = rootView.findViewById(R.id.notificacion_1);
                    notificacion.setVisibility(View.GONE);

                    if (UsuarioGeneral.logeado && UsuarioGeneral.id_usuario == 1) {
                        notificacion.setVisibility(View.VISIBLE);

                        // Final copy captured by the anonymous click listener.
                        final Artista finalArtista = artista;
                        notificacion.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Notificaciones_Enviar.Enviar_Notificacion(Notificaciones_Enviar.Artista_AnalisisPuntos(finalArtista),activity);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }catch(Exception e){
                e.printStackTrace();
            }
            return rootView;
        }
    }

}
