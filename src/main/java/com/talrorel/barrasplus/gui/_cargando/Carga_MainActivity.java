/*
 * Loading screen that prepares the app's shared static state and then routes to the next screen.
 * onCreate loads settings, theme, ads, analytics, the signed-in check, colours, fonts and premium
 * data. It then copies notification extras from the launching intent into Notificaciones. A
 * background thread loads data, the user's information and community ratings, then hands back to
 * the UI thread, which picks one of four activities from the DataAccess_ComprobarVersion flags.
 * Every branch finishes this activity, so Back does not return to the loading screen.
 */
package com.talrorel.barrasplus.gui._cargando;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.talrorel.barrasplus.R;
import com.talrorel.barrasplus._propiedades.Colores;
import com.talrorel.barrasplus._propiedades.Fuentes;
import com.talrorel.barrasplus._propiedades.Premium;
import com.talrorel.barrasplus._propiedades.UsuarioGeneral;
import com.talrorel.barrasplus._propiedades._Ajustes;
import com.talrorel.barrasplus.bussinessLogic.Calendario;
import com.talrorel.barrasplus.bussinessLogic.Valoraciones;
import com.talrorel.barrasplus.dataAccess.DataAccess;
import com.talrorel.barrasplus.dataAccess.FuncionesAuxiliares_TratamientoDatos;
import com.talrorel.barrasplus.dataAccess._cargando.DataAccess_ComprobarVersion;
import com.talrorel.barrasplus.gui.Main_Activity;
import com.talrorel.barrasplus.notificaciones.Notificaciones;

import java.util.Date;

public class Carga_MainActivity extends AppCompatActivity {
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * The initializer only covers reads before the first onCreate. The value is overwritten on
     * each launch below, so it holds the time this loading screen last started.
     */
    public static Date dataInicioApp = new Date();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //Cargar Ajustes
        _Ajustes.ComprobarAjustes(this);
        // Applied after the stored settings are loaded and before super.onCreate builds the
        // window.
        Colores.EstablecerTema(this,true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__carga_main);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        MobileAds.initialize(this,"ca-app-pub-0000000000000000~0000000000");
        Premium.cantidad = 30;
        Premium.hasieratuAnuntziuak(this);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        dataInicioApp = new Date();

        //Comprobar sesion iniciada
        UsuarioGeneral.ComprobarUsuarioLogeado(getApplicationContext());
        //Inicializar colores
        Colores.InicializarColores(this);
        //Inicializar fuentes
        new Fuentes(this);
        //Cargar premium
        Premium.Cargar_Fichero(this);
        // Errors in the notification checks or in reading intent extras are printed and loading
        // continues, so a bad notification payload does not block startup.
        try {
            //Comprobar Ajustes Notificaciones
            _Ajustes.ComprobarAjustes_Notificaciones ();

            //Revisar notificaciones
            Notificaciones.RevisarNotificaciones();

            System.out.println("Carga_MainActivity: NOTIFICACIONES");
            //Cargar valores notificacion
            try{
                Intent intent = getIntent();

                // Each extra is read by name from the launching intent into a static field on
                // Notificaciones, replacing whatever an earlier launch left there.
                Notificaciones.tipo = FuncionesAuxiliares_TratamientoDatos.ConseguirAtributo_Integer_Intent(intent, "tipo");
                Notificaciones.tipo2 = FuncionesAuxiliares_TratamientoDatos.ConseguirAtributo_Integer_Intent(intent, "tipo2");
                Notificaciones.tipo3 = FuncionesAuxiliares_TratamientoDatos.ConseguirAtributo_Integer_Intent(intent, "tipo3");
                Notificaciones.tipo4 = FuncionesAuxiliares_TratamientoDatos.ConseguirAtributo_Integer_Intent(intent, "tipo4");
                Notificaciones.tipo_ronda = FuncionesAuxiliares_TratamientoDatos.ConseguirAtributo_Integer_Intent(intent, "tipo_ronda");

                // A positive tipo extra forces UsuarioGeneral.modo to 0, which makes the
                // background thread below load community ratings.
                if (Notificaciones.tipo > 0){
                    UsuarioGeneral.modo = 0;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        //Cargar datos en segundo plano
        try{
            // Loading runs off the main thread so onCreate returns and the layout is shown; the
            // navigation result is posted back with runOnUiThread.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try{
                        //Cargar datos
                        if (DataAccess.artistas.isEmpty()){
                            // Guarded by DataAccess.artistas being empty, so data loading, the
                            // calendar setup and the version check run only on the first load in
                            // the process. When the retry button on the no-internet screen
                            // relaunches this activity with artistas still empty, the check runs
                            // again. With artistas already filled, the earlier version flags are
                            // reused.
                            new DataAccess();
                            Calendario.InicializarValores();
                            //Comprobar version de la aplicacion
                            DataAccess_ComprobarVersion.ComprobarVersion();
                        }

                        if (UsuarioGeneral.logeado){
                            //Cargar usuario
                            UsuarioGeneral.InformacionUsuario();
                        }

                        //Cargar valoraciones
                        if (UsuarioGeneral.modo == 0){
                            // Ratings are loaded here only when modo is 0.
                            Valoraciones.CargarValoraciones_Comunidad();
                        }

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try{
                                    // Maintenance is checked first and wins over everything: with
                                    // Mantenimiento and Version_Aceptada both true, the
                                    // maintenance screen opens. Only a rejected version falls
                                    // through to Conexion_Internet, which separates a wrong
                                    // version (connected) from a failed connection.
                                    if (DataAccess_ComprobarVersion.Mantenimiento){
                                        startActivity(new Intent(Carga_MainActivity.this, Carga_Mantenimiento_Activity.class));
                                        finish();
                                    }else{
                                        if (DataAccess_ComprobarVersion.Version_Aceptada){
                                            //Cargar interfaz
                                            startActivity(new Intent(Carga_MainActivity.this, Main_Activity.class));
                                            finish();
                                        }else{
                                            if (DataAccess_ComprobarVersion.Conexion_Internet){
                                                startActivity(new Intent(Carga_MainActivity.this, Carga_VersionIncorrecta_Activity.class));
                                                finish();
                                            }else{
                                                startActivity(new Intent(Carga_MainActivity.this, Carga_ErrorInternet_Activity.class));
                                                finish();
                                            }
                                        }
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        });
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            });
            thread.start();
        }catch (Exception e){
            e.printStackTrace();
        }
    }


}
