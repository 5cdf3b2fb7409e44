/*
 * Builds and handles the two navigation menus for any screen that passes itself in.
 * addMenuItemInNavMenuDrawer clears the drawer menu and refills it with numeric ids chosen from
 * the login and moderation state. onNavigationItemSelected maps those same ids to settings,
 * account actions or external pages. MenuInferior maps bottom-bar ids to the main section screens.
 * Screens are told apart by comparing the passed activity with each screen's static activity
 * field, which decides whether the caller is finished after navigating so that the home screen
 * stays underneath.
 */
package com.talrorel.barrasplus.gui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.talrorel.barrasplus.R;
import com.talrorel.barrasplus._propiedades.UsuarioGeneral;
import com.talrorel.barrasplus.dataAccess.DataAccess;
import com.talrorel.barrasplus.dataAccess._cargando.DataAccess_ComprobarVersion;
import com.talrorel.barrasplus.gui._cargando.Carga_MainActivity;
import com.talrorel.barrasplus.gui._not_log.Cuenta_Activity;
import com.talrorel.barrasplus.gui.artistas.Artistas_Activity;
import com.talrorel.barrasplus.gui.batallas.Batallas_Activity;
import com.talrorel.barrasplus.gui.ediciones.Ediciones_Activity;
import com.talrorel.barrasplus.gui.jornadas.Jornadas_Activity;

import java.util.Random;

public class MenuAPP {

    /**
     * Drawer menu of the last activity passed to addMenuItemInNavMenuDrawer. It is replaced on
     * every rebuild.
     */
    private static Menu menu;

    private static Menu social;
    private static Menu jgr;
    private static Menu jurado_fms;
    private static Menu datos_reales;
    private static Menu mis_datos;

    ///METODO QUE CONTROLA EL MENU DE LA IZQUIERDA

    //region MENU SUPERIOR
    public static boolean onNavigationItemSelected(MenuItem item, Activity activity) {

        try {

            // These ids are the numbers given to menu.add in addMenuItemInNavMenuDrawer. Id 2 is
            // tested by its own if, apart from the else-if chain that handles the other ids.
            int id = item.getItemId();
            if (id == 2) {
                Toast.makeText(activity, "Ajustes", Toast.LENGTH_SHORT).show();
                activity.startActivity(new Intent(activity, _AjustesActivity.class));
            }

            if (id == 30) {
                Toast.makeText(activity, "Crear cuenta", Toast.LENGTH_SHORT).show();
                // modo tells Cuenta_Activity which form to show: 2 for creating an account, 1 for
                // signing in.
                Cuenta_Activity.modo = 2;
                activity.startActivity(new Intent(activity, Cuenta_Activity.class));
            } else if (id == 31) {
                Toast.makeText(activity, "Iniciar sesión", Toast.LENGTH_SHORT).show();
                Cuenta_Activity.modo = 1;
                activity.startActivity(new Intent(activity, Cuenta_Activity.class));
            }
            else if (id == 33) {
                Toast.makeText(activity, "Cerrando sesión...", Toast.LENGTH_SHORT).show();
                // Logout clears the session, restarts from the loading screen, and then finishes
                // both the home screen and the caller. Each finish has its own try so that a
                // failure in one does not skip the other.
                UsuarioGeneral.LogOut(activity);
                activity.startActivity(new Intent(activity, Carga_MainActivity.class));
                try {
                    Main_Activity.activity.finish();
                }catch (Exception e){e.printStackTrace();}
                try {
                    activity.finish();
                }catch (Exception e){e.printStackTrace();}
            }

            else if (id == 40) {
                Toast.makeText(activity, "Apoya a XYZ", Toast.LENGTH_SHORT).show();
                activity.startActivity(new Intent(activity, AyudarDesarrollador_Activity.class));
            }

            else if (id == 95) {
                // Ids 95 to 99 and 114 open an external page with ACTION_VIEW. The link items are
                // added to the drawer only when moderation is off.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.todobatallas&hl=es"));
                activity.startActivity(browserIntent);
            } else if (id == 96) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.barrasfms&hl=es"));
                activity.startActivity(browserIntent);

            }
            else if (id == 97) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/example_account"));
                activity.startActivity(browserIntent);

            }
            else if (id == 98) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                activity.startActivity(browserIntent);

            }else if (id == 99) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.developer.example/"));
                activity.startActivity(browserIntent);

            }else if (id == 114) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.patreon.com/join/example"));
                activity.startActivity(browserIntent);
            }

            // The drawer is closed after any selection, including an id that matched no branch.
            DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
            drawer.closeDrawer(Gravity.START);

            // Any caller except the current Batallas_Activity and Main_Activity instances is
            // finished after a drawer selection, so Main_Activity stays at the bottom of the back stack.
            if (activity != Batallas_Activity.activity && activity != Main_Activity.activity) {
                activity.finish();
            }

        }catch (Exception ex){ex.printStackTrace();}

        // Returns true in every case, including after an exception, so the framework treats the
        // item as handled and selected.
        return true;
    }

    public static void addMenuItemInNavMenuDrawer(Activity activity) {

        try {

            // With no artists loaded, the loading screen is started and the caller is finished.
            // The menu below is still built on the finishing activity.
            if (DataAccess.artistas.size() == 0) {
                activity.startActivity(new Intent(activity, Carga_MainActivity.class));
                activity.finish();
            }

            int random = 0;
            Random r = new Random();
            random = r.nextInt(3);
            System.out.println("indiceRandom: " + random);

            NavigationView navigationView = activity.findViewById(R.id.nav_view);
            menu = navigationView.getMenu();
            // Clearing first keeps repeated calls, from onCreate and each onResume, from stacking
            // duplicate items.
            menu.clear();

            menu.add(0, 40, 0, "Apoya a XYZ").setIcon(R.drawable.ic_menu_jgr_apoya);
            menu.add(0, 2, 0, "Ajustes").setIcon(R.drawable.ic_menu_jgr_ajustes);

            //REGION CUENTA PARTE SOCIAL
            social = menu.addSubMenu("SOCIAL");
            // The social section holds either create-account and sign-in (ids 30 and 31) or
            // sign-out (id 33), matching the branches in onNavigationItemSelected.
            if (!UsuarioGeneral.logeado) {
                social.add(0, 30, 0, "Crear cuenta").setIcon(R.drawable.ic_menu_cuenta_crear_cuenta);
                social.add(0, 31, 0, "Iniciar sesión").setIcon(R.drawable.ic_menu_cuenta_iniciar_sesion);
            } else {
                social.add(0, 33, 0, "Cerrar sesión").setIcon(R.drawable.ic_menu_cuenta_cerrar_sesion);
            }

            //endregion

            //region ENLACES

            if (!DataAccess_ComprobarVersion.Moderacion) {
                // The link section is added only when DataAccess_ComprobarVersion.Moderacion is
                // false.
                jgr = menu.addSubMenu("XYZ");

                jgr.add(0, 96, 0, "Barras FMS (Google Play)").setIcon(R.drawable.ic_menu_jgr_barrasfms);
                jgr.add(0, 95, 0, "Todo Batallas (Google Play)").setIcon(R.drawable.ic_menu_jgr_todobatallas);
                jgr.add(0, 97, 0, "Twitter").setIcon(R.drawable.ic_menu_jgr_twiiter);
                jgr.add(0, 98, 0, "Mas aplicaciones (Google Play)").setIcon(R.drawable.ic_menu_jgr_mas_apps);
                jgr.add(0, 99, 0, "XYZ (Website)").setIcon(R.drawable.ic_menu_jgr_web);
            }

            //endregion

        }catch (Exception ex){ex.printStackTrace();}

    }

    //endregion

    //region MENU INFERIOR
    public static boolean MenuInferior(Activity activity, MenuItem item){

        try {


            // Switches on the layout's bottom-bar ids, unlike the drawer, which uses the numeric
            // ids added in code.
            switch (item.getItemId()) {
                case R.id.action_main:
                    // The home item just finishes the caller, which reveals the home screen
                    // beneath it. On the home screen itself it does nothing.
                    if (activity != Main_Activity.activity)
                        activity.finish();
                    return true;

                case R.id.action_batallas:
                    // Each section item starts its screen unless the caller already is that
                    // screen. It finishes the caller unless the caller is home; for example,
                    // choosing Jornadas from Batallas starts Jornadas and finishes Batallas,
                    // leaving home underneath.
                    if (activity != Batallas_Activity.activity) {
                        activity.startActivity(new Intent(activity, Batallas_Activity.class));
                        if (activity != Main_Activity.activity)
                            activity.finish();
                    }
                    return true;

                case R.id.action_jornadas:
                    if (activity != Jornadas_Activity.activity) {
                        activity.startActivity(new Intent(activity, Jornadas_Activity.class));
                        if (activity != Main_Activity.activity)
                            activity.finish();
                    }
                    return true;

                case R.id.action_ediciones:
                    if (activity != Ediciones_Activity.activity) {
                        activity.startActivity(new Intent(activity, Ediciones_Activity.class));
                        if (activity != Main_Activity.activity)
                            activity.finish();
                    }
                    return true;

                case R.id.action_mcs:
                    if (activity != Artistas_Activity.activity) {
                        activity.startActivity(new Intent(activity, Artistas_Activity.class));
                        if (activity != Main_Activity.activity)
                            activity.finish();
                    }
                    return true;
            }

        }catch (Exception ex){ex.printStackTrace();}
        // Reached for an unknown id or after an exception. Returning false leaves the item
        // unselected.
        return false;
    }
    //endregion

    public static boolean ComprobarLog(Activity activity){

        // Returns true only when a user is logged in. Otherwise it shows a toast and returns
        // false, and an exception while showing the toast also leaves the result false.
        boolean b = false;

        try {

            if (UsuarioGeneral.logeado) b = true;
            else {
                Toast.makeText(activity, "Debes de estar logeado!", Toast.LENGTH_SHORT).show();
                b = false;
            }

        } catch (Exception ex) { ex.printStackTrace(); }

        return b;
    }

}
