/*
 * Hosts the home screen of the app. onCreate applies the theme before the framework setup, stores
 * this instance and its fragment manager in static fields, and connects the toolbar drawer and the
 * bottom bar to MenuAPP. It then fills a one-page ViewPager whose only page is a
 * PlaceholderFragment. That fragment reads the shared UsuarioGeneral state to show either the
 * logged-in user's card or a sign-in button. It also lets a logged-in user switch the data source
 * between user and community, reloads the data on a background thread and refreshes the
 * rated-battle count on the UI thread. MenuAPP and other screens compare themselves against the
 * static activity field to decide whether to finish, so that field must be assigned before the
 * menus are built.
 */
package com.talrorel.barrasplus.gui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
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
import com.talrorel.barrasplus._propiedades.UsuarioGeneral;
import com.talrorel.barrasplus._propiedades._Ajustes;
import com.talrorel.barrasplus.bussinessLogic.Valoraciones;
import com.talrorel.barrasplus.bussinessLogic._Aux_Imagenes;
import com.talrorel.barrasplus.domain.Usuario;
import com.talrorel.barrasplus.gui._cargando.RevisarPoliticasPrivacidad_Activity;
import com.talrorel.barrasplus.gui._not_log.Cuenta_Activity;
import com.talrorel.barrasplus.gui.generales.General_Estadisticas_Activity;
import com.talrorel.barrasplus.gui.generales.General_MejoresListas_Activity;
import com.talrorel.barrasplus.notificaciones.Notificaciones;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Date;

public class Main_Activity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Static references to this screen's pager adapter, pager, tabs and toolbar, so other classes
     * can reach its widgets; every run of onCreate overwrites them.
     */
    public static SectionsPagerAdapter mSectionsPagerAdapter;
    public static ViewPager mViewPager;
    public static TabLayout tabLayout;
    public static Toolbar toolbar;
    /**
     * Bottom navigation bar. onResume uses it, so it relies on onCreate having assigned it inside
     * the interface try block.
     */
    static BottomNavigationView navigation;
    /**
     * The current home-screen instance. The fragment's listeners use it as the context for
     * starting activities and dialogs, and MenuAPP compares against it to keep the home screen
     * from being finished.
     */
    public static Activity activity;
    public static Date Date ;
    public static FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The theme has to be set before super.onCreate and setContentView so that the inflated
        // layout is styled with it.
        Colores.EstablecerTema(this, true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        //region IDENTIFICARME
        Main_Activity.activity = this;
            // Main_Activity.activity is assigned just above. Both statics are set before
            // Notificaciones and MenuAPP are called, because those calls receive this instance or
            // compare against it.
            fragmentManager = getSupportFragmentManager();
        //endregion


        Premium.comprobarMostrarAnuncio(this);
        Premium.IncrementarNuevaActividad();
        Premium.ControlarBanner(this);

        Notificaciones.ComprobarNotificaciones(activity);

        //region INTERFAZ
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's drawer icon to the drawer layout, and syncState makes the
        // icon match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Fills the drawer menu from the login and moderation state. If no artists are loaded,
        // MenuAPP also starts the loading screen and finishes this activity.
        MenuAPP.addMenuItemInNavMenuDrawer(activity);
        //endregion

        try {
            // A logged-in user who has not accepted the privacy policies is sent to the review
            // screen and this activity is finished. The rest of onCreate still runs on the
            // finishing instance.
            if(UsuarioGeneral.logeado)
                if(!UsuarioGeneral.politicas_aceptadas){
                    activity.startActivity(new Intent(activity, RevisarPoliticasPrivacidad_Activity.class));
                    activity.finish();
                }
        }catch (Exception ex){ex.printStackTrace();}

        try{
            // The settings notice appears only once. The flag is cleared and saved before the
            // dialog is built, so answering No or leaving the screen does not bring the notice
            // back.
            if(_Ajustes.mostrar_aviso_ajustes){
                _Ajustes.mostrar_aviso_ajustes = false;
                _Ajustes.GuardarAjustes(activity);
                new AlertDialog.Builder(activity).
                        setTitle("ACTUALIZACION: NUEVOS AJUSTES DISPONIBLES").
                        setMessage("Los ajutes estan disponibles desde el MENU DE LA IZQUIERDA.\n" +
                                "¿Quieres acceder a los ajustes ahora y ver las novedades?").
                        setPositiveButton("Si", new DialogInterface.OnClickListener() {
                            // Yes opens the settings screen on top of the home screen. No just
                            // closes the dialog.
                            public void onClick(DialogInterface dialog, int whichButton) {
                                    try{
                                        activity.startActivity(new Intent(activity, _AjustesActivity.class));
                                    }catch (Exception ex){ex.printStackTrace();}
                    }}).
                        setNegativeButton("No", null).show();
            }
        }catch (Exception ex){ex.printStackTrace();}

        // Each section of onCreate has its own try, so an exception is only printed and the
        // following sections still run.
        try{
            //region INTERFAZ
            mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
            mViewPager = findViewById(R.id.container);
            mViewPager.setAdapter(mSectionsPagerAdapter);
            findViewById(R.id.tabs).setVisibility(View.GONE); //ESCONDEMOS ESTAS TABS

            //region ESCONDER ESTAS TABS Y LLAMAR AL BOTTOM NAVIGATION
            navigation = (BottomNavigationView) findViewById(R.id.bottom_navigation_view);
            // Bottom-bar selections go to MenuAPP.MenuInferior, which starts the chosen section
            // screen or finishes the current one.
            navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
            navigation.setVisibility(View.VISIBLE);
            //endregion

            Premium.Comprobar_MostrarDialogoJGR(activity, getSupportFragmentManager());

            //region QUITA EL BANNER
            findViewById(R.id.adView_banner).setVisibility(View.GONE);
            //endregion
        } catch (Exception e) {e.printStackTrace();}
    }

    /**
     * Back first closes an open drawer. Otherwise, if the setting asks for confirmation, a dialog
     * finishes the activity on Yes. The default back behavior runs only when that setting is off.
     */
    @Override
    public void onBackPressed() {
        try {
            DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            if (drawer.isDrawerOpen(Gravity.START))
                drawer.closeDrawer(Gravity.START);
            else if(_Ajustes.preguntar_antes_de_cerrar_app){
                new AlertDialog.Builder(activity).
                        setTitle("Cerrando BarrasFMS PLUS").
                        setMessage("¿Estas seguro de que deseas cerrar la aplicación?").
                        setPositiveButton("Si", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Calls finish directly rather than super.onBackPressed, so the
                                // confirmed exit closes this screen.
                                finish();
                            }}).
                        setNegativeButton("No", null).show();
            }
            else
                super.onBackPressed();
        } catch (Exception e) {e.printStackTrace();}
    }

    //region MENU SUPERIOR
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) { return MenuAPP.onNavigationItemSelected(menuItem, this); }
    //endregion

    //region MENU INFERIOR
    public BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {
        // Delegates with the static activity rather than the listener's enclosing instance. After
        // onCreate these refer to the same home screen.
        @Override
        public boolean onNavigationItemSelected(MenuItem item) { return MenuAPP.MenuInferior(activity, item); }
    };
    //endregion

    @Override
    public void onResume() {
        // Runs on every return to the home screen. Rebuilding the drawer makes login or logout
        // done on other screens show up in the menu.
        super.onResume();

        //region MOSTRAR MENU INFERIOR
        MenuAPP.addMenuItemInNavMenuDrawer(activity);
        // Reselects the home item so the bar highlights it after coming back from a section. The
        // selection goes through MenuInferior, which does nothing else when the passed activity is
        // the home screen.
        navigation.setSelectedItemId(R.id.action_main);
        //endregion

    }

    /**
     * Writes the size of the loaded Valoraciones list into the counter; for example, 12 loaded
     * ratings show "12". It is called when the fragment is built and again after a data-source
     * switch reloads the list. Any error is only printed.
     */
    private static void CargarInterfaz_NumeroBatallasValoradas(View rootView) {
        try {
            ((TextView) rootView.findViewById(R.id.batalla_valoradas_escritas)).setTypeface(Fuentes.nba_font);
            TextView batalla_valoradas = (TextView) rootView.findViewById(R.id.batalla_valoradas);
            batalla_valoradas.setTypeface(Fuentes.numeros);
            batalla_valoradas.setText(Valoraciones.valoraciones.size() + "");
        } catch (Exception e) { e.printStackTrace(); }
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
         * Public no-argument constructor, which the framework needs to recreate the fragment. The
         * section number is passed through the arguments bundle instead.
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
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(
                final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
            // Inflated without attaching to the container, because the pager attaches the returned
            // view itself.
            final View rootView = inflater.inflate(R.layout.inicio__main, container, false);

            try {


                Premium.comprobarMostrarAnuncio(activity);
                Premium.IncrementarNuevaTab();

                getArguments().getInt(ARG_SECTION_NUMBER);

                try {
                    ((TextView) rootView.findViewById(R.id.seleccionar_origen)).setTypeface(Fuentes.nba_font);
                    // Logged in: the sign-in button is hidden, and the nick and photo of the
                    // current user are shown. Logged out: the user card is hidden and the sign-in
                    // button is shown.
                    if(UsuarioGeneral.logeado){
                        rootView.findViewById(R.id.button_iniciar_sesion).setVisibility(View.GONE);
                        rootView.findViewById(R.id.layout_usuario).setVisibility(View.VISIBLE);
                        TextView nombre1 = (TextView) rootView.findViewById(R.id.nombre1);
                        nombre1.setTypeface(Fuentes.coffee);
                        nombre1.setText(UsuarioGeneral.nick);
                        _Aux_Imagenes.CargarFotoUsuario(activity, new Usuario(UsuarioGeneral.id_usuario), (CircleImageView) rootView.findViewById(R.id.fotoArtista1));
                    }
                    else{
                        rootView.findViewById(R.id.layout_usuario).setVisibility(View.GONE);
                        rootView.findViewById(R.id.button_iniciar_sesion).setVisibility(View.VISIBLE);
                        Button iniciar_sesion = ((Button) rootView.findViewById(R.id.button_iniciar_sesion));
                        iniciar_sesion.setTypeface(Fuentes.coffee);
                        iniciar_sesion.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    // Setting modo 1 before starting Cuenta_Activity selects
                                    // sign-in, the same value the drawer's sign-in item uses.
                                    // Account creation uses 2.
                                    Cuenta_Activity.modo = 1;
                                    activity.startActivity(new Intent(activity, Cuenta_Activity.class));
                                }catch (Exception e){e.printStackTrace();}
                            }
                        });
                    }

                    TextView nombre2 = (TextView) rootView.findViewById(R.id.nombre2);
                    nombre2.setTypeface(Fuentes.coffee);
                    nombre2.setText("Comunidad BarrasFMS");
                    _Aux_Imagenes.CargarFotoBarrasFMS(activity, (CircleImageView) rootView.findViewById(R.id.fotoArtista2));

                    Switch s = (Switch) rootView.findViewById(R.id.origen_datos);
                    s.setTypeface(Fuentes.coffee);
                    // The switch is checked only for a logged-in user in modo 1 (user data).
                    // Otherwise it stays unchecked, which stands for community data.
                    s.setChecked(UsuarioGeneral.logeado && UsuarioGeneral.modo == 1); //SI FUERA 0 DEJALO SIN CHECKEAR (POR DEFECTO ESTA SIN CHECKEAR)

                    // Only logged-in users get a change listener. For everyone else the switch is
                    // disabled and keeps its unchecked state.
                    if(UsuarioGeneral.logeado){
                        s.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                try{
                                    String s = "";
                                    // Checked selects user data (modo 1) and unchecked selects
                                    // community data (modo 0). The choice is saved with the
                                    // logged-in user before the reload starts.
                                    if (isChecked) {
                                        UsuarioGeneral.modo = 1;
                                        s = "Origen de los datos: USUARIO";
                                    } else {
                                        UsuarioGeneral.modo = 0;
                                        s = "Origen de los datos: COMUNIDAD";
                                    }
                                    UsuarioGeneral.GuardarUsuarioLogeado(activity);

                                    Toast.makeText(activity, s, Toast.LENGTH_SHORT).show();

                                    final ProgressDialog progressdialog = new ProgressDialog(activity);
                                    progressdialog.setMessage("Cargando");
                                    progressdialog.setTitle("...");
                                    progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                                    progressdialog.show();
                                    // Made non-cancelable so the user cannot dismiss the spinner.
                                    // Only the load thread's UI-thread callback below closes it.
                                    progressdialog.setCancelable(false);

                                    // The reload runs on a separate thread. Only the dialog
                                    // dismissal and the counter update are posted back with
                                    // runOnUiThread, since Android views may be touched only on
                                    // the UI thread.
                                    Thread hilo = new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {

                                                // The branch is chosen from the shared modo at the
                                                // time the thread runs: 0 reloads the community
                                                // ratings, 1 loads the user's information.
                                                if (UsuarioGeneral.modo == 0)
                                                    Valoraciones.CargarValoraciones_Comunidad();

                                                if (UsuarioGeneral.modo == 1)
                                                    UsuarioGeneral.InformacionUsuario();

                                                // Posted only after the chosen load returns. An
                                                // exception during the load skips straight to the
                                                // catch and prints it.
                                                activity.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        try {
                                                            progressdialog.dismiss();
                                                            CargarInterfaz_NumeroBatallasValoradas(rootView);
                                                        }catch (Exception e){e.printStackTrace();}
                                                    }
                                                });

                                            }catch (Exception e){e.printStackTrace();}
                                        }
                                    });
                                    hilo.start();

                                }catch (Exception e){e.printStackTrace();}
                            }
                        });
                    }
                    else
                        s.setEnabled(false);

                    // Shows the initial count when the view is built, whether or not the user is
                    // logged in.
                    CargarInterfaz_NumeroBatallasValoradas(rootView);

                } catch (Exception e){e.printStackTrace();}

                try {
                    ((TextView) rootView.findViewById(R.id.datos_generales_escritos)).setTypeface(Fuentes.coffee);
                    Button b = (Button) rootView.findViewById(R.id.button_estadisticas);
                    b.setTypeface(Fuentes.hardcore_poster);
                    b.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                // The statistics screen opens without any check on the loaded
                                // data.
                                activity.startActivity(new Intent(activity, General_Estadisticas_Activity.class));
                            }catch (Exception e){e.printStackTrace();}
                        }
                    });

                    b = (Button) rootView.findViewById(R.id.button_mejores_rondas);
                    b.setTypeface(Fuentes.hardcore_poster);
                    b.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                // Opens the best-rounds list only when at least one loaded rating
                                // has rounds. modo 0 and ronda 0 are written to the static fields
                                // before the screen starts; otherwise a toast explains why nothing
                                // opens.
                                if(Valoraciones.Valoraciones_TienenRondas(Valoraciones.valoraciones)){
                                    General_MejoresListas_Activity.modo = 0;
                                    General_MejoresListas_Activity.ronda = 0;
                                    activity.startActivity(new Intent(activity, General_MejoresListas_Activity.class));
                                }
                                else
                                    Toast.makeText(activity, "No tienes ninguna batalla que tenga rondas valoradas como para mostrar infomracion.", Toast.LENGTH_SHORT).show();
                            }catch (Exception e){e.printStackTrace();}
                        }
                    });

                    ((TextView) rootView.findViewById(R.id.datos_avanzados_escritos)).setTypeface(Fuentes.coffee);
                    b = (Button) rootView.findViewById(R.id.button_mejores_habilidades);
                    b.setTypeface(Fuentes.hardcore_poster);
                    b.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try{
                                if(Valoraciones.Valoraciones_TienenPatrones(Valoraciones.valoraciones)){
                                    // modo 1 selects the skills list on the same list screen. It
                                    // is opened only when some rating has patterns rated, and
                                    // ronda is left at whatever value it already had.
                                    General_MejoresListas_Activity.modo = 1;
                                    activity.startActivity(new Intent(activity, General_MejoresListas_Activity.class));
                                }
                                else
                                    Toast.makeText(activity, "No tienes ninguna batalla que tenga valorado los patrones.", Toast.LENGTH_SHORT).show();

                            }catch(Exception e){e.printStackTrace();}
                        }
                    });
                }catch(Exception e){e.printStackTrace();}

            }catch (Exception ex){ex.printStackTrace();}

            // Returned even if a section above threw, so the page may show only the parts built
            // before the error.
            return rootView;
        }
    }

    /**
     * A [FragmentPagerAdapter] that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
     public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            // The fragment manager passed in is the activity's support manager, which keeps the
            // created fragments across page changes.
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            // Return a PlaceholderFragment (defined as a static inner class).
            return PlaceholderFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            // One page, so getItem is only ever asked for position 0.
            return 1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are empty because the tabs that would show them are hidden in onCreate.
            return "";
        }
    }
}
