/*
 * Loads remote images into avatar views with Picasso, with one static helper for each kind of
 * domain object (artist, competition, country, user) and one for a fixed icon. Each helper takes
 * the image address from the model object and starts an asynchronous load into the given view. Any
 * exception thrown while the request is being set up is printed and not passed on.
 */
package com.talrorel.barrasplus.bussinessLogic;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.talrorel.barrasplus.R;
import com.talrorel.barrasplus.domain.Artista;
import com.talrorel.barrasplus.domain.Usuario;
import com.talrorel.barrasplus.domain.fms.FMS_Competicion;
import com.talrorel.barrasplus.domain.generales.Pais;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class _Aux_Imagenes {

    /**
     * Works from any Context. If the load fails, Picasso shows the bundled artist drawable
     * instead. A null artista throws on fotoArtista(); that exception is only printed and the view
     * is left as it was.
     */
    public static void CargarFotoArtista(Context context, Artista artista, CircleImageView imagen) {
        try {
            Picasso.with(context).load(artista.fotoArtista()).error(R.drawable.artista).into(imagen);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void CargarFotoArtista(Activity activity, Artista artista, CircleImageView imagen) {
        try {
            Picasso.with(activity).load(artista.fotoArtista()).error(R.drawable.artista).into(imagen);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void CargarFotoArtista(Activity activity, Artista artista, ImageView imagen) {
        try {
            Picasso.with(activity).load(artista.fotoArtista()).error(R.drawable.artista).into(imagen);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No error drawable is set here, so this call gives no fallback image when the load fails.
     */
    public static void CargarFotoCompeticion(Activity activity, FMS_Competicion competicion, CircleImageView imagen) {
        try {
            Picasso.with(activity).load(competicion.fotoCompeticionConcreta()).into(imagen);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void CargarFotoPais(Activity activity, Pais pais, CircleImageView imagen) {
        try {
            Picasso.with(activity).load(pais.fotoPais()).into(imagen);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works the same as the Activity overload. The parameter is named activity, but any Context is
     * accepted.
     */
    public static void CargarFotoPais(Context activity, Pais pais, CircleImageView imagen) {
        try {
            Picasso.with(activity).load(pais.fotoPais()).into(imagen);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void CargarFotoBarrasFMS(Activity activity, CircleImageView imagen) {
        try {
            Picasso.with(activity).load("https://www.barrasplus.example/barras/img/icon.png").into(imagen);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Users fall back to the same artist drawable as artists when their photo cannot be loaded.
     */
    public static void CargarFotoUsuario(Activity activity, Usuario usuario, CircleImageView imagen) {
        try {
            Picasso.with(activity).load(usuario.foto_usuario()).error(R.drawable.artista).into(imagen);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
