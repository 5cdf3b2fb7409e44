/*
 * Holds the app's shared colour palette and theme choice as static state that other classes read.
 * The fields start with built-in defaults. InicializarColores overwrites every one of them from
 * colour resources, choosing the tema0 set or the tema1 set by the night-mode flag in _Ajustes.
 * EstablecerTema applies the matching activity style by that same flag. Both should run after the
 * flag is set and before views read these fields or the activity inflates its layout, or colours
 * and theme can disagree.
 */
package com.talrorel.barrasplus._propiedades;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;

import com.talrorel.barrasplus.R;

public class Colores {

    /**
     * Defaults used until InicializarColores runs. They are mutable statics, so every reader sees
     * whatever the last initialization stored.
     */
    public static int fondo1 = Color.parseColor("#e8e8e8");
    public static int fondo2 = Color.parseColor("#f0f0f0");
    public static int fondo3 = Color.parseColor("#f5f5f5");
    public static int fondo4 = Color.parseColor("#fefefe");
    public static int fondo5 = Color.parseColor("#ffffff");
    public static int borde1 = Color.parseColor("#e3e3e3");
    public static int borde2 = Color.parseColor("#dadada");
    public static int letras0 = Color.parseColor("#ffffff");
    public static int letras1 = Color.parseColor("#000000");
    public static int letras2 = Color.parseColor("#737373");
    public static int letras3 = Color.parseColor("#109953");
    public static int letras4 = Color.parseColor("#e34738");
    /**
     * The votacion entries come in five steps, 0 to 4, and each theme branch below replaces all
     * five.
     */
    public static int votacion_0 = Color.parseColor("#000000");
    public static int votacion_1 = Color.parseColor("#F3E509");
    public static int votacion_2 = Color.parseColor("#EC8512");
    public static int votacion_3 = Color.parseColor("#e34738");
    public static int votacion_4 = Color.parseColor("#B51818");

    /**
     * Reads every field from resources for the current mode. The two branches assign the same
     * seventeen fields in the same order. A new colour therefore needs a field here plus an entry
     * in both the tema0 and the tema1 branch, or it keeps its default in one mode.
     */
    public static void InicializarColores(final Context context) {
        try {
            // The tema0 resources are used when the night flag is false, and the tema1 resources
            // otherwise.
            if (!_Ajustes.diseño_modo_noche) {
                fondo1 = context.getResources().getColor(R.color.tema0_fondo1);
                fondo2 = context.getResources().getColor(R.color.tema0_fondo2);
                fondo3 = context.getResources().getColor(R.color.tema0_fondo3);
                fondo4 = context.getResources().getColor(R.color.tema0_fondo4);
                fondo5 = context.getResources().getColor(R.color.tema0_fondo5);
                borde1 = context.getResources().getColor(R.color.tema0_borde1);
                borde2 = context.getResources().getColor(R.color.tema0_borde2);
                letras0 = context.getResources().getColor(R.color.tema0_letras0);
                letras1 = context.getResources().getColor(R.color.tema0_letras1);
                letras2 = context.getResources().getColor(R.color.tema0_letras2);
                letras3 = context.getResources().getColor(R.color.tema0_letras3);
                letras4 = context.getResources().getColor(R.color.tema0_letras4);
                votacion_0 = context.getResources().getColor(R.color.tema0_votacion_0);
                votacion_1 = context.getResources().getColor(R.color.tema0_votacion_1);
                votacion_2 = context.getResources().getColor(R.color.tema0_votacion_2);
                votacion_3 = context.getResources().getColor(R.color.tema0_votacion_3);
                votacion_4 = context.getResources().getColor(R.color.tema0_votacion_4);
            } else {
                fondo1 = context.getResources().getColor(R.color.tema1_fondo1);
                fondo2 = context.getResources().getColor(R.color.tema1_fondo2);
                fondo3 = context.getResources().getColor(R.color.tema1_fondo3);
                fondo4 = context.getResources().getColor(R.color.tema1_fondo4);
                fondo5 = context.getResources().getColor(R.color.tema1_fondo5);
                borde1 = context.getResources().getColor(R.color.tema1_borde1);
                borde2 = context.getResources().getColor(R.color.tema1_borde2);
                letras0 = context.getResources().getColor(R.color.tema1_letras0);
                letras1 = context.getResources().getColor(R.color.tema1_letras1);
                letras2 = context.getResources().getColor(R.color.tema1_letras2);
                letras3 = context.getResources().getColor(R.color.tema1_letras3);
                letras4 = context.getResources().getColor(R.color.tema1_letras4);
                votacion_0 = context.getResources().getColor(R.color.tema1_votacion_0);
                votacion_1 = context.getResources().getColor(R.color.tema1_votacion_1);
                votacion_2 = context.getResources().getColor(R.color.tema1_votacion_2);
                votacion_3 = context.getResources().getColor(R.color.tema1_votacion_3);
                votacion_4 = context.getResources().getColor(R.color.tema1_votacion_4);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Chooses one of four styles from two switches. NoActionBar selects the variant without an
     * action bar, and the night flag selects the dark or principal family. For example,
     * NoActionBar true with night mode on gives AppThemeOscuro_NoActionBar. Android applies a
     * theme set this way only to views inflated afterwards, so call this before setContentView.
     */
    public static void EstablecerTema(final Activity activity, final boolean NoActionBar) {
        try {
            if (NoActionBar) {
                if (!_Ajustes.diseño_modo_noche) activity.setTheme(R.style.AppThemePrincipal_NoActionBar);
                else activity.setTheme(R.style.AppThemeOscuro_NoActionBar);
            } else {
                if (!_Ajustes.diseño_modo_noche) activity.setTheme(R.style.AppThemePrincipal);
                else activity.setTheme(R.style.AppThemeOscuro);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}
