/*
 * Shows a two-tab screen that compares one rated battle against averages taken from a chosen set
 * of ratings: tab 0 is for the battle's winner and tab 1 for its loser. It reads the battle from
 * Batalla_Activity.valoracionBatalla. The static fields activity, modo and valoraciones_filtradas
 * are shared by the activity, its fragments and the two static loaders. onCreate builds the drawer
 * and wires SectionsPagerAdapter to the ViewPager. Each PlaceholderFragment then rebuilds
 * valoraciones_filtradas for the current modo before calling CargarInterfazModalidad and
 * CargarInterfazPuntosHabilidad, so the list has to be filled before those calls run.
 */
package com.talrorel.barrasplus.gui.batallas;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.talrorel.barrasplus.R;
import com.talrorel.barrasplus._propiedades.Colores;
import com.talrorel.barrasplus._propiedades.Fuentes;
import com.talrorel.barrasplus._propiedades.Premium;
import com.talrorel.barrasplus.bussinessLogic.Valoraciones;
import com.talrorel.barrasplus.bussinessLogic.Valoraciones_Artistas;
import com.talrorel.barrasplus.dataAccess.FuncionesAuxiliares_TratamientoDatos;
import com.talrorel.barrasplus.domain.Artista;
import com.talrorel.barrasplus.domain.ValoracionBatalla;
import com.talrorel.barrasplus.domain.fms.FMS_Batalla;
import com.talrorel.barrasplus.gui.MenuAPP;

import java.util.ArrayList;

public class Batalla_ComparacionDatos_Activity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Set in onCreate and read by PlaceholderFragment, which has no activity field of its own, and
     * by the nav-drawer helper in onResume.
     */
    public static Activity activity;
    /**
     * Chooses the baseline for the averages. In mode 1 the list holds the compared artist's own
     * ratings and the artist-specific averages are used. Modes 2 to 4 fill the list by jornada, by
     * edition or with every rating, and average over all of it without an artist argument. Nothing
     * in this file assigns it, so it stays at 1 unless other code changes it.
     */
    public static int modo = 1; // 1-> por Artista     2-> por Jornada //3->Por edicion   //4-> General
    /**
     * Rebuilt in every fragment's onCreateView and then read at once by the loaders in the same
     * call. Both tabs therefore share one list, and each tab's view sees only its own filtering.
     */
    public static ArrayList<ValoracionBatalla> valoraciones_filtradas = new ArrayList<>();

    /**
     * The {@link androidx.viewpager.widget.PagerAdapter} that will provide
     * fragments for each of the sections. We use a
     * {@link FragmentPagerAdapter} derivative, which will keep every
     * loaded fragment in memory. If this becomes too memory intensive, it
     * may be best to switch to a
     * {@link androidx.fragment.app.FragmentStatePagerAdapter}.
     */
    public static SectionsPagerAdapter mSectionsPagerAdapter;

    /**
     * The {@link ViewPager} that will host the section contents.
     */
    public static ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Runs before super.onCreate and setContentView, so whatever Colores.EstablecerTema sets
        // on this activity is already in place when the layout below is inflated.
        Colores.EstablecerTema(this,true);

        super.onCreate(savedInstanceState);
        // Uses the shared activity_main layout, which brings a bottom navigation bar that is
        // hidden further down.
        setContentView(R.layout.activity_main);


        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Must be assigned before MenuAPP.addMenuItemInNavMenuDrawer(activity) below, which is
        // passed this static reference rather than this.
        activity = this;

        Premium.IncrementarNuevaActividad();

        Premium.IncrementarNuevaActividad();
        // Runs after the new-activity counter has been incremented, so the ad check sees the
        // updated count.
        Premium.comprobarMostrarAnuncio(this);

        Premium.ControlarBanner(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Ties the toolbar's drawer icon to the DrawerLayout. syncState then matches the icon to
        // whether the drawer is currently open or closed.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Fills the drawer menu. onResume repeats this each time the activity comes back to the
        // front.
        MenuAPP.addMenuItemInNavMenuDrawer(activity);

        // Any exception while building the pager, tabs or bottom bar is only printed. The activity
        // then stays on screen with its toolbar and drawer but may have no tabs.
        try{
            // Create the adapter that will return a fragment for each of the
            // sections of the activity.
            mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

            // Set up the ViewPager with the sections adapter.
            mViewPager = (ViewPager) findViewById(R.id.container);
            // FragmentPagerAdapter creates a fragment for a page only the first time it is needed.
            // After that it reattaches the same fragment.
            mViewPager.setAdapter(mSectionsPagerAdapter);

            TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            // Takes the tab labels from SectionsPagerAdapter.getPageTitle, so the two tabs show
            // the winner's and the loser's stage names. MODE_FIXED gives both tabs equal width.
            tabLayout.setupWithViewPager(mViewPager);

            BottomNavigationView bottom_navigation_view = findViewById(R.id.bottom_navigation_view);
            // This screen has no use for the bottom bar from the shared layout, so it is hidden.
            bottom_navigation_view.setVisibility(View.GONE);

        }
        catch (Exception e){e.printStackTrace();}

    }

    @Override
    public void onBackPressed() {
        // A back press first closes the drawer if it is open. Only a second press reaches the
        // default behaviour and leaves the activity.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the drawer items whenever the activity resumes, for example after returning
        // from a screen opened from the drawer.
        MenuAPP.addMenuItemInNavMenuDrawer(activity);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // All drawer navigation is delegated to MenuAPP, with this activity passed as the context.
        return MenuAPP.onNavigationItemSelected(item,this);
    }


    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends Fragment {
        /**
         * The fragment argument representing the section number for a
         * fragment.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";

        /**
         * The framework needs a public no-argument constructor to recreate the fragment. The
         * section number therefore travels only in the arguments Bundle set by newInstance.
         */
        public PlaceholderFragment() {
        }

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            // Called by SectionsPagerAdapter.getItem with the page position, so the section number
            // is 0 or 1.
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // Inflated with attachToRoot false because the ViewPager attaches the returned view
            // itself.
            View rootView = inflater.inflate(R.layout.batallas_batalla_comparacion_datos, container, false);

            try {
                // Every time a tab's view is created, the ad check runs and the tab counter is
                // incremented.
                Premium.comprobarMostrarAnuncio(activity);
                Premium.IncrementarNuevaTab();

                // The literal key equals ARG_SECTION_NUMBER. A value of 0 picks the winner and 1
                // picks the loser.
                int i = getArguments().getInt("section_number");

                // The blank Artista stays in place only if the section number is neither 0 nor 1.
                Artista artista_comparar = new Artista();
                if (i == 0) {
                    artista_comparar = Batalla_Activity.valoracionBatalla.ganador;
                }
                if (i == 1) {
                    artista_comparar = Batalla_Activity.valoracionBatalla.perdedor;
                }

                try {

                    // The year and the tournament data of the original battle decide which round
                    // rows are relabelled or hidden. The rows are still filled below whether they
                    // are hidden or not.
                    FMS_Batalla batalla = Batalla_Activity.valoracionBatalla.batallaFMS_Original();
                    int año_competicion = batalla.jornadaFMS.edicion_fms.año;

                    // From 2020 on, the personajes row is labelled "Random mode". This fits index
                    // 4 using the RandomMode averages.
                    if (año_competicion >= 2020) {
                        ((TextView) rootView.findViewById(R.id.personajes)).setText("Random mode");
                    }

                    // In tournament battles, ronda 2 relabels easy and hard as Hard and Xtreme and
                    // hides tematicas and personajes. Ronda 3 labels personajes as Random and
                    // hides easy, tematicas and deluxe. Ronda 4 hides hard, personajes and sangre.
                    // Any other ronda leaves every row as it is.
                    if (batalla.torneo_fms) {

                        if (batalla.ronda == 2) {

                            ((TextView) rootView.findViewById(R.id.easy)).setText("Hard mode");
                            ((TextView) rootView.findViewById(R.id.hard)).setText("Xtreme mode");
                            rootView.findViewById(R.id.tematicas_layout).setVisibility(View.GONE);
                            rootView.findViewById(R.id.personajes_layout).setVisibility(View.GONE);
                        }

                        if (batalla.ronda == 3) {

                            ((TextView) rootView.findViewById(R.id.personajes)).setText("Random mode");

                            rootView.findViewById(R.id.easy_layout).setVisibility(View.GONE);
                            rootView.findViewById(R.id.tematicas_layout).setVisibility(View.GONE);
                            rootView.findViewById(R.id.deluxe_layout).setVisibility(View.GONE);
                        }
                        if (batalla.ronda == 4) {

                            rootView.findViewById(R.id.hard_layout).setVisibility(View.GONE);
                            rootView.findViewById(R.id.personajes_layout).setVisibility(View.GONE);
                            rootView.findViewById(R.id.sangre_layout).setVisibility(View.GONE);
                        }
                    }

                    ((TextView) rootView.findViewById(R.id.modalidad)).setTypeface(Fuentes.nba_font);
                    ((TextView) rootView.findViewById(R.id.batalla_escrita)).setTypeface(Fuentes.nba_font);
                    ((TextView) rootView.findViewById(R.id.diferencia_escrito)).setTypeface(Fuentes.nba_font);
                    ((TextView) rootView.findViewById(R.id.habilidad)).setTypeface(Fuentes.nba_font);
                    ((TextView) rootView.findViewById(R.id.batalla_escrita2)).setTypeface(Fuentes.nba_font);
                    ((TextView) rootView.findViewById(R.id.diferencia_escrito2)).setTypeface(Fuentes.nba_font);

                    // The two mode captions start empty. They stay empty if modo is outside 1 to
                    // 4.
                    TextView modo_escrito = (TextView) rootView.findViewById(R.id.modo_escrito);
                    TextView modo_escrito2 = (TextView) rootView.findViewById(R.id.modo_escrito2);
                    modo_escrito.setTypeface(Fuentes.nba_font);
                    modo_escrito.setText("");
                    modo_escrito2.setTypeface(Fuentes.nba_font);
                    modo_escrito2.setText("");

                    // Clears the list left by the previous tab. With a modo outside 1 to 4 it
                    // stays empty, and all averages are then taken over no ratings.
                    valoraciones_filtradas.clear();
                    if (Batalla_ComparacionDatos_Activity.modo == 1) {

                        modo_escrito.setText("Su Media");
                        modo_escrito2.setText("Su Media");

                        // Modes 1 to 3 replace the field with the list returned by the filter
                        // rather than adding to the cleared one.
                        valoraciones_filtradas = Valoraciones.ConseguirValoraciones_Artista(Valoraciones.valoraciones, artista_comparar);
                    }
                    if (Batalla_ComparacionDatos_Activity.modo == 2) {

                        modo_escrito.setText("Jornada");
                        modo_escrito2.setText("Jornada");

                        // Filters by the jornada of the original battle, so every tab compares
                        // against the same round of the league whichever artist it shows.
                        valoraciones_filtradas = Valoraciones.ConseguirValoraciones_Jornada(Valoraciones.valoraciones, Batalla_Activity.valoracionBatalla.batallaFMS_Original().jornadaFMS);
                    }
                    if (Batalla_ComparacionDatos_Activity.modo == 3) {
                        modo_escrito.setText("Liga");
                        modo_escrito2.setText("Liga");

                        valoraciones_filtradas = Valoraciones.ConseguirValoraciones_Edicion(Valoraciones.valoraciones, Batalla_Activity.valoracionBatalla.batallaFMS_Original().jornadaFMS.edicion_fms);
                    }

                    if (Batalla_ComparacionDatos_Activity.modo == 4) {
                        modo_escrito.setText("General");
                        modo_escrito2.setText("General");

                        // Mode 4 copies every rating into the list that was just cleared.
                        valoraciones_filtradas.addAll(Valoraciones.valoraciones);
                    }

                    // Indexes 0 to 6 stand for total, easy, hard, tematicas, personajes, sangre
                    // and deluxe. The same index selects the round in puntosRonda and the case in
                    // CargarInterfazModalidad.
                    CargarInterfazModalidad(0, artista_comparar, (TextView) rootView.findViewById(R.id.total), (TextView) rootView.findViewById(R.id.total1), (TextView) rootView.findViewById(R.id.total2), (TextView) rootView.findViewById(R.id.total3));

                    CargarInterfazModalidad(1, artista_comparar, (TextView) rootView.findViewById(R.id.easy), (TextView) rootView.findViewById(R.id.easy1), (TextView) rootView.findViewById(R.id.easy2), (TextView) rootView.findViewById(R.id.easy3));
                    CargarInterfazModalidad(2, artista_comparar, (TextView) rootView.findViewById(R.id.hard), (TextView) rootView.findViewById(R.id.hard1), (TextView) rootView.findViewById(R.id.hard2), (TextView) rootView.findViewById(R.id.hard3));
                    CargarInterfazModalidad(3, artista_comparar, (TextView) rootView.findViewById(R.id.tematicas), (TextView) rootView.findViewById(R.id.tematicas1), (TextView) rootView.findViewById(R.id.tematicas2), (TextView) rootView.findViewById(R.id.tematicas3));
                    CargarInterfazModalidad(4, artista_comparar, (TextView) rootView.findViewById(R.id.personajes), (TextView) rootView.findViewById(R.id.personajes1), (TextView) rootView.findViewById(R.id.personajes2), (TextView) rootView.findViewById(R.id.personajes3));
                    CargarInterfazModalidad(5, artista_comparar, (TextView) rootView.findViewById(R.id.sangre), (TextView) rootView.findViewById(R.id.sangre1), (TextView) rootView.findViewById(R.id.sangre2), (TextView) rootView.findViewById(R.id.sangre3));
                    CargarInterfazModalidad(6, artista_comparar, (TextView) rootView.findViewById(R.id.deluxe), (TextView) rootView.findViewById(R.id.deluxe1), (TextView) rootView.findViewById(R.id.deluxe2), (TextView) rootView.findViewById(R.id.deluxe3));

                    // Skill codes are 1 skills, 2 flow, 3 puesta en escena and 4 extra points. The
                    // order of these calls does not matter because each one fills only its own
                    // row.
                    CargarInterfazPuntosHabilidad(3, artista_comparar, (TextView) rootView.findViewById(R.id.escena), (TextView) rootView.findViewById(R.id.escena1), (TextView) rootView.findViewById(R.id.escena2), (TextView) rootView.findViewById(R.id.escena3));
                    CargarInterfazPuntosHabilidad(1, artista_comparar, (TextView) rootView.findViewById(R.id.skills), (TextView) rootView.findViewById(R.id.skills1), (TextView) rootView.findViewById(R.id.skills2), (TextView) rootView.findViewById(R.id.skills3));
                    CargarInterfazPuntosHabilidad(2, artista_comparar, (TextView) rootView.findViewById(R.id.flow), (TextView) rootView.findViewById(R.id.flow1), (TextView) rootView.findViewById(R.id.flow2), (TextView) rootView.findViewById(R.id.flow3));
                    CargarInterfazPuntosHabilidad(4, artista_comparar, (TextView) rootView.findViewById(R.id.extra), (TextView) rootView.findViewById(R.id.extra1), (TextView) rootView.findViewById(R.id.extra2), (TextView) rootView.findViewById(R.id.extra3));

                } catch (Exception e) {
                    // A failure here stops the remaining rows from being filled, so they keep
                    // their layout defaults. The view is still returned.
                    e.printStackTrace();
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Returned even after an error, so the tab always has a view to show.
            return rootView;
        }
    }

    /**
     * Fills one round-type row with four texts: the label typeface, the artist's points in this
     * battle, the baseline average, and the difference with a percentage. The parameter modo is
     * the round index 0 to 6. It hides the static filter mode, which is read here by its full name
     * Batalla_ComparacionDatos_Activity.modo.
     */
    public static void CargarInterfazModalidad(int modo, Artista artista_comparar, TextView modalidad, TextView batalla, TextView media, TextView diferencia) {

        try {
            float media_general = 0;
            float diferencia_general = 0;
            String signo_diferencia = "";

            // The artist's points in this battle for the round type given by the index.
            float puntos_batalla = Batalla_Activity.valoracionBatalla.puntosRonda(artista_comparar, modo);

            // Filter mode 1 passes the artist so the average covers only that artist's scores.
            // Every other mode averages the filtered list with no artist argument.
            if (Batalla_ComparacionDatos_Activity.modo == 1) {

                switch (modo) {
                    case 0: {
                        media_general = Valoraciones_Artistas.Media_General(valoraciones_filtradas, artista_comparar);

                        break;
                    }
                    case 1: {
                        media_general = Valoraciones_Artistas.Media_EasyMode(valoraciones_filtradas, artista_comparar);

                        break;
                    }
                    case 2: {
                        media_general = Valoraciones_Artistas.Media_HardMode(valoraciones_filtradas, artista_comparar);

                        break;
                    }
                    case 3: {
                        media_general = Valoraciones_Artistas.Media_Tematicas(valoraciones_filtradas, artista_comparar);

                        break;
                    }
                    case 4: {
                        media_general = Valoraciones_Artistas.Media_RandomMode(valoraciones_filtradas, artista_comparar);

                        break;
                    }
                    case 5: {
                        media_general = Valoraciones_Artistas.Media_Sangre(valoraciones_filtradas, artista_comparar);

                        break;
                    }
                    case 6: {
                        media_general = Valoraciones_Artistas.Media_Deluxe(valoraciones_filtradas, artista_comparar);

                        break;
                    }
                    // An index outside 0 to 6 leaves the average at 0, so no percentage is shown.
                    default:
                        break;
                }
            } else {
                switch (modo) {
                    case 0: {
                        media_general = Valoraciones_Artistas.Media_General(valoraciones_filtradas);

                        break;
                    }
                    case 1: {
                        media_general = Valoraciones_Artistas.Media_EasyMode(valoraciones_filtradas);

                        break;
                    }
                    case 2: {
                        media_general = Valoraciones_Artistas.Media_HardMode(valoraciones_filtradas);

                        break;
                    }
                    case 3: {
                        media_general = Valoraciones_Artistas.Media_Tematicas(valoraciones_filtradas);

                        break;
                    }
                    case 4: {
                        media_general = Valoraciones_Artistas.Media_RandomMode(valoraciones_filtradas);

                        break;
                    }
                    case 5: {
                        media_general = Valoraciones_Artistas.Media_Sangre(valoraciones_filtradas);

                        break;
                    }
                    case 6: {
                        media_general = Valoraciones_Artistas.Media_Deluxe(valoraciones_filtradas);

                        break;
                    }
                    default:
                        break;
                }
            }

            modalidad.setTypeface(Fuentes.nba_font);
            batalla.setTypeface(Fuentes.coffee);
            media.setTypeface(Fuentes.coffee);
            diferencia.setTypeface(Fuentes.coffee);

            // SoloUnDecimal formats each number with one decimal before it is shown.
            batalla.setText(FuncionesAuxiliares_TratamientoDatos.SoloUnDecimal(puntos_batalla));

            media.setText(FuncionesAuxiliares_TratamientoDatos.SoloUnDecimal(media_general));

            diferencia_general = puntos_batalla - media_general;

            // The percentage compares the battle score with the average. Example: 12 points
            // against an average of 10 gives porcentaje 120 and a difference of 2, shown as +20.
            // Against an average of 15, 12 points give porcentaje 80 and a difference of -3, shown
            // as -20. An average of 0 skips the division and leaves the bracket empty.
            float porcentaje = 0;
            if (media_general != 0) {
                porcentaje = (puntos_batalla * 100) / media_general;

                if (diferencia_general > 0) {
                    signo_diferencia = "(+" + FuncionesAuxiliares_TratamientoDatos.SoloUnDecimal(porcentaje - 100) + "%)";
                } else {
                    // A difference of exactly zero also takes this branch, so it is shown as a
                    // minus with 0.
                    signo_diferencia = "(-" + FuncionesAuxiliares_TratamientoDatos.SoloUnDecimal(100 - porcentaje) + "%)";
                }
            }

            // The signed difference comes first, then two spaces, then the percentage in brackets,
            // which may be empty.
            diferencia.setText(FuncionesAuxiliares_TratamientoDatos.SoloUnDecimal(diferencia_general) + "  " + signo_diferencia);

            // letras1 is used when the difference is zero, letras3 when the battle beat the
            // average and letras4 when it fell below.
            int color_letra = Colores.letras1;
            if (diferencia_general > 0) {
                color_letra = Colores.letras3;
            }
            if (diferencia_general < 0) {
                color_letra = Colores.letras4;
            }
            diferencia.setTextColor(color_letra);

        } catch (Exception e) {e.printStackTrace();}

    }

    /**
     * Works like CargarInterfazModalidad but for one skill statistic per row, with the battle
     * value taken from puntosHabilidadExtra.
     */
    public static void CargarInterfazPuntosHabilidad(int habilidad, Artista artista_comparar, TextView titulo, TextView batalla, TextView media, TextView diferencia) {

        try{
            float diferencia_general = 0;
            String signo_diferencia = "";

            titulo.setTypeface(Fuentes.nba_font);
            batalla.setTypeface(Fuentes.coffee);
            media.setTypeface(Fuentes.coffee);
            diferencia.setTypeface(Fuentes.coffee);

            // With no rounds rated, only the typefaces are set and the three value texts keep
            // their layout defaults.
            if(Batalla_Activity.valoracionBatalla.rondas.size()>0) {

                // The artist's value for the chosen skill code (1 to 4) in this battle.
                float puntos_batalla = Batalla_Activity.valoracionBatalla.puntosHabilidadExtra(artista_comparar, habilidad);

                float media_stat = 0;
                // As with the round rows, filter mode 1 uses the artist's own averages and other
                // modes average the whole filtered list.
                if (Batalla_ComparacionDatos_Activity.modo == 1) {

                    if (habilidad == 1) {
                        media_stat = Valoraciones_Artistas.Media_Skills(valoraciones_filtradas, artista_comparar);
                    } else if (habilidad == 2) {
                        media_stat = Valoraciones_Artistas.Media_Flow(valoraciones_filtradas, artista_comparar);
                    } else if (habilidad == 3) {
                        media_stat = Valoraciones_Artistas.Media_PuestaEscena(valoraciones_filtradas, artista_comparar);
                    } else if (habilidad == 4) {
                        media_stat = Valoraciones_Artistas.Media_PuntosExtra(valoraciones_filtradas, artista_comparar);
                    }
                } else {

                    if (habilidad == 1) {
                        media_stat = Valoraciones_Artistas.Media_Skills(valoraciones_filtradas);
                    } else if (habilidad == 2) {
                        media_stat = Valoraciones_Artistas.Media_Flow(valoraciones_filtradas);
                    } else if (habilidad == 3) {
                        media_stat = Valoraciones_Artistas.Media_PuestaEscena(valoraciones_filtradas);
                    } else if (habilidad == 4) {
                        // A code outside 1 to 4 leaves media_stat at 0, so the percentage bracket
                        // stays empty.
                        media_stat = Valoraciones_Artistas.Media_PuntosExtra(valoraciones_filtradas);
                    }
                }

                batalla.setText(FuncionesAuxiliares_TratamientoDatos.SoloUnDecimal(puntos_batalla));
                media.setText(FuncionesAuxiliares_TratamientoDatos.SoloUnDecimal(media_stat));

                diferencia_general = puntos_batalla - media_stat;

                float porcentaje = 0;
                // Uses the same percentage rule as the round rows. Example: 6 against an average
                // of 8 gives porcentaje 75 and a difference of -2, shown as -25.
                if (media_stat != 0) {
                    porcentaje = (puntos_batalla * 100) / media_stat;

                    if (diferencia_general > 0) {
                        signo_diferencia = "(+" + FuncionesAuxiliares_TratamientoDatos.SoloUnDecimal(porcentaje - 100) + "%)";
                    } else {
                        signo_diferencia = "(-" + FuncionesAuxiliares_TratamientoDatos.SoloUnDecimal(100 - porcentaje) + "%)";
                    }
                }


                diferencia.setText(FuncionesAuxiliares_TratamientoDatos.SoloUnDecimal(diferencia_general) + "  " + signo_diferencia);


                // Uses the same colour choice as the round rows: neutral for zero, letras3 above
                // the average and letras4 below it.
                int color_letra = Colores.letras1;
                if (diferencia_general > 0) {
                    color_letra = Colores.letras3;
                }
                if (diferencia_general < 0) {
                    color_letra = Colores.letras4;
                }
                diferencia.setTextColor(color_letra);
            }
        }
        catch (Exception e){e.printStackTrace();}
    }


    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        /**
         * A non-static inner class, so each instance is tied to the activity that created it.
         */
        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The page position becomes the section number, which picks the winner for 0 and the
            // loser for 1.
            return PlaceholderFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            // Show 2 total pages.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // Labels each tab with that artist's stage name. If the battle or artist is missing,
            // the exception is printed and the tab title becomes empty.
            try {
                if (position == 0) {
                    return Batalla_Activity.valoracionBatalla.ganador.nombre_artistico;
                }
                if (position == 1) {
                    return Batalla_Activity.valoracionBatalla.perdedor.nombre_artistico;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Returned for any position other than 0 or 1, and after a caught exception.
            return "";
        }
    }
}
