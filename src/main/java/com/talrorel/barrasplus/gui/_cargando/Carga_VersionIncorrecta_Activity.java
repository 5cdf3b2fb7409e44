package com.talrorel.barrasplus.gui._cargando;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.talrorel.barrasplus.R;
import com.talrorel.barrasplus._propiedades.Colores;
import com.talrorel.barrasplus._propiedades.Datos;

/**
 * Opened by Carga_MainActivity when the server does not accept this version of the app.
 */
public class Carga_VersionIncorrecta_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Colores.EstablecerTema(this,true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__carga_version_incorrecta);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Layout click handler: opens the app's page in the store to update it.
     */
    public void actualizar(View v){
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Datos.link_url_app)));
        }catch (Exception e){e.printStackTrace();}
    }
}
