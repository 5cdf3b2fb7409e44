package com.talrorel.barrasplus.gui._cargando;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.talrorel.barrasplus.R;
import com.talrorel.barrasplus._propiedades.Colores;
import com.talrorel.barrasplus._propiedades.Datos;
import com.talrorel.barrasplus._propiedades.UsuarioGeneral;
import com.talrorel.barrasplus.gui.Main_Activity;

/**
 * Main_Activity sends a logged-in user here while UsuarioGeneral.politicas_aceptadas is false.
 * Accepting stores it on the server and in the session, then opens Main_Activity again.
 */
public class RevisarPoliticasPrivacidad_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Colores.EstablecerTema(this,true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__politicas_privacidad);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Layout click handler: opens the privacy policy.
     */
    public void leer(View v){
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Datos.url_politicas_privacidad)));
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * Layout click handler. The server call runs off the UI thread.
     */
    public void aceptar(View v){
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean aceptadas = UsuarioGeneral.AceptarPoliticas(getApplicationContext());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (aceptadas) {
                            startActivity(new Intent(RevisarPoliticasPrivacidad_Activity.this, Main_Activity.class));
                            finish();
                        } else
                            Toast.makeText(RevisarPoliticasPrivacidad_Activity.this, "No se han podido aceptar las políticas. Vuelve a intentarlo.", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
    }
}
