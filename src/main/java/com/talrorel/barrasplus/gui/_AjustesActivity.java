/*
 * Builds the settings screen and keeps it in step with the static flags on _Ajustes.
 * CargarInterfaz applies the theme and inflates the layout. For each switch it sets the typeface
 * from Fuentes, shows the current flag, and attaches a listener that writes the new value back to
 * _Ajustes and saves it with GuardarAjustes. The night mode and typeface switches also rebuild
 * colours or fonts and then call CargarInterfaz again, so the whole view tree is replaced with the
 * new look. Each group of settings is wired inside its own try, so a failure in one group leaves
 * the others working.
 */
package com.talrorel.barrasplus.gui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.talrorel.barrasplus.R;
import com.talrorel.barrasplus._propiedades.Colores;
import com.talrorel.barrasplus._propiedades.Fuentes;
import com.talrorel.barrasplus._propiedades._Ajustes;

public class _AjustesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so whatever theme it applies is in place before the activity
        // builds its window; CargarInterfaz applies it again before inflating.
        Colores.EstablecerTema(this,false);
        super.onCreate(savedInstanceState);

        CargarInterfaz(this);
    }

    /**
     * Static and driven only by the activity passed in, so the switch listeners can call it again
     * after a change. Each call re-inflates the layout with setContentView, which discards the old
     * switches and creates fresh ones bound to the current _Ajustes values.
     */
    private static void CargarInterfaz(final Activity activity){
        try{
            // Repeated on every call, including the re-entries from the night mode and typeface
            // listeners, so the layout below is always inflated after the theme call for the
            // current settings.
            Colores.EstablecerTema(activity,false);
            activity.setContentView(R.layout.activity___ajustes);

            //AJUSTES DE DISEÑO
            try {
                // Section headers use Fuentes.nba_font and switches use Fuentes.coffee. Both are
                // read at inflate time, so a typeface change shows only once CargarInterfaz runs
                // again.
                TextView explicacion5 = (TextView) activity.findViewById(R.id.explicacion_5);
                explicacion5.setTypeface(Fuentes.nba_font);

                Switch activar_modo_noche = activity.findViewById(R.id.activar_modo_noche);
                activar_modo_noche.setTypeface(Fuentes.coffee);
                // The checked state is set before the listener is attached, so restoring the saved
                // value does not fire onCheckedChanged. Otherwise every re-inflation would save
                // again and, for this switch, would call CargarInterfaz again from inside itself.
                activar_modo_noche.setChecked(_Ajustes.diseño_modo_noche);
                activar_modo_noche.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        try{
                            // Order matters: the flag is changed, saved and used to recompute
                            // colours, and only then is the screen rebuilt so the new views pick
                            // up those colours.
                            _Ajustes.diseño_modo_noche = b;
                            _Ajustes.GuardarAjustes(activity);
                            Colores.InicializarColores(activity);

                            CargarInterfaz(activity);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
                // Same pattern as night mode, but the follow-up step rebuilds typefaces instead of
                // colours.
                Switch desactivar_tipografias = activity.findViewById(R.id.desactivar_tipografias);
                desactivar_tipografias.setTypeface(Fuentes.coffee);
                desactivar_tipografias.setChecked(_Ajustes.desactivar_tipografias_app);
                desactivar_tipografias.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        try{
                            _Ajustes.desactivar_tipografias_app = b;
                            _Ajustes.GuardarAjustes(activity);
                            // The new instance is discarded; only its construction matters, and it
                            // runs before CargarInterfaz reads Fuentes.coffee and Fuentes.nba_font
                            // for the rebuilt views.
                            new Fuentes(activity);

                            CargarInterfaz(activity);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }catch (Exception e){
                // A failure anywhere in this group, such as a missing view, is printed, and the
                // decimal, notification and app groups below are still wired.
                e.printStackTrace();
            }

            //AJUSTES DECIMALES
            try {
                TextView explicacion2 = (TextView) activity.findViewById(R.id.explicacion_2);
                explicacion2.setTypeface(Fuentes.nba_font);

                // The three decimal switches only update and save their flag; nothing on this
                // screen is drawn from them, so the layout is not rebuilt.
                Switch decimales_clasificacion = activity.findViewById(R.id.decimales_clasificacion);
                decimales_clasificacion.setTypeface(Fuentes.coffee);
                decimales_clasificacion.setChecked(_Ajustes.decimales_en_clasificacion);
                decimales_clasificacion.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        try{
                            // GuardarAjustes is called on each toggle, so every flip is saved at
                            // once rather than when the screen closes.
                            _Ajustes.decimales_en_clasificacion = b;
                            _Ajustes.GuardarAjustes(activity);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
                Switch decimales_listas_de_batallas = activity.findViewById(R.id.decimales_listas_de_batallas);
                decimales_listas_de_batallas.setTypeface(Fuentes.coffee);
                decimales_listas_de_batallas.setChecked(_Ajustes.decimales_en_mostrar_lista_batallas);
                decimales_listas_de_batallas.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        try{
                            _Ajustes.decimales_en_mostrar_lista_batallas = b;
                            _Ajustes.GuardarAjustes(activity);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
                Switch decimales_resultados_batalla = activity.findViewById(R.id.decimales_resultados_batalla);
                decimales_resultados_batalla.setTypeface(Fuentes.coffee);
                decimales_resultados_batalla.setChecked(_Ajustes.decimales_en_resultados_batalla);
                decimales_resultados_batalla.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        try{
                            _Ajustes.decimales_en_resultados_batalla = b;
                            _Ajustes.GuardarAjustes(activity);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }catch (Exception e){
                // As with the other groups, an error here stops only the rest of this group.
                e.printStackTrace();
            }

            //AJUSTES NOTIFICACIONES
            try {
                TextView explicacion3 = (TextView) activity.findViewById(R.id.explicacion_3);
                explicacion3.setTypeface(Fuentes.nba_font);

                // The view id is silenciar_notificaciones_noticias_resultados while the variable
                // name drops noticias; the switch writes the _Ajustes field that carries the full
                // name.
                Switch silenciar_notificaciones_resultados = activity.findViewById(R.id.silenciar_notificaciones_noticias_resultados);
                silenciar_notificaciones_resultados.setTypeface(Fuentes.coffee);
                silenciar_notificaciones_resultados.setChecked(_Ajustes.silenciar_notificaciones_noticias_resultados);
                silenciar_notificaciones_resultados.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        try{
                            _Ajustes.silenciar_notificaciones_noticias_resultados = b;
                            _Ajustes.GuardarAjustes(activity);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
                Switch silenciar_notificaciones_social_usuario = activity.findViewById(R.id.silenciar_notificaciones_social_usuarios);
                silenciar_notificaciones_social_usuario.setTypeface(Fuentes.coffee);
                silenciar_notificaciones_social_usuario.setChecked(_Ajustes.silenciar_notificaciones_social_usuarios);
                silenciar_notificaciones_social_usuario.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        try{
                            _Ajustes.silenciar_notificaciones_social_usuarios = b;
                            _Ajustes.GuardarAjustes(activity);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
                Switch silenciar_notificaciones_social_grupos = activity.findViewById(R.id.silenciar_notificaciones_social_grupos);
                silenciar_notificaciones_social_grupos.setTypeface(Fuentes.coffee);
                silenciar_notificaciones_social_grupos.setChecked(_Ajustes.silenciar_notificaciones_social_grupos);
                silenciar_notificaciones_social_grupos.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        try{
                            _Ajustes.silenciar_notificaciones_social_grupos = b;
                            _Ajustes.GuardarAjustes(activity);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }

            //AJUSTES APP
            try {
                TextView explicacion4 = (TextView) activity.findViewById(R.id.explicacion_4);
                explicacion4.setTypeface(Fuentes.nba_font);

                // This is the only switch in the app group; like the decimal and notification
                // switches, it saves at once and needs no rebuild.
                Switch preguntar_antes_de_cerrar_app = activity.findViewById(R.id.preguntar_antes_de_cerrar_app);
                preguntar_antes_de_cerrar_app.setTypeface(Fuentes.coffee);
                preguntar_antes_de_cerrar_app.setChecked(_Ajustes.preguntar_antes_de_cerrar_app);
                preguntar_antes_de_cerrar_app.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        try{
                            _Ajustes.preguntar_antes_de_cerrar_app = b;
                            _Ajustes.GuardarAjustes(activity);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }
        }catch (Exception e){

        }
    }
}
