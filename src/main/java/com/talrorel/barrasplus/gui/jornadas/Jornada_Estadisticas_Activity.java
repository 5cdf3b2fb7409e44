/*
 * Shows a statistics screen for one FMS day (jornada), comparing the user's battle ratings with
 * the judges' verdicts. onCreate applies the theme, runs the Premium ad calls, builds the toolbar
 * and side drawer, and attaches a one-page ViewPager whose single PlaceholderFragment draws the
 * whole screen. The fragment reads shared state through static fields: the activity stored here,
 * the day held in Jornada_Activity.jornadaFMS and the rating list in Valoraciones.valoraciones. It
 * fills three sections, each in its own try block: general counts with percentages, the most
 * favoured and most harmed artist, and two notification buttons. A failing section only prints its
 * stack trace and leaves the rest of the page in place.
 */
package com.talrorel.barrasplus.gui.jornadas;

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
import com.talrorel.barrasplus.adapter.AdapterJornada;
import com.talrorel.barrasplus.bussinessLogic.FMS_EdicionFMS;
import com.talrorel.barrasplus.bussinessLogic.FMS_JornadaFMS;
import com.talrorel.barrasplus.bussinessLogic.Valoraciones;
import com.talrorel.barrasplus.bussinessLogic._Aux_Imagenes;
import com.talrorel.barrasplus.dataAccess.FuncionesAuxiliares_TratamientoDatos;
import com.talrorel.barrasplus.domain.Artista;
import com.talrorel.barrasplus.domain.ValoracionBatalla;
import com.talrorel.barrasplus.domain.fms.Artista_ClasificacionFMS;
import com.talrorel.barrasplus.domain.fms.FMS_Jornada;
import com.talrorel.barrasplus.gui.MenuAPP;
import com.talrorel.barrasplus.notificaciones.Notificaciones_Enviar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * Handles drawer menu clicks itself and passes them on to MenuAPP, so the same side menu works
 * here as on other screens.
 */
public class Jornada_Estadisticas_Activity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Kept static so code outside the instance can reach the adapter; it is replaced on every
     * onCreate.
     */
    public static SectionsPagerAdapter mSectionsPagerAdapter;
    /**
     * Static reference to the pager found in activity_main; reassigned on each onCreate, so it
     * points at the most recently created instance.
     */
    public static ViewPager mViewPager;

    /**
     * Support fragment manager of the latest instance, stored statically next to the activity
     * reference.
     */
    public static FragmentManager fragmentManager;
    /**
     * Set in onCreate before anything else reads it; the static PlaceholderFragment uses it for
     * ads, menu, image loading and notifications, because a static nested class has no outer
     * instance of its own.
     */
    public static Activity activity;

    // ON CREATE
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so whatever it applies to the activity is
        // already in place when the layout is inflated.
        Colores.EstablecerTema(this, true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Locks the screen to portrait, so rotation does not recreate the activity and rebuild the
        // page.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // INICIALIZAR ACTIVITY
        activity = this;
        // Must come after activity is assigned, and both must be set before the fragment below is
        // created, because the fragment reads these statics.
        fragmentManager = getSupportFragmentManager();

        // ANUNCIO/ANUNCIO INTERTICIAL -> SI SE DEBE CERRAR LA APP
        Premium.comprobarMostrarAnuncio(activity);
        // Counts this screen as a new activity for the Premium logic; the banner is handled right
        // after.
        Premium.IncrementarNuevaActividad();
        Premium.ControlarBanner(activity);


        // TOOLBAR
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar has to be the support action bar before the ActionBarDrawerToggle below is
        // tied to it.
        setSupportActionBar(toolbar);

        // LATERAL MENU
        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        // LATERAL MENU -> Listener para abrir / cerrar menu
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this,
                drawer,
                toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        // Listener si se presiona el menu, y añadir cambio de icono en top menu
        drawer.setDrawerListener(toggle);
        // LATERAL MENU -> Sincronizar cambios
        toggle.syncState();
        // LATERAL MENU -> Listener para las opciones del menu
        NavigationView navigationView = findViewById(R.id.nav_view);
        // Drawer item taps arrive at onNavigationItemSelected in this class, which hands them to
        // MenuAPP.
        navigationView.setNavigationItemSelectedListener(this);

        // LATERAL MENU -> Añadir elementos
        MenuAPP.addMenuItemInNavMenuDrawer(activity);


        // TABS
        try {
            // VIEW PAGER / PAGINA (TAB)
            mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
            // activity_main is a shared layout, so the pager container, tabs and bottom bar
            // already exist in it.
            mViewPager = findViewById(R.id.container);
            // Setting the adapter makes the pager ask getItem(0) for the only page; the fragment's
            // onCreateView then builds the statistics.
            mViewPager.setAdapter(mSectionsPagerAdapter);
            // OCULTAR TABS Y MENU INFERIOR
            findViewById(R.id.tabs).setVisibility(View.GONE);
            // Tabs and bottom navigation are hidden because this screen has a single untitled
            // page. If any lookup fails, the catch keeps the activity open without the pager.
            findViewById(R.id.bottom_navigation_view).setVisibility(View.GONE);
        } catch (Exception ex){
           // Only logs the error; the activity stays open with the toolbar and drawer already set
           // up.
           ex.printStackTrace();
        }

    }
    // ON BACK PRESSED
    @Override
    public void onBackPressed() {
        // DRAWER -> Para cerrar con atrás el menú lateral si estuviera abierto
        try {
            DrawerLayout drawer = findViewById(R.id.drawer_layout);
            // If the side drawer is open, Back closes it and the activity stays; only a closed
            // drawer lets Back leave the screen.
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
            } else {
                super.onBackPressed();
            }
        } catch (Exception ex){
           ex.printStackTrace();
        }
    }
    // NAVIGATION MENU
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        return MenuAPP.onNavigationItemSelected(item, Jornada_Estadisticas_Activity.this);
    }
    // ON RESUME
    @Override
    public void onResume() {
        // The menu items are added again on every resume, so the drawer reflects state that may
        // have changed while another screen was in front.
        super.onResume();
        MenuAPP.addMenuItemInNavMenuDrawer(activity);
    }


    // PAGE
    public static class PlaceholderFragment extends Fragment {
        // Argumentos que se reciben del placeholder
        private static final String ARG_SECTION_NUMBER = "section_number";

        /**
         * Fragments must keep a public no-argument constructor, because the framework uses it to
         * recreate them; arguments are passed through the Bundle in newInstance instead.
         */
        public PlaceholderFragment() { }

        /**
         * Stores the page position in the arguments Bundle, which survives recreation, instead of
         * in a field. The adapter calls this with position 0 only.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        // ON CREATE VIEW
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // VIEW (PAGINA A CARGAR)
            View rootView;

            // attachToRoot is false because the ViewPager attaches the page view itself.
            rootView = inflater.inflate(R.layout.jornadas_jornada_estadisticas, container, false);


            // Outer guard: an error here, such as a missing day object, skips the remaining
            // sections, but the inflated view is still returned.
            try {
                // NUMERO TAB QUE ES
                getArguments().getInt(ARG_SECTION_NUMBER);

                // ANUNCIO/ANUNCIO INTERTICIAL -> SI SE DEBE CERRAR LA APP
                Premium.comprobarMostrarAnuncio(activity);
                // Counts a new tab view for the Premium logic, after the interstitial check above.
                Premium.IncrementarNuevaTab();

                // JORNADA
                FMS_Jornada jornadaFMS = Jornada_Activity.jornadaFMS;

                // # CONSEGUIR VALORACSOINES DE JORNADA
                ArrayList<ValoracionBatalla> valoraciones_jornada = Valoraciones.ConseguirValoraciones_Jornada(Valoraciones.valoraciones, jornadaFMS);

                // SECCION SUPERIOR
                AdapterJornada.AdapterJornada_CargarInterfaz(activity, rootView, jornadaFMS, Valoraciones.valoraciones);

                // ESTADISTICAS GENERALES
                try {
                    // TITULO
                    TextView texto = rootView.findViewById(R.id.estadisticas_generales_escritas);
                    // Each label and number below gets its typeface in code, taken from the
                    // preloaded fonts in Fuentes.
                    texto.setTypeface(Fuentes.nba_font);

                    // DATOS
                    int batallas_ligahistoria_generales = FMS_JornadaFMS.NumeroBatallas_DeLiga_JornadaFMS(jornadaFMS);
                    // The same method with the day's ratings added gives the number of battles the
                    // user rated, while the call above without them gives the day's total. The two
                    // results are the numerator and denominator shown below.
                    int batallas_ligahistoria_valoradas_usuario = FMS_JornadaFMS.NumeroBatallas_DeLiga_JornadaFMS(jornadaFMS, valoraciones_jornada);

                    // BATALLAS VALORADAS
                    TextView escrito, numero, numero_pct;
                    // ESCRITO
                    escrito = rootView.findViewById(R.id.batallas_valoradas_);
                    escrito.setTypeface(Fuentes.coffee);
                    // NUMERO
                    numero = rootView.findViewById(R.id.batallas_valoradas_valor);
                    numero.setTypeface(Fuentes.numeros);
                    // NUMERO PCT
                    numero_pct = rootView.findViewById(R.id.batallas_valoradas_pct);
                    numero_pct.setTypeface(Fuentes.numeros);
                    // ASIGNAR VALORES
                    numero.setText(batallas_ligahistoria_valoradas_usuario+"/"+batallas_ligahistoria_generales);
                    // The divisor is cast to float, so the division is done in floating point.
                    // Example: 3 rated out of 4 gives 100*3/4.0 = 75.0. With 0 battles in the day,
                    // float division returns NaN or Infinity instead of throwing.
                    numero_pct.setText(FuncionesAuxiliares_TratamientoDatos.ImprimirPCT_SinSigno(100*batallas_ligahistoria_valoradas_usuario/(float)batallas_ligahistoria_generales));


                    // MISMO VEREDICTO
                    // ESCRITO
                    escrito = rootView.findViewById(R.id.mismo_veredicto);
                    // Same pattern as above: style the label, the count and the percentage, then
                    // fill the count and percentage.
                    escrito.setTypeface(Fuentes.coffee);
                    // NUMERO
                    numero = rootView.findViewById(R.id.mismo_veredicto_valor);
                    numero.setTypeface(Fuentes.numeros);
                    // NUMERO PCT
                    numero_pct = rootView.findViewById(R.id.mismo_veredicto_pct);
                    numero_pct.setTypeface(Fuentes.numeros);
                    // ASIGNAR VALORES
                    int mismo_veredicto_usuario = FMS_JornadaFMS.MismoVeredicto_JornadaFMS(jornadaFMS, Valoraciones.valoraciones);
                    numero.setText(mismo_veredicto_usuario+"/"+batallas_ligahistoria_valoradas_usuario);
                    // Percentage of rated battles where the verdict matched. Example: 2 matches
                    // out of 3 rated gives 100*2/3.0 ≈ 66.7 before formatting.
                    numero_pct.setText(FuncionesAuxiliares_TratamientoDatos.ImprimirPCT_SinSigno(100*mismo_veredicto_usuario/(float)batallas_ligahistoria_valoradas_usuario));

                    // MISMO PODIO
                    // ESCRITO
                    escrito = rootView.findViewById(R.id.mismo_ganador);
                    escrito.setTypeface(Fuentes.coffee);
                    // NUMERO
                    numero = rootView.findViewById(R.id.mismo_ganador_valor);
                    numero.setTypeface(Fuentes.numeros);
                    // NUMERO PCT
                    numero_pct = rootView.findViewById(R.id.mismo_ganador_pct);
                    numero_pct.setTypeface(Fuentes.numeros);
                    // ASIGNAR VALORES
                    int mismo_ganador_usuario = FMS_JornadaFMS.MismoGanador_JornadaFMS(jornadaFMS, Valoraciones.valoraciones);
                    numero.setText(mismo_ganador_usuario+"/"+batallas_ligahistoria_valoradas_usuario);
                    numero_pct.setText(FuncionesAuxiliares_TratamientoDatos.ImprimirPCT_SinSigno(100*mismo_ganador_usuario/(float)batallas_ligahistoria_valoradas_usuario));

                    // DISTINTO PODIO
                    // ESCRITO
                    escrito = rootView.findViewById(R.id.distinto_ganador);
                    escrito.setTypeface(Fuentes.coffee);
                    // NUMERO
                    numero = rootView.findViewById(R.id.distinto_ganador_valor);
                    numero.setTypeface(Fuentes.numeros);
                    // NUMERO PCT
                    numero_pct = rootView.findViewById(R.id.distinto_ganador_pct);
                    numero_pct.setTypeface(Fuentes.numeros);
                    // ASIGNAR VALORES
                    int distinto_ganaodr_usuario = FMS_JornadaFMS.DistintoGanador_JornadaFMS(jornadaFMS, Valoraciones.valoraciones);
                    numero.setText(distinto_ganaodr_usuario+"/"+batallas_ligahistoria_valoradas_usuario);
                    numero_pct.setText(FuncionesAuxiliares_TratamientoDatos.ImprimirPCT_SinSigno(100*distinto_ganaodr_usuario/(float)batallas_ligahistoria_valoradas_usuario));

                } catch (Exception ex){
                    // Catching here keeps a failure in the general counts from stopping the
                    // comparison section that follows.
                    ex.printStackTrace();
                }

                // COMPARATIVA JUECES (PUNTOS TOTALES Y PUNTOS EN MEDIA EN ACTUACIONES VALORADAS)
                    // 1) Conseguir artista con mayor puntuación positiva de los jueces
                    // 2) Conseguir artista con mayor puntuación negativa de los jueces
                try{
                    // JUECES SECUNDARIOS
                    ArrayList<Artista_ClasificacionFMS> clasificacion_jueces = jornadaFMS.conseguirClasificacion(valoraciones_jornada);
                    ArrayList<Artista_ClasificacionFMS> clasificacion_usuarios = Valoraciones.ConseguirClasificacion(Valoraciones.valoraciones, jornadaFMS);

                    // OBJETOS A USAR
                    Artista artista;
                    // Given values up front so the variables are definitely assigned; each
                    // sub-block reassigns all of them before use.
                    Artista_ClasificacionFMS artistaFMSA, artistaFMSB;
                    artista = new Artista();
                    artistaFMSA = new Artista_ClasificacionFMS();
                    artistaFMSB = new Artista_ClasificacionFMS();
                    TextView texto;

                    // DATOS A USAR
                    int dif_victorias_a;
                    // Float because secondary points are subtracted as floats, while the win
                    // difference stays an int.
                    float dif_puntos_a;

                    // TITULO
                    texto = rootView.findViewById(R.id.comparativa_jueces);
                    // Section title; the two sub-blocks fill the first artist (index 1 views) and
                    // the second artist (index 2 views).
                    texto.setTypeface(Fuentes.coffee);


                    // 1)
                    try {
                        // ESCRITOS DE LA SECCION
                        // TITULOS
                        texto = rootView.findViewById(R.id.comparativa_1);
                        texto.setTypeface(Fuentes.coffee);
                        // NOMBRE DEL ARTISTA
                        texto = rootView.findViewById(R.id.nombre_1);
                        texto.setTypeface(Fuentes.coffee);
                        // PUNTOS DE VICTORIA 1
                        texto = rootView.findViewById(R.id.puntos1_diferencia_1);
                        texto.setTypeface(Fuentes.numeros);
                        // PUNTOS SECUNDARIOS 2
                        texto = rootView.findViewById(R.id.puntos2_diferencia_1);
                        texto.setTypeface(Fuentes.numeros);

                        // ARTISTA
                        artista = FMS_EdicionFMS.Artista_MasBeneficiado(clasificacion_jueces, clasificacion_usuarios);
                        artistaFMSA = FMS_EdicionFMS.Conseguir_ArtistaClasificacion(artista, clasificacion_jueces);
                        artistaFMSB = FMS_EdicionFMS.Conseguir_ArtistaClasificacion(artista, clasificacion_usuarios);
                        // DIFERENCIAS DE PUNTOS
                        dif_victorias_a = artistaFMSA.victorias - artistaFMSB.victorias;
                        // Secondary points difference, computed the same way as the win difference
                        // but as a float.
                        dif_puntos_a = artistaFMSA.puntosSecundarios - artistaFMSB.puntosSecundarios;



                        // EDITAR TEXTOS
                        // ARTISTA
                        texto = rootView.findViewById(R.id.nombre_1);
                        texto.setText(artista.nombre_artistico);
                        // FOTO ARTISTA
                        CircleImageView circulo_foto = rootView.findViewById(R.id.foto_artista_1);
                        // Loads the artist's photo into the circular view, using the activity
                        // stored in the static field as context.
                        _Aux_Imagenes.CargarFotoArtista(activity, artista, circulo_foto);
                        // FOTO DEL PAIS -> SI EXISTE
                        circulo_foto = rootView.findViewById(R.id.foto_pais_1);
                        // Loads the flag for the artist's nationality into the second circular
                        // view.
                        _Aux_Imagenes.CargarFotoPais(activity, artista.nacionalidad, circulo_foto);
                        // PUNTOS DE VICTORIA 1
                        texto = rootView.findViewById(R.id.puntos1_diferencia_1);
                        // The difference is formatted by SignoPositivo and the unit suffix is
                        // appended.
                        texto.setText(FuncionesAuxiliares_TratamientoDatos.SignoPositivo(dif_victorias_a)+" PTS");
                        // A difference of exactly 0 matches neither check and keeps the color set
                        // in the layout.
                        if(dif_victorias_a>0){
                            texto.setTextColor(Colores.letras3);
                        }
                        if(dif_victorias_a<0){
                            texto.setTextColor(Colores.letras4);
                        }
                        // PUNTOS SECUNDARIOS 2
                        texto = rootView.findViewById(R.id.puntos2_diferencia_1);
                        // Same formatting and coloring rule as the win difference, applied to the
                        // secondary points.
                        texto.setText(FuncionesAuxiliares_TratamientoDatos.SignoPositivo(dif_puntos_a)+"PTB");
                        if(dif_puntos_a>0){
                            texto.setTextColor(Colores.letras3);
                        }
                        if(dif_puntos_a<0){
                            texto.setTextColor(Colores.letras4);
                        }
                    } catch (Exception ex){
                        // Failing to fill the first artist leaves its views at layout defaults and
                        // does not stop the second block.
                        ex.printStackTrace();
                    }

                    // 2)
                    try {
                        // ESCRITOS DE LA SECCION
                        // TITULOS
                        texto = rootView.findViewById(R.id.comparativa_2);
                        texto.setTypeface(Fuentes.coffee);
                        // NOMBRE DEL ARTISTA
                        texto = rootView.findViewById(R.id.nombre_2);
                        texto.setTypeface(Fuentes.coffee);
                        // PUNTOS DE VICTORIA 1
                        texto = rootView.findViewById(R.id.puntos1_diferencia_2);
                        texto.setTypeface(Fuentes.numeros);
                        // PUNTOS SECUNDARIOS 2
                        texto = rootView.findViewById(R.id.puntos2_diferencia_2);
                        texto.setTypeface(Fuentes.numeros);

                        // ARTISTA
                        artista = FMS_EdicionFMS.Artista_MasPerjucicado(clasificacion_jueces, clasificacion_usuarios);
                        artistaFMSA = FMS_EdicionFMS.Conseguir_ArtistaClasificacion(artista, clasificacion_jueces);
                        artistaFMSB = FMS_EdicionFMS.Conseguir_ArtistaClasificacion(artista, clasificacion_usuarios);
                        // DIFERENCIAS DE PUNTOS
                        dif_victorias_a = artistaFMSA.victorias - artistaFMSB.victorias;
                        dif_puntos_a = artistaFMSA.puntosSecundarios - artistaFMSB.puntosSecundarios;

                        // EDITAR TEXTOS
                        // ARTISTA
                        texto = rootView.findViewById(R.id.nombre_2);
                        texto.setText(artista.nombre_artistico);
                        // FOTO ARTISTA
                        CircleImageView circulo_foto = rootView.findViewById(R.id.foto_artista_2);
                        // Photo and flag loading are the same as in the first block, but target
                        // the second block's views.
                        _Aux_Imagenes.CargarFotoArtista(activity, artista, circulo_foto);
                        // FOTO DEL PAIS -> SI EXISTE
                        circulo_foto = rootView.findViewById(R.id.foto_pais_2);
                        _Aux_Imagenes.CargarFotoPais(activity, artista.nacionalidad, circulo_foto);
                        // PUNTOS DE VICTORIA 1

                        texto = rootView.findViewById(R.id.puntos1_diferencia_2);
                        // Wins difference for the second artist; zero keeps the layout's color.
                        texto.setText(FuncionesAuxiliares_TratamientoDatos.SignoPositivo(dif_victorias_a)+" PTS");
                        if(dif_victorias_a>0){
                            texto.setTextColor(Colores.letras3);
                        }
                        if(dif_victorias_a<0){
                            texto.setTextColor(Colores.letras4);
                        }

                        // PUNTOS SECUNDARIOS 2
                        texto = rootView.findViewById(R.id.puntos2_diferencia_2);
                        // Secondary points difference for the second artist, colored by its sign
                        // like the others.
                        texto.setText(FuncionesAuxiliares_TratamientoDatos.SignoPositivo(dif_puntos_a)+"PTB");
                        if(dif_puntos_a>0){
                            texto.setTextColor(Colores.letras3);
                        }
                        if(dif_puntos_a<0){
                            texto.setTextColor(Colores.letras4);
                        }
                    } catch (Exception ex){
                        // Logs and leaves the second artist's views unfilled; the notification
                        // section below still runs.
                        ex.printStackTrace();
                    }

                } catch (Exception ex){
                    // Catches errors from building the two rankings; both artist blocks are
                    // skipped.
                    ex.printStackTrace();
                }

                // NOTIFICAION
                try {
                    final ImageButton notificacion1 = rootView.findViewById(R.id.notificacion_1);
                    final ImageButton notificacion2 = rootView.findViewById(R.id.notificacion_2);

                    // Both buttons start hidden, so they stay hidden unless the check below
                    // passes.
                    notificacion1.setVisibility(View.GONE);
                    notificacion2.setVisibility(View.GONE);
                    // Shown only when UsuarioGeneral says the user is logged in and id_usuario
                    // equals 1.
                    if(UsuarioGeneral.logeado && UsuarioGeneral.id_usuario == 1) {
                        notificacion1.setVisibility(View.VISIBLE);
                        notificacion1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // jornadaFMS is an effectively final local, so the listener
                                // captures the day that was read when the page was built.
                                Notificaciones_Enviar.Enviar_Notificacion(Notificaciones_Enviar.Jornada_Estadisticas(jornadaFMS), activity);
                            }
                        });

                        notificacion2.setVisibility(View.VISIBLE);
                        notificacion2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The second button sends the judges-versus-community comparison
                                // message built from the same captured day.
                                Notificaciones_Enviar.Enviar_Notificacion(Notificaciones_Enviar.Jornada_ComparativaJuecesComunidad(jornadaFMS), activity);
                            }
                        });
                    }

                } catch (Exception ex){
                   // A failure here only affects the two buttons; the statistics already written
                   // stay on screen.
                   ex.printStackTrace();
                }

            } catch (Exception ex) {
                // Outer catch: errors from reading the day or the first setup steps end up here.
                ex.printStackTrace();
            }

            // Always returns the inflated view, even when a section failed, so the pager always
            // has a page to show.
            return rootView;
        } // ON CREATE VIEW

    } // PAGE FRAGMENT



    // FRAGMENT PAGE ADAPTER
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        // ADAPTER -> CONSTRUCTOR
        public SectionsPagerAdapter(FragmentManager fm) {
            // Passes the manager to FragmentPagerAdapter, which keeps created fragments in that
            // manager.
            super(fm);
        }

        // ADAPTER -> IR DE PAGINA A OTRA
        @Override
        public Fragment getItem(int position) {
            // CORERSPONDENCIA ENTRE EL APARTADO DEL MENU INFERIOR Y SU POSICIÓN
            return PlaceholderFragment.newInstance(position);
        }
        // ADAPTER -> DEvolver numero de pages
        @Override
        public int getCount() {
            // Exactly one page, so the pager never calls getItem with any position other than 0.
            return 1;
        }

        // ADAPTADOR -> TITULO DE LA PAGINA -> Inicializar a "" para que no se vea el titulo
        @Override
        public CharSequence getPageTitle(int position) {
            // Empty title, because the tabs that would show it are hidden in onCreate.
            return "";
        }
    }
}
