/*
 * Loads the app's custom typefaces into static fields that other screens, such as the dialog in
 * Premium, read directly. Constructing an instance with an Activity is what fills them; the object
 * itself holds nothing. When _Ajustes.desactivar_tipografias_app is set, every field gets
 * Typeface.DEFAULT instead, so readers never need to check that setting.
 */
package com.talrorel.barrasplus._propiedades;

import android.app.Activity;
import android.graphics.Typeface;

public class Fuentes {

    /**
     * These stay null until the constructor has run at least once.
     */
    public static Typeface michelangelo;
    public static Typeface great_fighter;
    public static Typeface hardcore_poster;
    public static Typeface nba_font;
    public static Typeface coffee;
    public static Typeface numeros;
    public static Typeface galaxy_girl;

    public Fuentes(Activity activity) {
        try {
            if (!_Ajustes.desactivar_tipografias_app) {
                michelangelo = Typeface.createFromAsset(activity.getAssets(),"fonts/michelangelo.otf");
                great_fighter = Typeface.createFromAsset(activity.getAssets(),"fonts/great_fighter.ttf");
                hardcore_poster = Typeface.createFromAsset(activity.getAssets(),"fonts/hardcore_poster.otf");
                nba_font = Typeface.createFromAsset(activity.getAssets(),"fonts/nba_font.ttf");
                coffee = Typeface.createFromAsset(activity.getAssets(),"fonts/coffee.ttf");
                numeros = Typeface.createFromAsset(activity.getAssets(),"fonts/numeros.ttf");
                galaxy_girl = Typeface.createFromAsset(activity.getAssets(),"fonts/galaxy_girl.otf");
                michelangelo = Typeface.createFromAsset(activity.getAssets(),"fonts/coffee.ttf");
            } else {
                michelangelo = Typeface.DEFAULT;
                great_fighter = Typeface.DEFAULT;
                hardcore_poster = Typeface.DEFAULT;
                nba_font = Typeface.DEFAULT;
                coffee = Typeface.DEFAULT;
                numeros = Typeface.DEFAULT;
                galaxy_girl = Typeface.DEFAULT;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}
