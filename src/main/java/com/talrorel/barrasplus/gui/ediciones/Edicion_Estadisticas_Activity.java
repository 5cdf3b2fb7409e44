/*
 * Shows statistics for one edition of a competition, built from the edition in
 * Edicion_Activity.edicionFMS and the global rating list Valoraciones.valoraciones. The activity
 * inflates the shared activity_main layout and sets up the toolbar and navigation drawer. It then
 * hides the tabs and bottom navigation and gives the ViewPager an adapter with a single page. That
 * page is a PlaceholderFragment whose onCreateView fills in counts and percentages of rated
 * battles and verdict agreement. It then fills four cards that compare the judges' classification
 * with the users' classification, and shows two notification buttons to one user id. The fragment
 * is a static nested class, so it reaches its host only through the static activity field, which
 * onCreate assigns before the adapter is attached.
 */
package com.talrorel.barrasplus.gui.ediciones;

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
import com.talrorel.barrasplus.R;
import com.talrorel.barrasplus._propiedades.Colores;
import com.talrorel.barrasplus._propiedades.Fuentes;
import com.talrorel.barrasplus._propiedades.Premium;
import com.talrorel.barrasplus._propiedades.UsuarioGeneral;
import com.talrorel.barrasplus.adapter.AdapterEdicionFMS;
import com.talrorel.barrasplus.bussinessLogic.FMS_EdicionFMS;
import com.talrorel.barrasplus.bussinessLogic.Valoraciones;
import com.talrorel.barrasplus.bussinessLogic._Aux_Imagenes;
import com.talrorel.barrasplus.dataAccess.FuncionesAuxiliares_TratamientoDatos;
import com.talrorel.barrasplus.domain.Artista;
import com.talrorel.barrasplus.domain.ValoracionBatalla;
import com.talrorel.barrasplus.domain.fms.Artista_ClasificacionFMS;
import com.talrorel.barrasplus.domain.fms.FMS_Edicion;
import com.talrorel.barrasplus.gui.MenuAPP;
import com.talrorel.barrasplus.notificaciones.Notificaciones_Enviar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * actividad con las estadisticas de la edicion seleccionada. aqui se carga
 * el fragment placeholderfragment
 */
public class Edicion_Estadisticas_Activity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener
{
    /**
     * Static so that other code can reach it without an instance; each onCreate replaces it with a
     * new adapter bound to that activity's support fragment manager.
     */
    public static SectionsPagerAdapter mSectionsPagerAdapter;
    /**
     * Pager found under R.id.container; assigned in onCreate together with the adapter it
     * displays.
     */
    public static ViewPager mViewPager;
    /**
     * Latest created instance of this activity. The fragment uses it as the context for the advert
     * check, image loading and sending notifications, and onResume passes it to the menu helper.
     */
    public static Activity activity;
    /**
     * Support fragment manager of the latest instance, assigned in onCreate next to the activity
     * reference.
     */
    public static FragmentManager fragmentManager;

    /**
     * Create de la actividad de estadisticas de la edicion
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        //Colores
        Colores.EstablecerTema(this, true);
        // The theme call sits above super.onCreate and setContentView, so whatever it applies is
        // already in effect when the layout is inflated.
        super.onCreate(savedInstanceState);
        // The shared activity_main layout also holds tabs and a bottom navigation bar, which the
        // try block below hides because this screen has a single page.
        setContentView(R.layout.activity_main);
        //Orientacion
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Assigned before the adapter is attached, so the page fragment finds it set when it
        // builds its view.
        activity = this;
        fragmentManager = getSupportFragmentManager();
        //Premium, comprobamos si mostrar anuncio
        Premium.comprobarMostrarAnuncio(activity);
        //Premium, incrementamos la nueva actividad
        Premium.IncrementarNuevaActividad();
        //Premium, Controlamos si tiene que estar el banner
        Premium.ControlarBanner(activity);
        //Control de la toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar becomes the action bar so that the drawer toggle below can place its
        // indicator in it.
        setSupportActionBar(toolbar);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle opens and closes the drawer from the toolbar icon; the two string resources
        // are the accessibility descriptions for the open and closed states.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // syncState makes the toolbar indicator match the drawer's current open or closed state
        // from the start.
        toggle.syncState();
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        // Taps on drawer items come back to onNavigationItemSelected, which hands them to MenuAPP.
        navigationView.setNavigationItemSelectedListener(this);
        //Comprobar la sesión del usuario
        MenuAPP.addMenuItemInNavMenuDrawer(activity);
        // Covers the pager setup and the hiding of views; an exception is only printed, and the
        // activity stays on screen without its page.
        try
        {
            // Cargamos el Layout principal y ocultamos los tabs
            mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
            // Set up the ViewPager with the sections adapter.
            mViewPager = (ViewPager) findViewById(R.id.container);
            // Attaching the adapter makes the pager ask getItem for position 0, which is the only
            // page getCount allows.
            mViewPager.setAdapter(mSectionsPagerAdapter);

            // The tabs and the bottom bar are hidden because there is nothing to switch between
            // with a single page.
            findViewById(R.id.tabs).setVisibility(View.GONE);
            findViewById(R.id.bottom_navigation_view).setVisibility(View.GONE);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

    }

    /**
     * A back press closes an open navigation drawer first, and only with the drawer closed does it
     * reach the default handling.
     */
    @Override
    public void onBackPressed()
    {
        // If the drawer lookup or call throws, the exception is printed and that back press does
        // nothing.
        try
        {
            //Controlamos el menu
            DrawerLayout drawer_layout = (DrawerLayout) findViewById(R.id.drawer_layout);

            if (drawer_layout.isDrawerOpen(GravityCompat.START))
            {
                drawer_layout.closeDrawer(GravityCompat.START);
            }
            else
            {
                super.onBackPressed();
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Creamos el menu principal de la app
     *
     * @param item
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item)
    {
        // All handling is delegated to MenuAPP with this activity as context, and its boolean goes
        // back to NavigationView, where true marks the item as selected.
        return MenuAPP.onNavigationItemSelected(item, this);
    }

    @Override
    public void onResume()
    {
        // The menu helper also runs here, not only in onCreate, so the drawer menu is rebuilt
        // every time the screen returns to the foreground.
        super.onResume();
        //Comprobar la sesión del usuario
        MenuAPP.addMenuItemInNavMenuDrawer(activity);
    }

    /**
     * Gestionamos los diferentes tabs para cargar los layout
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter
    {
        /**
         * FragmentPagerAdapter keeps the fragments it creates in this manager and reuses them by
         * position instead of calling getItem again.
         */
        public SectionsPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        /**
         * The position is always 0 here because getCount returns 1, and newInstance stores it in
         * the fragment's arguments.
         */
        @Override
        public Fragment getItem(int position)
        {
            // getItem is called to instantiate the fragment for the given page.
            // Return a PlaceholderFragment (defined as a static inner class below).
            return PlaceholderFragment.newInstance(position);
        }

        /**
         * A single page, so the pager never asks getItem for position 1 or higher.
         */
        @Override
        public int getCount()
        {
            // Una sola pagina
            return 1;
        }

        /**
         * Every title is empty; the tab strip that would show titles is hidden in onCreate.
         */
        @Override
        public CharSequence getPageTitle(int position)
        {
            return "";
        }
    }

    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends Fragment
    {
        /**
         * The fragment argument representing the section number for a
         * fragment.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";

        /**
         * The framework needs a public no-argument constructor to recreate the fragment after a
         * configuration change or process death, which is why data travels through arguments.
         */
        public PlaceholderFragment()
        {
        }

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        public static PlaceholderFragment newInstance(int sectionNumber)
        {
            // The section number goes into an arguments Bundle, which the framework restores with
            // the fragment, unlike a constructor parameter.
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Fills the whole statistics view in one pass. Each section (counts, comparison cards,
         * notification buttons) has its own try, so a failure in one is printed and the later
         * sections still load.
         */
        @Override
        public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
        {
            // attachToRoot is false because the pager adds the returned view itself; attaching it
            // here as well would add it twice.
            View rootView = inflater.inflate(R.layout.ediciones_edicion_estadisticas, container, false);
            // Anything that fails outside the inner blocks, for example a missing edition, is
            // printed, and the inflated but unfilled view is still returned.
            try
            {
                //Numero de seccion
                getArguments().getInt(ARG_SECTION_NUMBER);
                //Premium, comprobamos si mostrar anuncio
                Premium.comprobarMostrarAnuncio(activity);
                //Premium, incrementamos la nueva tab
                Premium.IncrementarNuevaTab();

                // The edition comes from a static field of Edicion_Activity, not from the
                // arguments, so it must already be set when this screen opens. It is final so the
                // click listeners further down can capture it.
                final FMS_Edicion edicion = Edicion_Activity.edicionFMS;

                //Obtenenemos la valoracion de la edicion
                ArrayList<ValoracionBatalla> valoraciones_edicion = Valoraciones.ConseguirValoraciones_Edicion(Valoraciones.valoraciones, edicion);

                //Cargar el layout de la valoracion
                AdapterEdicionFMS.AdapterEdicionFMS_CargarInterfaz(activity, rootView, edicion, Valoraciones.valoraciones);

                //Obtenemos el numero de votaciones en la temporada
                try
                {
                    // Labels use the coffee typeface, numbers use numeros, and this heading uses
                    // nba_font, all shared through Fuentes.
                    TextView estadisticas_generales_escritas = ((TextView) rootView.findViewById(R.id.estadisticas_generales_escritas));
                    estadisticas_generales_escritas.setTypeface(Fuentes.nba_font);
                    //Batallas totales
                    final int batallas_totales = FMS_EdicionFMS.NumeroBatallas_DeLiga_EdicionFMS(edicion);
                    // The overload that also takes this edition's ratings supplies the rated
                    // count; the call above supplies the denominator.
                    final int batallas_valoradas = FMS_EdicionFMS.NumeroBatallas_DeLiga_EdicionFMS(edicion, valoraciones_edicion);
                    TextView batallas_valoradas_ = (TextView) rootView.findViewById(R.id.batallas_valoradas_);
                    batallas_valoradas_.setTypeface(Fuentes.coffee);
                    TextView batallas_valoradas_valor = (TextView) rootView.findViewById(R.id.batallas_valoradas_valor);
                    batallas_valoradas_valor.setTypeface(Fuentes.numeros);
                    TextView batallas_valoradas_pct = (TextView) rootView.findViewById(R.id.batallas_valoradas_pct);
                    batallas_valoradas_pct.setTypeface(Fuentes.numeros);
                    // Shown as rated over total, for example "12/48".
                    batallas_valoradas_valor.setText(batallas_valoradas + "/" + batallas_totales);
                    // The 100f makes this a float division, so 12 of 48 gives 25.0 before
                    // ImprimirPCT_SinSigno formats it. A zero total gives NaN or Infinity instead
                    // of throwing.
                    batallas_valoradas_pct.setText(FuncionesAuxiliares_TratamientoDatos.ImprimirPCT_SinSigno(batallas_valoradas * 100f / batallas_totales));
                    //Mismo veredicto
                    TextView mismo_veredicto = (TextView) rootView.findViewById(R.id.mismo_veredicto);
                    mismo_veredicto.setTypeface(Fuentes.coffee);
                    TextView mismo_veredicto_valor = (TextView) rootView.findViewById(R.id.mismo_veredicto_valor);
                    mismo_veredicto_valor.setTypeface(Fuentes.numeros);
                    TextView mismo_veredicto_pct = (TextView) rootView.findViewById(R.id.mismo_veredicto_pct);
                    mismo_veredicto_pct.setTypeface(Fuentes.numeros);
                    // This count and the two below are computed from the full
                    // Valoraciones.valoraciones list rather than the per-edition subset, and each
                    // is shown over batallas_valoradas.
                    int mismo_veredicto_v = FMS_EdicionFMS.MismoVeredicto_EdicionFMS(edicion, Valoraciones.valoraciones);
                    // For example, 9 matching verdicts out of 12 rated battles display as "9/12",
                    // and the percentage below as 75.0.
                    mismo_veredicto_valor.setText(mismo_veredicto_v + "/" + batallas_valoradas);
                    mismo_veredicto_pct.setText(FuncionesAuxiliares_TratamientoDatos.ImprimirPCT_SinSigno(mismo_veredicto_v * 100f / batallas_valoradas));
                    //Mismo ganador pero otra puntuacion
                    TextView mismo_ganador = (TextView) rootView.findViewById(R.id.mismo_ganador);
                    mismo_ganador.setTypeface(Fuentes.coffee);
                    TextView mismo_ganador_valor = (TextView) rootView.findViewById(R.id.mismo_ganador_valor);
                    mismo_ganador_valor.setTypeface(Fuentes.numeros);
                    TextView mismo_ganador_pct = (TextView) rootView.findViewById(R.id.mismo_ganador_pct);
                    mismo_ganador_pct.setTypeface(Fuentes.numeros);
                    // Same pattern of label, value and percentage as the block above, for the same
                    // winner with a different score.
                    int mismo_ganador_v = FMS_EdicionFMS.MismoGanador_EdicionFMS(edicion, Valoraciones.valoraciones);
                    mismo_ganador_valor.setText(mismo_ganador_v + "/" + batallas_valoradas);
                    mismo_ganador_pct.setText(FuncionesAuxiliares_TratamientoDatos.ImprimirPCT_SinSigno(mismo_ganador_v * 100f / batallas_valoradas));
                    //Distinto ganador
                    TextView distinto_ganador = (TextView) rootView.findViewById(R.id.distinto_ganador);
                    distinto_ganador.setTypeface(Fuentes.coffee);
                    TextView distinto_ganador_valor = (TextView) rootView.findViewById(R.id.distinto_ganador_valor);
                    distinto_ganador_valor.setTypeface(Fuentes.numeros);
                    TextView distinto_ganador_pct = (TextView) rootView.findViewById(R.id.distinto_ganador_pct);
                    distinto_ganador_pct.setTypeface(Fuentes.numeros);
                    // Different winner, shown over the rated battles like the two counts above; a
                    // zero rated count again gives NaN rather than an exception.
                    int distinto_ganador_v = FMS_EdicionFMS.DistintoGanador_EdicionFMS(edicion, Valoraciones.valoraciones);
                    distinto_ganador_valor.setText(distinto_ganador_v + "/" + batallas_valoradas);
                    distinto_ganador_pct.setText(FuncionesAuxiliares_TratamientoDatos.ImprimirPCT_SinSigno(distinto_ganador_v * 100f / batallas_valoradas));
                }
                catch (Exception ex)
                {
                    // An exception anywhere in this block is printed, and every label after the
                    // failing one keeps its layout default.
                    ex.printStackTrace();
                }

                //Clasificaciones y comparativas; si fallan se siguen cargando las notificaciones
                try
                {
                    //Obtenenemos la clasificacion de jueces
                    final ArrayList<Artista_ClasificacionFMS> clasificacion_jueces = edicion.conseguirClasificacion(valoraciones_edicion);
                    //Obtenemos la clasificacion de los usuarios
                    final ArrayList<Artista_ClasificacionFMS> clasificacion_usuarios = Valoraciones.ConseguirClasificacion(Valoraciones.valoraciones, edicion);

                    //Artistas, los usamos luego en una comprobacion
                    Artista artista = new Artista();
                    // These starting instances exist only so the variables are assigned before
                    // use; each card overwrites all three.
                    Artista_ClasificacionFMS artista_clasificacion_jueces = new Artista_ClasificacionFMS();
                    Artista_ClasificacionFMS artista_clasificacion_usuarios = new Artista_ClasificacionFMS();

                    //Comparativa general
                    TextView comparativa_jueces = (TextView) rootView.findViewById(R.id.comparativa_jueces);
                    // Column headings for the judges-versus-users comparison, styled before the
                    // cards are filled.
                    comparativa_jueces.setTypeface(Fuentes.coffee);
                    TextView comparativa_usuarios = (TextView) rootView.findViewById(R.id.comparativa_usuarios);
                    comparativa_usuarios.setTypeface(Fuentes.coffee);

                    //Comparativa mas beneficiado
                    try
                    {
                        //1
                        TextView comparativa_1 = (TextView) rootView.findViewById(R.id.comparativa_1);
                        comparativa_1.setTypeface(Fuentes.coffee);
                        TextView nombre_1 = (TextView) rootView.findViewById(R.id.nombre_1);
                        nombre_1.setTypeface(Fuentes.coffee);
                        TextView puntos_diferencia_1 = (TextView) rootView.findViewById(R.id.puntos_diferencia_1);
                        puntos_diferencia_1.setTypeface(Fuentes.numeros);
                        // Card 1 passes the judges' classification first and the users' second,
                        // then fetches the chosen artist's entry from each list.
                        artista = FMS_EdicionFMS.Artista_MasBeneficiado(clasificacion_jueces, clasificacion_usuarios);
                        artista_clasificacion_jueces = FMS_EdicionFMS.Conseguir_ArtistaClasificacion(artista, clasificacion_jueces);
                        artista_clasificacion_usuarios = FMS_EdicionFMS.Conseguir_ArtistaClasificacion(artista, clasificacion_usuarios);
                        // Judges' wins minus users' wins; for example, 10 and 7 give 3, and 8 and
                        // 10 give -2.
                        final int diferencia_1 = (artista_clasificacion_jueces.victorias - artista_clasificacion_usuarios.victorias);
                        nombre_1.setText(artista.nombre_artistico);
                        //Mostrar la imgen del artista
                        _Aux_Imagenes.CargarFotoArtista(activity, artista, (CircleImageView) rootView.findViewById(R.id.foto_artista_1));
                        //Mostrar la bandera del país
                        _Aux_Imagenes.CargarFotoPais(activity, artista.nacionalidad, (CircleImageView) rootView.findViewById(R.id.foto_pais_1));
                        //Mostrar los puntos extras
                        puntos_diferencia_1.setText(FuncionesAuxiliares_TratamientoDatos.SignoPositivo(diferencia_1) + " " + "PTS");
                        // Positive differences use letras3 and negative ones letras4; a zero keeps
                        // the view's default text color.
                        if (diferencia_1 > 0) puntos_diferencia_1.setTextColor(Colores.letras3);
                        if (diferencia_1 < 0) puntos_diferencia_1.setTextColor(Colores.letras4);
                    }
                    catch (Exception ex)
                    {
                        // A failure in one card only skips that card, because each of the four has
                        // its own try.
                        ex.printStackTrace();
                    }
                    try
                    {
                        //Comparativa mas perridicado
                        TextView comparativa_2 = (TextView) rootView.findViewById(R.id.comparativa_2);
                        comparativa_2.setTypeface(Fuentes.coffee);
                        TextView nombre_2 = (TextView) rootView.findViewById(R.id.nombre_2);
                        nombre_2.setTypeface(Fuentes.coffee);
                        TextView puntos_diferencia_2 = (TextView) rootView.findViewById(R.id.puntos_diferencia_2);
                        puntos_diferencia_2.setTypeface(Fuentes.numeros);
                        // Card 2 keeps card 1's argument order but picks the artist with
                        // Artista_MasPerjucicado.
                        artista = FMS_EdicionFMS.Artista_MasPerjucicado(clasificacion_jueces, clasificacion_usuarios);
                        artista_clasificacion_jueces = FMS_EdicionFMS.Conseguir_ArtistaClasificacion(artista, clasificacion_jueces);
                        artista_clasificacion_usuarios = FMS_EdicionFMS.Conseguir_ArtistaClasificacion(artista, clasificacion_usuarios);
                        final int diferencia_2 = (artista_clasificacion_jueces.victorias - artista_clasificacion_usuarios.victorias);
                        nombre_2.setText(artista.nombre_artistico);
                        //Mostrar la imgen del artista
                        _Aux_Imagenes.CargarFotoArtista(activity, artista, (CircleImageView) rootView.findViewById(R.id.foto_artista_2));
                        //Mostrar la bandera del país
                        _Aux_Imagenes.CargarFotoPais(activity, artista.nacionalidad, (CircleImageView) rootView.findViewById(R.id.foto_pais_2));
                        //Mostrar los puntos extras
                        puntos_diferencia_2.setText(FuncionesAuxiliares_TratamientoDatos.SignoPositivo(diferencia_2) + " " + "PTS");
                        if (diferencia_2 > 0) puntos_diferencia_2.setTextColor(Colores.letras3);
                        if (diferencia_2 < 0) puntos_diferencia_2.setTextColor(Colores.letras4);

                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }
                    try
                    {
                        //Comparativa mas beneficiado
                        TextView comparativa_3 = (TextView) rootView.findViewById(R.id.comparativa_3);
                        comparativa_3.setTypeface(Fuentes.coffee);
                        TextView nombre_3 = (TextView) rootView.findViewById(R.id.nombre_3);
                        nombre_3.setTypeface(Fuentes.coffee);
                        TextView puntos_diferencia_3 = (TextView) rootView.findViewById(R.id.puntos_diferencia_3);
                        puntos_diferencia_3.setTypeface(Fuentes.numeros);
                        // Cards 3 and 4 swap the arguments, so the users' classification is passed
                        // first.
                        artista = FMS_EdicionFMS.Artista_MasBeneficiado(clasificacion_usuarios, clasificacion_jueces);
                        // In this card the variable named for judges holds the users' entry, and
                        // the one named for users holds the judges' entry.
                        artista_clasificacion_jueces = FMS_EdicionFMS.Conseguir_ArtistaClasificacion(artista, clasificacion_usuarios);
                        artista_clasificacion_usuarios = FMS_EdicionFMS.Conseguir_ArtistaClasificacion(artista, clasificacion_jueces);
                        // The difference is therefore users' wins minus judges' wins; for example,
                        // 10 user wins against 8 judge wins gives 2, shown in letras3.
                        final int diferencia_3 = (artista_clasificacion_jueces.victorias - artista_clasificacion_usuarios.victorias);
                        nombre_3.setText(artista.nombre_artistico);
                        //Mostrar la imgen del artista
                        _Aux_Imagenes.CargarFotoArtista(activity, artista, (CircleImageView) rootView.findViewById(R.id.foto_artista_3));
                        //Mostrar la bandera del país
                        _Aux_Imagenes.CargarFotoPais(activity, artista.nacionalidad, (CircleImageView) rootView.findViewById(R.id.foto_pais_3));
                        //Mostrar los puntos extras
                        puntos_diferencia_3.setText(FuncionesAuxiliares_TratamientoDatos.SignoPositivo(diferencia_3) + " " + "PTS");
                        if (diferencia_3 > 0) puntos_diferencia_3.setTextColor(Colores.letras3);
                        if (diferencia_3 < 0) puntos_diferencia_3.setTextColor(Colores.letras4);
                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }
                    try
                    {
                        //Comparativa mas perridicado
                        TextView comparativa_4 = (TextView) rootView.findViewById(R.id.comparativa_4);
                        comparativa_4.setTypeface(Fuentes.coffee);
                        TextView nombre_4 = (TextView) rootView.findViewById(R.id.nombre_4);
                        nombre_4.setTypeface(Fuentes.coffee);
                        TextView puntos_diferencia_4 = (TextView) rootView.findViewById(R.id.puntos_diferencia_4);
                        puntos_diferencia_4.setTypeface(Fuentes.numeros);
                        // Same swapped argument and lookup order as card 3, here with
                        // Artista_MasPerjucicado.
                        artista = FMS_EdicionFMS.Artista_MasPerjucicado(clasificacion_usuarios, clasificacion_jueces);
                        artista_clasificacion_jueces = FMS_EdicionFMS.Conseguir_ArtistaClasificacion(artista, clasificacion_usuarios);
                        artista_clasificacion_usuarios = FMS_EdicionFMS.Conseguir_ArtistaClasificacion(artista, clasificacion_jueces);
                        final int diferencia_4 = (artista_clasificacion_jueces.victorias - artista_clasificacion_usuarios.victorias);
                        nombre_4.setText(artista.nombre_artistico);
                        //Mostrar la imgen del artista
                        _Aux_Imagenes.CargarFotoArtista(activity, artista, (CircleImageView) rootView.findViewById(R.id.foto_artista_4));
                        //Mostrar la bandera del país
                        _Aux_Imagenes.CargarFotoPais(activity, artista.nacionalidad, (CircleImageView) rootView.findViewById(R.id.foto_pais_4));
                        //Mostrar los puntos extras
                        puntos_diferencia_4.setText(FuncionesAuxiliares_TratamientoDatos.SignoPositivo(diferencia_4) + " " + "PTS");
                        if (diferencia_4 > 0) puntos_diferencia_4.setTextColor(Colores.letras3);
                        if (diferencia_4 < 0) puntos_diferencia_4.setTextColor(Colores.letras4);
                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }
                }
                catch (Exception ex)
                {
                    // If either classification call throws, none of the four cards is filled, but
                    // the notification buttons below are still handled.
                    ex.printStackTrace();
                }

                //Ocultar los botones de notificaciones
                try
                {
                    // Both buttons start hidden, so any user who fails the check below never sees
                    // them.
                    ImageButton notificacion_1 = (ImageButton) rootView.findViewById(R.id.notificacion_1);
                    ImageButton notificacion_2 = (ImageButton) rootView.findViewById(R.id.notificacion_2);
                    notificacion_1.setVisibility(View.GONE);
                    notificacion_2.setVisibility(View.GONE);
                    // Only when the user is logged in and id_usuario equals 1 are the buttons
                    // shown and given listeners.
                    if (UsuarioGeneral.logeado && (UsuarioGeneral.id_usuario==1))
                    {
                        notificacion_1.setVisibility(View.VISIBLE);
                        // The listener captures the final edition and sends through the static
                        // activity, which by then may be a newer instance.
                        notificacion_1.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View view)
                            {
                                // Builds the statistics notification for the captured edition and
                                // passes it to Enviar_Notificacion together with the activity.
                                Notificaciones_Enviar.Enviar_Notificacion(Notificaciones_Enviar.Temporada_Estadisticas(edicion), activity);
                            }
                        });
                        notificacion_2.setVisibility(View.VISIBLE);
                        notificacion_2.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View view)
                            {
                                // Same flow as the first button, with the judges-versus-community
                                // comparison content.
                                Notificaciones_Enviar.Enviar_Notificacion(Notificaciones_Enviar.Temporada_ComparativaJuecesComunidad(edicion), activity);
                            }
                        });

                    }
                }
                catch (Exception ex)
                {
                    // An exception here is printed, and the buttons stay in whatever visibility
                    // state they had reached.
                    ex.printStackTrace();
                }

            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
            // rootView is returned in every case, even when filling it failed, so the pager always
            // gets a view to attach.
            return rootView;
        }
    }
}
