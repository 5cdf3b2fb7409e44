/*
 * Shows a single-page statistics screen that compares the judges' results with the community's
 * ratings. onCreate applies the theme, ad checks, toolbar, navigation drawer and menu, then
 * attaches a one-page SectionsPagerAdapter to the ViewPager. That adapter builds one
 * PlaceholderFragment, whose onCreateView inflates the statistics layout and fills it from FMS,
 * FMS_EdicionFMS and Valoraciones.valoraciones. onCreate stores the activity and its fragment
 * manager in static fields, and the fragment reads the static activity for ads, images and
 * notifications, so it depends on onCreate having run first. Each section of the page is filled
 * inside its own try block, so a failure prints a stack trace and leaves only that section
 * unfilled.
 */
package com.talrorel.barrasplus.gui.generales;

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
import com.talrorel.barrasplus.bussinessLogic.FMS;
import com.talrorel.barrasplus.bussinessLogic.FMS_EdicionFMS;
import com.talrorel.barrasplus.bussinessLogic.Valoraciones;
import com.talrorel.barrasplus.bussinessLogic._Aux_Imagenes;
import com.talrorel.barrasplus.dataAccess.FuncionesAuxiliares_TratamientoDatos;
import com.talrorel.barrasplus.domain.Artista;
import com.talrorel.barrasplus.domain.fms.Artista_ClasificacionFMS;
import com.talrorel.barrasplus.gui.MenuAPP;
import com.talrorel.barrasplus.notificaciones.Notificaciones_Enviar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The activity is also the drawer's item listener, and it hands every selection to MenuAPP.
 */
public class General_Estadisticas_Activity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Assigned to this instance in onCreate. The nested static PlaceholderFragment has no
     * reference to the outer instance, so it reaches the activity through this field for ad
     * checks, image loading and notification sending.
     */
    public static Activity activity;
    /**
     * Assigned from getSupportFragmentManager in onCreate, at the same moment as activity.
     */
    public static FragmentManager fragmentManager;
    /**
     * The {@link androidx.viewpager.widget.PagerAdapter} that will provide
     * fragments for each of the sections. We use a
     * {@link FragmentPagerAdapter} derivative, which will keep every
     * loaded fragment in memory.
     */
    public static SectionsPagerAdapter mSectionsPagerAdapter;
    /**
     * The {@link ViewPager} that will host the section contents.
     */
    public static ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so whatever it sets on this activity is
        // already in place when the layout below is inflated.
        Colores.EstablecerTema(this,true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Must be assigned before the pager adapter is created further down, because the fragment
        // that adapter builds reads this static field in onCreateView.
        activity = this;
        fragmentManager = getSupportFragmentManager();

        // These run once per creation of the activity. The fragment calls comprobarMostrarAnuncio
        // again, and calls IncrementarNuevaTab instead of IncrementarNuevaActividad.
        Premium.comprobarMostrarAnuncio(this);
        Premium.IncrementarNuevaActividad();
        Premium.ControlarBanner(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's navigation button to the drawer. syncState then matches
        // the button's icon to whether the drawer is currently open or closed.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Also called in onResume, so it runs each time the activity returns to the foreground as
        // well as on creation.
        MenuAPP.addMenuItemInNavMenuDrawer(activity);

        // Create the adapter that will return a fragment for each section
        // of the activity.
        try {
            // Any exception while wiring the pager is caught below and printed, which leaves the
            // activity open with no page content.
            mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

            // Set up the ViewPager with the sections adapter.
            mViewPager = findViewById(R.id.container);
            // From this point the pager asks the adapter for its single page, which creates the
            // PlaceholderFragment.
            mViewPager.setAdapter(mSectionsPagerAdapter);

            // There is only one page, so the tab strip and the bottom navigation bar in
            // activity_main are hidden.
            findViewById(R.id.tabs).setVisibility(View.GONE);

            findViewById(R.id.bottom_navigation_view).setVisibility(View.GONE);
        }
        catch (Exception ex){ex.printStackTrace();}
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer, and only with the drawer closed does it fall through
        // to the default behaviour. If the drawer lookup fails, the exception is printed and the
        // press does nothing.
        try {
            DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
            } else {
                super.onBackPressed();
            }
        }
        catch (Exception e){e.printStackTrace();}
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // MenuAPP handles every drawer item with this activity as context. Its boolean goes back
        // unchanged to the NavigationView, which marks the item as selected when it is true.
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
         * The framework needs a public no-argument constructor to re-create the fragment. The
         * section number therefore travels in the argument Bundle set by newInstance rather than
         * in a constructor parameter, so it survives re-creation.
         */
        public PlaceholderFragment() {
        }

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            // The adapter passes the page position here, and that position is always 0 because
            // getCount returns 1.
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // attachToRoot is false because the ViewPager adds the returned view to its container
            // itself.
            View rootView = inflater.inflate(R.layout.inicio_estadisticas, container, false);

            // Everything after inflation is wrapped in try blocks, so a failure still returns the
            // inflated layout. The nested try blocks narrow this further, so a failure in one
            // section does not stop the sections after it.
            try {
                getArguments().getInt(ARG_SECTION_NUMBER);

                // Uses the static activity field set in onCreate, not the fragment's own host
                // lookup.
                Premium.comprobarMostrarAnuncio(activity);
                Premium.IncrementarNuevaTab();

                // Starts empty and is replaced by FMS.ClasificacionGeneral in the comparison block
                // further down.
                ArrayList<Artista_ClasificacionFMS> clasificacionGeneral = new ArrayList<>();

                int numero_batallas_general = 0;
                int numero_batallas_general_valoradas = 0;
                int votos_coincidentes_mayoria = 0;
                int votos_coincidentes_mismo_ganador = 0;
                int votos_distinto_ganador = 0;

                try {
                    TextView estadisticas_generales_escritas = (TextView) rootView.findViewById(R.id.estadisticas_generales_escritas);
                    estadisticas_generales_escritas.setTypeface(Fuentes.nba_font);

                    // The call without arguments gives the denominator of the first row. The call
                    // with Valoraciones.valoraciones gives its numerator, and that count becomes
                    // the denominator of the three rows after it.
                    numero_batallas_general = FMS.NumeroBatallas_General();
                    numero_batallas_general_valoradas = FMS.NumeroBatallas_General(Valoraciones.valoraciones);

                    TextView batallas_valoradas_box = (TextView) rootView.findViewById(R.id.batallas_valoradas_);
                    batallas_valoradas_box.setTypeface(Fuentes.coffee);

                    TextView batallas_valoradas_valor = (TextView) rootView.findViewById(R.id.batallas_valoradas_valor);
                    batallas_valoradas_valor.setTypeface(Fuentes.numeros);

                    TextView batallas_valoradas_pct = (TextView) rootView.findViewById(R.id.batallas_valoradas_pct);
                    batallas_valoradas_pct.setTypeface(Fuentes.numeros);

                    // Shown as numerator slash denominator, for example "30/120".
                    batallas_valoradas_valor.setText(numero_batallas_general_valoradas + "/" + numero_batallas_general);
                    // Multiplying by 100.0F makes the division floating point: 30 of 120 gives
                    // 25.0, and 1 of 3 gives about 33.33 instead of the integer 33. With a zero
                    // denominator, float division yields Infinity or NaN instead of throwing, and
                    // the printed text is then whatever ImprimirPCT_SinSigno makes of it.
                    batallas_valoradas_pct.setText(FuncionesAuxiliares_TratamientoDatos.ImprimirPCT_SinSigno((numero_batallas_general_valoradas * 100.0F) / numero_batallas_general));

                    TextView mismo_veredicto_box = (TextView) rootView.findViewById(R.id.mismo_veredicto);
                    mismo_veredicto_box.setTypeface(Fuentes.coffee);

                    TextView mismo_veredicto_valor= (TextView) rootView.findViewById(R.id.mismo_veredicto_valor);
                    mismo_veredicto_valor.setTypeface(Fuentes.numeros);

                    TextView mismo_veredicto_pct = (TextView) rootView.findViewById(R.id.mismo_veredicto_pct);
                    mismo_veredicto_pct.setTypeface(Fuentes.numeros);

                    // This row and the next two are measured against the rated-battle count, not
                    // the total count used by the first row.
                    votos_coincidentes_mayoria = FMS.MismoVeredicto(Valoraciones.valoraciones);

                    mismo_veredicto_valor.setText(votos_coincidentes_mayoria+ "/" +numero_batallas_general_valoradas);
                    // For example, 18 out of 30 rated battles gives 18 * 100.0 / 30 = 60.0.
                    mismo_veredicto_pct.setText(FuncionesAuxiliares_TratamientoDatos.ImprimirPCT_SinSigno((votos_coincidentes_mayoria * 100.0F) / numero_batallas_general_valoradas));

                    TextView mismo_ganador_box = (TextView) rootView.findViewById(R.id.mismo_ganador);
                    mismo_ganador_box.setTypeface(Fuentes.coffee);


                    TextView mismo_ganador_valor= (TextView) rootView.findViewById(R.id.mismo_ganador_valor);
                    mismo_ganador_valor.setTypeface(Fuentes.numeros);

                    TextView mismo_ganador_pct = (TextView) rootView.findViewById(R.id.mismo_ganador_pct);
                    mismo_ganador_pct.setTypeface(Fuentes.numeros);

                    // Same shape as the row above: the count over the rated battles, then its
                    // percentage.
                    votos_coincidentes_mismo_ganador = FMS.MismoGanador(Valoraciones.valoraciones);

                    mismo_ganador_valor.setText(votos_coincidentes_mismo_ganador+ "/" +numero_batallas_general_valoradas);
                    mismo_ganador_pct.setText(FuncionesAuxiliares_TratamientoDatos.ImprimirPCT_SinSigno((votos_coincidentes_mismo_ganador * 100.0F) / numero_batallas_general_valoradas));

                    TextView distinto_ganador_box = (TextView) rootView.findViewById(R.id.distinto_ganador);
                    distinto_ganador_box.setTypeface(Fuentes.coffee);


                    TextView distinto_ganador_valor= (TextView) rootView.findViewById(R.id.distinto_ganador_valor);
                    distinto_ganador_valor.setTypeface(Fuentes.numeros);

                    TextView distinto_ganador_pct = (TextView) rootView.findViewById(R.id.distinto_ganador_pct);
                    distinto_ganador_pct.setTypeface(Fuentes.numeros);

                    // The three counts come from separate FMS calls, and nothing here checks how
                    // they relate to each other or to the rated total.
                    votos_distinto_ganador = FMS.DistintoGanador(Valoraciones.valoraciones);

                    distinto_ganador_valor.setText(votos_distinto_ganador+ "/" +numero_batallas_general_valoradas);
                    // A zero rated count gives NaN or Infinity here as in the rows above, because
                    // every row uses float division.
                    distinto_ganador_pct.setText(FuncionesAuxiliares_TratamientoDatos.ImprimirPCT_SinSigno((votos_distinto_ganador * 100.0F) / numero_batallas_general_valoradas));
                }
                catch (Exception e){e.printStackTrace();}

                try {
                    // Both rankings are built from the same ratings list. In every slot below,
                    // victorias from this FMS ranking are the value subtracted from, and victorias
                    // from the community ranking are the value subtracted.
                    clasificacionGeneral = FMS.ClasificacionGeneral(Valoraciones.valoraciones);
                    ArrayList<Artista_ClasificacionFMS> clasificacion_comunidad = Valoraciones.ConseguirClasificacion(Valoraciones.valoraciones);

                    // Placeholders only; each slot block reassigns all three before use.
                    Artista artista_aux = new Artista();
                    Artista_ClasificacionFMS clasificacionGeneral_aux = new Artista_ClasificacionFMS();
                    Artista_ClasificacionFMS clasificacionComunidad_aux = new Artista_ClasificacionFMS();

                    ArrayList<Artista_ClasificacionFMS> aux_clasi = new ArrayList<>();

                    TextView comparativa = (TextView) rootView.findViewById(R.id.comparativa_jueces);
                    comparativa.setTypeface(Fuentes.coffee);

                    TextView comparativa_1 = (TextView) rootView.findViewById(R.id.comparativa_1);
                    comparativa_1.setTypeface(Fuentes.coffee);

                    int diferencia_puntos = 0;

                    // The order of aux_clasi decides which artist fills which slot. Indices 0 to 4
                    // fill slots 1 to 5, and after the reverse further down the same indices fill
                    // slots 6 to 10 from the other end of the list.
                    aux_clasi = FMS_EdicionFMS.Artistas_MasBeneficiado(clasificacionGeneral, clasificacion_comunidad);

                    // Each slot has its own try block, so an exception in one slot still leaves
                    // the later slots to be filled.
                    try{
                        artista_aux = new Artista();
                        // When the list has no entry for this slot, the row is hidden, but the
                        // rest of the block still runs with the empty Artista created just above.
                        // Anything that code throws is caught at the end of the block.
                        if (aux_clasi.size()>0){artista_aux = aux_clasi.get(0).artista;}
                        else {rootView.findViewById(R.id.layout_1).setVisibility(View.GONE);}

                        // The same artist is looked up in both rankings, so the two victorias
                        // values describe one artist.
                        clasificacionGeneral_aux = FMS_EdicionFMS.Conseguir_ArtistaClasificacion(artista_aux,clasificacionGeneral);
                        clasificacionComunidad_aux = FMS_EdicionFMS.Conseguir_ArtistaClasificacion(artista_aux,clasificacion_comunidad);


                        TextView artista = (TextView) rootView.findViewById(R.id.nombre_1);
                        artista.setTypeface(Fuentes.coffee);

                        TextView puntos = (TextView) rootView.findViewById(R.id.puntos_diferencia_1);
                        puntos.setTypeface(Fuentes.numeros);

                        // A positive value means more victorias in the general ranking than in the
                        // community ranking. For example, 12 - 9 gives 3 and 7 - 10 gives -3.
                        diferencia_puntos = clasificacionGeneral_aux.victorias - clasificacionComunidad_aux.victorias;

                        artista.setText(artista_aux.nombre_artistico);
                        _Aux_Imagenes.CargarFotoArtista(activity,artista_aux,(CircleImageView)rootView.findViewById(R.id.foto_artista_1));
                        _Aux_Imagenes.CargarFotoPais(activity,artista_aux.nacionalidad,(CircleImageView)rootView.findViewById(R.id.foto_pais_1));
                        // The text is the output of SignoPositivo for the difference, followed by
                        // " PTS".
                        puntos.setText(FuncionesAuxiliares_TratamientoDatos.SignoPositivo(diferencia_puntos)+" PTS");

                        // The colour changes only for a non-zero difference: letras3 above zero,
                        // letras4 below it. A difference of zero keeps the layout's default
                        // colour.
                        if (diferencia_puntos>0){puntos.setTextColor(Colores.letras3);}
                        if (diferencia_puntos<0){puntos.setTextColor(Colores.letras4);}

                    }
                    catch (Exception e){e.printStackTrace();}

                    // Slot 2 repeats slot 1 with index 1 and the views ending in _2.
                    try{
                        artista_aux = new Artista();
                        // Index 1 needs at least two entries. With a single entry, layout_2
                        // through layout_5 are all hidden.
                        if (aux_clasi.size()>1){artista_aux = aux_clasi.get(1).artista;}
                        else {rootView.findViewById(R.id.layout_2).setVisibility(View.GONE);}

                        clasificacionGeneral_aux = FMS_EdicionFMS.Conseguir_ArtistaClasificacion(artista_aux,clasificacionGeneral);
                        clasificacionComunidad_aux = FMS_EdicionFMS.Conseguir_ArtistaClasificacion(artista_aux,clasificacion_comunidad);


                        TextView artista = (TextView) rootView.findViewById(R.id.nombre_2);
                        artista.setTypeface(Fuentes.coffee);

                        TextView puntos = (TextView) rootView.findViewById(R.id.puntos_diferencia_2);
                        puntos.setTypeface(Fuentes.numeros);

                        diferencia_puntos = clasificacionGeneral_aux.victorias - clasificacionComunidad_aux.victorias;

                        artista.setText(artista_aux.nombre_artistico);
                        _Aux_Imagenes.CargarFotoArtista(activity,artista_aux,(CircleImageView)rootView.findViewById(R.id.foto_artista_2));
                        _Aux_Imagenes.CargarFotoPais(activity,artista_aux.nacionalidad,(CircleImageView)rootView.findViewById(R.id.foto_pais_2));
                        puntos.setText(FuncionesAuxiliares_TratamientoDatos.SignoPositivo(diferencia_puntos)+" PTS");
                        if (diferencia_puntos>0){puntos.setTextColor(Colores.letras3);}
                        if (diferencia_puntos<0){puntos.setTextColor(Colores.letras4);}
                    }
                    catch (Exception e){e.printStackTrace();}

                    // Slot 3 uses index 2 and needs at least three entries.
                    try{
                        artista_aux = new Artista();
                        if (aux_clasi.size()>2){artista_aux = aux_clasi.get(2).artista;}
                        else {rootView.findViewById(R.id.layout_3).setVisibility(View.GONE);}

                        clasificacionGeneral_aux = FMS_EdicionFMS.Conseguir_ArtistaClasificacion(artista_aux,clasificacionGeneral);
                        clasificacionComunidad_aux = FMS_EdicionFMS.Conseguir_ArtistaClasificacion(artista_aux,clasificacion_comunidad);


                        TextView artista = (TextView) rootView.findViewById(R.id.nombre_3);
                        artista.setTypeface(Fuentes.coffee);

                        TextView puntos = (TextView) rootView.findViewById(R.id.puntos_diferencia_3);
                        puntos.setTypeface(Fuentes.numeros);

                        diferencia_puntos = clasificacionGeneral_aux.victorias - clasificacionComunidad_aux.victorias;

                        artista.setText(artista_aux.nombre_artistico);
                        _Aux_Imagenes.CargarFotoArtista(activity,artista_aux,(CircleImageView)rootView.findViewById(R.id.foto_artista_3));
                        _Aux_Imagenes.CargarFotoPais(activity,artista_aux.nacionalidad,(CircleImageView)rootView.findViewById(R.id.foto_pais_3));
                        puntos.setText(FuncionesAuxiliares_TratamientoDatos.SignoPositivo(diferencia_puntos)+" PTS");
                        if (diferencia_puntos>0){puntos.setTextColor(Colores.letras3);}
                        if (diferencia_puntos<0){puntos.setTextColor(Colores.letras4);}
                    }
                    catch (Exception e){e.printStackTrace();}

                    // Slot 4 uses index 3 and needs at least four entries.
                    try{
                        artista_aux = new Artista();
                        if (aux_clasi.size()>3){artista_aux = aux_clasi.get(3).artista;}
                        else {rootView.findViewById(R.id.layout_4).setVisibility(View.GONE);}

                        clasificacionGeneral_aux = FMS_EdicionFMS.Conseguir_ArtistaClasificacion(artista_aux,clasificacionGeneral);
                        clasificacionComunidad_aux = FMS_EdicionFMS.Conseguir_ArtistaClasificacion(artista_aux,clasificacion_comunidad);


                        TextView artista = (TextView) rootView.findViewById(R.id.nombre_4);
                        artista.setTypeface(Fuentes.coffee);

                        TextView puntos = (TextView) rootView.findViewById(R.id.puntos_diferencia_4);
                        puntos.setTypeface(Fuentes.numeros);

                        diferencia_puntos = clasificacionGeneral_aux.victorias - clasificacionComunidad_aux.victorias;

                        artista.setText(artista_aux.nombre_artistico);
                        _Aux_Imagenes.CargarFotoArtista(activity,artista_aux,(CircleImageView)rootView.findViewById(R.id.foto_artista_4));
                        _Aux_Imagenes.CargarFotoPais(activity,artista_aux.nacionalidad,(CircleImageView)rootView.findViewById(R.id.foto_pais_4));
                        puntos.setText(FuncionesAuxiliares_TratamientoDatos.SignoPositivo(diferencia_puntos)+" PTS");
                        if (diferencia_puntos>0){puntos.setTextColor(Colores.letras3);}
                        if (diferencia_puntos<0){puntos.setTextColor(Colores.letras4);}
                    }
                    catch (Exception e){e.printStackTrace();}

                    // Slot 5 uses index 4. Entries beyond the fifth are not shown in this first
                    // group.
                    try{
                        artista_aux = new Artista();
                        if (aux_clasi.size()>4){artista_aux = aux_clasi.get(4).artista;}
                        else {rootView.findViewById(R.id.layout_5).setVisibility(View.GONE);}

                        clasificacionGeneral_aux = FMS_EdicionFMS.Conseguir_ArtistaClasificacion(artista_aux,clasificacionGeneral);
                        clasificacionComunidad_aux = FMS_EdicionFMS.Conseguir_ArtistaClasificacion(artista_aux,clasificacion_comunidad);


                        TextView artista = (TextView) rootView.findViewById(R.id.nombre_5);
                        artista.setTypeface(Fuentes.coffee);

                        TextView puntos = (TextView) rootView.findViewById(R.id.puntos_diferencia_5);
                        puntos.setTypeface(Fuentes.numeros);

                        diferencia_puntos = clasificacionGeneral_aux.victorias - clasificacionComunidad_aux.victorias;

                        artista.setText(artista_aux.nombre_artistico);
                        _Aux_Imagenes.CargarFotoArtista(activity,artista_aux,(CircleImageView)rootView.findViewById(R.id.foto_artista_5));
                        _Aux_Imagenes.CargarFotoPais(activity,artista_aux.nacionalidad,(CircleImageView)rootView.findViewById(R.id.foto_pais_5));
                        puntos.setText(FuncionesAuxiliares_TratamientoDatos.SignoPositivo(diferencia_puntos)+" PTS");
                        if (diferencia_puntos>0){puntos.setTextColor(Colores.letras3);}
                        if (diferencia_puntos<0){puntos.setTextColor(Colores.letras4);}
                    }
                    catch (Exception e){e.printStackTrace();}

                    TextView comparativa2 = (TextView) rootView.findViewById(R.id.comparativa_2);
                    comparativa2.setTypeface(Fuentes.coffee);

                    // Reverses aux_clasi in place, so slots 6 to 10 read from what was the end of
                    // the list. With seven artists A to G, slots 1 to 5 show A to E and slots 6 to
                    // 10 show G, F, E, D, C. A list shorter than ten entries therefore shows some
                    // artists in both groups.
                    Collections.reverse(aux_clasi);

                    // Slots 6 to 10 repeat the slot logic on the reversed list, using the views _6
                    // to _10 and the same size checks.
                    try{
                        artista_aux = new Artista();
                        if (aux_clasi.size()>0){artista_aux = aux_clasi.get(0).artista;}
                        else {rootView.findViewById(R.id.layout_6).setVisibility(View.GONE);}

                        clasificacionGeneral_aux = FMS_EdicionFMS.Conseguir_ArtistaClasificacion(artista_aux,clasificacionGeneral);
                        clasificacionComunidad_aux = FMS_EdicionFMS.Conseguir_ArtistaClasificacion(artista_aux,clasificacion_comunidad);


                        TextView artista = (TextView) rootView.findViewById(R.id.nombre_6);
                        artista.setTypeface(Fuentes.coffee);

                        TextView puntos = (TextView) rootView.findViewById(R.id.puntos_diferencia_6);
                        puntos.setTypeface(Fuentes.numeros);

                        diferencia_puntos = clasificacionGeneral_aux.victorias - clasificacionComunidad_aux.victorias;

                        artista.setText(artista_aux.nombre_artistico);
                        _Aux_Imagenes.CargarFotoArtista(activity,artista_aux,(CircleImageView)rootView.findViewById(R.id.foto_artista_6));
                        _Aux_Imagenes.CargarFotoPais(activity,artista_aux.nacionalidad,(CircleImageView)rootView.findViewById(R.id.foto_pais_6));
                        puntos.setText(FuncionesAuxiliares_TratamientoDatos.SignoPositivo(diferencia_puntos)+" PTS");
                        if (diferencia_puntos>0){puntos.setTextColor(Colores.letras3);}
                        if (diferencia_puntos<0){puntos.setTextColor(Colores.letras4);}
                    }
                    catch (Exception e){e.printStackTrace();}

                    // Slot 7 takes the second entry of the reversed list, which was the
                    // second-to-last entry before the reverse.
                    try{
                        artista_aux = new Artista();
                        if (aux_clasi.size()>1){artista_aux = aux_clasi.get(1).artista;}
                        else {rootView.findViewById(R.id.layout_7).setVisibility(View.GONE);}

                        clasificacionGeneral_aux = FMS_EdicionFMS.Conseguir_ArtistaClasificacion(artista_aux,clasificacionGeneral);
                        clasificacionComunidad_aux = FMS_EdicionFMS.Conseguir_ArtistaClasificacion(artista_aux,clasificacion_comunidad);


                        TextView artista = (TextView) rootView.findViewById(R.id.nombre_7);
                        artista.setTypeface(Fuentes.coffee);

                        TextView puntos = (TextView) rootView.findViewById(R.id.puntos_diferencia_7);
                        puntos.setTypeface(Fuentes.numeros);

                        diferencia_puntos = clasificacionGeneral_aux.victorias - clasificacionComunidad_aux.victorias;

                        artista.setText(artista_aux.nombre_artistico);
                        _Aux_Imagenes.CargarFotoArtista(activity,artista_aux,(CircleImageView)rootView.findViewById(R.id.foto_artista_7));
                        _Aux_Imagenes.CargarFotoPais(activity,artista_aux.nacionalidad,(CircleImageView)rootView.findViewById(R.id.foto_pais_7));
                        puntos.setText(FuncionesAuxiliares_TratamientoDatos.SignoPositivo(diferencia_puntos)+" PTS");
                        if (diferencia_puntos>0){puntos.setTextColor(Colores.letras3);}
                        if (diferencia_puntos<0){puntos.setTextColor(Colores.letras4);}
                    }
                    catch (Exception e){e.printStackTrace();}

                    // Slot 8 uses index 2 of the reversed list and needs at least three entries.
                    try{
                        artista_aux = new Artista();
                        if (aux_clasi.size()>2){artista_aux = aux_clasi.get(2).artista;}
                        else {rootView.findViewById(R.id.layout_8).setVisibility(View.GONE);}

                        clasificacionGeneral_aux = FMS_EdicionFMS.Conseguir_ArtistaClasificacion(artista_aux,clasificacionGeneral);
                        clasificacionComunidad_aux = FMS_EdicionFMS.Conseguir_ArtistaClasificacion(artista_aux,clasificacion_comunidad);


                        TextView artista = (TextView) rootView.findViewById(R.id.nombre_8);
                        artista.setTypeface(Fuentes.coffee);

                        TextView puntos = (TextView) rootView.findViewById(R.id.puntos_diferencia_8);
                        puntos.setTypeface(Fuentes.numeros);

                        diferencia_puntos = clasificacionGeneral_aux.victorias - clasificacionComunidad_aux.victorias;

                        artista.setText(artista_aux.nombre_artistico);
                        _Aux_Imagenes.CargarFotoArtista(activity,artista_aux,(CircleImageView)rootView.findViewById(R.id.foto_artista_8));
                        _Aux_Imagenes.CargarFotoPais(activity,artista_aux.nacionalidad,(CircleImageView)rootView.findViewById(R.id.foto_pais_8));
                        puntos.setText(FuncionesAuxiliares_TratamientoDatos.SignoPositivo(diferencia_puntos)+" PTS");
                        if (diferencia_puntos>0){puntos.setTextColor(Colores.letras3);}
                        if (diferencia_puntos<0){puntos.setTextColor(Colores.letras4);}
                    }
                    catch (Exception e){e.printStackTrace();}

                    // Slot 9 uses index 3 of the reversed list and needs at least four entries.
                    try{
                        artista_aux = new Artista();
                        if (aux_clasi.size()>3){artista_aux = aux_clasi.get(3).artista;}
                        else {rootView.findViewById(R.id.layout_9).setVisibility(View.GONE);}

                        clasificacionGeneral_aux = FMS_EdicionFMS.Conseguir_ArtistaClasificacion(artista_aux,clasificacionGeneral);
                        clasificacionComunidad_aux = FMS_EdicionFMS.Conseguir_ArtistaClasificacion(artista_aux,clasificacion_comunidad);


                        TextView artista = (TextView) rootView.findViewById(R.id.nombre_9);
                        artista.setTypeface(Fuentes.coffee);

                        TextView puntos = (TextView) rootView.findViewById(R.id.puntos_diferencia_9);
                        puntos.setTypeface(Fuentes.numeros);

                        diferencia_puntos = clasificacionGeneral_aux.victorias - clasificacionComunidad_aux.victorias;

                        artista.setText(artista_aux.nombre_artistico);
                        _Aux_Imagenes.CargarFotoArtista(activity,artista_aux,(CircleImageView)rootView.findViewById(R.id.foto_artista_9));
                        _Aux_Imagenes.CargarFotoPais(activity,artista_aux.nacionalidad,(CircleImageView)rootView.findViewById(R.id.foto_pais_9));
                        puntos.setText(FuncionesAuxiliares_TratamientoDatos.SignoPositivo(diferencia_puntos)+" PTS");
                        if (diferencia_puntos>0){puntos.setTextColor(Colores.letras3);}
                        if (diferencia_puntos<0){puntos.setTextColor(Colores.letras4);}
                    }
                    catch (Exception e){e.printStackTrace();}

                    // Slot 10 uses index 4 of the reversed list. With exactly five entries it
                    // shows the artist already shown in slot 1.
                    try{
                        artista_aux = new Artista();
                        if (aux_clasi.size()>4){artista_aux = aux_clasi.get(4).artista;}
                        else {rootView.findViewById(R.id.layout_10).setVisibility(View.GONE);}

                        clasificacionGeneral_aux = FMS_EdicionFMS.Conseguir_ArtistaClasificacion(artista_aux,clasificacionGeneral);
                        clasificacionComunidad_aux = FMS_EdicionFMS.Conseguir_ArtistaClasificacion(artista_aux,clasificacion_comunidad);


                        TextView artista = (TextView) rootView.findViewById(R.id.nombre_10);
                        artista.setTypeface(Fuentes.coffee);

                        TextView puntos = (TextView) rootView.findViewById(R.id.puntos_diferencia_10);
                        puntos.setTypeface(Fuentes.numeros);

                        diferencia_puntos = clasificacionGeneral_aux.victorias - clasificacionComunidad_aux.victorias;

                        artista.setText(artista_aux.nombre_artistico);
                        _Aux_Imagenes.CargarFotoArtista(activity,artista_aux,(CircleImageView)rootView.findViewById(R.id.foto_artista_10));
                        _Aux_Imagenes.CargarFotoPais(activity,artista_aux.nacionalidad,(CircleImageView)rootView.findViewById(R.id.foto_pais_10));
                        puntos.setText(FuncionesAuxiliares_TratamientoDatos.SignoPositivo(diferencia_puntos)+" PTS");
                        if (diferencia_puntos>0){puntos.setTextColor(Colores.letras3);}
                        if (diferencia_puntos<0){puntos.setTextColor(Colores.letras4);}
                    }
                    catch (Exception e){e.printStackTrace();}
                }
                catch (Exception e){e.printStackTrace();}

                // Both notification buttons start hidden. They are shown only when
                // UsuarioGeneral.logeado is true and id_usuario equals 1.
                try {
                    ImageButton noti1 = (ImageButton) rootView.findViewById(R.id.notificacion_1);
                    ImageButton noti2 = (ImageButton) rootView.findViewById(R.id.notificacion_2);

                    noti1.setVisibility(View.GONE);
                    noti2.setVisibility(View.GONE);

                    if (UsuarioGeneral.logeado && UsuarioGeneral.id_usuario == 1){

                        noti1.setVisibility(View.VISIBLE);
                        // Sends the message built by General_Estadisticas, using the static
                        // activity as context.
                        noti1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Notificaciones_Enviar.Enviar_Notificacion(Notificaciones_Enviar.General_Estadisticas(),activity);
                            }
                        });

                        noti2.setVisibility(View.VISIBLE);
                        // The second button sends the message built by
                        // General_ComparativaJuecesComunidad instead.
                        noti2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Notificaciones_Enviar.Enviar_Notificacion(Notificaciones_Enviar.General_ComparativaJuecesComunidad(),activity);
                            }
                        });
                    }
                }
                catch (Exception e){ e.printStackTrace();}
            }
            catch (Exception e){e.printStackTrace();}


            // Reached whatever the try blocks caught, so a partly filled layout is still returned
            // to the pager.
            return rootView;
        }
    }

    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        /**
         * An inner class created in onCreate with the support fragment manager. That manager keeps
         * the single fragment in memory for the life of the pager.
         */
        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * The position becomes the fragment's section number. With getCount returning 1, it is
         * always 0.
         */
        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            return PlaceholderFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            // Show 1 total page.
            return 1;
        }


        /**
         * The title is empty; the tab strip is hidden in onCreate, so no title is displayed.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Repeats the call made in onCreate each time the activity resumes, passing the static
        // activity field.
        MenuAPP.addMenuItemInNavMenuDrawer(activity);
    }
}
