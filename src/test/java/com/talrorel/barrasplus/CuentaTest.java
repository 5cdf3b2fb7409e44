/*
 * Drives the account screens end to end under Robolectric. Toast, Menu and Entrar are shared
 * helpers: Toast clicks a control and waits for the Toast that answers it, Menu picks a drawer
 * item by id, and Entrar walks from the drawer's log-in form through the loader to the screen it
 * opens. entrarSeguirYSalir covers failed log-ins, an unreachable server, a good log-in, the
 * session rebuilt from the "usuario" preferences after the in-memory UsuarioGeneral fields are
 * cleared, and log-out. registrarse checks the sign-up form's messages and its return to the
 * log-in form. aceptarPoliticas follows a user who has not accepted the privacy policy through the
 * review screen. Static fields such as Cuenta_Activity.modo, UsuarioGeneral and Datos.url_server
 * are shared by the screens, so the tests set or put back these fields themselves.
 */
package com.talrorel.barrasplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.talrorel.barrasplus._propiedades.Datos;
import com.talrorel.barrasplus._propiedades.UsuarioGeneral;
import com.talrorel.barrasplus.gui.Main_Activity;
import com.talrorel.barrasplus.gui._cargando.Carga_MainActivity;
import com.talrorel.barrasplus.gui._cargando.RevisarPoliticasPrivacidad_Activity;
import com.talrorel.barrasplus.gui._not_log.Cuenta_Activity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import servidor.Servidor;

/** The account: log-in, the session kept across starts, log-out, sign-up and the privacy-policy review. */
public class CuentaTest extends Base {

    /** Clicks and returns the text of the Toast that the click ends with (the app answers from its threads). */
    static String Toast(View boton) {
        // The count is taken before the click because the Toast arrives later. Comparing against
        // this value makes sure the text read next belongs to this click and not to an earlier
        // one.
        int antes = ShadowToast.shownToastCount();
        boton.performClick();
        // Waits until the count has grown past the value taken before the click, not just until
        // some Toast exists.
        Esperar(() -> ShadowToast.shownToastCount() > antes);
        return ShadowToast.getTextOfLatestToast().toString();
    }

    /** Picks a drawer item by its id, as the user would. */
    static void Menu(Activity activity, int id) {
        ((NavigationView.OnNavigationItemSelectedListener) activity)
                .onNavigationItemSelected(((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().findItem(id));
    }

    /** From the log-in form of the drawer's "Iniciar sesión" to the screen the loader opens after log-in. */
    static <T extends Activity> T Entrar(Main_Activity main, String nick, String pass) {
        // The item with id 31 is the drawer's log-in entry. InicioNavegacionAjustesTest shows it
        // opening Cuenta_Activity with modo 1.
        Menu(main, 31);
        Cuenta_Activity cuenta = AbrirSiguiente(main);
        ((EditText) cuenta.findViewById(R.id.input_nick)).setText(nick);
        ((EditText) cuenta.findViewById(R.id.input_password)).setText(pass);
        // The success Toast is awaited first, since the next screen is only started once the
        // log-in answer has come back.
        assertEquals("Usuario logeado!", Toast(cuenta.findViewById(R.id.btn_login)));
        Carga_MainActivity carga = AbrirSiguiente(cuenta);
        // The log-in form finishes itself once the loader starts, so Back does not return to it.
        assertTrue(cuenta.isFinishing());
        // The type comes from the caller's variable, so a wrong expectation fails as a
        // ClassCastException at the call site.
        return AbrirSiguiente(carga);
    }

    /**
     * This is the preferences file where the session keys are kept between starts: id_usuario,
     * logeado and politicas_aceptadas.
     */
    static SharedPreferences Sesion() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("usuario", Context.MODE_PRIVATE);
    }

    @Test
    public void entrarSeguirYSalir() {
        Main_Activity main = Arrancar();
        Cuenta_Activity.modo = 2; // as a visit to "Crear cuenta" leaves it: the main screen's button still opens the log-in form
        main.findViewById(R.id.button_iniciar_sesion).performClick();
        Cuenta_Activity cuenta = AbrirSiguiente(main);
        EditText nick = cuenta.findViewById(R.id.input_nick), pass = cuenta.findViewById(R.id.input_password);
        nick.setText("nadie");
        pass.setText("admin1");
        // An unknown nick gets its own message, distinct from the wrong-password message below.
        assertEquals("Error: Ese nick no existe", Toast(cuenta.findViewById(R.id.btn_login)));
        nick.setText("admin");
        pass.setText("otra");
        assertEquals("Usuario/Contraseña incorrecta!", Toast(cuenta.findViewById(R.id.btn_login)));
        // Neither failed attempt may leave the static session flag set.
        assertFalse(UsuarioGeneral.logeado);
        // No answer from the server: the dialog closes and the user is told so.
        String servidor = Datos.url_server;
        // The app is pointed at an address where the connection is expected to fail. The old value
        // is kept in the local servidor and put back afterwards, so the later log-ins reach the
        // stub server.
        Datos.url_server = "https://www.appserver.example:1/_api/";
        assertEquals("Error: No se ha podido conectar con el servidor!", Toast(cuenta.findViewById(R.id.btn_login)));
        // The progress dialog must also close on this failure path, or it would stay over the
        // form.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Datos.url_server = servidor;

        // The real log-in starts from a fresh launch, not from the form used above.
        Main_Activity dentro = Entrar(Arrancar(), "admin", "admin1");
        assertEquals("admin", ((TextView) dentro.findViewById(R.id.nombre1)).getText().toString());
        assertEquals(View.VISIBLE, dentro.findViewById(R.id.layout_usuario).getVisibility());
        // The id written for admin is 1, the same value read back after the simulated restart
        // below.
        assertEquals(1, Sesion().getInt("id_usuario", 0));

        // A new process: only what the device kept is left.
        UsuarioGeneral.logeado = false;
        UsuarioGeneral.id_usuario = 0;
        UsuarioGeneral.nick = "";
        // With all three static fields cleared, Arrancar can only rebuild the session from
        // Sesion(). The asserts check that the flag, the id and the drawer name all come back.
        Main_Activity otraVez = Arrancar();
        assertTrue(UsuarioGeneral.logeado);
        assertEquals(1, UsuarioGeneral.id_usuario);
        assertEquals("admin", ((TextView) otraVez.findViewById(R.id.nombre1)).getText().toString());

        int antes = ShadowToast.shownToastCount();
        // Item 33 is log-out. Exactly one Toast is expected, and it is checked without waiting.
        Menu(otraVez, 33);
        assertEquals(antes + 1, ShadowToast.shownToastCount());
        assertEquals("Cerrando sesión...", ShadowToast.getTextOfLatestToast());
        assertFalse(UsuarioGeneral.logeado);
        // The default is true, so the check also fails if the key were missing. Log-out must
        // therefore write logeado=false rather than remove the key.
        assertFalse(Sesion().getBoolean("logeado", true));
        assertTrue(otraVez.isFinishing());
        // The finishing screen's intent is opened, and that screen then starts the Main_Activity
        // checked below, now in its logged-out layout.
        Main_Activity fuera = AbrirSiguiente(Abrir(Siguiente(otraVez)));
        assertEquals(View.VISIBLE, fuera.findViewById(R.id.button_iniciar_sesion).getVisibility());
        assertEquals(View.GONE, fuera.findViewById(R.id.layout_usuario).getVisibility());
    }

    @Test
    public void registrarse() {
        Main_Activity main = Arrancar();
        // Item 30 opens the sign-up form, which has the btn_signup button.
        Menu(main, 30);
        Cuenta_Activity cuenta = AbrirSiguiente(main);
        View crear = cuenta.findViewById(R.id.btn_signup);
        // The create button stays disabled until the privacy-policy checkbox is clicked.
        assertFalse(crear.isEnabled());
        cuenta.findViewById(R.id.acepto_politicas_de_privacidad).performClick();
        assertTrue(crear.isEnabled());

        EditText nick = cuenta.findViewById(R.id.input_nick), email = cuenta.findViewById(R.id.input_email);
        EditText pass = cuenta.findViewById(R.id.input_password), pass2 = cuenta.findViewById(R.id.input_password2);
        nick.setText("nuevo");
        email.setText("nuevo@correo.example");
        pass.setText("clave6");
        pass2.setText("clave7");
        // Mismatched passwords are rejected while every other field is valid.
        assertEquals("Error: Las contraseñas no coinciden!", Toast(crear));
        pass2.setText("clave6");
        nick.setText("admin");
        // The nick admin already exists in the stub, so the duplicate is refused.
        assertEquals("Error: Ya existe un usuario con ese nick!", Toast(crear));
        nick.setText("nuevo");
        email.setText("admin@barrasplus.example");
        assertEquals("Error: Ya existe un usuario con ese email!", Toast(crear));
        email.setText("");
        // An empty email gets no specific message, and the test expects the generic insertion
        // error instead.
        assertEquals("Error al insertarlo en el servidor!", Toast(crear));

        email.setText("nuevo@correo.example");
        // This is the valid form. Its Toast is only awaited, not checked, before the form hands
        // over to log-in.
        Toast(crear);
        // Back to the log-in form; the new account enters with the policy it accepted on the form.
        Cuenta_Activity login = AbrirSiguiente(cuenta);
        assertTrue(cuenta.isFinishing());
        // Creating the account leaves the shared modo at 1, the log-in form's value.
        assertEquals(1, Cuenta_Activity.modo);
        assertTrue(login.findViewById(R.id.btn_login) != null);
        Main_Activity dentro = Entrar(Arrancar(), "nuevo", "clave6");
        // The policy accepted on the sign-up form travels with the account, so, unlike in
        // aceptarPoliticas, the main screen is not finished.
        assertTrue(UsuarioGeneral.politicas_aceptadas);
        assertFalse(dentro.isFinishing());
    }

    @Test
    public void aceptarPoliticas() {
        // The stub's user 4, novato, has not accepted the policy. After log-in, the main screen
        // starts the review screen and finishes.
        Activity main = Entrar(Arrancar(), "novato", "clave4");
        assertFalse(UsuarioGeneral.politicas_aceptadas);
        RevisarPoliticasPrivacidad_Activity politicas = AbrirSiguiente(main);
        assertTrue(main.isFinishing());

        // The review screen's root layout is the first child of android.R.id.content, and its
        // third child is the accept button.
        ViewGroup pantalla = (ViewGroup) ((ViewGroup) politicas.findViewById(android.R.id.content)).getChildAt(0);
        pantalla.getChildAt(2).performClick(); // ACEPTAR
        Intent siguiente = Siguiente(politicas);
        assertEquals(Main_Activity.class.getName(), siguiente.getComponent().getClassName());
        // The stub keeps the flag as a JSON number, which json-simple holds as a Long, so 1L is
        // compared.
        assertEquals(1L, Servidor.usuario(4).get("politicas_aceptadas"));
        assertTrue(Sesion().getBoolean("politicas_aceptadas", false));
        Main_Activity despues = Abrir(siguiente);
        // The reopened main screen still shows the nick, so accepting did not end the session.
        assertEquals("novato", ((TextView) despues.findViewById(R.id.nombre1)).getText().toString());
    }
}
