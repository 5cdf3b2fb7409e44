/*
 * Screen shown when the loading check reports maintenance: it applies the theme before
 * super.onCreate, inflates the maintenance layout and locks the screen to portrait; the class has
 * no handlers of its own.
 */
package com.talrorel.barrasplus.gui._cargando;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.talrorel.barrasplus.R;
import com.talrorel.barrasplus._propiedades.Colores;

public class Carga_Mantenimiento_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Colores.EstablecerTema(this,true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__carga_mantenimiento);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
