package com.talrorel.barrasplus;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.talrorel.barrasplus._propiedades.Datos;
import com.talrorel.barrasplus._propiedades.Premium;
import com.talrorel.barrasplus._propiedades.UsuarioGeneral;
import com.talrorel.barrasplus._propiedades._Ajustes;
import com.talrorel.barrasplus.dataAccess.DataAccess;
import com.talrorel.barrasplus.dataAccess._cargando.DataAccess_ComprobarVersion;
import com.talrorel.barrasplus.gui._cargando.Carga_MainActivity;
import com.talrorel.barrasplus.notificaciones.Notificaciones;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.function.BooleanSupplier;

import servidor.Servidor;

/** Each test starts as a fresh app process would: the server replacement up with its stored data, the app's statics as at start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class Base {

    @Before
    public void ProcesoNuevo() throws Exception {
        Servidor.Iniciar();
        Servidor.Cargar();
        Datos.url_server = "https://www.appserver.example/_api/";
        DataAccess.artistas.clear(); // the domain outlives a test in the sandbox: empty, the launcher loads it and checks the version again
        DataAccess_ComprobarVersion.Conexion_Internet = true;
        DataAccess_ComprobarVersion.Mantenimiento = false;
        DataAccess_ComprobarVersion.Moderacion = false;
        DataAccess_ComprobarVersion.Version_Aceptada = false;
        Premium.cantidad = 0;
        Premium.AdMob_desactivado = false;
        Premium.Comprado = false;
        Premium.se_puede_cargar = false;
        Notificaciones.tipo = Notificaciones.tipo2 = Notificaciones.tipo3 = Notificaciones.tipo4 = Notificaciones.tipo_ronda = 0;
        UsuarioGeneral.LogOut(RuntimeEnvironment.getApplication());
        _Ajustes.ComprobarAjustes(RuntimeEnvironment.getApplication());
    }

    /** A session kept on the device, as a log-in left it: the launcher reads it. */
    public static void SesionGuardada(int id, int modo) {
        UsuarioGeneral.logeado = true;
        UsuarioGeneral.id_usuario = id;
        UsuarioGeneral.nick = Servidor.usuario(id).get("nick").toString();
        UsuarioGeneral.modo = modo;
        UsuarioGeneral.politicas_aceptadas = true;
        UsuarioGeneral.GuardarUsuarioLogeado(RuntimeEnvironment.getApplication());
    }

    /** Runs the UI thread's queue until the condition holds; the app's worker threads post back to it. */
    public static void Esperar(BooleanSupplier condicion) {
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condicion.getAsBoolean()) return;
            try { Thread.sleep(25); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        fail("la condición no se cumplió a tiempo");
    }

    /** The next screen that this one started, once it has started one. */
    public static Intent Siguiente(Activity activity) {
        Intent[] siguiente = new Intent[1];
        Esperar(() -> (siguiente[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return siguiente[0];
    }

    /** Opens the screen an Intent names, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T Abrir(Intent intent) {
        try {
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** Opens the next screen that this one started. */
    public static <T extends Activity> T AbrirSiguiente(Activity activity) {
        return Abrir(Siguiente(activity));
    }

    /** The launcher: Carga_MainActivity, then the screen its loading thread opens. */
    public static <T extends Activity> T Arrancar() {
        return AbrirSiguiente(Robolectric.buildActivity(Carga_MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get());
    }
}
