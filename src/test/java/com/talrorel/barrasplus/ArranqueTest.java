package com.talrorel.barrasplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.talrorel.barrasplus.bussinessLogic.Valoraciones;
import com.talrorel.barrasplus.dataAccess.DataAccess;
import com.talrorel.barrasplus.gui.Main_Activity;

import org.junit.Test;

import java.io.FileOutputStream;

/** Job 1, the start; `mvn -B test -Dtest=ArranqueTest#arrancar` is the README's start command. */
public class ArranqueTest extends Base {

    @Test
    public void arrancar() throws Exception {
        Activity pantalla = Arrancar();
        System.out.println("Pantalla alcanzada: " + pantalla.getClass().getSimpleName());
        View v = pantalla.getWindow().getDecorView();
        Bitmap imagen = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(imagen));
        try (FileOutputStream png = new FileOutputStream("target/arranque.png")) {
            imagen.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        assertTrue(pantalla instanceof Main_Activity);
        assertEquals(8, DataAccess.artistas.size());
        assertEquals(Valoraciones.valoraciones.size() + "", ((TextView) pantalla.findViewById(R.id.batalla_valoradas)).getText().toString());
    }
}
