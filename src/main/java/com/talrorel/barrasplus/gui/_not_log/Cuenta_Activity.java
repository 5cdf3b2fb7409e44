/*
 * Shows an account screen that either logs a user in or registers one. The static modo field picks
 * the form: 1 is login and 2 is sign-up. onCreate sets up the toolbar, the drawer and a ViewPager
 * whose adapter holds a single PlaceholderFragment. That fragment reads modo and builds its view
 * through LogIn or SingUp. To switch forms, a listener sets modo, starts a new Cuenta_Activity and
 * finishes the current one. Both forms run their server call on a new thread and post the outcome
 * back with runOnUiThread.
 */
package com.talrorel.barrasplus.gui._not_log;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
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
import com.google.android.material.textfield.TextInputLayout;
import com.talrorel.barrasplus.R;
import com.talrorel.barrasplus._propiedades.Colores;
import com.talrorel.barrasplus._propiedades.Fuentes;
import com.talrorel.barrasplus._propiedades.Premium;
import com.talrorel.barrasplus._propiedades.UsuarioGeneral;
import com.talrorel.barrasplus.gui.Main_Activity;
import com.talrorel.barrasplus.gui.MenuAPP;
import com.talrorel.barrasplus.gui._cargando.Carga_MainActivity;

/**
 * The static fields are written in onCreate and read by the nested fragment and the form
 * listeners, so they hold whichever instance was created last.
 */
public class Cuenta_Activity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    //Menu
    public static Activity activity;
    /**
     * Holds this activity's support FragmentManager, the same one the ViewPager adapter is built
     * from.
     */
    public static FragmentManager fragmentManager;

    /**
     * The value 0 means no form was chosen, and onCreate turns it into 1 so login is the default.
     * The value 2 selects sign-up, and any other value makes the fragment fall back to the list
     * layout. Being static, it survives the finish-and-restart that switches between the two
     * forms.
     */
    public static int modo = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Colores.EstablecerTema(Cuenta_Activity.this, true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notlog_main);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //Modo PVertical obligatorio
        // The instance is stored before the adapter is attached, because attaching the adapter is
        // what creates the fragment that passes this reference on to LogIn or SingUp.
        activity = this;
        fragmentManager = getSupportFragmentManager();
        // The three Premium calls run on every creation, including each restart caused by
        // switching between login and sign-up.
        Premium.comprobarMostrarAnuncio(Cuenta_Activity.this);
        Premium.IncrementarNuevaActividad();
        Premium.ControlarBanner(Cuenta_Activity.this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //Por si entra sin modo, establecerlo
        if(modo==0)
            modo=1;

        //Menu desplegable
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle links the drawer to the toolbar's navigation button. syncState then makes the
        // icon match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();


        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);


        // This is repeated in onResume, so the drawer menu is refreshed both on creation and on
        // every return to this screen.
        MenuAPP.addMenuItemInNavMenuDrawer(activity); //Por si necesita hacer algo aqui


        // The pager has only one page, so the tab strip is hidden. If a view is missing from the
        // layout, findViewById returns null and the exception is caught, so creation still
        // finishes.
        try {
            //Creando tabs
            mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
            mViewPager = (ViewPager) findViewById(R.id.container);
            mViewPager.setAdapter(mSectionsPagerAdapter);
            View tabLayout = findViewById(R.id.tabs);
            tabLayout.setVisibility(View.GONE);
        }catch (Exception e){
            e.printStackTrace();
        }

        //Menu inferior
        try{
            // The bottom navigation is hidden on this screen; a null lookup is caught just like
            // the tab strip above.
            final View bottomNavigation = findViewById(R.id.bottom_navigation_view);
            bottomNavigation.setVisibility(View.GONE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first, and only leaves the screen when the drawer is already
        // closed.
        try {
            DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
            } else {
                super.onBackPressed();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Menu selections are handled by MenuAPP with this activity as context, and its return
        // value decides whether the item shows as selected.
        return MenuAPP.onNavigationItemSelected(item,Cuenta_Activity.this);
    }

    @Override
    public void onResume() {
        try{
            super.onResume();
            // super.onResume sits inside the try, so a failure in the menu refresh is only printed
            // and does not end the lifecycle call.
            MenuAPP.addMenuItemInNavMenuDrawer(activity);
        }catch (Exception e){
            e.printStackTrace();
        }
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
         * The framework needs a public no-argument constructor to re-create the fragment after a
         * configuration change or process restore.
         */
        public PlaceholderFragment() {
        }

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            // The section number is kept in the arguments bundle, but which layout appears depends
            // on modo, not on this number.
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            try{
                // The fragment reads modo at the moment its view is built, so it must be set
                // before the activity starts; that is why the form-switch listeners assign it
                // before startActivity.
                System.out.println("Cuenta_Activity PlaceholderFragment: "+modo);
                if(modo==1){
                    return LogIn(inflater, container,activity);
                }else if(modo==2){
                    return SingUp(inflater, container,activity);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            // This list layout is reached when modo is neither 1 nor 2, or when building the
            // chosen form throws.
            return inflater.inflate(R.layout.fragment_listview, container, false);
        }
    }

    /* ----------------------------------------------------------------
       ----------------------------------------------------------------
       --- Metodos que controlan las 2 paginas para entrar o registrarse
       ----------------------------------------------------------------
       ---------------------------------------------------------------- */
    public static SectionsPagerAdapter mSectionsPagerAdapter;

    /**
     * The ViewPager that will host the section contents.
     */
    public static ViewPager mViewPager;

    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public static class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Because getCount returns 1, position is always 0 here.
         */
        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            return PlaceholderFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            // A single page holds whichever form modo selects; swiping has nothing else to show.
            return 1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The title stays empty because onCreate hides the tab strip that would display it.
            return "";

        }
    }

    /* ----------------------------------------------------------------
       ----------------------------------------------------------------
       --------------------------Otros Metodos--------------------------
       ----------------------------------------------------------------
       ---------------------------------------------------------------- */

    public static View LogIn(LayoutInflater inflater, ViewGroup container,Activity activity){

        // The layout is inflated outside the try, so even if styling or wiring fails, a usable
        // root view is still returned.
        View rootView = inflater.inflate(R.layout.cuenta_login, container, false);
        try{
            //Aviso de que log in primero
            ((TextView) rootView.findViewById(R.id.aviso1)).setTypeface(Fuentes.coffee);
            ((TextView) rootView.findViewById(R.id.aviso2)).setTypeface(Fuentes.coffee);
            //Login
            ((TextInputLayout)rootView.findViewById(R.id.input_nick2)).setTypeface(Fuentes.coffee);
            ((EditText)rootView.findViewById(R.id.input_nick)).setTypeface(Fuentes.coffee);
            ((TextInputLayout)rootView.findViewById(R.id.input_password2)).setTypeface(Fuentes.coffee);
            ((EditText)rootView.findViewById(R.id.input_password)).setTypeface(Fuentes.coffee);
            ((Button)rootView.findViewById(R.id.btn_login)).setTypeface(Fuentes.hardcore_poster);
            ((TextView)rootView.findViewById(R.id.link_signup)).setTypeface(Fuentes.coffee);
            // Switching to sign-up sets modo to 2 and replaces this activity with a fresh one
            // whose fragment then builds the SingUp form.
            rootView.findViewById(R.id.link_signup).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Switching to Register screen
                    try{
                        modo = 2; //Cambiar a registrarse
                        activity.startActivity(new Intent(activity, Cuenta_Activity.class));
                        activity.finish();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
            ((TextView)rootView.findViewById(R.id.link_recuperar_pass)).setTypeface(Fuentes.coffee);
            rootView.findViewById(R.id.link_recuperar_pass).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try{
                        // The password recovery page is opened in whatever app handles ACTION_VIEW
                        // for web links; if none is available, the exception is printed.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.app.example/recuperar_pass.php")));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
            rootView.findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try{
                        // A spinner dialog that cannot be cancelled blocks further taps until the
                        // login thread finishes and dismisses it.
                        final ProgressDialog progressDialog =  new ProgressDialog(activity);
                        progressDialog.setMessage("Cargando");
                        progressDialog.setTitle("Entrando a la cuenta");
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        progressDialog.show();
                        progressDialog.setCancelable(false); //Para que no se pueda cancelar con el boton de atrás
                        // Both fields are read on the UI thread before the worker thread starts,
                        // so the thread only receives plain strings.
                        final String nick = ((EditText)rootView.findViewById(R.id.input_nick)).getText().toString();
                        final String pass = ((EditText)rootView.findViewById(R.id.input_password)).getText().toString();
                        new Thread(new Runnable() {
                            public void run() {
                                try {
                                    // The codes are 0 for success, 1 for a wrong user or password,
                                    // and 2 for an unknown nick; any other code is reported as a
                                    // failure to reach the server. On success, the user's
                                    // information is loaded while still on the worker thread.
                                    final int respuesta = UsuarioGeneral.LogearUsuario(nick,pass);

                                    //Recoger información del usuario
                                    if(respuesta==0){
                                        UsuarioGeneral.InformacionUsuario();
                                    }

                                    progressDialog.dismiss();
                                    // The toast, the login flag and saving the session touch the
                                    // UI or the context, so they run on the main thread.
                                    activity.runOnUiThread(new Runnable() {
                                        public void run() {
                                            try{
                                                String mensaje="";
                                                if(respuesta==1){
                                                    mensaje="Usuario/Contraseña incorrecta!";
                                                }else if(respuesta==2){
                                                    mensaje="Error: Ese nick no existe";
                                                }else if(respuesta==0){
                                                    mensaje="Usuario logeado!";
                                                    // The logged-in flag is set and persisted only when
                                                    // the code is 0.
                                                    UsuarioGeneral.logeado=true;

                                                    //Guardar inicio de sesión
                                                    UsuarioGeneral.GuardarUsuarioLogeado(activity);

                                                }else{
                                                    // Sin respuesta del servidor (-1)
                                                    mensaje="Error: No se ha podido conectar con el servidor!";
                                                }
                                                Toast.makeText(activity, mensaje, Toast.LENGTH_SHORT).show();
                                                //Volver a main
                                                if(respuesta==0) {
                                                    // On success, the app moves to the loading screen
                                                    // and finishes both the stored Main_Activity and
                                                    // this screen, so pressing back cannot return to
                                                    // them.
                                                    activity.startActivity(new Intent(activity, Carga_MainActivity.class));
                                                    Main_Activity.activity.finish();
                                                    activity.finish();
                                                }
                                            }catch (Exception e){
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
        return rootView;
    }
    /**
     * SingUp builds the registration form, following the same inflate-then-wire pattern as LogIn.
     */
    public static View SingUp(LayoutInflater inflater, ViewGroup container,Activity activity){

        View rootView = inflater.inflate(R.layout.cuenta_singup, container, false);

        try {
            ((TextView) rootView.findViewById(R.id.aviso1)).setTypeface(Fuentes.coffee);
            ((TextView) rootView.findViewById(R.id.aviso2)).setTypeface(Fuentes.coffee);
            ((TextView) rootView.findViewById(R.id.politicas1)).setTypeface(Fuentes.coffee);
            ((TextView) rootView.findViewById(R.id.politicas2)).setTypeface(Fuentes.coffee);

            ((TextInputLayout)rootView.findViewById(R.id.input_nick2)).setTypeface(Fuentes.coffee);
            ((EditText)rootView.findViewById(R.id.input_nick)).setTypeface(Fuentes.coffee);
            ((TextInputLayout)rootView.findViewById(R.id.input_email2)).setTypeface(Fuentes.coffee);
            ((EditText)rootView.findViewById(R.id.input_email)).setTypeface(Fuentes.coffee);
            ((TextInputLayout)rootView.findViewById(R.id.input_password_2)).setTypeface(Fuentes.coffee);
            ((EditText)rootView.findViewById(R.id.input_password)).setTypeface(Fuentes.coffee);
            ((TextInputLayout)rootView.findViewById(R.id.input_password22)).setTypeface(Fuentes.coffee);
            ((EditText)rootView.findViewById(R.id.input_password2)).setTypeface(Fuentes.coffee);
            ((TextView)rootView.findViewById(R.id.link_signup)).setTypeface(Fuentes.coffee);
            // This link points back to the login form: it sets modo to 1 and restarts the
            // activity.
            rootView.findViewById(R.id.link_signup).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try{
                        modo = 1; //Cambiar a Log In
                        activity.startActivity(new Intent(activity, Cuenta_Activity.class));
                        activity.finish();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
            // Tapping the policy text opens the privacy page through an ACTION_VIEW intent.
            rootView.findViewById(R.id.politicas2).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try{
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/privacidad.html")));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });

            //Check Box
            final CheckBox box = (CheckBox) rootView.findViewById(R.id.acepto_politicas_de_privacidad);
            final Button btn_signup = (Button) rootView.findViewById(R.id.btn_signup);
            box.setTypeface(Fuentes.coffee);
            btn_signup.setTypeface(Fuentes.hardcore_poster);
            // Sign-up stays disabled until the policy box is ticked, and the listener below keeps
            // the button's state matching the box on every click.
            btn_signup.setEnabled(false); //Empieza desactivado
            box.setChecked(false); //Empieza desactivado

            box.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try{
                        if (((CompoundButton) v).isChecked()) {
                            btn_signup.setEnabled(true);
                        }else{
                            btn_signup.setEnabled(false);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });

            // The four inputs are looked up once here, and the click listener reads them when it
            // runs.
            final EditText input_nick=(EditText)rootView.findViewById(R.id.input_nick);
            final EditText input_email=(EditText)rootView.findViewById(R.id.input_email);
            final EditText input_password=(EditText)rootView.findViewById(R.id.input_password);
            final EditText input_password2=(EditText)rootView.findViewById(R.id.input_password2);

            rootView.findViewById(R.id.btn_signup).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    final ProgressDialog progressDialog =  new ProgressDialog(activity);
                    try{
                        progressDialog.setMessage("Cargando");
                        progressDialog.setTitle("Registrando la cuenta");
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        progressDialog.show();
                        progressDialog.setCancelable(false); //Para que no se pueda cancelar con el boton de atrás
                        final String nick = input_nick.getText().toString();
                        final String email = input_email.getText().toString();
                        final String pass = input_password.getText().toString();
                        final String pass2 = input_password2.getText().toString();
                        new Thread(new Runnable() {
                            public void run() {
                                try {
                                    // The third argument is always passed as an empty string. The
                                    // reply is a string code: "0" means success, "1" means the
                                    // insert failed, "2" means the nick is taken and "3" means the
                                    // email is taken; any other string is shown to the user
                                    // unchanged.
                                    final String respuesta = UsuarioGeneral.RegistrarUsuario(nick, email,"",pass,pass2);
                                    progressDialog.dismiss();
                                    activity.runOnUiThread(new Runnable() {
                                        public void run() {
                                            try {
                                                String mensaje = "";
                                                if (respuesta.equals("1")) {
                                                    mensaje = "Error al insertarlo en el servidor!";
                                                } else if (respuesta.equals("2")) {
                                                    mensaje = "Error: Ya existe un usuario con ese nick!";
                                                } else if (respuesta.equals("3")) {
                                                    mensaje = "Error: Ya existe un usuario con ese email!";
                                                } else if (respuesta.equals("0")) {
                                                    //Cambiar de vista
                                                    modo = 1; //Cambiar a Log In
                                                    // After a successful registration, modo is set back
                                                    // to 1 and the activity restarts, so the user lands
                                                    // on the login form.
                                                    activity.startActivity(new Intent(activity.getApplicationContext(), Cuenta_Activity.class));
                                                    activity.finish();
                                                } else {
                                                    mensaje = respuesta;
                                                }
                                                Toast.makeText(activity, mensaje, Toast.LENGTH_SHORT).show();
                                            }catch (Exception e){
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }catch (Exception e){
                        // If setup fails after the dialog was shown, it is dismissed here, because
                        // it cannot be cancelled and would otherwise stay on screen.
                        e.printStackTrace();
                        try{
                            progressDialog.dismiss();
                        }catch (Exception e2){
                            e2.printStackTrace();
                        }
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
        return rootView;
    }
}
