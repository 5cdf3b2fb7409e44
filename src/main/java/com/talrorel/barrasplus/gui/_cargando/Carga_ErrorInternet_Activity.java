/*
 * Error screen shown when loading reports no internet connection; it applies the theme before and
 * after inflating the layout and locks the screen to portrait.
 */
package com.talrorel.barrasplus.gui._cargando;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.talrorel.barrasplus.R;
import com.talrorel.barrasplus._propiedades.Colores;

public class Carga_ErrorInternet_Activity extends AppCompatActivity {
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Colores.EstablecerTema(this,true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__carga_internet);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Colores.EstablecerTema(this,true);
    }

    /**
     * Public with a single View argument, the shape a layout android:onClick handler needs. It
     * restarts the loading activity and finishes this one so Back does not return here.
     */
    public void intentarlo(View v){
        startActivity(new Intent(this, Carga_MainActivity.class));
        finish();
    }
}
